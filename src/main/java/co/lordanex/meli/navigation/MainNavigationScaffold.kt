/*
 * Wraps screen content in a navigation frame chosen from the current window width, monster mode
 * and sidebar collapse state, and keeps the app-wide SidebarState in step with whichever frame is
 * on screen. The window size class, the observed user profile and the conversation connection
 * state are read once per composition and passed to whichever sidebar variant the chosen branch
 * draws. Each branch writes its own SidebarState.userAvatarClick handler and visibility flag in a
 * DisposableEffect, so code outside this function toggles the right thing. Sidebar selections go
 * through the local navigateTo, which maps each destination to the caller's lambda.
 */
package co.lordanex.meli.navigation

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.DrawerValue
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalDrawerSheet
import androidx.compose.material3.ModalNavigationDrawer
import androidx.compose.material3.adaptive.currentWindowAdaptiveInfo
import androidx.compose.material3.rememberDrawerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.window.core.layout.WindowWidthSizeClass
import co.lordanex.meli.feature.account.domain.repository.UserProfileRepository
import co.lordanex.meli.feature.conversation.domain.agent.ConversationAgentManager
import co.lordanex.meli.navigation.sidebar.Sidebar
import co.lordanex.meli.navigation.sidebar.SidebarRail
import co.lordanex.meli.theme.AppTheme
import kotlinx.coroutines.launch
import org.koin.compose.koinInject

// Rounded only on the side that faces the sidebar.
private val ContentShape = RoundedCornerShape(
    topStart = 20.dp,
    topEnd = 0.dp,
    bottomEnd = 0.dp,
    bottomStart = 20.dp,
)

/**
 * Picks one of four layouts from window width, monster mode and collapse state. Each branch points
 * SidebarState at its own toggle while it is shown.
 */
