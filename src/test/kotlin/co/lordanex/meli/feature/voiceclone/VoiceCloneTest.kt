/*
 * Exercises voice cloning end to end: a virtual microphone is fed generated tone WAVs, a local
 * Firebase is signed in as u5 with a Hebrew profile, the repository uploads samples and calls the
 * cloning callable, and the view model moves the screen through its steps. setUp starts the
 * microphone and signs in before the settings, repository and view models are built; cleanUp
 * cancels the shared scope and drops the Firebase folder. Tests read users/u5/voice documents
 * directly to check what was written: status, pitch, voice name, the active selection and version
 * numbers.
 */
package co.lordanex.meli.feature.voiceclone

import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import co.lordanex.meli.core.audio.AudioPlayer
import co.lordanex.meli.feature.account.StandInAuth
import co.lordanex.meli.feature.account.await
import co.lordanex.meli.feature.account.data.ProfileRepositoryImpl
import co.lordanex.meli.feature.account.domain.models.UserProfile
import co.lordanex.meli.feature.account.dropFirebase
import co.lordanex.meli.feature.account.signedInFirebase
import co.lordanex.meli.feature.realtimeAgent.VirtualMicrophone
import co.lordanex.meli.feature.settings.data.SettingsRepository
import co.lordanex.meli.feature.voiceclone.data.GenkitVoiceCloneServiceImpl
import co.lordanex.meli.feature.voiceclone.data.VoiceCloneRepositoryImpl
import co.lordanex.meli.feature.voiceclone.data.VoiceSampleRecorder
import co.lordanex.meli.feature.voiceclone.ui.VoiceCloneStep
import co.lordanex.meli.feature.voiceclone.ui.VoiceCloneViewModel
import com.google.firebase.functions.FirebaseFunctionsException
import firebase.FirebaseProvider
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.File
import java.nio.file.Files
import javax.sound.sampled.AudioFileFormat
import javax.sound.sampled.AudioFormat
import javax.sound.sampled.AudioInputStream
import javax.sound.sampled.AudioSystem
import kotlin.math.PI
import kotlin.math.sin
import kotlin.test.AfterTest
import kotlin.test.BeforeTest
import kotlin.test.Test
import kotlin.test.assertEquals
import kotlin.test.assertFalse
import kotlin.test.assertTrue
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.withTimeout
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.JsonObject
import okio.Path.Companion.toOkioPath

class VoiceCloneTest {
    private lateinit var dir: File
    /**
     * Owns the preferences store and the repository's background work; cancelled in cleanUp.
     */
    private val scope = CoroutineScope(Dispatchers.IO + SupervisorJob())
    private lateinit var repository: VoiceCloneRepositoryImpl
    private lateinit var settings: SettingsRepository
    /**
     * Collects the MIME type of each playBytes call on the fake player, so the preview check can
     * see that playback happened and with which type.
     */
    private val played = mutableListOf<String>()

    @BeforeTest
    fun setUp() {
        // Started before any view model records, so recordings read from the virtual microphone.
        VirtualMicrophone.start()
        // The returned folder is kept for dropFirebase in cleanUp.
        dir = signedInFirebase("u5")
        val profiles = ProfileRepositoryImpl(FirebaseProvider.firestore(), FirebaseProvider.storage(), StandInAuth())
        // Saved before any view model exists, so profile reads in the tests find user u5 with
        // preferredLanguage "he".
        runBlocking { profiles.saveUserProfile(UserProfile(uid = "u5", preferredLanguage = "he")) }
        settings = SettingsRepository(PreferenceDataStoreFactory.createWithPath(scope = scope) {
            // A new temporary directory per setUp, so settings such as subtitles do not carry over
            // between tests.
            Files.createTempDirectory("prefs").resolve("p.preferences_pb").toOkioPath()
        })
        repository = VoiceCloneRepositoryImpl(
            FirebaseProvider.firestore(), FirebaseProvider.storage(), StandInAuth(),
            GenkitVoiceCloneServiceImpl(FirebaseProvider.functions()), scope,
        )
    }

    @AfterTest
    fun cleanUp() {
        scope.cancel()
        dropFirebase(dir)
    }

