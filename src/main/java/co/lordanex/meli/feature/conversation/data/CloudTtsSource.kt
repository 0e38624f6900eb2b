package co.lordanex.meli.feature.conversation.data

/**
 * Both calls take the same voice id, text and options. Only the return shape differs.
 */
interface CloudTtsSource {
        suspend fun synthesize(
            voiceId: String,
            text: String,
            options: OpenAiTtsOptions
        ): Pair<ByteArray, String>

        suspend fun synthesizeStream(
            voiceId: String,
            text: String,
            options: OpenAiTtsOptions
        ): kotlinx.coroutines.a.h<ByteArray>
    }
