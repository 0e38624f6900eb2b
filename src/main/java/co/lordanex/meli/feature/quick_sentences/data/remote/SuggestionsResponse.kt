/*
 * Decoded suggestions reply; absent suggestions decode as an empty list, absent message as null.
 */
package co.lordanex.meli.feature.quick_sentences.data.remote

import kotlinx.serialization.Serializable

@Serializable
data class SuggestionsResponse(
    val success: Boolean,
    val suggestions: List<String> = emptyList(),
    val message: String? = null
)
