/*
 * Checks that a reply requested through AudioTtsManager is synthesized on the cloud TTS path and
 * reaches the audio player as an audible WAV. RecordingAudioPlayer queues what it is asked to play
 * in an unbounded channel, so the test can receive it with a timeout. NoProfiles gives the speech
 * repository a profile source that never emits. peakOf measures loudness to tell speech from
 * silence. Before the pipeline is built, Firebase data and user.home are pointed at a temporary
 * folder.
 */
package co.lordanex.meli.feature.conversation

import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import co.lordanex.meli.core.audio.AudioPlayer
import co.lordanex.meli.core.audio.DesktopStreamingPlayer
import co.lordanex.meli.feature.account.domain.models.UserProfile
import co.lordanex.meli.feature.account.domain.repository.UserProfileRepository
import co.lordanex.meli.feature.conversation.data.EspeakTtsPlayer
import co.lordanex.meli.feature.conversation.data.GeminiTtsDataSourceImpl
import co.lordanex.meli.feature.conversation.data.GenkitTtsService
import co.lordanex.meli.feature.conversation.data.MultiTtsRepositoryImpl
import co.lordanex.meli.feature.conversation.data.OpenAiTtsDataSourceImpl
import co.lordanex.meli.feature.conversation.data.TtsCacheRepositoryImpl
import co.lordanex.meli.feature.conversation.domain.agent.AudioTtsManager
import co.lordanex.meli.feature.conversation.domain.agent.JobsManager
import co.lordanex.meli.feature.conversation.domain.tts.FixedResponseTtsManager
import co.lordanex.meli.feature.conversation.domain.tts.PlaySelectedResponseUseCase
import co.lordanex.meli.feature.conversation.domain.tts.PreFetchTtsUseCase
import co.lordanex.meli.feature.settings.data.SettingsRepository
import firebase.FirebaseProvider
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.nio.file.Files
import kotlin.test.AfterTest
import kotlin.test.BeforeTest
import kotlin.test.Test
import kotlin.test.assertEquals
import kotlin.test.assertTrue
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import okio.Path.Companion.toOkioPath

/** A player that keeps what it is asked to play. */
class RecordingAudioPlayer : AudioPlayer {
    /**
     * UNLIMITED, so send never suspends the playback path while the test is not yet receiving.
     */
    val played = Channel<Pair<ByteArray, String>>(Channel.UNLIMITED)
    override suspend fun playBytes(bytes: ByteArray, type: String) {
        played.send(bytes to type)
    }
    override suspend fun playResource(name: String) = Unit
    override fun stop() = Unit
}

/** No profile: the speech path only listens for profile changes. */
object NoProfiles : UserProfileRepository {
    /**
     * getUserProfile always fails and observeUserProfile completes without emitting, so no profile
     * ever reaches the speech path.
     */
    override suspend fun getUserProfile(): Result<Nothing> = Result.failure(IllegalStateException("signed out"))
    override suspend fun saveUserProfile(profile: UserProfile): Result<Unit> = Result.success(Unit)
    override fun observeUserProfile(): Flow<Nothing> = emptyFlow()
    override suspend fun updateProfileFields(fields: Map<String, Any?>): Result<Unit> = Result.success(Unit)
    /**
     * Nothing is uploaded; the call just succeeds.
     */
    override suspend fun uploadAvatar(bytes: ByteArray): Result<String> = Result.success("")
    override suspend fun deleteUserProfile(): Result<Unit> = Result.success(Unit)
}

/** Largest absolute sample of a 16-bit PCM WAV file (data after the 44-byte header). */
fun peakOf(wav: ByteArray): Int {
    // Skips the 44-byte header and reads the rest as little-endian 16-bit samples; for example the
    // bytes 0x00 0xF0 read as -4096, which counts as 4096.
    val samples = ByteBuffer.wrap(wav, 44, wav.size - 44).order(ByteOrder.LITTLE_ENDIAN).asShortBuffer()
    // maxOf throws NoSuchElementException when there are no samples after the header.
    return (0 until samples.remaining()).maxOf { kotlin.math.abs(samples.get(it).toInt()) }
}

class SpeechPlaybackTest {
    private val dir = Files.createTempDirectory("speech")
    /**
     * Saved at construction so restoreHome can put user.home back after useTemporaryFolders
     * changes it.
     */
    private val home = System.getProperty("user.home")

    /** Firebase data and the speech cache's folder under user.home go to a temporary folder. */
    @BeforeTest
    fun useTemporaryFolders() {
        System.setProperty("meli.firebase.dir", dir.resolve("firebase").toString())
        System.setProperty("user.home", dir.toString())
    }

    @AfterTest
    fun restoreHome() {
        System.setProperty("user.home", home)
    }

    @Test
    fun aRequestedReplyIsSynthesizedByTheBackendAndPlayedAsWav() = runBlocking {
        // SupervisorJob, so one failing child does not cancel the datastore and the manager's
        // coroutines; the finally block cancels the whole scope.
        val scope = CoroutineScope(Dispatchers.Default + SupervisorJob())
        // Settings are kept in a preferences file inside the temporary folder.
        val settings = SettingsRepository(PreferenceDataStoreFactory.createWithPath(scope = scope) { dir.resolve("s.preferences_pb").toOkioPath() })
        val player = RecordingAudioPlayer()
        val cloud = GenkitTtsService(FirebaseProvider.functions)
        val speech = MultiTtsRepositoryImpl(
            GeminiTtsDataSourceImpl(cloud), OpenAiTtsDataSourceImpl(cloud), settings, NoProfiles,
            TtsCacheRepositoryImpl(), EspeakTtsPlayer(player), null,
        )
        val audio = AudioTtsManager(
            PlaySelectedResponseUseCase(speech), PreFetchTtsUseCase(speech), FixedResponseTtsManager(speech),
            settings, player, DesktopStreamingPlayer(), JobsManager(), speech, scope,
        )
        try {
            // Requests sent before the manager's collector runs are dropped, as in the app at start.
            delay(500)
            audio.requestPlayback("Yes, pasta sounds good to me.", null, "1", false)
            // The provider's label may say MP3; the bytes are the stand-in's WAV, which the player reads.
            val (bytes, _) = withTimeout(30_000) { player.played.receive() }
            // A WAV file begins with the four ASCII bytes RIFF.
            assertEquals("RIFF", bytes.decodeToString(0, 4))
            // A peak above 1000 out of the 16-bit maximum of 32767 rules out silence and near
            // silence.
            assertTrue(peakOf(bytes) > 1000, "the reply is not silent")
        } finally {
            // Cancelling the scope stops the datastore and manager coroutines the test leaves
            // running.
            scope.cancel()
        }
    }
}
