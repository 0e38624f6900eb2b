/*
 * Lists ten selectable voices. Each is serialized as its lowercase name, so the stored value is
 * simply the enum name in lower case.
 */
package co.lordanex.meli.feature.conversation.domain.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class Voice {
    @SerialName("alloy") ALLOY,
    @SerialName("ash") ASH,
    @SerialName("ballad") BALLAD,
    @SerialName("cedar") CEDAR,
    @SerialName("coral") CORAL,
    @SerialName("echo") ECHO,
    @SerialName("marin") MARIN,
    @SerialName("sage") SAGE,
    @SerialName("shimmer") SHIMMER,
    @SerialName("verse") VERSE
}
