/*
 * Drives ConversationAgentManager through connecting, hearing a question, muting and disconnecting
 * with two transcription engines, and checks that a refused realtime key ends the connect.
 * VirtualMicrophone supplies synthetic speech and LocalRealtimeEndpoint serves the realtime calls
 * URL. Each manager's events are copied into one unbounded channel that next() reads, skipping
 * other event types until the wanted one arrives or 30 seconds pass. Setup starts the microphone,
 * points Firebase at a fresh folder, loads remote config and signs in before any manager is built;
 * teardown cancels the shared scope and clears the properties.
 */
package co.lordanex.meli.feature.conversation.domain.agent

import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import co.lordanex.meli.core.analytics.FirebaseAnalyticsTracker
import co.lordanex.meli.core.audio.DesktopAudioPlayer
import co.lordanex.meli.core.audio.NoOpAudioFocusController
import co.lordanex.meli.core.audio.NoOpAudioFocusRequester
import co.lordanex.meli.core.config.PreferencesLanguageController
import co.lordanex.meli.core.flags.StateFlowHolder
import co.lordanex.meli.feature.account.domain.models.UserProfile
import co.lordanex.meli.feature.account.domain.repository.UserProfileRepository
import co.lordanex.meli.feature.conversation.data.RealtimeToken
import co.lordanex.meli.feature.conversation.data.RealtimeTokenProvider
import co.lordanex.meli.feature.realtimeAgent.TranscriberFactory
import co.lordanex.meli.feature.realtimeAgent.VirtualMicrophone
import co.lordanex.meli.feature.realtimeAgent.data.FirebaseIvritTranscriptionService
import co.lordanex.meli.feature.settings.data.SettingsRepository
import co.lordanex.meli.feature.settings.data.TranscriptionModel
import dev.gitlive.firebase.auth.mintCustomToken
import firebase.FirebaseProvider
import java.io.File
import javax.sound.sampled.AudioSystem
import java.nio.file.Files
import kotlin.test.AfterTest
import kotlin.test.BeforeTest
import kotlin.test.Test
import kotlin.test.assertContains
import kotlin.test.assertEquals
import kotlin.test.assertFalse
import kotlin.test.assertNull
import kotlin.test.assertTrue
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import kotlinx.coroutines.withTimeoutOrNull
import okio.Path.Companion.toOkioPath
import realtime.LocalRealtimeEndpoint

class ConversationAgentManagerTest {
    /**
     * Assigned in signIn before each test; tearDown deletes it.
     */
    private lateinit var dir: File
    /**
     * One scope for the datastore, the managers and the event forwarder; tearDown cancels it,
     * which stops them all.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Default)
    /**
     * UNLIMITED, so the forwarder never holds up the manager's event flow while the test is not
     * receiving.
     */
    private val events = Channel<ConversationEvent>(Channel.UNLIMITED)
    /**
     * Set only by tests that start an endpoint, so tearDown stops one only when it exists.
     */
    private var endpoint: LocalRealtimeEndpoint? = null

    @BeforeTest
    fun signIn() = runBlocking {
        VirtualMicrophone.start()
        dir = Files.createTempDirectory("listening").toFile()
        System.setProperty("meli.firebase.dir", dir.path)
        FirebaseProvider.initRemoteConfig()
        FirebaseProvider.auth.signInWithCustomToken(mintCustomToken("u1"))
        // Ends the block with Unit so signIn returns Unit and not the result of the sign-in call.
        Unit
    }

    @AfterTest
    fun tearDown() {
        scope.cancel()
        endpoint?.stop()
        System.clearProperty("meli.realtime.callsUrl")
        System.clearProperty("meli.firebase.dir")
        dir.deleteRecursively()
    }

    @Test
    fun localMicrophoneEngineHearsAQuestionStopsWhenMutedAndSoundsTheDisconnect() = listen(TranscriptionModel.IVRIT_AI_WHISPER_V3_TURBO)

    @Test
    fun realtimeEngineHearsAQuestionStopsWhenMutedAndSoundsTheDisconnect() {
        // start returns the endpoint's URL, which the realtime engine uses for its calls; the
        // endpoint is kept so tearDown can stop it.
        System.setProperty("meli.realtime.callsUrl", LocalRealtimeEndpoint().also { endpoint = it }.start())
        listen(TranscriptionModel.GPT_4O_TRANSCRIBE)
    }