    /**
     * Each call builds a new view model over the shared repository and settings, so a second
     * instance sees the clones the first one made.
     */
    private fun viewModel() = VoiceCloneViewModel(
        repository, VoiceSampleRecorder(),
        object : AudioPlayer {
            // Only the type is kept; playResource and stop do nothing.
            override suspend fun playBytes(bytes: ByteArray, type: String) {
                played += type
            }
            override suspend fun playResource(name: String) = Unit
            override fun stop() = Unit
        },
        settings,
        ProfileRepositoryImpl(FirebaseProvider.firestore(), FirebaseProvider.storage(), StandInAuth()),
    )

    /** Records while the virtual microphone hears a [hz] tone for [seconds], then stops. */
    private fun VoiceCloneViewModel.record(hz: Double, seconds: Double) {
        // Permission is granted before startRecording, and the tone is fed only after the state
        // reports recording, so the recorder is already running when the microphone plays it.
        setPermissionGranted(true)
        startRecording()
        uiState.await { it.isRecording }
        VirtualMicrophone.say(File.createTempFile("tone", ".wav").apply { writeBytes(toneWav(hz, seconds)) })
        stopRecording()
        // Stopping a recording is expected to land on the PREVIEW step; the helper returns only
        // once it has.
        uiState.await { it.step == VoiceCloneStep.PREVIEW }
    }

    /** A WAV of a steady [hz] tone, [seconds] long: a voice's pitch without words. */
    private fun toneWav(hz: Double, seconds: Double): ByteArray {
        // 44.1 kHz, 16-bit, mono, signed, little-endian PCM.
        val format = AudioFormat(44_100f, 16, 1, true, false)
        // For example 4.5 seconds gives 44100 × 4.5 = 198450 frames, and 2 bytes per frame makes a
        // 396900-byte buffer.
        val frames = (format.sampleRate * seconds).toInt()
        val pcm = ByteArray(frames * 2)
        for (i in 0 until frames) {
            // An amplitude of 0.3 × 32767 keeps every sample within about ±9830, well clear of
            // clipping.
            val v = (sin(2 * PI * hz * i / format.sampleRate) * 0.3 * Short.MAX_VALUE).toInt()
            // Low byte first, then high byte, matching the little-endian format declared above.
            pcm[2 * i] = v.toByte()
            pcm[2 * i + 1] = (v shr 8).toByte()
        }
        val out = ByteArrayOutputStream()
        // AudioSystem.write adds the WAV header in front of the raw samples.
        AudioSystem.write(AudioInputStream(ByteArrayInputStream(pcm), format, frames.toLong()), AudioFileFormat.Type.WAVE, out)
        return out.toByteArray()
    }

    /**
     * Gives null when the document does not exist, which is how the tests check that a clone was
     * never written or has been deleted.
     */
    private fun voiceDoc(id: String): JsonObject? = runBlocking {
        FirebaseProvider.firestore().collection("users").document("u5").collection("voice").document(id).get()
            .takeIf { it.exists }?.data<JsonObject>()
    }

    @Test
    fun tooShortRecordingIsRefused() {
        val vm = viewModel()
        // Half a second is expected to be refused with a "too short" error and to leave no clone
        // document.
        vm.record(hz = 140.0, seconds = 0.5)
        vm.uploadSample()
        val state = vm.uiState.await { it.step == VoiceCloneStep.FAILED }
        assertTrue(state.errorMessage!!.contains("too short"))
        assertEquals(null, voiceDoc("clone"))
        // Retrying keeps the sample for another try.
        vm.restoreStep()
        assertEquals(VoiceCloneStep.PREVIEW, vm.uiState.value.step)
    }

