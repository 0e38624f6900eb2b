/*
 * Carries a question, its answer options and the number of the first option.
 */
package co.lordanex.meli.feature.conversation.domain.models

data class ResponseOptions(
    val userQuestion: String,
    val options: List<String>,
    val startingOptionNumber: Int,
)
