/*
 * Three kinds of speech item, each with an id: text to speak with an optional contact, ready audio
 * bytes with their MIME type, or a single stop marker.
 */
package co.lordanex.meli.feature.conversation.domain.agent

import co.lordanex.meli.feature.contacts.model.ContactPerson

sealed interface SpeechItem {
    val id: String

    data class StreamingSpeech(
        override val id: String,
        val text: String,
        val contact: ContactPerson?,
        val durableContactAgnostic: Boolean
    ) : SpeechItem

    data class CachedSpeech(
        override val id: String,
        val text: String,
        val audioData: ByteArray,
        val mimeType: String
    ) : SpeechItem

    object StopSpeech : SpeechItem {
        override val id: String = "stop"
    }
}