    @Test
    fun recordedVoiceIsClonedListedUsedAndDeleted() {
        val vm = viewModel()
        vm.record(hz = 140.0, seconds = 4.5)
        vm.playPreview()
        // playPreview may return before the player has been called, so the test polls every 20 ms
        // for up to 5 seconds.
        runBlocking { withTimeout(5_000) { while (played.isEmpty()) delay(20) } }
        assertEquals(listOf("audio/wav"), played)
        vm.uploadSample()
        vm.uiState.await { it.step == VoiceCloneStep.READY && it.hasExistingClone && it.versionsCount == 1 }

        // The clone document holds a voice derived from the sample's pitch.
        val doc = voiceDoc("clone")!!
        assertEquals("ready", doc["status"]!!.jsonPrimitive.content)
        // The measured pitch must be within 5 Hz of the 140 Hz tone.
        assertEquals(140.0, doc["pitchHz"]!!.jsonPrimitive.content.toDouble(), 5.0)
        // The 140 Hz tone is expected to give "he+m3"; the 200 Hz tone in the version test is
        // expected to give "he+f3".
        assertEquals("he+m3", doc["espeakVoice"]!!.jsonPrimitive.content)
        assertEquals("clone", voiceDoc("selection")!!["activeCloneId"]!!.jsonPrimitive.content)
        assertTrue(repository.getActiveVoice().isReady)

        // The screen opened again (on the main thread, as the app does) starts on the ready step.
        runBlocking { withContext(Dispatchers.Main) { viewModel() } }.uiState.await { it.step == VoiceCloneStep.READY }

        vm.setVoiceCloneEnabled(true)
        vm.uiState.await { it.useClonedVoice }
        // After turning the cloned voice on, the subtitles setting is expected to read true.
        assertTrue(runBlocking { settings.getSubtitles() })

        // A second version, added from the ready step, is the active one; deleting it shows the
        // first as ready.
        vm.resetToIntro()
        vm.record(hz = 200.0, seconds = 4.5)
        vm.uploadSample()
        vm.uiState.await { it.step == VoiceCloneStep.READY && it.versionsCount == 2 }
        // The first delete removes clone_2, the newer and active version, and leaves one ready
        // version.
        vm.deleteClonedVoice()
        vm.uiState.await { it.step == VoiceCloneStep.READY && it.hasExistingClone && it.versionsCount == 1 }
        assertEquals(null, voiceDoc("clone_2"))

        vm.deleteClonedVoice()
        // Deleting the last version returns to INTRO with no versions and the cloned voice turned
        // off.
        vm.uiState.await { it.step == VoiceCloneStep.INTRO && it.versionsCount == 0 && !it.useClonedVoice }
        assertEquals(null, voiceDoc("clone"))
        assertFalse(repository.getActiveVoice().isReady)
    }

    @Test
    fun atMostThreeVersionsAreKept() = runBlocking {
        val vm = viewModel()
        // Bypasses the view model: uploads a 4-second tone as audio/wav, then asks the repository
        // to clone it and returns the resulting status.
        suspend fun cloneTone(hz: Double): Result<String> {
            val path = repository.uploadSample(toneWav(hz, 4.0), "audio/wav", 4000).getOrThrow()
            return repository.cloneVoice(path, "audio/wav", 4, "he", "v1", "he")
        }
        // The tones are 120, 200 and 150 Hz, so clone_2 is the 200 Hz one.
        listOf(120.0, 200.0, 150.0).forEach { assertEquals("ready", cloneTone(it).getOrThrow()) }
        // Waits for the versions flow to report all three, since the list can lag behind the
        // cloning calls.
        val versions = repository.versions.first { it.versions.size == 3 }
        assertEquals(listOf(1, 2, 3), versions.versions.map { it.version })
        assertEquals("clone_3", versions.activeCloneId)
        assertEquals("he+f3", voiceDoc("clone_2")!!["espeakVoice"]!!.jsonPrimitive.content)

        val state = vm.uiState.await { it.versionsCount == 3 && it.step == VoiceCloneStep.READY }
        // At three versions the screen must not offer another, and resetToIntro leaves it on
        // READY.
        assertFalse(state.canAddVersion)
        vm.resetToIntro()
        assertEquals(VoiceCloneStep.READY, vm.uiState.value.step)
        // If the fourth clone succeeded, exceptionOrNull would give null and the cast would throw,
        // failing the test.
        val refused = cloneTone(130.0).exceptionOrNull() as FirebaseFunctionsException
        assertEquals(FirebaseFunctionsException.Code.RESOURCE_EXHAUSTED, refused.code)

        // Deleting the active version frees a place and makes the newest remaining one active.
        repository.deleteClone().getOrThrow()
        // After deleting clone_3, clone_2 is the newest left and is expected to become active.
        val after = repository.versions.first { it.versions.size == 2 }
        assertEquals("clone_2", after.activeCloneId)
        assertEquals("ready", cloneTone(110.0).getOrThrow())
        // The next clone is stored as clone_3 with version 3, so a freed number is used again.
        assertEquals(3, voiceDoc("clone_3")!!["version"]!!.jsonPrimitive.content.toInt())
    }
}
