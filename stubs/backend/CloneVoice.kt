// Stand-in for the backend's `cloneVoice` callable (voice cloning service): reads the uploaded
// voice sample from Storage, measures the speaker's pitch, and stores a cloned voice version in
// users/{uid}/voice/{clone|clone_2|clone_3} plus the active choice in users/{uid}/voice/selection.
// The clone is a local espeak-ng voice derived from the sample: generateSpeech speaks with the
// stored `espeakVoice` and `espeakPitch` (and `pitchHz`, the measured median pitch).
package backend

import com.google.firebase.functions.FirebaseFunctionsException
import com.google.firebase.functions.FirebaseFunctionsException.Code
import dev.gitlive.firebase.Firebase
import dev.gitlive.firebase.firestore.firestore
import dev.gitlive.firebase.storage.storage
import java.io.ByteArrayInputStream
import java.io.File
import java.net.URI
import javax.sound.sampled.AudioFormat
import javax.sound.sampled.AudioSystem
import kotlin.math.roundToInt
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json

/** Clone versions a user may keep (not counting failed ones), and their document ids in order. */
internal val VOICE_CLONE_IDS = listOf("clone", "clone_2", "clone_3")

/** Shorter samples carry too little speech to derive a voice from. */
private const val MIN_SAMPLE_SECONDS = 3.0

private val json = Json { ignoreUnknownKeys = true }

@Serializable
private class CloneConsentIn(val granted: Boolean = false, val textVersion: String = "", val locale: String = "")

@Serializable
private class CloneVoiceIn(
    val storagePath: String,
    val mimeType: String = "",
    val durationSec: Int = 0,
    val language: String = "he",
    val consent: CloneConsentIn = CloneConsentIn(),
)

@Serializable
internal class VoiceProviderDoc(val providerVoiceId: String? = null, val status: String = "failed", val error: String? = null)

/** A stored clone version: the fields the app reads plus the derived espeak-ng voice. */
@Serializable
internal class ClonedVoiceDoc(
    val status: String = "",
    val version: Int? = null,
    val displayName: String? = null,
    val samplePath: String? = null,
    val sampleLanguage: String? = null,
    val providers: Map<String, VoiceProviderDoc> = emptyMap(),
    val error: String? = null,
    val pitchHz: Double? = null,
    val espeakVoice: String? = null,
    val espeakPitch: Int? = null,
    val consentTextVersion: String? = null,
    val createdAtMs: Long? = null,
)

@Serializable
internal class VoiceSelectionDoc(val activeCloneId: String? = null, val updatedAtMs: Long? = null)

@Serializable
private class ProviderStatusOut(val status: String)

@Serializable
private class CloneVoiceOut(val status: String, val cloneId: String, val version: Int, val providers: Map<String, ProviderStatusOut>)

internal fun voiceCollection(uid: String) = Firebase.firestore.collection("users").document(uid).collection("voice")

