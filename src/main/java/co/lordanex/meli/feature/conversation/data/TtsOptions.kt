package co.lordanex.meli.feature.conversation.data

import co.lordanex.meli.feature.contacts.model.ContactPerson

data class TtsOptions(
    val enableFallback: Boolean = true,
    val allowLocalFallback: Boolean = false,
    val durable: Boolean = false,
    val cacheable: Boolean = true,
    val openAiOptions: OpenAiTtsOptions = OpenAiTtsOptions(),
    val geminiVoiceStyle: SpeakingStyle = SpeakingStyle.NONE,
    val selectedContact: ContactPerson? = null,
) {
    companion object {
        fun createDefault(): TtsOptions {
            return TtsOptions()
        }

        fun createForContact(contact: ContactPerson?): TtsOptions {
            val options = OpenAiTtsOptions(
                selectedContact = contact
            )
            // The same contact goes into both the OpenAI options and the top-level field, so both
            // stay in agreement. Change them together.
            return TtsOptions(
                openAiOptions = options,
                selectedContact = contact
            )
        }
    }
}
