/*
 * Carries a message text together with the SnackType that classifies it.
 */
package co.lordanex.meli.core.ui2

data class SnackEvent(val text: String, val type: SnackType)