    @Test
    fun aRefusedRealtimeKeyEndsTheConnectWithAnError() = runBlocking {
        System.setProperty("meli.realtime.callsUrl", LocalRealtimeEndpoint().also { endpoint = it }.start())
        // Always returns a token the endpoint refuses, so connecting fails at the handshake.
        val forged = object : RealtimeTokenProvider {
            override suspend fun fetchRealtimeToken(userId: String, model: String) = Result.success(RealtimeToken("ek_forged", 0))
        }
        val manager = manager(TranscriptionModel.GPT_4O_TRANSCRIBE, forged)

        manager.connect()

        // The error message carries the HTTP status of the refused handshake.
        assertEquals("Handshake failed: 401 Unauthorized", next<ConversationEvent.Error>().message)
        // After the failure the state is neither connecting nor ready.
        assertFalse(manager.conversationState.value.isConnecting || manager.conversationState.value.isAgentReady)
    }

    private fun listen(model: TranscriptionModel) = runBlocking {
        val manager = manager(model)
        // Built once and spoken twice, before and after muting, so only the mic state differs
        // between the two attempts.
        val question = VirtualMicrophone.speech("where are you going today")

        manager.connect()
        next<ConversationEvent.AgentReady>()
        VirtualMicrophone.say(question)
        // assertContains rather than assertEquals, so only the start of the question has to come
        // through.
        assertContains(next<ConversationEvent.UserTranscriptionReceived>().text, "where are you")

        manager.setMicEnabled(false)
        VirtualMicrophone.say(question)
        // While muted, no transcription may arrive within five seconds; withTimeoutOrNull turns
        // the timeout into null.
        assertNull(withTimeoutOrNull(5_000) { next<ConversationEvent.UserTranscriptionReceived>() })

        manager.disconnect()
        // Disconnecting emits the sound event, and the agent is no longer ready.
        next<ConversationEvent.PlayDisconnectionSound>()
        assertFalse(manager.conversationState.value.isAgentReady)
        // The sound the orchestrator then plays: an MP3 that Java Sound reads (through mp3spi).
        val sound = AudioSystem.getAudioInputStream(checkNotNull(javaClass.getResource("/$RESOURCES/files/disconnection_sound.mp3")))
        assertEquals("MPEG1L3", sound.format.encoding.toString())
    }

    private suspend inline fun <reified T : ConversationEvent> next(): T = withTimeout(30_000) {
        var event: ConversationEvent
        // Events of other types are received and dropped, so a later next() call can never see
        // them.
        do event = events.receive() while (event !is T)
        event
    }

    private suspend fun manager(model: TranscriptionModel, tokens: RealtimeTokenProvider = callableTokens): ConversationAgentManager {
        val store = PreferenceDataStoreFactory.createWithPath(scope = scope) { dir.resolve("prefs.preferences_pb").toOkioPath() }
        // setRemoteConfig picks which transcription engine the manager uses.
        val settings = SettingsRepository(store).apply { setRemoteConfig(model) }
        return ConversationAgentManager(
            tokens, DesktopAudioPlayer(), NoProfile, settings, FirebaseAnalyticsTracker(FirebaseProvider.analytics),
            TranscriberFactory(FirebaseIvritTranscriptionService(FirebaseProvider.functions())), PreferencesLanguageController(),
            scope, NoOpAudioFocusController(), NoOpAudioFocusRequester(), StateFlowHolder(),
        ).also { manager -> scope.launch { manager.events.collect { events.send(it) } } }
    }

    private companion object {
        /**
         * Classpath folder of the generated Compose resources that the disconnection sound is read
         * from.
         */
        const val RESOURCES = "composeResources/lordanex.composeapp.generated.resources"
    }

    /** The getRealtimeTokenGA call of RealtimeTokenService (conversation data), which doesn't build yet. */
    private val callableTokens = object : RealtimeTokenProvider {
        // runCatching turns a failing callable into Result.failure instead of an exception.
        override suspend fun fetchRealtimeToken(userId: String, model: String) = runCatching {
            FirebaseProvider.functions().httpsCallable("getRealtimeTokenGA")
                .invoke(mapOf("model" to userId, "voice" to model)).data<RealtimeToken>()
        }
    }

    /** The profile is read and not used while connecting; ProfileRepositoryImpl doesn't build yet. */
    private object NoProfile : UserProfileRepository {
        /**
         * getUserProfile fails so connecting goes on without a profile; every other member throws
         * if it is called.
         */
        override suspend fun getUserProfile(): Result<UserProfile> = Result.failure(NoSuchElementException("no profile"))
        override suspend fun saveUserProfile(profile: UserProfile): Result<Unit> = error("unused")
        override fun observeUserProfile(): Flow<UserProfile> = emptyFlow()
        override suspend fun updateProfileFields(fields: Map<String, Any?>): Result<Unit> = error("unused")
        override suspend fun uploadAvatar(bytes: ByteArray): Result<String> = error("unused")
        override suspend fun deleteUserProfile(): Result<Unit> = error("unused")
    }
}
