/*
 * Immutable UI snapshot whose defaults describe a screen before any save attempt.
 */
package co.lordanex.meli.legal.ui

data class LegalConsentViewState(
    val isSaving: Boolean = false,
    val errorMessage: String? = null,
    val accepted: Boolean = false,
)
