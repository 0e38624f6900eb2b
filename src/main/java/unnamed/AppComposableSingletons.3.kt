/*
 * Supplies composable content for the app's navigation: a stored lambda forwards its single
 * argument to scopedContent, and accountContent renders the account settings screen for an
 * AccountSettingsRoute, wiring its callbacks to navigation helpers.
 */
package unnamed

import androidx.compose.d.g.u
import androidx.compose.d.x
import androidx.compose.material3.bc
import androidx.compose.runtime.Composable
import androidx.f.F
import androidx.f.c.a.a_2
import co.lordanex.meli.feature.account.ui.AccountSettingsScreen
import co.lordanex.meli.feature.conversation.ui.conversationScreenWrapper
import co.lordanex.meli.feature.phonecall.settings.CallSettingsScreen
import co.lordanex.meli.navigation.Route

object AppComposableSingletons {
    private var scopedContentLambda: @Composable (bc) -> Unit = { bc1 ->
        scopedContent(bc1)
    }

    @Composable
    private fun accountContent(navState: u, route: Route.AccountSettingsRoute) {
        // All eight callbacks capture the same navState and pass it to their own helper, so the
        // screen itself never receives the navigation state.
        AccountSettingsScreen(
            onBack = { accountBack(navState) },
            onOpenIntegrations = { openIntegrations(navState) },
            onOpenVoiceLibrary = { openVoiceLibrary(navState) },
            onOpenAdvanced = { openAdvanced(navState) },
            onOpenHelp = { openHelp(navState) },
            onOpenLegal = { openLegal(navState) },
            onOpenData = { openData(navState) },
            onOpenAbout = { openAbout(navState) },
        )
    }
}
