/*
 * Builds the dependency graph for the desktop app with Koin and starts it. `appModule` binds
 * network, audio, language, update, conversation, voice-clone, account and screen types: `single`
 * entries are shared for the container's lifetime, `factory` entries are built anew on each
 * request, and `viewModel` entries are tied to the screen that asks for them. `initKoin` must
 * finish loading Remote Config before it calls `startKoin`, so the singletons read those values
 * when they are first built. Each `get()` is resolved by the expected parameter type, so a needed
 * type that no loaded module binds fails on first resolution.
 */
package co.lordanex.meli

import co.lordanex.meli.core.audio.AudioPlayer
import co.lordanex.meli.core.audio.DesktopAudioPlayer
import co.lordanex.meli.core.audio.DesktopStreamingPlayer
import co.lordanex.meli.core.audio.PlaybackGate
import co.lordanex.meli.core.audio.StreamingPlayer
import co.lordanex.meli.core.config.LanguageCoordinator
import co.lordanex.meli.core.config.LanguageReconciler
import co.lordanex.meli.core.network.ApiClient
import co.lordanex.meli.core.network.HttpClientFactory
import co.lordanex.meli.core.update.RemoteUpdateConfig
import co.lordanex.meli.core.update.UpdateEvaluator
import co.lordanex.meli.core.update.UpdateInfo
import co.lordanex.meli.core.update.defaultUpdateFlags
import co.lordanex.meli.di.dataStoreModule
import co.lordanex.meli.feature.auth.email.AuthViewModel
import co.lordanex.meli.feature.auth.email.EmailAuthViewModel
import co.lordanex.meli.feature.auth.signout.AppleSignInUseCase
import co.lordanex.meli.feature.auth.signout.CurrentUserIdUseCase
import co.lordanex.meli.feature.auth.signout.CurrentUserUseCase
import co.lordanex.meli.feature.auth.signout.DeleteAccountUseCase
import co.lordanex.meli.feature.auth.signout.EmailSignInUseCase
import co.lordanex.meli.feature.auth.signout.EmailSignUpUseCase
import co.lordanex.meli.feature.auth.signout.GetCurrentUserUseCase
import co.lordanex.meli.feature.auth.signout.PreSignOutHook
import co.lordanex.meli.feature.auth.signout.RefreshUserUseCase
import co.lordanex.meli.feature.auth.signout.SessionStateCleaner
import co.lordanex.meli.feature.auth.signout.SignOutUseCase
import co.lordanex.meli.feature.conversation.data.EspeakTtsPlayer
import co.lordanex.meli.feature.conversation.data.StaleConversationCleaner
import co.lordanex.meli.feature.conversation.domain.agent.ConversationHistoryManager
import co.lordanex.meli.feature.conversation.domain.port.TtsPlayer
import co.lordanex.meli.feature.conversation.domain.tts.ChatReplyUseCase
import co.lordanex.meli.feature.conversation.domain.tts.SignOutSessionClearer
import co.lordanex.meli.feature.settings.actions.CacheClearer
import co.lordanex.meli.feature.splash.SplashViewModel
import co.lordanex.meli.legal.ui.LegalConsentViewModel
import org.koin.core.module.dsl.singleOf
import co.lordanex.meli.feature.conversation.data.ConversationApi
import co.lordanex.meli.feature.conversation.data.GeminiRepository
import co.lordanex.meli.feature.conversation.data.GenkitResponseService
import co.lordanex.meli.feature.conversation.data.GenkitTtsClient
import co.lordanex.meli.feature.conversation.data.GenkitTtsService
import co.lordanex.meli.feature.conversation.domain.port.ResponseGenerator
import co.lordanex.meli.feature.phonecall.calling.PhoneCallManager
import co.lordanex.meli.feature.voiceclone.data.VoiceCloneRepositoryImpl
import co.lordanex.meli.feature.voiceclone.data.GenkitVoiceCloneServiceImpl
import co.lordanex.meli.feature.voiceclone.data.VoiceCloneService
import co.lordanex.meli.feature.voiceclone.data.VoiceSampleRecorder
import co.lordanex.meli.feature.voiceclone.domain.repository.VoiceCloneRepository
import co.lordanex.meli.feature.voiceclone.ui.VoiceCloneViewModel
import firebase.FirebaseProvider
import io.github.aakira.napier.Napier
import io.ktor.client.HttpClient
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.runBlocking
import co.lordanex.meli.AppModules.appDiModule
import app.di.getModule
import app.di.contactsModule
import app.di.generalMemoriesModule
import app.di.notificationsModule
import app.di.quickSentencesModule
import org.koin.core.KoinApplication
import org.koin.core.context.startKoin
import org.koin.core.module.dsl.viewModel
import org.koin.dsl.module

