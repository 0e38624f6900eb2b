/*
 * Carries the evaluated policy and its message, which is empty for None.
 */
package co.lordanex.meli.core.update

data class UpdateDecision(
    val requirement: UpdatePolicy,
    val message: String
)
