package unnamed

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.bc
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.key
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope

import co.lordanex.meli.core.config.AppLanguage
import co.lordanex.meli.core.config.LanguageController
import co.lordanex.meli.core.interaction.FeedbackListener
import co.lordanex.meli.core.interaction.InteractionOverrides
import co.lordanex.meli.core.interaction.InteractionProvider
import co.lordanex.meli.core.interaction.LocalRateLimitHandler
import co.lordanex.meli.core.interaction.TapRateLimiter
import co.lordanex.meli.feature.auth.provider.AuthState
import co.lordanex.meli.feature.conversation.ui.ConversationViewState
import co.lordanex.meli.feature.settings.repository.SettingsStore
import co.lordanex.meli.navigation.Route
import co.lordanex.meli.navigation.SidebarState
import co.lordanex.meli.ui.util.scaleContent
import co.lordanex.meli.theme.AppTheme
import app.resources.strings.Res
import app.resources.strings.rate_limit_message
import org.jetbrains.compose.resources.stringResource

import org.koin.compose.koinInject

/**
 * Held as vals so each lambda is a single stable instance across compositions.
 */
object AppComposableSingletons {
    val forceUpdateScreen: @Composable (Route.ForceUpdateRoute) -> Unit = { route ->
        forceUpdateRouteContent(route)
    }

    val scaffoldSlot: @Composable (bc) -> Unit = { data ->
        scaffoldContent(data)
    }

    val appContent: @Composable () -> Unit = {
        renderApp()
    }

    @Composable
    private fun renderRootContent(
        state: State<AppLanguage>,
    ) {
        scaleContent {
            AppContent(state)
        }
    }

    // Provides the rate-limited tap callback to everything below it.
    @Composable
    private fun renderInteractionHost(language: State<AppLanguage>) {
        val scope = rememberCoroutineScope()
        val text = stringResource(Res.string.rate_limit_message)
        // Remembered so the limiter's tap history survives recomposition; creating it inline would
        // reset the limit on every redraw.
        val limiter = remember { TapRateLimiter() }
        // Keyed on the message text only, so the callback stays the same instance while the
        // language is unchanged, and consumers of LocalRateLimitHandler are not recomposed
        // needlessly.
        val function = remember(text) {
            { dispatchRateLimited(limiter, scope, text) }
        }

        CompositionLocalProvider(
            LocalRateLimitHandler provides function
        ) {
            // The State is passed down unread, so the language value is read inside AppContent.
            renderRootContent(language)
        }
    }

    @Composable
    private fun renderNavigationHost(
        feedback: FeedbackListener,
        state: State<InteractionOverrides>,
        language: State<AppLanguage>,
    ) {
        SidebarState.setSidebarWidth(
            MaterialTheme.colorScheme.I())
        InteractionProvider(
            readInteractionOverrides(state), feedback
        ) {
            renderInteractionHost(language)
        }
    }

    private fun readInteractionOverrides(state: State<InteractionOverrides>): InteractionOverrides = state.value

    private fun readBoolean(state: State<Boolean>): Boolean = state.value

    private fun readCoreState(state: State<AppLanguage>): AppLanguage = state.value

    @Composable
    private fun renderApp() {
        val settings = koinInject<SettingsStore>()
        // Low-data mode is treated as off until the store emits.
        val lowDataMode = settings.observeLowDataMode().collectAsState(false)
        // Collected without an initial value, which the Compose API allows only for a StateFlow.
        val language = koinInject<LanguageController>().getLanguageFlow().collectAsState()

        val feedback = koinInject<FeedbackListener>()
        // Keyed on the store so the same flow instance is collected each time; a new flow per
        // recomposition would restart collection.
        val overridesFlow = remember(settings) {
            settings.observeInteractionOverrides()
        }
        // Default overrides apply until the store's first emission.
        val overrides = overridesFlow.collectAsState(InteractionOverrides())
        // Rebuilds the themed tree whenever the language changes.
        key(readCoreState(language)) {
            AppTheme(readBoolean(lowDataMode)) {
                renderNavigationHost(feedback, overrides, language)
            }
        }
    }

    fun getConversationState(state: State<ConversationViewState>): ConversationViewState = unwrapConversationState(state)

    fun getBooleanFlag(flag: MutableState<Boolean>): Boolean = unwrapBooleanFlag(flag)

    fun setBooleanFlag(flag: MutableState<Boolean>, value: Boolean) { writeBooleanFlag(flag, value) }

    fun getAuthState(state: State<out AuthState>): AuthState = unwrapAuthState(state)
}
