package unnamed

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.SnackbarData
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import co.lordanex.meli.core.ui2.ExitConfirmationDialog
import co.lordanex.meli.core.designsystem.component.TopBanner
import co.lordanex.meli.core.modifier.appBackground
import co.lordanex.meli.core.ui.AppBackHandler
import co.lordanex.meli.core.ui.rememberExitAction
import co.lordanex.meli.core.update.UpdateController
import co.lordanex.meli.feature.auth.provider.AuthProvider
import co.lordanex.meli.feature.auth.provider.AuthState
import co.lordanex.meli.feature.notifications.data.DeepLinkRelay
import co.lordanex.meli.feature.update.ui.UpdateDialog
import co.lordanex.meli.navigation.Route
import org.koin.compose.koinInject

/**
 * Each lambda is created once and held here, so every composition reuses the same instance.
 */
object AppComposableSingletons {
    private var onboardingContent: @Composable (Route.Onboarding) -> Unit =
        composableLambdaInstance(
            1677043361,
            false,
        ) { route: Route.Onboarding, composer: Composer, changed: Int ->
            onboardingBody(
                route,
                composer,
                changed,
            )
        } as @Composable (Route.Onboarding) -> Unit
    private var snackbarContent: @Composable (SnackbarData) -> Unit =
        composableLambdaInstance(
            892895965,
            false,
        ) { data: SnackbarData, composer: Composer, changed: Int ->
            snackbarBody(
                data,
                composer,
                changed,
            )
        } as @Composable (SnackbarData) -> Unit
    private var appRoot: @Composable () -> Unit =
        composableLambdaInstance(
            -710155370,
            false,
        ) { composer: Composer, changed: Int ->
            appRootBody(composer, changed)
        } as @Composable () -> Unit

    // Root content: back stack, snackbars, update prompt, auth-driven navigation and exit confirmation.
    @Composable
    private fun AppContent(state: State<*>) {
        // A custom saver keeps the back stack across configuration changes and saved-state
        // restoration.
        val backStack: SnapshotStateList<Route> = rememberSaveable(saver = backStackSaver()) { createBackStack() }
        val snackbarHostState = remember { SnackbarHostState() }
        LaunchedEffect(Unit) { showPendingMessages(snackbarHostState) }
        val updateController: UpdateController = koinInject()
        val showUpdateDialog = remember { mutableStateOf(false) }
        val updateDeferred = remember { mutableStateOf(false) }
        LaunchedEffect(Unit) { checkForUpdate(updateController, updateDeferred, showUpdateDialog) }
        if (showUpdateDialog.value) {
            UpdateDialog(
                { startUpdate(updateController, showUpdateDialog) },
                { dismissUpdate(showUpdateDialog, updateDeferred) },
            )
        }
        val auth: AuthProvider = koinInject()
        // Keyed on auth so recomposition does not create a new flow and restart collection.
        val authFlow = remember(auth) { auth.observeAuthState() }
        // Reads Loading until the flow first emits, so the auth effect below also runs for
        // Loading.
        val authState = authFlow.collectAsState(AuthState.Loading)
        // Restarts on each distinct auth state, cancelling any handling still running for the
        // previous one.
        LaunchedEffect(authState.value) { onAuthStateChanged(backStack, authState) }
        val notifications: DeepLinkRelay = koinInject()
        val isAuthenticated = authState.value is AuthState.Authenticated
        // Keyed on the Boolean, so it reruns only when authentication flips, not on every auth
        // state change.
        LaunchedEffect(isAuthenticated) { openPendingDeepLink(isAuthenticated, notifications, backStack) }
        // An empty back stack is shown as Splash.
        val route = backStack.lastOrNull() ?: Route.Splash
        // These routes are shown on their own, outside the main navigation content.
        val isStandalone =
            route is Route.Splash ||
                route is Route.Onboarding ||
                route is Route.Login ||
                route is Route.Register ||
                route is Route.ForgotPassword ||
                route is Route.VerifyEmail ||
                route is Route.Permissions ||
                route is Route.Welcome
        val closeAction = rememberExitAction()
        val exitDialogVisible = remember { mutableStateOf(false) }
        // Only a main-content route that is the sole back-stack entry enables this handler. Back
        // then asks to confirm exit instead of leaving an empty stack.
        val single =
            isStandalone == false &&
                backStack.size == 1
        AppBackHandler(single) { showExitDialog(exitDialogVisible) }
        if (exitDialogVisible.value) {
            ExitConfirmationDialog(
                { confirmExit(closeAction, exitDialogVisible) },
                { dismissExitDialog(exitDialogVisible) },
            )
        }
        // Null whenever the state is not Authenticated, so every signed-out state shares one owner
        // keyed on null.
        val name: String? = if (authState.value is AuthState.Authenticated) auth.currentUserId() else null
        // A separate ViewModel store per signed-in user, cleared when the user changes.
        val viewModelStoreOwner =
            remember(name) {
                object : ViewModelStoreOwner {
                    override val viewModelStore = ViewModelStore()
                }
            }
        // Keyed on name, so a user change disposes the previous effect, whose lambda captured the
        // previous owner, and clears that store. Leaving composition clears the current one.
        DisposableEffect(name) {
            onDispose { viewModelStoreOwner.viewModelStore.clear() }
        }
        Box(modifier = Modifier.fillMaxSize().appBackground()) {
            if (isStandalone) {
                StandaloneContent(backStack, viewModelStoreOwner, state)
            } else {
                // Only main content receives the per-user owner as the local default. Standalone
                // content gets it passed directly.
                CompositionLocalProvider(LocalViewModelStoreOwner provides viewModelStoreOwner) {
                    MainContent(route, backStack, viewModelStoreOwner, state)
                }
            }
            // Placed after the content so the Box draws it on top. The banner below starts at 80
            // dp to sit under it.
            SnackbarHost(
                snackbarHostState,
                Modifier.align(Alignment.TopCenter).padding(top = 16.dp),
                snackbarContent,
            )
            TopBanner(
                Modifier.align(Alignment.TopCenter).padding(start = 16.dp, top = 80.dp, end = 16.dp),
            )
        }
    }
}
