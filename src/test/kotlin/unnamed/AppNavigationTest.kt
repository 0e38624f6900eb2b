/*
 * Tests two navigation helpers: backStackSaver, which turns the route back stack into a saved form
 * and back, and AuthSignOutRedirect, which rewrites the stack when no one is signed in. A saved
 * stack must come back with the same routes in the same order, routes with arguments included,
 * while an unreadable or empty saved form comes back as the splash alone. The redirect is expected
 * to replace a main-screen stack with sign-in only, and to leave sign-in-flow screens and the
 * Loading and Error states untouched.
 */
package unnamed

import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.SaverScope
import co.lordanex.meli.feature.auth.provider.AuthState
import co.lordanex.meli.navigation.Route
import kotlin.test.Test
import kotlin.test.assertEquals
import kotlinx.coroutines.test.runTest

class AppNavigationTest {
    /**
     * A SaverScope that accepts every value.
     */
    private val saverScope = SaverScope { true }

    @Test
    fun backStackComesBackWholeFromItsSavedForm() {
        val saver = backStackSaver()
        val stack = mutableStateListOf(
            Route.ConversationRoute,
            Route.ContactsRoute,
            Route.AddContact("contact-7"),
            Route.CategorySentences("food", "drinks"),
        )

        // save is nullable; !! fails the test if the saver gives nothing back.
        val saved = with(saver) { saverScope.save(stack) }!!
        val restored = saver.restore(saved)!!

        assertEquals(stack.toList(), restored.toList())
    }

    @Test
    fun unreadableOrEmptySavedStackOpensTheSplash() {
        val saver = backStackSaver()

        // A malformed string and an empty list both restore to a one-element stack holding
        // SplashRoute.
        assertEquals(listOf<Route>(Route.SplashRoute), saver.restore("{not a stack")!!.toList())
        assertEquals(listOf<Route>(Route.SplashRoute), saver.restore("[]")!!.toList())
    }

    @Test
    fun signingOutOnAMainScreenLeavesOnlySignIn() = runTest {
        val stack = mutableStateListOf(Route.ConversationRoute, Route.SettingsRoute)

        // The redirect is built from the stack and an auth state, then invoked with the test's
        // scope.
        AuthSignOutRedirect(stack, mutableStateOf(AuthState.NotAuthenticated))(this)

        assertEquals(listOf<Route>(Route.AuthRoute), stack.toList())
    }

    @Test
    fun signInScreensAndSignedInOrLoadingStatesAreNotRedirected() = runTest {
        val signInScreens = listOf(
            Route.SplashRoute, Route.ForceUpdateRoute, Route.AuthRoute, Route.EmailAuthRoute, Route.OnboardingRoute,
        )
        for (screen in signInScreens) {
            val stack = mutableStateListOf(screen)
            AuthSignOutRedirect(stack, mutableStateOf(AuthState.NotAuthenticated))(this)
            assertEquals(listOf(screen), stack.toList())
        }
        // Only NotAuthenticated redirects; Loading and Error leave a main-screen stack as it was.
        for (state in listOf(AuthState.Loading, AuthState.Error("offline"))) {
            val stack = mutableStateListOf<Route>(Route.ConversationRoute)
            AuthSignOutRedirect(stack, mutableStateOf(state))(this)
            assertEquals(listOf<Route>(Route.ConversationRoute), stack.toList())
        }
    }
}