/**
 * Private to this file; the only way in is through `initKoin`, which loads it first in its module
 * list.
 */
private val appModule =
    module {
        // Network / Ktor client
        single<HttpClient> { HttpClientFactory.createClient(get()) }

        // The player types are bound to their interfaces, so consumers depend on `AudioPlayer` or
        // `StreamingPlayer`, and one desktop instance of each is shared across the app.
        single<AudioPlayer> { DesktopAudioPlayer() }

        single<StreamingPlayer> { DesktopStreamingPlayer() }

        // Shared as a singleton, so every consumer that coordinates playback sees the same gate
        // state.
        single<PlaybackGate> { PlaybackGate() }

        // App-scoped coroutine scope
        single<CoroutineScope> { CoroutineScope(SupervisorJob()) }

        // Built on the single `HttpClient` above, so every API call reuses one Ktor client and its
        // connection pool.
        single<ApiClient> { ApiClient(get()) }

        // Language
        single<LanguageReconciler> { LanguageReconciler(get(), get()) }
        // Its five dependencies are all looked up by type; if any has no binding in a loaded
        // module, building the coordinator throws.
        single<LanguageCoordinator> { LanguageCoordinator(get(), get(), get(), get(), get()) }

        // Anyone who asks for `UpdateInfo` receives this one `RemoteUpdateConfig`.
        single<UpdateInfo> { RemoteUpdateConfig() }
        single<UpdateEvaluator> {
            // The installed version code is passed as a function, so it is read when the evaluator
            // uses it, not when the singleton is built.
            UpdateEvaluator(get(), AppVersionCodeRef.appVersionCode2, defaultUpdateFlags())
        }
        single<ConversationApi> {
            // PhoneCallManager is resolved once, when this singleton is first created. The two
            // lambdas below read its state on every call, so the mode and goal follow the
            // current call.
            val phoneCallManager = get<PhoneCallManager>()
            // The two Firebase handles come straight from `FirebaseProvider`, not from the graph.
            // The two lambdas are handed over unevaluated, so each request computes the mode and
            // the goal afresh.
            GenkitResponseService(
                FirebaseProvider.functions,
                get(),
                FirebaseProvider.auth,
                get(),
                { if (phoneCallManager.isInCall) "phone_call" else "in_person" },
                // Goal of the current call, only while it is active
                { phoneCallManager.callState.value.takeIf { it.isActive }?.callGoal },
            )
        }
        // The TTS client shares the same Firebase functions handle as the response service.
        single<GenkitTtsClient> { GenkitTtsService(FirebaseProvider.functions) }
        single<ResponseGenerator> { GeminiRepository(get(), get()) }

        // Voice Cloning
        single<VoiceCloneService> { GenkitVoiceCloneServiceImpl(FirebaseProvider.functions) }
        // Firestore and Storage handles come from `FirebaseProvider`; the other three arguments
        // are resolved by type from the graph.
        single<VoiceCloneRepository> {
            VoiceCloneRepositoryImpl(
                FirebaseProvider.firestore,
                FirebaseProvider.storage,
                get(),
                get(),
                get(),
            )
        }
        // One recorder is shared, so the view model and any other consumer act on the same
        // recording state.
        single<VoiceSampleRecorder> { VoiceSampleRecorder() }

        // Each screen that asks for it gets its own view model; the five dependencies it receives
        // are resolved from the graph.
        viewModel { VoiceCloneViewModel(get(), get(), get(), get(), get()) }

        // Conversation managers and local speech
        singleOf(::ChatReplyUseCase)
        // Built with no arguments and kept as one instance, so the conversation history is shared
        // by everyone who injects it.
        single<ConversationHistoryManager> { ConversationHistoryManager() }
        // The espeak-based player is the local `TtsPlayer`, unlike the Genkit client above.
        single<TtsPlayer> { EspeakTtsPlayer(get()) }

        // Sign-in, sign-out and account deletion
        factory { CurrentUserIdUseCase(get()) }
        // These use cases are factories, so each request gets a fresh, stateless instance.
        factory { CurrentUserUseCase(get()) }
        factory { RefreshUserUseCase(get()) }
        factory { GetCurrentUserUseCase(get()) }
        factory { AppleSignInUseCase(get()) }
        factory { EmailSignInUseCase(get()) }
        factory { EmailSignUpUseCase(get()) }
        factory { CacheClearer(get()) }
        // Being a factory, each sign-out or deletion flow gets a new clearer built from seven
        // resolved dependencies.
        factory<SessionStateCleaner> { SignOutSessionClearer(get(), get(), get(), get(), get(), get(), get()) }
        // Runs while the user is still signed in: the conversations left active are finalized, as
        // the backend closes only the signed-in caller's conversations.
        single<PreSignOutHook> {
            // Resolved once, when the hook singleton is first built.
            val staleConversations = get<StaleConversationCleaner>()
            // `getOrThrow` turns a failed `Result` into an exception, so the caller of the hook
            // sees the failure instead of it being dropped.
            PreSignOutHook { staleConversations.finalizeStaleConversations().getOrThrow() }
        }
        // Its seven dependencies are resolved by type on each request.
        factory { SignOutUseCase(get(), get(), get(), get(), get(), get(), get()) }
        factory { DeleteAccountUseCase(get(), get(), get()) }

        // Start, legal consent and sign-in screens
        viewModel { SplashViewModel(get(), get(), get(), get(), get(), get(), get(), get()) }
        viewModel { LegalConsentViewModel(get()) }
        // The auth screens get their own view model instances, built from the use-case factories
        // above.
        viewModel { AuthViewModel(get(), get(), get(), get(), get(), get(), get()) }
        viewModel { EmailAuthViewModel(get(), get(), get(), get(), get()) }
    }

