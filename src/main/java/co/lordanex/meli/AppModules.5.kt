/*
 * Builds the app's dependency graph with Koin and starts it. All but one entry in appModule pair a
 * type with a provider call whose two arguments are resolved with get(). Koin infers each
 * argument's type from that provider's signature and builds the graph lazily, as each type is
 * first requested. A single gives one shared instance per started container, and a factory gives a
 * new instance on every request. initialize() registers appModule with five other modules and then
 * runs the caller's block, so it has to run before anything is injected.
 */
package co.lordanex.meli

import co.lordanex.meli.core.analytics.EventTracker
import co.lordanex.meli.core.audio.AudioPlayer
import co.lordanex.meli.core.audio.PlaybackGate
import co.lordanex.meli.core.audio.StreamingPlayer
import co.lordanex.meli.core.config.LanguageCoordinator
import co.lordanex.meli.core.config.LanguageReconciler
import co.lordanex.meli.core.network.ApiClient
import co.lordanex.meli.core.update.UpdateEvaluator
import co.lordanex.meli.core.update.UpdateInfo
import co.lordanex.meli.domain.usecase.ProfileNameUseCase
import co.lordanex.meli.domain.usecase.ProfileNameUseCases
import co.lordanex.meli.feature.auth.signout.SessionStateCleaner
import co.lordanex.meli.feature.contacts.contactimport2.ImportContactsViewModel
import co.lordanex.meli.feature.contacts.ui.enrichment.ContactDetailsViewModel
import co.lordanex.meli.feature.conversation.data.AudioStreamFetcher
import co.lordanex.meli.feature.conversation.data.CloudTtsSource
import co.lordanex.meli.feature.conversation.data.ConversationApi
import co.lordanex.meli.feature.conversation.data.ConversationDataSource
import co.lordanex.meli.feature.conversation.data.GeminiTtsDataSource
import co.lordanex.meli.feature.conversation.data.GenkitTtsClient
import co.lordanex.meli.feature.conversation.data.PromptService
import co.lordanex.meli.feature.conversation.data.RealtimeTokenProvider
import co.lordanex.meli.feature.conversation.data.SpeechCallback
import co.lordanex.meli.feature.conversation.data.StaleConversationCleaner
import co.lordanex.meli.feature.conversation.domain.agent.AudioTtsManager
import co.lordanex.meli.feature.conversation.domain.agent.ContactFlowManager
import co.lordanex.meli.feature.conversation.domain.agent.ConversationAgentManager
import co.lordanex.meli.feature.conversation.domain.agent.ConversationHistoryManager
import co.lordanex.meli.feature.conversation.domain.agent.JobsManager
import co.lordanex.meli.feature.conversation.domain.agent.ResponseFlowManager
import co.lordanex.meli.feature.conversation.domain.port.ResponseGenerator
import co.lordanex.meli.feature.conversation.domain.port.SavedConversationWriter
import co.lordanex.meli.feature.conversation.domain.port.SpeechRepository
import co.lordanex.meli.feature.conversation.domain.port.TtsCache
import co.lordanex.meli.feature.conversation.domain.tts.ChatReplyUseCase
import co.lordanex.meli.feature.conversation.domain.tts.ConversationOrchestrator
import co.lordanex.meli.feature.conversation.domain.tts.ConversationSaver
import co.lordanex.meli.feature.conversation.domain.tts.FixedResponseTtsManager
import co.lordanex.meli.feature.conversation.domain.tts.PlaySelectedResponseUseCase
import co.lordanex.meli.feature.conversation.domain.tts.PreFetchTtsUseCase
import co.lordanex.meli.feature.conversation.ui.ConversationViewModel
import co.lordanex.meli.feature.immediate_needs.domain.repository.NeedsConfigRepository
import co.lordanex.meli.feature.immediate_needs.ui.ImmediateNeedsViewModel
import co.lordanex.meli.feature.immediate_needs.customization.NeedsCustomizationViewModel
import co.lordanex.meli.feature.phonecall.calling.CallService
import co.lordanex.meli.feature.phonecall.calling.CallStarter
import co.lordanex.meli.feature.phonecall.calling.CallWalletObserver
import co.lordanex.meli.feature.phonecall.calling.CallWalletRepository
import co.lordanex.meli.feature.phonecall.calling.PhoneCallManager
import co.lordanex.meli.feature.phonecall.calling.TextTranslator
import co.lordanex.meli.feature.phonecall.data.ChunkStreamer
import co.lordanex.meli.feature.phonecall.data.PhoneCallDataSource
import co.lordanex.meli.feature.phonecall.gate.CallsGateViewModel
import co.lordanex.meli.feature.phonecall.ui.incall.InCallViewModel
import co.lordanex.meli.feature.phonecall.picker.ContactPickerViewModel
import co.lordanex.meli.feature.phonecall.prepare.PrepareCallViewModel
import co.lordanex.meli.feature.phonecall.ui.settings.CallSettingsViewModel
import co.lordanex.meli.feature.phonecall.summary.CallSummaryViewModel
import co.lordanex.meli.feature.realtimeAgent.TranscriberFactory
import co.lordanex.meli.feature.realtimeAgent.data.IvritTranscriptionService
import co.lordanex.meli.feature.settings.actions.SettingsResetter
import co.lordanex.meli.feature.settings.repository.SettingsStore
import co.lordanex.meli.feature.settings.ui.SettingsViewModel
import co.lordanex.meli.feature.voiceclone.data.VoiceCloneService
import co.lordanex.meli.feature.voiceclone.data.VoiceSampleRecorder
import co.lordanex.meli.feature.voiceclone.domain.repository.VoiceCloneRepository
import co.lordanex.meli.feature.voiceclone.ui.VoiceCloneViewModel
import co.lordanex.meli.prompts.PromptManager
import co.lordanex.meli.prompt.remote.PromptFetcher
import io.ktor.client.HttpClient
import kotlinx.coroutines.CoroutineScope
import org.koin.core.KoinApplication
import org.koin.core.context.startKoin
import org.koin.core.module.dsl.singleOf
import org.koin.dsl.module

