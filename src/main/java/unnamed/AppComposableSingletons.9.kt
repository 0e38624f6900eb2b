/*
 * Groups fixed composable lambdas and state accessors in one object, each forwarding unchanged to
 * a function in the same package without adding logic of its own.
 */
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

object AppComposableSingletons {
    /**
     * As a val in an object, this lambda is created once and every caller reuses that same
     * instance; the route passes through untouched.
     */
    val forceUpdateScreen: @Composable (Route.ForceUpdateRoute) -> Unit = { route ->
        forceUpdateRouteContent(route)
    }

    val scaffoldSlot: @Composable (bc) -> Unit = { data ->
        scaffoldContent(data)
    }

    /**
     * Takes no parameters, so it fits any slot expecting a plain composable block.
     */
    val appContent: @Composable () -> Unit = {
        renderApp()
    }


    /**
     * The result comes only from the delegate; this wrapper adds no default or caching.
     */
    fun getConversationState(state: State<ConversationViewState>): ConversationViewState = unwrapConversationState(state)

    fun getBooleanFlag(flag: MutableState<Boolean>): Boolean = unwrapBooleanFlag(flag)

    /**
     * Writes use the delegate too, so reads and writes of the flag share one path.
     */
    fun setBooleanFlag(flag: MutableState<Boolean>, value: Boolean) { writeBooleanFlag(flag, value) }

    /**
     * The out projection lets a State of any AuthState subtype be passed and read as AuthState.
     */
    fun getAuthState(state: State<out AuthState>): AuthState = unwrapAuthState(state)
}
