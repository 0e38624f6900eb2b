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
     * Each lambda is built once in this object and reused, so callers receive the same instance on
     * every recomposition.
     */
    private var staticScreenEntry: @Composable (Route.StaticScreen) -> Unit =
        { route -> StaticScreenEntry(route) }
    private var materialSlotContent: @Composable (bc) -> Unit =
        { item -> MaterialSlot(item) }
    private var appContent: @Composable () -> Unit =
        { AppContent() }

    @Composable
    private fun QuickSentencesEntry(backStack: SnapshotStateList<Route>, route: Route.QuickSentences) {
        QuickSentencesScreen(
            { quickSentencesPrimaryAction(backStack) },
            { categoryKey: String, categoryLabel: String ->
                openCategorySentences(backStack, categoryKey, categoryLabel)
            },
            { quickSentencesSecondaryAction(backStack) }
        )
    }

    @Composable
    private fun CategorySentencesEntry(
        backStack: SnapshotStateList<Route>,
        config: State<AppConfig>,
        route: Route.CategorySentences
    ) {
        // Reading config.value here ties this screen to the config state, so a language change
        // recomposes it with the new value.
        CategorySentencesScreen(
            route.categoryKey,
            route.categoryLabel,
            { categorySentencesAction(backStack) },
            language = config.value.language
        )
    }

    @Composable
    private fun NeedsCustomizationEntry(
        backStack: SnapshotStateList<Route>,
        config: State<AppConfig>,
        route: Route.NeedsCustomization
    ) {
        // The view model comes from Koin rather than being built here, so this entry only supplies
        // the language and back action.
        val viewModel = koinViewModel<NeedsCustomizationViewModel>()
        NeedsCustomizationScreen(
            viewModel,
            { needsCustomizationAction(backStack) },
            config.value.language
        )
    }

    // The tab callbacks only navigate when the tab is not already the current route.
    private fun selectFirstTab(route: Route, backStack: SnapshotStateList<Route>) {
        if (route !is Route.FirstTab) {
            navigateToTab(backStack, Route.FirstTab)
        }
    }

    private fun selectSecondTab(route: Route, backStack: SnapshotStateList<Route>) {
        if (route !is Route.SecondTab) {
            navigateToTab(backStack, Route.SecondTab)
        }
    }

    private fun selectThirdTab(route: Route, backStack: SnapshotStateList<Route>) {
        if (route !is Route.ThirdTab) {
            navigateToTab(backStack, Route.ThirdTab)
        }
    }

    private fun selectQuickSentencesTab(route: Route, backStack: SnapshotStateList<Route>) {
        if (route !is Route.QuickSentences) {
            navigateToTab(backStack, Route.QuickSentences)
        }
    }

    private fun selectFifthTab(route: Route, backStack: SnapshotStateList<Route>) {
        if (route !is Route.FifthTab) {
            navigateToTab(backStack, Route.FifthTab)
        }
    }

    /**
     * Pushes straight onto the back stack rather than going through navigateToTab like the tab
     * callbacks.
     */
    private fun openActionScreen(backStack: SnapshotStateList<Route>) {
        backStack.add(Route.ActionScreen)
    }

    @Composable
    private fun MainScaffoldContent(
        route: Route,
        backStack: SnapshotStateList<Route>,
        displayParams: NavDisplayParams,
        config: State<AppConfig>
    ) {
        val viewModel = koinViewModel<ConversationViewModel>()
        // Every new state emission recomposes the scaffold, keeping the action flags below
        // current.
        val conversationState by viewModel.state.collectAsState()
        // Resolved during composition because stringResource is composable and cannot be called
        // inside the LaunchedEffect coroutine.
        val noticeMessage = stringResource(Res.string.conversation_notice)
        // Keyed on notification visibility only, so the announcement restarts when the notice
        // shows or hides, not on every other state emission.
        LaunchedEffect(conversationState.notification.isVisible) {
            announceNotification(noticeMessage, conversationState)
        }
        MainNavigationScaffold(
            route,
            { selectFirstTab(route, backStack) },
            { selectSecondTab(route, backStack) },
            { selectThirdTab(route, backStack) },
            { selectQuickSentencesTab(route, backStack) },
            { selectFifthTab(route, backStack) },
            { openActionScreen(backStack) },
            conversationState.isActionAvailable,
            conversationState.isActionHighlighted,
            viewModel::toggleAction
        ) {
            // The navigation display is the scaffold's body, so the current back stack entry
            // renders inside the tab bar.
            NavDisplayContent(backStack, displayParams, config)
        }
    }
}