// Central application module registry.
private val appModule =
  module {
    // ==================== CORE MODULES (Infrastructure) ====================
    // Network - HTTP client and networking
    single<HttpClient> { provideHttpClient(get(), get()) }
    // Built on first request and then reused by every consumer. Each get() here may be satisfied
    // by any module passed to startKoin below, and a type with no definition fails only when this
    // entry is first resolved, not at startup.
    single<AudioPlayer> { provideSettingsStore(get(), get()) }

    // Audio
    single<StreamingPlayer> { provideCoreBinding(get(), get()) }
    // As a single, any state this gate holds is shared by every class that injects PlaybackGate.
    single<PlaybackGate> { provideCoreService(get(), get()) }

    // Network abstraction
    single<CoroutineScope> { provideCoroutineScope(get(), get()) }
    // The CoroutineScope just above is also a single, so every class injecting CoroutineScope
    // receives the same scope, and cancelling it stops work launched by all of them.
    single<ApiClient> { provideNetworkClient(get(), get()) }

    // Telemetry
    single<EventTracker> { provideAuthRepository(get(), get()) }

    // Config
    factory<LanguageReconciler> { provideDataStoreRepository(get(), get()) }
    // The LanguageReconciler above is a factory and gets a new instance per injection, while the
    // coordinator is built once and shared.
    single<LanguageCoordinator> { provideConversationRepository(get(), get()) }

    // Update
    factory<UpdateInfo> { provideUpdateChecker(get(), get()) }
    // Both update entries are factories, so each injection runs its provider again and the
    // container keeps no instance from an earlier request.
    factory<UpdateEvaluator> { provideUpdateManager(get(), get()) }

    // ==================== FEATURE MODULES (Domain + Data + UI) ====================
    // Conversation
    single<ConversationApi> { provideConversationDataSource(get(), get()) }
    // A single, like every definition in the conversation group up to ChatReplyUseCase, so all
    // consumers share one client.
    single<GenkitTtsClient> { provideConversationRemote(get(), get()) }
    single<ResponseGenerator> { provideConversationUseCase2(get(), get()) }
    // singleOf calls the ChatReplyUseCase constructor with get() for each parameter, so every
    // parameter type must have a definition in a started module; the result is shared.
    singleOf(::ChatReplyUseCase)

    // Voice Clone
    single<VoiceCloneService> { provideVoiceCloneRemote(get(), get()) }
    // The repository is shared, while the recorder and view model below are factories and are
    // rebuilt on every request.
    single<VoiceCloneRepository> { provideVoiceCloneRepository(get(), get()) }
    factory<VoiceSampleRecorder> { provideVoiceCloneDataSource(get(), get()) }
    // A factory, so two screens requesting this view model get separate instances with no shared
    // state.
    factory<VoiceCloneViewModel> { provideVoiceCloneController(get(), get()) }

    // Conversation speech
    single<GeminiTtsDataSource> { provideConversationGateway(get(), get()) }
    single<CloudTtsSource> { provideConversationSync(get(), get()) }
    single<AudioStreamFetcher> { provideConversationLocalSource(get(), get()) }
    // As a single, every consumer reads and writes the same TtsCache instance for the life of the
    // container.
    single<TtsCache> { provideConversationMapper(get(), get()) }
    single<SpeechCallback> { provideConversationRemoteSource(get(), get()) }
    // These six speech definitions are all singles, so anything that resolves them gets the same
    // instances the orchestrator's managers use.
    single<SpeechRepository> { provideConversationUseCases(get(), get()) }

    // Conversation Use Cases
    factory<PlaySelectedResponseUseCase> { provideSendMessageUseCase(get(), get()) }
    // The three use cases in this group are factories, so each injection gets a new object while
    // the shared speech singles above stay the same.
    factory<PreFetchTtsUseCase> { provideLoadConversationUseCase(get(), get()) }
    factory<FixedResponseTtsManager> { provideStartConversationUseCase(get(), get()) }

    // Saved Conversations Storage
    single<ConversationDataSource> { provideConversationApi(get(), get()) }
    // The writer is a single like the data source above, so all saves go through one shared
    // instance.
    single<SavedConversationWriter> { provideConversationRepositoryImpl(get(), get()) }
    single<PromptService> { provideConversationHttpSource(get(), get()) }

    // The saver is a factory, so each consumer gets its own object built over the shared storage
    // singles.
    factory<ConversationSaver> { provideConversationFilterUseCase(get(), get()) }

    // Jobs, tokens and cleanup
    single<JobsManager> { provideConversationPolicy(get(), get()) }
    // The jobs manager, token provider and cleaner are all singles, shared across every feature
    // that injects them.
    single<RealtimeTokenProvider> { provideConversationLocalStore(get(), get()) }
    single<StaleConversationCleaner> { provideConversationStateStore(get(), get()) }

    // Realtime Agent
    single<IvritTranscriptionService> { provideRealtimeAgentRepository(get(), get()) }
    // The factory and the transcription service above are each created once and shared.
    single<TranscriberFactory> { provideRealtimeAgentController(get(), get()) }

    // Phone Call
    single<PhoneCallDataSource> { provideCallDataSource(get(), get()) }
    single<CallWalletObserver> { provideCallRepository(get(), get()) }
    // The three phone call data entries are singles, so the managers below all work over the same
    // sources.
    single<ChunkStreamer> { provideCallRemoteDataSource(get(), get()) }

    // Single instances for shared call state
    single<PhoneCallManager> { provideCallController(get(), get()) }
    // The call manager, starter, service and translator are singles so that all call screens
    // observe one shared call state.
    single<CallStarter> { provideCallUseCase(get(), get()) }
    single<CallService> { provideCallStateUseCase(get(), get()) }
    // The translator is created once, like the other call singles in this group.
    single<TextTranslator> { provideCallSessionSource(get(), get()) }

    // Wallet repository
    single<CallWalletRepository> { provideCallWalletRepository(get(), get()) }

    // Phone Call UI (Factory - fresh instance per request)
    factory<CallsGateViewModel> { providePhoneCallUseCase(get(), get()) }
    // The contact view models sit with the call UI entries and are factories as well, so each
    // request builds a new one.
    factory<ContactDetailsViewModel> { provideContactsSyncUseCase(get(), get()) }
    factory<ImportContactsViewModel> { provideContactsLookupUseCase(get(), get()) }
    factory<ContactPickerViewModel> { provideCallStateUseCase2(get(), get()) }
    factory<PrepareCallViewModel> { provideCallSessionUseCase(get(), get()) }
    factory<CallSettingsViewModel> { provideCallSettingsUseCase(get(), get()) }
    // A new InCallViewModel per request; state that must outlive it lives in the call singles
    // above, which it can only reach through its provider's arguments.
    factory<InCallViewModel> { provideCallConversationUseCase(get(), get()) }
    factory<CallSummaryViewModel> { provideCallRecordingUseCase(get(), get()) }

    // Conversation domain managers (single)
    single<ConversationAgentManager> { provideConversationUseCase(get(), get()) }
    // The four conversation managers in this group are singles, so the orchestrator and any other
    // consumer share the same manager instances.
    single<ContactFlowManager> { createContactFlowManager(get(), get()) }
    single<ConversationHistoryManager> { createConversationHistoryManager(get(), get()) }
    single<AudioTtsManager> { createAudioTtsManager(get(), get()) }
    // These managers must be defined for the orchestrator below to resolve, because its provider
    // pulls its arguments through get().
    single<ResponseFlowManager> { createResponseFlowManager(get(), get()) }

    // Sign-out cleanup (factory)
    factory<SessionStateCleaner> { createAuthConversationBinding(get(), get()) }

    // Orchestrator (single)
    single<ConversationOrchestrator> { createConversationOrchestrator(get(), get()) }

    // Conversation ViewModel
    factory<ConversationViewModel> { provideConversationHandler(get(), get()) }

    // ==================== DATA MODULES (Shared Domain) ====================
    // Prompts
    single<PromptFetcher> { provideFirestoreDataSource(get(), get()) }
    // Prompt management
    single<PromptManager> { provideMessageRepository(get(), get()) }

    // User profile
    factory<ProfileNameUseCase> { provideUserDomainService(get(), get()) }
    // Both profile name use case entries are factories and are rebuilt on each injection.
    factory<ProfileNameUseCases> { provideSyncUseCase(get(), get()) }
    // The settings store is shared, while the resetter and view model below are rebuilt on each
    // request and all work over this one store.
    single<SettingsStore> { provideSettingsRepository(get(), get()) }
    factory<SettingsResetter> { provideSettingsUseCase(get(), get()) }
    // A factory, so each settings screen request builds a new view model.
    factory<SettingsViewModel> { provideSettingsViewModel(get(), get()) }

    // ==================== IMMEDIATE NEEDS MODULE ====================
    // Repository (Data layer)
    single<NeedsConfigRepository> { provideImmediateNeedsRepository(get(), get()) }
    // ViewModel (UI layer)
    factory<ImmediateNeedsViewModel> { provideImmediateNeedsUseCase(get(), get()) }
    // Needs customization
    factory<NeedsCustomizationViewModel> { provideImmediateNeedsInteractor(get(), get()) }
  }

/**
 * Initialize Koin with platform-specific configurations.
 *
 * @param platformConfig Platform-specific module configuration
 */
fun initialize(
  platformConfig: KoinApplication.() -> Unit = {}
): KoinApplication {
  // startKoin sets up the global Koin context, and calling initialize a second time while it is
  // still running throws rather than replacing it.
  return startKoin {
    // All six modules go into one container, so a get() in any module can be satisfied by a
    // definition from any other module.
    modules(
      appModule,
      platformConfigModule,
      factHubModule,
      phoneCallModule,
      authModule,
      paymentModule
    )
    // Runs after the shared modules are added, with the KoinApplication as receiver, so the caller
    // can add platform modules or settings; the default empty block adds nothing.
    platformConfig() // Platform-specific modules and configurations
  }
}