/**
 * Startup blocks here until Remote Config is initialised, before any module loads, so the
 * managers read its defaults when Koin builds them. A failure is only logged, so startup goes on
 * with the in-code defaults.
 */
fun initKoin(appDeclaration: (KoinApplication.() -> Unit)? = null): KoinApplication {
    // `run` only groups the blocking setup; it returns nothing that is used.
    run {
        // Blocks the calling thread until Remote Config setup completes.
        runBlocking {
            // Catches any exception from the setup, so the app keeps starting even when Remote
            // Config cannot be reached.
            kotlin.runCatching {
                FirebaseProvider.initRemoteConfig()
            }.onFailure { error ->
                Napier.w(error, tag = "initKoin") {
                    "⚠️ Remote Config defaults failed. Continuing with in-code defaults."
                }
            }
        }
    }
    // The Koin context is global, so after this returns, the graph is available app-wide.
    return startKoin {
        // Runs the caller's setup, if one is given, before the modules are registered; a null
        // argument skips it.
        appDeclaration?.invoke(this)
        // Types requested here but not declared in `appModule`, such as `PhoneCallManager` and
        // `StaleConversationCleaner`, must be supplied by one of these modules.
        modules(
            appModule,
            conversationModuleDef,
            realtimeAgentModuleDef,
            callModuleDef,
            appDiModule,
            desktopModule,
            getModule(),
            contactsModule,
            generalMemoriesModule,
            notificationsModule,
            quickSentencesModule,
            app.di.module,
            dataStoreModule,
        )
    }
}
