/*
 * Binds four navigation routes (splash, auth, email auth and onboarding) to their screen
 * composables. Each screen's callbacks become calls on the shared navHostState object: navigate
 * for forward steps such as the premium intro or onboarding, replace for moves that switch flow,
 * and navigateUp for back actions. The route argument each function receives is the typed route
 * object being shown.
 */
package unnamed

import androidx.compose.d.g.u
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import co.lordanex.meli.feature.auth.email.AuthScreen
import co.lordanex.meli.feature.auth.email.EmailAuthScreen
import co.lordanex.meli.feature.onboarding.ui.OnboardingHostScreen
import co.lordanex.meli.feature.splash.SplashScreen
import co.lordanex.meli.navigation.Route

object AppComposableSingletons {
    @Composable
    private fun splashRouteContent(
        navHostState: u,
        route: Route.SplashRoute,
    ) {
        // Each splash outcome picks a route: signed out goes to AuthRoute, a pending post-session
        // step goes to LegalConsentRoute, and an authenticated session goes to ChatListRoute.
        // Premium intro and onboarding use navigate instead.
        SplashScreen(
            onContinueSignedOut = { navHostState.replace(Route.AuthRoute) },
            onPostSessionPending = { navHostState.replace(Route.LegalConsentRoute) },
            onOpenPremiumIntro = { navHostState.navigate(Route.PremiumIntroRoute) },
            onContinueAuthenticated = { navHostState.replace(Route.ChatListRoute) },
            onOpenOnboarding = { navHostState.navigate(Route.OnboardingRoute()) }
        )
    }

    @Composable
    private fun authRouteContent(
        navHostState: u,
        route: Route.AuthRoute,
    ) {
        // Onboarding opened from here passes allowCreateAccount = true, while splash builds
        // OnboardingRoute() with its defaults.
        AuthScreen(
            onEmailClick = { navHostState.navigate(Route.EmailAuthRoute) },
            onSsoSuccess = { navHostState.replace(Route.ChatListRoute) },
            onOpenPremiumIntro = { navHostState.navigate(Route.PremiumIntroRoute) },
            onOpenOnboarding = { navHostState.navigate(Route.OnboardingRoute(allowCreateAccount = true)) },
        )
    }

    @Composable
    private fun emailAuthRouteContent(
        navHostState: u,
        route: Route.EmailAuthRoute,
    ) {
        EmailAuthScreen(
            onBack = { navHostState.navigateUp() },
            onEmailSignUpSuccess = {
                navHostState.replace(Route.LegalConsentRoute) {
                    // The builder names EmailAuthRoute as the popUpTo target with inclusive set,
                    // so the email screen itself is part of what is popped.
                    popUpTo(Route.EmailAuthRoute) { inclusive = true }
                }
            },
            onEmailSignInSuccess = {
                navHostState.replace(Route.ChatListRoute) {
                    popUpTo(Route.EmailAuthRoute) { inclusive = true }
                }
            },
            onOpenPremiumIntro = { navHostState.navigate(Route.PremiumIntroRoute) },
        )
    }

    @Composable
    private fun onboardingRouteContent(
        navHostState: u,
        route: Route.OnboardingRoute,
    ) {
        // Returning to login goes through navigateUp rather than naming Route.AuthRoute.
        OnboardingHostScreen(
            onFinish = {
                navHostState.replace(Route.LegalConsentRoute) {
                    // A new OnboardingRoute() with default arguments serves as the popUpTo target.
                    popUpTo(Route.OnboardingRoute()) { inclusive = true }
                }
            },
            onNavigateToLogin = { navHostState.navigateUp() },
        )
    }

}
