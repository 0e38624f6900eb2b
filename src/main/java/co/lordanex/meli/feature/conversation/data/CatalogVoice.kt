package co.lordanex.meli.feature.conversation.data

import kotlinx.serialization.Serializable

/**
 * Decoded catalog row.
 */
@Serializable
data class CatalogVoice(
    val id: String,
    val voiceName: String,
    val locale: String,
    val quality: Int,
    val estimatedGender: String,
    val estimatedAgeRange: String,
    val warmth: Float,
    val clarity: Float,
    val naturalness: Float,
    val roboticLevel: Float,
    val suitableForAac: Float,
    val matchTags: List<String>,
)
