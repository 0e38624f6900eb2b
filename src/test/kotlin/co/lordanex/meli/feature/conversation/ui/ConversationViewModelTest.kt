/*
 * Runs ConversationViewModel over the app's own managers, orchestrator and Firebase functions to
 * check typed questions, reply suggestions, speech, saved conversations and immediate needs end to
 * end. Each test signs in as u1 under a fresh temporary folder and registers a getRealtimeTokenGA
 * callable that always fails, so no microphone session opens. Teardown puts back the saved
 * callable and user.home. viewModel() wires every dependency into one scope around one
 * RecordingAudioPlayer, so played() can take the next spoken audio and conversations() can read
 * the stored conversations.
 */
package co.lordanex.meli.feature.conversation.ui

import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import backend.Callables
import backend.generateResponsesWithGenkitLean
import co.lordanex.meli.FirebaseTokenProvider
import co.lordanex.meli.core.analytics.FirebaseAnalyticsTracker
import co.lordanex.meli.core.audio.DesktopStreamingPlayer
import co.lordanex.meli.core.audio.NoOpAudioFocusController
import co.lordanex.meli.core.audio.NoOpAudioFocusRequester
import co.lordanex.meli.core.audio.PlaybackGate
import co.lordanex.meli.core.config.PreferencesLanguageController
import co.lordanex.meli.core.entitlements.access.EntitlementGuard
import co.lordanex.meli.core.entitlements.access.EntitlementSource
import co.lordanex.meli.core.flags.StateFlowHolder
import co.lordanex.meli.core.network.ApiClient
import co.lordanex.meli.core.network.HttpClientFactory
import co.lordanex.meli.domain.usecase.ProfileNameUseCase
import co.lordanex.meli.domain.usecase.ProfileNameUseCases
import co.lordanex.meli.feature.account.StandInAuth
import co.lordanex.meli.feature.account.data.ProfileRepositoryImpl
import co.lordanex.meli.feature.account.domain.usecase.GetUserProfileUseCase
import co.lordanex.meli.feature.account.domain.usecase.ObserveUserProfileUseCase
import co.lordanex.meli.feature.contacts.selection.SelectionStore
import co.lordanex.meli.feature.conversation.RecordingAudioPlayer
import co.lordanex.meli.feature.conversation.data.CloudPromptService
import co.lordanex.meli.feature.conversation.data.ConversationRepositoryImpl
import co.lordanex.meli.feature.conversation.data.EspeakTtsPlayer
import co.lordanex.meli.feature.conversation.data.FirebaseConversationDataSource
import co.lordanex.meli.feature.conversation.data.GeminiRepository
import co.lordanex.meli.feature.conversation.data.GeminiTtsDataSourceImpl
import co.lordanex.meli.feature.conversation.data.GenkitResponseService
import co.lordanex.meli.feature.conversation.data.GenkitTtsService
import co.lordanex.meli.feature.conversation.data.MultiTtsRepositoryImpl
import co.lordanex.meli.feature.conversation.data.OpenAiTtsDataSourceImpl
import co.lordanex.meli.feature.conversation.data.RealtimeTokenService
import co.lordanex.meli.feature.conversation.data.StaleConversationService
import co.lordanex.meli.feature.conversation.data.TtsCacheRepositoryImpl
import co.lordanex.meli.feature.conversation.domain.agent.AudioTtsManager
import co.lordanex.meli.feature.conversation.domain.agent.ContactFlowManager
import co.lordanex.meli.feature.conversation.domain.agent.ConversationAgentManager
import co.lordanex.meli.feature.conversation.domain.agent.ConversationHistoryManager
import co.lordanex.meli.feature.conversation.domain.agent.JobsManager
import co.lordanex.meli.feature.conversation.domain.agent.PlaybackState
import co.lordanex.meli.feature.conversation.domain.agent.ResponseFlowManager
import co.lordanex.meli.feature.conversation.domain.models.ChatRole
import co.lordanex.meli.feature.conversation.domain.tts.ChatReplyUseCase
import co.lordanex.meli.feature.conversation.domain.tts.ConversationOrchestrator
import co.lordanex.meli.feature.conversation.domain.tts.ConversationSaver
import co.lordanex.meli.feature.conversation.domain.tts.FixedResponseTtsManager
import co.lordanex.meli.feature.conversation.domain.tts.PlaySelectedResponseUseCase
import co.lordanex.meli.feature.conversation.domain.tts.PreFetchTtsUseCase
import co.lordanex.meli.feature.conversation.peakOf
import co.lordanex.meli.feature.immediate_needs.domain.model.ImmediateNeedContext
import co.lordanex.meli.feature.phonecall.calling.PhoneCallManager
import co.lordanex.meli.feature.phonecall.data.CallBridgeSocket
import co.lordanex.meli.feature.phonecall.data.CallStatusRepository
import co.lordanex.meli.feature.phonecall.data.PhoneCallService
import co.lordanex.meli.feature.realtimeAgent.TranscriberFactory
import co.lordanex.meli.feature.realtimeAgent.data.FirebaseIvritTranscriptionService
import co.lordanex.meli.feature.settings.data.SettingsRepository
import co.lordanex.meli.prompt.remote.FirestorePromptFetcher
import co.lordanex.meli.prompt.storage.PromptLocalStore
import com.google.firebase.functions.FirebaseFunctionsException
import dev.gitlive.firebase.auth.mintCustomToken
import firebase.FirebaseProvider
import io.ktor.client.engine.cio.CIO
import java.lang.reflect.Proxy
import java.nio.file.Files
import kotlin.test.AfterTest
import kotlin.test.BeforeTest
import kotlin.test.Test
import kotlin.test.assertEquals
import kotlin.test.assertFalse
import kotlin.test.assertTrue
import kotlin.time.Clock
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.awaitCancellation
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import okio.Path.Companion.toOkioPath

