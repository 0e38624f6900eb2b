/*
 * Produces cloned-voice speech in two ways: synthesizeClonedSpeech gets the finished audio from
 * the injected GenkitTtsClient, while buildClonedSpeechRequest only builds a URL and headers so
 * the caller can stream the audio itself. Both paths leave out a speed of exactly 1.0. The
 * streaming path needs a signed-in Firebase user and returns null without one, while the App Check
 * token is added only when it can be obtained.
 */
package co.lordanex.meli.feature.conversation.data

import co.lordanex.meli.core.appcheck.AppCheckInitializer
import dev.gitlive.firebase.Firebase
import dev.gitlive.firebase.auth.auth
import io.github.aakira.napier.Napier
import kotlin.io.encoding.Base64
import kotlin.io.encoding.ExperimentalEncodingApi

internal class ClonedTtsDataSource(
        private val ttsRemote: GenkitTtsClient
) : AudioStreamFetcher {

    override suspend fun synthesizeClonedSpeech(
            text: String,
            lang: String,
            speed: Float
    ): Pair<ByteArray, String> {
        Napier.d(tag = "ClonedTtsDataSource") {
            "\uD83C\uDF99\uFE0F Generating cloned-voice speech (lang=$lang): ${text.take(40)}..."
        }

        val options =
                GenkitTtsOptions(
                        language = lang,
                        speed = if (speed != 1.0f) speed else null
                )
        // getOrThrow rethrows the client's failure, so this method either returns the pair or
        // throws.
        return ttsRemote.synthesize(text, "CLONED", options).getOrThrow()
    }

    @OptIn(ExperimentalEncodingApi::class)
    override suspend fun buildClonedSpeechRequest(
            text: String,
            lang: String,
            speed: Float
    ): ClonedStreamRequest? {
        val idToken =
                try {
                    // getIdToken(false) does not force a token refresh; a missing user or any
                    // exception ends at the elvis return of null, so no request is built without a
                    // bearer token.
                    Firebase.auth.currentUser?.getIdToken(false)
                } catch (e: Exception) {
                    Napier.w(e, tag = "ClonedTtsDataSource") { "Failed to get ID token for streaming" }
                    null
                } ?: return null

        val appCheckToken =
                try {
                    // A failure here is swallowed, and the request goes ahead without the App
                    // Check header.
                    AppCheckInitializer.getToken()
                } catch (_: Exception) {
                    null
                }

        // The default speed of 1.0 is left out of the query
        val url =
                buildString {
                    append("https://cloned-speech.example")
                    append("?language=").append(lang)
                    if (speed != 1.0f) append("&speed=").append(speed)
                }

        // The text to speak travels URL-safe Base64 encoded in a header
        val headers =
                buildMap {
                    put("Authorization", "Bearer $idToken")
                    if (appCheckToken != null) put("X-Firebase-AppCheck", appCheckToken)
                    put("X-Speech-Text", Base64.UrlSafe.encode(text.encodeToByteArray()))
                }
        return ClonedStreamRequest(url = url, headers = headers, mimeType = "audio/mpeg")
    }

    companion object
}
