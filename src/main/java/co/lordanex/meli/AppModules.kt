package co.lordanex.meli

import co.lordanex.meli.core.analytics.EventTracker
import co.lordanex.meli.core.analytics.FirebaseAnalyticsTracker
import co.lordanex.meli.core.audio.AudioPlayer
import co.lordanex.meli.core.audio.AudioPlayerImpl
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
import co.lordanex.meli.feature.conversation.data.ConversationApi
import co.lordanex.meli.feature.conversation.data.GeminiRepository
import co.lordanex.meli.feature.conversation.data.GenkitResponseService
import co.lordanex.meli.feature.conversation.data.GenkitTtsClient
import co.lordanex.meli.feature.conversation.data.GenkitTtsService
import co.lordanex.meli.feature.conversation.domain.port.ResponseGenerator
import co.lordanex.meli.feature.phonecall.calling.PhoneCallManager
import co.lordanex.meli.feature.voiceclone.data.FirebaseVoiceCloneRepository
import co.lordanex.meli.feature.voiceclone.data.GenkitVoiceCloneServiceImpl
import co.lordanex.meli.feature.voiceclone.data.VoiceCloneService
import co.lordanex.meli.feature.voiceclone.data.VoiceSampleRecorder
import co.lordanex.meli.feature.voiceclone.domain.repository.VoiceCloneRepository
import co.lordanex.meli.feature.voiceclone.ui.VoiceCloneViewModel
import firebase.FirebaseProvider
import io.github.aakira.napier.Napier
import io.ktor.client.HttpClient
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.aU
import kotlinx.coroutines.runBlocking
import modules.appDiModule
import modules.appKoinModule
import modules.contactsKoinModule
import modules.diModule
import modules.generalMemoriesModule
import modules.notificationsModule
import modules.quickSentencesModule
import org.koin.core.KoinApplication
import org.koin.core.context.startKoin
import org.koin.core.module.dsl.viewModel
import org.koin.dsl.module

/**
 * Every single here is created lazily on its first get() and then shared. Each get() is resolved
 * by type from all modules passed to startKoin.
 */
private val appModule =
    module {
        // Network / Ktor client
        single<HttpClient> { HttpClientFactory.create(get()) }

        single<AudioPlayer> { AudioPlayerImpl() }

        single<StreamingPlayer> { DesktopStreamingPlayer() }

        single<PlaybackGate> { PlaybackGate() }

        // App-scoped coroutine scope
        single<CoroutineScope> { CoroutineScope(aU.a(null)) }

        single<ApiClient> { ApiClient(get()) }

        // Analytics
        single<EventTracker> { FirebaseAnalyticsTracker(FirebaseProvider.analytics) }

        // Language
        single<LanguageReconciler> { LanguageReconciler(get(), get()) }
        single<LanguageCoordinator> { LanguageCoordinator(get(), get(), get(), get(), get()) }

        single<UpdateInfo> { RemoteUpdateConfig() }
        single<UpdateEvaluator> {
            // Remote Config is passed as a lambda, so FirebaseProvider.remoteConfig is read when
            // the evaluator uses it, not when the singleton is built.
            UpdateEvaluator(get(), { FirebaseProvider.remoteConfig }, defaultUpdateFlags())
        }
        single<ConversationApi> {
            // PhoneCallManager is resolved once, when this singleton is first created. The two
            // lambdas below read its state on every call, so the mode and session id follow the
            // current call.
            val phoneCallManager = get<PhoneCallManager>()
            GenkitResponseService(
                FirebaseProvider.functions,
                get(),
                FirebaseProvider.auth,
                get(),
                { if (phoneCallManager.isInCall) "phone_call" else "in_person" },
                // Id of the current call, only while it is active
                { phoneCallManager.callState.value.takeIf { it.isActive }?.sessionId },
            )
        }
        single<GenkitTtsClient> { GenkitTtsService(FirebaseProvider.functions) }
        single<ResponseGenerator> { GeminiRepository(get(), get()) }

        // Voice Cloning
        single<VoiceCloneService> { GenkitVoiceCloneServiceImpl(FirebaseProvider.functions) }
        single<VoiceCloneRepository> {
            FirebaseVoiceCloneRepository(
                FirebaseProvider.firestore,
                FirebaseProvider.storage,
                get(),
                get(),
                get(),
            )
        }
        single<VoiceSampleRecorder> { VoiceSampleRecorder() }

        // Unlike the singles, a new VoiceCloneViewModel is created for each owner that requests
        // one.
        viewModel { VoiceCloneViewModel(get(), get(), get(), get(), get()) }
    }

/**
 * Debug builds block here until Remote Config is initialised, before any module loads. A failure
 * is only logged, so startup goes on with the in-code defaults. Other builds skip this step.
 */
fun initKoin(appDeclaration: (KoinApplication.() -> Unit)? = null): KoinApplication {
    if (isDebugBuild()) {
        runBlocking {
            kotlin.runCatching {
                FirebaseProvider.initRemoteConfig()
            }.onFailure { error ->
                Napier.w(error, tag = "initKoin") {
                    "⚠️ Remote Config defaults failed. Continuing with in-code defaults."
                }
            }
        }
    }
    // Koin can be started only once per process; a second call throws. The caller's declaration
    // runs first, so platform setup it adds is in place before the modules load.
    return startKoin {
        appDeclaration?.invoke(this)
        modules(
            appModule,
            appDiModule,
            dependencyModule,
            appKoinModule,
            contactsKoinModule,
            generalMemoriesModule,
            notificationsModule,
            quickSentencesModule,
            diModule,
            dataStoreModule,
        )
    }
}
