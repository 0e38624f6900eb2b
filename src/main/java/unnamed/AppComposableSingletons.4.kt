/*
 * Keeps the app's composable lambdas as fields of a single object and renders the settings route,
 * passing each settings action to a helper that receives the host state.
 */
package unnamed

import androidx.compose.d.g.u
import androidx.compose.material3.bc
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import co.lordanex.meli.feature.about.ui.AboutScreen
import co.lordanex.meli.feature.about.ui.LicensesScreen
import co.lordanex.meli.feature.accessibility.touchcheck.AccessibilitySettingsScreen
import co.lordanex.meli.feature.accessibility.touchcheck.TouchCheckScreen
import co.lordanex.meli.feature.settings.ui.DeveloperSettingsScreen
import co.lordanex.meli.feature.settings.ui.SettingsScreen
import co.lordanex.meli.feature.settings.ui.SettingsViewModel
import co.lordanex.meli.navigation.Route
import org.koin.compose.viewmodel.koinViewModel

// Composable contents of the navigation routes and the shared composable lambdas of the app.
object AppComposableSingletons {
    /**
     * Holds the force-update lambda, which forwards its route argument unchanged to
     * forceUpdateRouteContent; being a var, it can be reassigned inside the object.
     */
    private var forceUpdateLambda: @Composable (Route.ForceUpdateRoute) -> Unit =
        { forceUpdateRouteContent(it) }

    /**
     * Forwards its bc argument unchanged to slotContent.
     */
    private var slotLambda: @Composable (bc) -> Unit =
        { slotContent(it) }

    @Composable
    private fun settingsRouteContent(
        hostState: u,
        route: Route.SettingsRoute,
    ) {
        // Each navigation callback captures the same hostState, so SettingsScreen never receives
        // it directly; only the account entry is bound to noOp instead of a hostState helper.
        SettingsScreen(
            onBack = { openAccount(hostState) },
            onVoiceSettingsClick = { openVoice(hostState) },
            onAccountClick = ::noOp,
            onAboutClick = { openAbout(hostState) },
            onAccessibilityClick = { openAccessibility(hostState) },
            onCallSettingsClick = { openCallSettings(hostState) },
            onDeveloperClick = { openDeveloper(hostState) },
        )
    }

}
