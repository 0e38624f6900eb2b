/*
 * Redirects to the auth route when the current auth state is NotAuthenticated and the top
 * back-stack entry is not a splash, force-update, auth, email-auth or onboarding route.
 */
package unnamed

import androidx.compose.runtime.State
import androidx.compose.runtime.snapshots.SnapshotStateList
import co.lordanex.meli.feature.auth.provider.AuthState
import co.lordanex.meli.navigation.Route
import io.github.aakira.napier.Napier
import kotlinx.coroutines.CoroutineScope

internal class AuthSignOutRedirect(
    private val backStack: SnapshotStateList<Route>,
    private val authState: State<AuthState>,
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        if (authState.value is AuthState.NotAuthenticated) {
            val current = backStack.lastOrNull()
            // An empty back stack yields null here, which is none of these types, so it also gets
            // the redirect.
            if (current !is Route.SplashRoute &&
                current !is Route.ForceUpdateRoute &&
                current !is Route.AuthRoute &&
                current !is Route.EmailAuthRoute &&
                current !is Route.OnboardingRoute
            ) {
                Napier.i(tag = "App") { "Global Auth Observer: User signed out, redirecting to Auth" }
                backStack.push(Route.AuthRoute)
            }
        }
    }
}
