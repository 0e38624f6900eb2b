/*
 * Declares the Koin module that wires the desktop app's dependencies, mapping each interface to a
 * concrete class that Koin builds on first request. Most bindings are `single`, so every consumer
 * shares one instance, while the OAuth client is a `factory`. Several services such as billing,
 * haptics, audio focus and updates are bound to stub or no-op classes on this platform.
 * Constructor arguments written as `get()` are resolved by Koin from whatever modules are loaded.
 */
package co.lordanex.meli

import co.lordanex.meli.core.analytics.EventTracker
import co.lordanex.meli.core.analytics.GoogleAnalyticsTracker
import co.lordanex.meli.core.audio.AudioFocusController
import co.lordanex.meli.core.audio.AudioFocusRequester
import co.lordanex.meli.core.audio.NoOpAudioFocusController
import co.lordanex.meli.core.audio.NoOpAudioFocusRequester
import co.lordanex.meli.core.billing.BillingRepository
import co.lordanex.meli.core.billing.NoOpBillingRepository
import co.lordanex.meli.core.config.LanguageController
import co.lordanex.meli.core.config.PreferencesLanguageController
import co.lordanex.meli.core.eyetracking.EyeTrackingManager
import co.lordanex.meli.core.eyetracking.TobiiTrackerProvider
import co.lordanex.meli.core.eyetracking.TrackerProvider
import co.lordanex.meli.core.flags.StateFlowHolder
import co.lordanex.meli.core.flags.StateSource
import co.lordanex.meli.core.interaction.FeedbackListener
import co.lordanex.meli.core.interaction.NoOpHapticFeedback
import co.lordanex.meli.core.update.StubUpdateManager
import co.lordanex.meli.core.update.UpdateController
import co.lordanex.meli.feature.auth.data.DesktopAuthRepositoryImpl
import co.lordanex.meli.feature.auth.google.GoogleOAuthClient
import co.lordanex.meli.feature.auth.provider.AuthProvider
import co.lordanex.meli.feature.notifications.device.DesktopPushSupport
import co.lordanex.meli.feature.notifications.device.DeviceIdentity
import co.lordanex.meli.feature.realtimeAgent.IvritSessionListener
import co.lordanex.meli.feature.realtimeAgent.RealtimeAgent

import io.ktor.client.engine.HttpClientEngine
import io.ktor.client.engine.cio.CIO

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.Dispatchers

import org.koin.dsl.module

/** Demo mode is always off in this build. */
fun isDemoMode(): Boolean = false

/**
 * Koin module for desktop-specific dependencies.
 */
val desktopModule = module {
    // Network
    single<HttpClientEngine> { CIO.create() }

    // Eye tracking
    single<TrackerProvider> { TobiiTrackerProvider() }
    // The manager gets its own scope on the Default dispatcher. The `SupervisorJob` keeps one
    // failed child coroutine from cancelling its siblings.
    single { EyeTrackingManager(
        scope = CoroutineScope(SupervisorJob() + Dispatchers.Default),
        provider = get()
    ) }
    // There is one shared `StateFlowHolder`, so every consumer of `StateSource` observes the same
    // state.
    single<StateSource> { StateFlowHolder() }
    // Because this is a `factory`, each `get()` builds a new `GoogleOAuthClient` rather than
    // reusing one.
    factory { GoogleOAuthClient() }
    // Koin fills the constructor argument by its declared type from the loaded definitions.
    single<AuthProvider> { DesktopAuthRepositoryImpl(get()) }

    // Feature - Realtime Agent
    single {
        // The listener is resolved once, when the singleton agent is first created, and is kept
        // for the agent's lifetime.
        RealtimeAgent(
            listener = get()
        )
    }

    // Desktop-specific Services
    single<UpdateController> { StubUpdateManager() }

    // Language Controller
    single<LanguageController> { PreferencesLanguageController() }

    // Billing
    single<BillingRepository> { NoOpBillingRepository() }

    // Haptic feedback requests are accepted but do nothing here.
    single<FeedbackListener> { NoOpHapticFeedback() }

    // Audio Focus
    single<AudioFocusController> { NoOpAudioFocusController() }
    // The requester is bound separately from the controller, so each can be replaced on its own.
    single<AudioFocusRequester> { NoOpAudioFocusRequester() }

    // Analytics
    single<EventTracker> { GoogleAnalyticsTracker(get(), get(), AppSettings.BuildSecrets.analyticsMeasurementId(), AppSettings.BuildSecrets.analyticsApiSecret()) }

    // Notifications
    single<DesktopPushSupport> { DesktopPushSupport() }
    // Being `single`, the same `DeviceIdentity` instance is shared by every consumer.
    single<DeviceIdentity> { DeviceIdentity() }
}
