/*
 * Holds three composable lambdas as shared single instances, each built once by
 * composableLambdaInstance and cast to its typed @Composable function type. Each lambda takes its
 * argument, if any, plus the Composer and the changed bitmask, and passes all of them unchanged to
 * a matching body function. The instances are created when the object first initializes, so every
 * later read returns the same lambda object.
 */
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

object AppComposableSingletons {
    /**
     * The integer is the group key the Compose runtime uses to identify this lambda, and false is
     * passed as the tracked flag, so the lambda does not register its own recompose scope.
     */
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
    /**
     * The same pattern for SnackbarData: the data, composer and changed flags go straight to
     * snackbarBody.
     */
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
    /**
     * The no-argument variant forwards only the composer and changed bitmask, so appRootBody
     * receives no route or data.
     */
    private var appRoot: @Composable () -> Unit =
        composableLambdaInstance(
            -710155370,
            false,
        ) { composer: Composer, changed: Int ->
            appRootBody(composer, changed)
        } as @Composable () -> Unit

}
