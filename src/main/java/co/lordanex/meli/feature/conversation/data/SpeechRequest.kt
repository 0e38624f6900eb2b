package co.lordanex.meli.feature.conversation.data

import co.lordanex.meli.feature.contacts.model.ContactPerson

data class SpeechRequest(
    val enableFallback: Boolean = true,
    val allowLocalFallback: Boolean = false,
    val durable: Boolean = false,
    val cacheable: Boolean = true,
    val openAiOptions: OpenAiTtsOptions = OpenAiTtsOptions(),
    val geminiVoiceStyle: SpeakingStyle = SpeakingStyle.NONE,
    val selectedContact: ContactPerson? = null,
    /** Played as it arrives rather than after the whole clip. */
    val streaming: Boolean = false,
    /** Spoken in the user's own cloned voice. */
    val cloned: Boolean = false,
    /** The voice chosen in the settings wins over the one in [openAiOptions]. */
    val useGlobalVoice: Boolean = true,
) {
    companion object {
        fun createDefault(): SpeechRequest {
            return SpeechRequest()
        }

        fun createForContact(contact: ContactPerson?): SpeechRequest {
            val options = OpenAiTtsOptions(
                selectedContact = contact
            )
            // The same contact goes into both the OpenAI options and the top-level field, so both
            // stay in agreement. Change them together.
            return SpeechRequest(
                openAiOptions = options,
                selectedContact = contact
            )
        }
    }
}
