// Stand-in for the backend's generateSpeech callable (cloud text-to-speech). Speech is synthesised
// by espeak-ng (Debian package `espeak-ng`; the system property `meli.tts.espeak` may name another
// path) in the request's language, or the text's own script when none is given, at its speed, with
// a female voice variant for the providers' female voices; the CLONED provider speaks with the
// user's active cloned voice (espeak-ng variant and pitch stored by cloneVoice in
// users/{uid}/voice/{id}, the active id in users/{uid}/voice/selection). The reply is a WAV file (16-bit mono
// PCM), returned as {audioData: base64, contentType: "audio/wav"}: the desktop player plays WAV
// without an MP3 decoder.
package backend

import com.google.firebase.functions.FirebaseFunctionsException
import java.nio.ByteBuffer
import java.nio.ByteOrder
import dev.gitlive.firebase.Firebase
import dev.gitlive.firebase.firestore.firestore
import java.util.Base64
import kotlinx.serialization.Serializable

@Serializable
private class SpeechOptions(
    val speed: Float? = null,
    val voice: String? = null,
    val voiceName: String? = null,
    val language: String? = null,
)

@Serializable
private class SpeechRequestData(val text: String = "", val provider: String = "GEMINI", val options: SpeechOptions = SpeechOptions())

/** Voices of the cloud providers that speak with a female voice. */
private val femaleVoices = setOf("nova", "shimmer", "coral", "sage", "marin", "gacrux", "kore", "aoede", "leda")

suspend fun generateSpeech(request: CallableRequest): Any? {
    val req = callableJson.decodeFromJsonElement(SpeechRequestData.serializer(), request.data)
    if (req.text.isBlank()) {
        throw FirebaseFunctionsException("INVALID_ARGUMENT: text is required", FirebaseFunctionsException.Code.INVALID_ARGUMENT, null)
    }
    val language = req.options.language ?: languageOf(req.text, "he")
    val voice = listOfNotNull(req.options.voice, req.options.voiceName).map { it.lowercase() }
    var variant = if (voice.any { it in femaleVoices }) "+f3" else ""
    var pitch = 50
    if (req.provider == "CLONED") {
        val voices = Firebase.firestore.collection("users").document(request.uid ?: "-").collection("voice")
        val clone = voices.document("selection").get().get<String?>("activeCloneId")?.let { voices.document(it).get() }
        val cloned = clone?.get<String?>("espeakVoice") ?: throw FirebaseFunctionsException(
            "FAILED_PRECONDITION: no cloned voice", FirebaseFunctionsException.Code.FAILED_PRECONDITION, null,
        )
        variant = "+" + cloned.substringAfter('+', "")
        pitch = clone.get<Int?>("espeakPitch") ?: pitch
    }
    val rate = (175 * (req.options.speed ?: 1f)).toInt().coerceIn(80, 450)
    val wav = espeak(req.text, language + variant.removeSuffix("+"), rate, pitch)
    return mapOf("audioData" to Base64.getEncoder().encodeToString(wav), "contentType" to "audio/wav")
}

/** WAV bytes of [text] spoken by espeak-ng with [voice] at [rate] words a minute and [pitch] (0-99). */
internal fun espeak(text: String, voice: String, rate: Int, pitch: Int = 50): ByteArray {
    val program = System.getProperty("meli.tts.espeak") ?: "espeak-ng"
    val process = ProcessBuilder(program, "--stdin", "--stdout", "-v", voice, "-s", rate.toString(), "-p", pitch.toString())
        .redirectError(ProcessBuilder.Redirect.DISCARD).start()
    process.outputStream.use { it.write(text.toByteArray()) }
    val wav = process.inputStream.use { it.readBytes() }
    check(process.waitFor() == 0 && wav.size > 44) { "$program could not speak the text" }
    // Writing to a pipe, espeak-ng leaves placeholder sizes in the header; set the real ones.
    val header = ByteBuffer.wrap(wav).order(ByteOrder.LITTLE_ENDIAN)
    header.putInt(4, wav.size - 8)
    var offset = 12
    while (offset + 8 <= wav.size) {
        if (String(wav, offset, 4) == "data") {
            header.putInt(offset + 4, wav.size - offset - 8)
            break
        }
        offset += 8 + header.getInt(offset + 4)
    }
    return wav
}