@Composable
fun MainNavigationScaffold(
    currentRoute: Route?,
    onNavigateToConversation: () -> Unit,
    onNavigateToContacts: () -> Unit,
    onNavigateToMemories: () -> Unit,
    onNavigateToQuickSentences: () -> Unit,
    onNavigateToSettings: () -> Unit,
    onNavigateToAccountSettings: () -> Unit = {},
    isMonsterModeEnabled: Boolean = false,
    isSidebarCollapsed: Boolean = false,
    onToggleSidebar: () -> Unit = {},
    content: @Composable () -> Unit,
) {
    val windowSizeClass = currentWindowAdaptiveInfo().windowSizeClass
    // Only EXPANDED width counts; compact and medium windows both fall to the final branch, which
    // has no sidebar at all.
    val isExpandedWindow = windowSizeClass.windowWidthSizeClass == WindowWidthSizeClass.EXPANDED
    // The profile is null until the repository first emits, and Sidebar receives that null
    // meanwhile.
    val profile by koinInject<UserProfileRepository>().observeUserProfile().collectAsStateWithLifecycle(initialValue = null)
    // This overload takes no initial value, so conversationState is a StateFlow and a current
    // value is available immediately.
    val conversation by koinInject<ConversationAgentManager>().conversationState.collectAsStateWithLifecycle()

    // Account settings is not a SidebarDestination; it is reached only through the avatar click
    // callbacks.
    fun navigateTo(destination: SidebarDestination) {
        when (destination) {
            SidebarDestination.Conversation -> onNavigateToConversation()
            SidebarDestination.Contacts -> onNavigateToContacts()
            SidebarDestination.Memories -> onNavigateToMemories()
            SidebarDestination.QuickSentences -> onNavigateToQuickSentences()
            SidebarDestination.Settings -> onNavigateToSettings()
        }
    }

    // Branch order gives monster mode priority: an expanded window with monster mode on uses the
    // drawer even when isSidebarCollapsed is true.
    if (isExpandedWindow && isMonsterModeEnabled) {
        // The drawer state lives only inside this branch, so leaving and re-entering it starts the
        // drawer closed again.
        val drawerState = rememberDrawerState(DrawerValue.Closed)
        val scope = rememberCoroutineScope()

        // While this layout is shown, the sidebar toggle opens and closes the drawer.
        DisposableEffect(Unit) {
            // open() and close() are suspend animations, so the toggle must launch them in the
            // remembered scope.
            SidebarState.userAvatarClick = {
                scope.launch {
                    if (drawerState.isClosed) drawerState.open() else drawerState.close()
                }
            }
            // The drawer is not an inline sidebar, so visibility stays false whether the drawer is
            // open or shut.
            SidebarState.setVisible(false)
            onDispose {
                // Only the handler is cleared here; the visibility flag is left as this branch set
                // it.
                SidebarState.userAvatarClick = null
            }
        }

        // Gestures are off, so the drawer opens only through SidebarState.userAvatarClick.
        ModalNavigationDrawer(
            drawerContent = {
                ModalDrawerSheet {
                    // Both a destination pick and an avatar click navigate first and then close
                    // the drawer.
                    Sidebar(
                        currentRoute = currentRoute,
                        onNavigate = { destination ->
                            navigateTo(destination)
                            scope.launch { drawerState.close() }
                        },
                        userProfile = profile,
                        onUserAvatarClick = {
                            onNavigateToAccountSettings()
                            scope.launch { drawerState.close() }
                        },
                        isConnecting = conversation.isConnecting,
                        isConnected = conversation.isAgentReady,
                        windowWidthSizeClass = windowSizeClass.windowWidthSizeClass,
                        modifier = Modifier.fillMaxHeight(),
                    )
                }
            },
            drawerState = drawerState,
            gesturesEnabled = false,
        ) {
            content()
        }
    } else if (isExpandedWindow && !isSidebarCollapsed) {
        // The sidebar and content share the row by the side-pane weights of the theme dimens.
        val layout = AppTheme.dimens

        // Keyed on Unit, so the onToggleSidebar captured when this branch first composes stays
        // installed until the branch leaves composition; a different lambda passed later is not
        // picked up.
        DisposableEffect(Unit) {
            SidebarState.userAvatarClick = onToggleSidebar
            SidebarState.setVisible(true)
            onDispose {
                SidebarState.userAvatarClick = null
                // This is the only branch that sets visibility to true, so it is also the only one
                // that resets it on dispose.
                SidebarState.setVisible(false)
            }
        }

        Row(
            modifier = Modifier
                .fillMaxSize()
                .background(MaterialTheme.colorScheme.surfaceContainerLowest),
        ) {
            // Here the avatar opens account settings; collapsing the sidebar is done through
            // SidebarState.userAvatarClick instead.
            Sidebar(
                currentRoute = currentRoute,
                onNavigate = { destination -> navigateTo(destination) },
                userProfile = profile,
                onUserAvatarClick = onNavigateToAccountSettings,
                isConnecting = conversation.isConnecting,
                isConnected = conversation.isAgentReady,
                windowWidthSizeClass = windowSizeClass.windowWidthSizeClass,
                modifier = Modifier.weight(layout.sidePaneWeight),
            )
            // Clipping comes before the background so both the content and its fill get the
            // rounded start corners.
            Box(
                modifier = Modifier
                    .weight(layout.sidePaneContentWeight)
                    .fillMaxHeight()
                    .padding(top = 8.dp, bottom = 8.dp)
                    .clip(ContentShape)
                    .background(MaterialTheme.colorScheme.surface, ContentShape),
            ) {
                content()
            }
        }
    } else if (isExpandedWindow && isSidebarCollapsed) {
        // The same toggle stays installed so the collapsed rail can be expanded again, but
        // visibility is false because the full sidebar is not drawn.
        DisposableEffect(Unit) {
            SidebarState.userAvatarClick = onToggleSidebar
            SidebarState.setVisible(false)
            onDispose {
                SidebarState.userAvatarClick = null
            }
        }

        Row(
            modifier = Modifier
                .fillMaxSize()
                .background(MaterialTheme.colorScheme.surfaceContainerLowest),
        ) {
            // The rail receives only the route and navigation, with no profile or connection
            // status.
            SidebarRail(
                currentRoute = currentRoute,
                onNavigate = { destination -> navigateTo(destination) },
            )
            // Weight 1f gives the content all of the row's width left over after the rail's own
            // width.
            Box(
                modifier = Modifier
                    .weight(1f)
                    .fillMaxHeight()
                    .padding(top = 8.dp, bottom = 8.dp)
                    .clip(ContentShape)
                    .background(MaterialTheme.colorScheme.surface, ContentShape),
            ) {
                content()
            }
        }
    } else {
        // No sidebar in this layout, so there is nothing to toggle.
        DisposableEffect(Unit) {
            // The handler is set to null on entry rather than on dispose, so nothing needs undoing
            // when this branch leaves.
            SidebarState.userAvatarClick = null
            SidebarState.setVisible(false)
            onDispose { }
        }

        // Content is drawn without the surface background or rounded shape used in the expanded
        // layouts.
        content()
    }
}
