/*
 * Lists two output modalities, serialized as the lowercase strings audio and text.
 */
package co.lordanex.meli.feature.conversation.domain.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class Modality {
    @SerialName("audio")
    AUDIO,
    @SerialName("text")
    TEXT
}