suspend fun cloneVoice(request: CallableRequest): Any? {
    val uid = request.uid ?: throw FirebaseFunctionsException("Sign in first", Code.UNAUTHENTICATED, null)
    val input = json.decodeFromJsonElement(CloneVoiceIn.serializer(), request.data)
    if (!input.consent.granted) throw FirebaseFunctionsException("Consent is required", Code.FAILED_PRECONDITION, null)
    if (!input.storagePath.startsWith("voice_samples/$uid/")) {
        throw FirebaseFunctionsException("The sample does not belong to this user", Code.PERMISSION_DENIED, null)
    }

    val voices = voiceCollection(uid)
    val existing = VOICE_CLONE_IDS.associateWith { id ->
        voices.document(id).get().takeIf { it.exists }?.data(ClonedVoiceDoc.serializer())
    }
    val kept = existing.values.count { it != null && it.status != "failed" }
    val cloneId = existing.entries.firstOrNull { (_, doc) -> doc == null || doc.status == "failed" }?.key
    if (kept >= VOICE_CLONE_IDS.size || cloneId == null) {
        throw FirebaseFunctionsException("At most ${VOICE_CLONE_IDS.size} voice versions", Code.RESOURCE_EXHAUSTED, mapOf("limit" to VOICE_CLONE_IDS.size))
    }

    val sampleUrl = try {
        Firebase.storage.reference.child(input.storagePath).getDownloadUrl()
    } catch (e: Exception) {
        throw FirebaseFunctionsException("Sample not found", Code.NOT_FOUND, null, e)
    }
    val analysis = analyzeSample(File(URI(sampleUrl)).readBytes())
    if (analysis.seconds < MIN_SAMPLE_SECONDS) {
        throw FirebaseFunctionsException("The recording is too short", Code.INVALID_ARGUMENT, mapOf("reason" to "sample_too_short", "minSeconds" to MIN_SAMPLE_SECONDS))
    }
    val pitch = analysis.medianPitchHz
        ?: throw FirebaseFunctionsException("No voice was heard in the recording", Code.INVALID_ARGUMENT, mapOf("reason" to "no_voice"))

    val version = (existing.values.mapNotNull { it?.version }.maxOrNull() ?: 0) + 1
    // espeak-ng's pitch 0-99 spans roughly 50-250 Hz of base pitch around the variant's own.
    val female = pitch >= 165.0
    val espeakVoice = "${if (input.language.startsWith("en")) "en" else "he"}+${if (female) "f3" else "m3"}"
    val espeakPitch = (((pitch - 50.0) / 200.0) * 99).roundToInt().coerceIn(0, 99)
    val now = System.currentTimeMillis()
    // The new version and the active choice land in one commit, so a listener never sees the new
    // version beside the old choice.
    Firebase.firestore.runTransaction {
        set(
            voices.document(cloneId),
            ClonedVoiceDoc(
                status = "ready",
                version = version,
                samplePath = input.storagePath,
                sampleLanguage = input.language,
                providers = mapOf("espeak" to VoiceProviderDoc(providerVoiceId = "$espeakVoice:p$espeakPitch", status = "ready")),
                pitchHz = pitch,
                espeakVoice = espeakVoice,
                espeakPitch = espeakPitch,
                consentTextVersion = input.consent.textVersion,
                createdAtMs = now,
            ),
        )
        set(voices.document("selection"), VoiceSelectionDoc(activeCloneId = cloneId, updatedAtMs = now))
    }
    return CloneVoiceOut("ready", cloneId, version, mapOf("espeak" to ProviderStatusOut("ready")))
}

internal class SampleAnalysis(val seconds: Double, val medianPitchHz: Double?)

/** Duration and median pitch (autocorrelation over 40 ms frames with speech energy) of a WAV sample. */
internal fun analyzeSample(audio: ByteArray): SampleAnalysis {
    val source = try {
        AudioSystem.getAudioInputStream(ByteArrayInputStream(audio))
    } catch (e: Exception) {
        throw FirebaseFunctionsException("Unsupported audio format", Code.INVALID_ARGUMENT, null, e)
    }
    val rate = source.format.sampleRate
    val pcmFormat = AudioFormat(rate, 16, 1, true, false)
    val pcm = AudioSystem.getAudioInputStream(pcmFormat, source).use { it.readBytes() }
    val raw = DoubleArray(pcm.size / 2) { i -> ((pcm[2 * i + 1].toInt() shl 8) or (pcm[2 * i].toInt() and 0xFF)).toShort() / 32768.0 }
    val seconds = raw.size / rate.toDouble()
    // Averaged down to about 8 kHz, which keeps voice pitch and makes the search cheap.
    val step = maxOf(1, (rate / 8000f).toInt())
    val samples = DoubleArray(raw.size / step) { i -> (0 until step).sumOf { raw[i * step + it] } / step }
    val sampleRate = rate / step

    val frame = (sampleRate * 0.04).toInt()
    val minLag = (sampleRate / 400.0).toInt()
    val maxLag = (sampleRate / 60.0).toInt()
    val pitches = mutableListOf<Double>()
    var start = 0
    while (start + frame + maxLag <= samples.size) {
        var energy = 0.0
        for (i in start until start + frame) energy += samples[i] * samples[i]
        if (energy / frame > 1e-4) {
            val correlation = DoubleArray(maxLag + 1)
            for (lag in minLag..maxLag) {
                var sum = 0.0
                for (i in start until start + frame) sum += samples[i] * samples[i + lag]
                correlation[lag] = sum
            }
            val best = (minLag..maxLag).maxOf { correlation[it] }
            // The first lag near the best one is the period; later ones are its multiples. A
            // frame counts as voiced when it repeats strongly at that period.
            val lag = (minLag..maxLag).first {
                correlation[it] >= 0.9 * best && correlation[it] >= correlation[it - 1] && (it == maxLag || correlation[it] >= correlation[it + 1])
            }
            if (best / energy > 0.5) pitches += sampleRate / lag.toDouble()
        }
        start += frame
    }
    val median = pitches.sorted().let { if (it.isEmpty()) null else it[it.size / 2] }
    return SampleAnalysis(seconds, median)
}
