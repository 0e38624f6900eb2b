// Stand-in for the backend's `transcribeWithIvrit` callable (Hebrew Whisper of ivrit.ai). The speech
// is recognised here by pocketsphinx with its English model (speech.Pocketsphinx), the only served
// recogniser: an English utterance comes back as its text, whatever language the request names.
package backend

import com.google.firebase.functions.FirebaseFunctionsException
import com.google.firebase.functions.FirebaseFunctionsException.Code
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.util.Base64
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json
import speech.Pocketsphinx

private val requestJson = Json { ignoreUnknownKeys = true }

@Serializable
private class TranscribeRequest(val audio: String, val mimeType: String, val language: String = "he")

suspend fun transcribeWithIvrit(request: CallableRequest): Any? {
    request.uid ?: throw FirebaseFunctionsException("UNAUTHENTICATED: sign in first", Code.UNAUTHENTICATED, null)
    val req = requestJson.decodeFromJsonElement(TranscribeRequest.serializer(), request.data)
    val wav = runCatching { Base64.getDecoder().decode(req.audio) }.getOrNull()
    if (req.mimeType != "audio/wav" || wav == null || wav.size < 44 || String(wav, 0, 4) != "RIFF") {
        throw FirebaseFunctionsException("INVALID_ARGUMENT: audio must be a base64 WAV", Code.INVALID_ARGUMENT, null)
    }
    val started = System.currentTimeMillis()
    val text = Pocketsphinx.recognize(wav).joinToString(" ") { it.word }
    // Bytes per second sit at offset 28 of the WAV header, the data after its 44 bytes.
    val byteRate = ByteBuffer.wrap(wav, 28, 4).order(ByteOrder.LITTLE_ENDIAN).int
    return mapOf(
        "text" to text,
        "language" to req.language,
        "audioDurationSec" to (wav.size - 44).toDouble() / byteRate.coerceAtLeast(1),
        "durationMs" to System.currentTimeMillis() - started,
    )
}