class ConversationViewModelTest {
    private val dir = Files.createTempDirectory("conversation")
    private val home = System.getProperty("user.home")
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Default)
    private val player = RecordingAudioPlayer()
    /**
     * The registered callable is saved before signIn replaces it, so tearDown can restore it; it
     * is null if none was registered.
     */
    private val tokens = Callables.find("getRealtimeTokenGA")
    /**
     * Both lateinit fields are assigned by viewModel(), so tests must call it before using them.
     */
    private lateinit var audio: AudioTtsManager
    private lateinit var settings: SettingsRepository

    @BeforeTest
    fun signIn() = runBlocking {
        System.setProperty("meli.firebase.dir", dir.resolve("firebase").toString())
        // user.home moves into the temporary folder as well, so the speech cache writes there.
        System.setProperty("user.home", dir.toString())
        FirebaseProvider.auth.signInWithCustomToken(mintCustomToken("u1"))
        // No listening session here: the agent's token request fails, so typing never opens a microphone.
        Callables.register("getRealtimeTokenGA") { throw FirebaseFunctionsException("no agent", FirebaseFunctionsException.Code.UNAVAILABLE, null) }
    }

    @AfterTest
    fun tearDown() {
        scope.cancel()
        System.setProperty("user.home", home)
        // Restores the original callable only when one existed.
        tokens?.let { Callables.register("getRealtimeTokenGA", it) }
    }

    /** The conversation screen's view model over the app's own managers, Firebase stand-in and handlers. */
    private fun viewModel(): ConversationViewModel {
        val functions = FirebaseProvider.functions
        val firestore = FirebaseProvider.firestore
        // One auth provider shared by profiles, prompts and suggestions.
        val auth = StandInAuth()
        settings = SettingsRepository(PreferenceDataStoreFactory.createWithPath(scope = scope) { dir.resolve("settings.preferences_pb").toOkioPath() })
        val profiles = ProfileRepositoryImpl(firestore, FirebaseProvider.storage, auth)
        val tracker = FirebaseAnalyticsTracker(FirebaseProvider.analytics)
        val language = PreferencesLanguageController()
        // The recording player is also passed to the agent, the speech path and the orchestrator,
        // so every sound any of them plays lands in the same channel.
        val agent = ConversationAgentManager(
            RealtimeTokenService(functions), player, profiles, settings, tracker,
            TranscriberFactory(FirebaseIvritTranscriptionService(functions)), language, scope,
            NoOpAudioFocusController(), NoOpAudioFocusRequester(), StateFlowHolder(),
        )
        val calls = PhoneCallManager(
            PhoneCallService(functions), CallBridgeSocket(HttpClientFactory.createClient(CIO.create())),
            FirebaseTokenProvider, CallStatusRepository(firestore), scope, tracker,
        )
        val prompts = co.lordanex.meli.prompts.PromptManager(
            FirestorePromptFetcher(firestore, auth),
            PromptLocalStore(PreferenceDataStoreFactory.createWithPath(scope = scope) { dir.resolve("prompt.preferences_pb").toOkioPath() }),
            CloudPromptService(functions),
        )
        val suggestions = GenkitResponseService(
            functions, ApiClient(HttpClientFactory.createClient(CIO.create())), FirebaseProvider.auth, auth, { "in_person" }, { "" },
        )
        val history = ConversationHistoryManager()
        val jobs = JobsManager()
        val contacts = ContactFlowManager()
        // jobs, history and the scope are single instances shared with the audio manager, the
        // orchestrator and the view model.
        val responses = ResponseFlowManager(
            ChatReplyUseCase(GeminiRepository(suggestions, settings)), suggestions, ProfileNameUseCases(prompts), profiles, jobs, history, scope,
        )
        val cloud = GenkitTtsService(functions)
        val speech = MultiTtsRepositoryImpl(
            GeminiTtsDataSourceImpl(cloud), OpenAiTtsDataSourceImpl(cloud), settings, profiles,
            TtsCacheRepositoryImpl(), EspeakTtsPlayer(player), null,
        )
        audio = AudioTtsManager(
            PlaySelectedResponseUseCase(speech), PreFetchTtsUseCase(speech), FixedResponseTtsManager(speech),
            settings, player, DesktopStreamingPlayer(), jobs, speech, scope,
        )
        val profileName = ProfileNameUseCase(prompts, profiles)
        val orchestrator = ConversationOrchestrator(
            agent, responses, audio, contacts, history, jobs, player, profileName, profiles, tracker, settings,
            ConversationSaver(ConversationRepositoryImpl(FirebaseConversationDataSource(firestore)), GetUserProfileUseCase(profiles)),
            StaleConversationService(functions), calls, language, scope,
        )
        // A dynamic proxy implements EntitlementSource by returning null from every call.
        val entitlements = Proxy.newProxyInstance(EntitlementSource::class.java.classLoader, arrayOf(EntitlementSource::class.java)) { _, _, _ -> null } as EntitlementSource
        return ConversationViewModel(
            orchestrator, agent, responses, audio, contacts, history, ObserveUserProfileUseCase(profiles), profileName,
            settings, tracker, EntitlementGuard(entitlements), PlaybackGate(), calls, SelectionStore(),
        )
    }

    /**
     * Waits at most 30 seconds for a state matching condition and returns that state.
     */
    private suspend fun ConversationViewModel.awaitState(condition: (ConversationViewState) -> Boolean) =
        withTimeout(30_000) { uiState.first(condition) }

    /**
     * Takes the bytes of the next played sound and drops its type label.
     */
    private suspend fun played(): ByteArray = withTimeout(30_000) { player.played.receive() }.first

    /**
     * Reads every document in the top-level conversations collection.
     */
    private suspend fun conversations() = FirebaseProvider.firestore.collection("conversations").get().documents

    @Test
    fun aTypedQuestionGivesSuggestionsAboutItAndThePickedOneIsSpokenShownSavedAndCleared() = runBlocking {
        val vm = viewModel()
        // The typed question row shows in text input mode, a setting of the settings screen.
        settings.setVoiceInput(true)
        vm.awaitState { it.agentState.textInputModeEnabled }
        vm.setDraftText("Do you want pasta for dinner tonight?")
        vm.submitDraft()

        // getPageOptions gives the current page of the cached suggestions; the test expects five,
        // each mentioning pasta.
        val page = vm.awaitState { it.responseOptionsCache != null }.responseOptionsCache!!.getPageOptions()
        assertEquals(5, page.size)
        assertTrue(page.all { "pasta" in it }, "$page")

        // Picking the second option speaks it, shows it as the assistant's message and saves it
        // with the question.
        vm.selectResponse(page[1])
        assertTrue(peakOf(played()) > 1000, "the reply is spoken aloud")
        val shown = vm.awaitState { state -> state.messages.any { it.role == ChatRole.ASSISTANT } }
        assertEquals(listOf("Do you want pasta for dinner tonight?", page[1]), shown.messages.map { it.text })
        // Polls every 100 ms until an active conversation exists, then expects exactly one
        // document holding both lines.
        val saved = withTimeout(10_000) { while (conversations().none { it.get<String?>("status") == "active" }) delay(100); conversations().single() }
        assertEquals(2, saved.get<List<Map<String, String>>>("messages").size)

        // Clearing the chat empties the messages and marks the stored conversation ended.
        vm.clearChat()
        vm.awaitState { it.messages.isEmpty() }
        withTimeout(10_000) { while (conversations().single().get<String?>("status") != "ended") delay(100) }
    }

    @Test
    fun aLineAlreadyInTheChatIsAnsweredWithoutAddingItAgainAndLinesKeepTheOrderTheyWereSaidIn() = runBlocking {
        val vm = viewModel()
        // sendUserQuestion adds the line and asks for replies at once, without going through the
        // draft.
        vm.sendUserQuestion("Do you want tea?")
        val tea = vm.awaitState { it.responseOptionsCache != null }.responseOptionsCache!!.getPageOptions()
        vm.selectResponse(tea[0])
        vm.awaitState { state -> state.messages.any { it.role == ChatRole.ASSISTANT } }
        // The other person speaks again within the second of the reply.
        vm.sendUserQuestion("Shall we go to the park?")
        // The second question must become the third message and the question of a new suggestion
        // cache.
        val asked = vm.awaitState { it.messages.size == 3 && it.responseOptionsCache?.userQuestion == "Shall we go to the park?" }

        // "What should I answer?" asks again for replies to that line, without adding it again,
        // and closing that list keeps the line.
        vm.answerQuestion("Shall we go to the park?")
        // Asking again replaces the cache with a new object; the identity check tells it apart
        // from the earlier cache.
        vm.awaitState { it.responseOptionsCache.let { c -> c != null && c !== asked.responseOptionsCache } }
        // flushSession closes the picker; the one-second pause gives late work time to finish
        // before the count is checked.
        vm.flushSession()
        delay(1_000)
        // Still three messages: neither asking again nor closing the list added or removed the
        // line.
        assertEquals(3, vm.awaitState { !it.showResponsePicker }.messages.size)
        vm.answerQuestion("Shall we go to the park?")
        val cache = vm.awaitState { it.responseOptionsCache != null }.responseOptionsCache!!
        assertTrue(cache.getPageOptions().any { "park" in it }, "${cache.getPageOptions()}")
        vm.selectResponse(cache.getPageOptions()[0])
        val shown = vm.awaitState { it.messages.size == 4 }.messagesWithPlaybackState.map { it.text }
        // Messages keep the order they were said in: first question, its reply, second question,
        // its reply.
        assertEquals(listOf("Do you want tea?", tea[0], "Shall we go to the park?", cache.getPageOptions()[0]), shown)
    }

    @Test
    fun aRequestCancelledByClosingThePickerShowsNoError() = runBlocking {
        // The suggestion callable waits until it is cancelled, so the picker stays open with a
        // request pending.
        Callables.register("generateResponsesWithGenkitLean") { awaitCancellation() }
        try {
            val vm = viewModel()
            vm.sendUserQuestion("Is it raining?")
            vm.awaitState { it.showResponsePicker }
            vm.flushSession()
            delay(1_000)
            // The only error is the listening agent's, which this test turns away.
            val closed = vm.awaitState { !it.showResponsePicker }
            // Cancelling the pending request must not show a cancellation message as the state's
            // error.
            assertFalse("cancel" in closed.error.orEmpty(), closed.error)
            // The new question closed unanswered leaves the chat.
            assertTrue(closed.messages.isEmpty(), "${closed.messages}")
        } finally {
            // Puts back the normal suggestion handler even when an assertion fails.
            Callables.register("generateResponsesWithGenkitLean", ::generateResponsesWithGenkitLean)
        }
    }

    @Test
    fun fixedRepliesAndReplayArePlayedAndABlankQuestionIsNotSent() = runBlocking {
        val vm = viewModel()
        // A draft of spaces is not sent: a second later the picker is still closed.
        vm.setDraftText("   ")
        vm.submitDraft()
        delay(1_000)
        // A predicate that always matches just reads the current state.
        assertFalse(vm.awaitState { true }.showResponsePicker)

        // The fixed reply's text is spoken and shown as a message; the second argument is passed
        // through as its key.
        vm.sendFixedResponse("Yes", "yes_response")
        assertTrue(peakOf(played()) > 1000)
        vm.awaitState { state -> state.messages.any { it.text == "Yes" } }
        // The test player hands the audio over at once, before the manager marks the reply played;
        // a replay of the same message while it still plays stops it instead, so wait for the end.
        withTimeout(30_000) { audio.state.first { it.playbackState is PlaybackState.Idle } }
        // Replays the last message, so the player receives audio a second time.
        vm.repeatLastMessage()
        assertTrue(peakOf(played()) > 1000, "the replay is spoken again")
    }

    @Test
    fun staleConversationsAreEndedAtStartAndAnImmediateNeedGivesSentencesAboutIt() = runBlocking {
        // One hour before now, in epoch milliseconds.
        val stale = Clock.System.now().toEpochMilliseconds() - 3_600_000
        // Written before the view model exists, so the stale check at startup finds it active.
        FirebaseProvider.firestore.collection("conversations").document("old")
            .set(mapOf("id" to "old", "userId" to "u1", "status" to "active", "lastActiveAt" to stale))
        val vm = viewModel()
        // Building the view model ends the stale conversation; the loop polls until its status
        // reads ended.
        withTimeout(10_000) { while (conversations().single().get<String?>("status") != "ended") delay(100) }

        // An immediate need for water must give suggestions that all mention water, ignoring case.
        vm.handleImmediateNeed(ImmediateNeedContext("drink", null, categoryName = "Drink", subCategoryName = "water"))
        val page = vm.awaitState { it.responseOptionsCache != null }.responseOptionsCache!!.getPageOptions()
        assertTrue(page.isNotEmpty() && page.all { it.contains("water", ignoreCase = true) }, "$page")
    }
}
