/*
 * Holds three composable lambdas as private fields of a singleton object; each is created once,
 * when the object is first accessed, and each only forwards to a composable function, taking a
 * Route.StaticScreen, a bc value or nothing.
 */
package unnamed

import androidx.compose.material3.bc
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.snapshots.SnapshotStateList
import co.lordanex.meli.core.config.AppConfig
import co.lordanex.meli.feature.conversation.ui.ConversationViewModel
import co.lordanex.meli.feature.immediate_needs.customization.NeedsCustomizationScreen
import co.lordanex.meli.feature.immediate_needs.customization.NeedsCustomizationViewModel
import co.lordanex.meli.feature.quick_sentences.category.CategorySentencesScreen
import co.lordanex.meli.feature.quick_sentences.ui.list.QuickSentencesScreen
import co.lordanex.meli.navigation.MainNavigationScaffold
import co.lordanex.meli.navigation.Route
import app.resources.strings.Res
import app.resources.strings.conversation_notice
import org.jetbrains.compose.resources.stringResource
import org.koin.compose.viewmodel.koinViewModel

object AppComposableSingletons {
    /**
     * The lambda's type fixes its parameter as Route.StaticScreen, so other Route kinds cannot be
     * passed; the route reaches StaticScreenEntry unchanged.
     */
    private var staticScreenEntry: @Composable (Route.StaticScreen) -> Unit =
        { route -> StaticScreenEntry(route) }
    /**
     * The single bc argument is handed to MaterialSlot as is.
     */
    private var materialSlotContent: @Composable (bc) -> Unit =
        { item -> MaterialSlot(item) }
    /**
     * Takes no parameters, so it can be invoked without any route or item.
     */
    private var appContent: @Composable () -> Unit =
        { AppContent() }

}
