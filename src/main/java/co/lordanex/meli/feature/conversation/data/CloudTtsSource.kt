/*
 * Defines a cloud speech contract: one call returns audio bytes paired with a string, the other
 * streams audio as byte-array chunks.
 */
package co.lordanex.meli.feature.conversation.data

interface CloudTtsSource {
        suspend fun synthesize(
            text: String,
            voiceId: String,
            options: OpenAiTtsOptions
        ): Pair<ByteArray, String>

        suspend fun synthesizeStream(
            text: String,
            voiceId: String,
            options: OpenAiTtsOptions
        ): kotlinx.coroutines.flow.Flow<ByteArray>
    }
