/*
 * Turns push deep-link events from the relay into navigation: each event first clears the relay's
 * replay, then a known target string picks a route that is appended after the conversation route
 * is pushed.
 */
package unnamed

import androidx.compose.runtime.snapshots.SnapshotStateList
import co.lordanex.meli.feature.notifications.data.DeepLinkRelay
import co.lordanex.meli.navigation.Route
import io.github.aakira.napier.Napier
import kotlinx.coroutines.CoroutineScope

internal class PushDeepLinkObserver(
    private val enabled: Boolean,
    private val deepLinkRelay: DeepLinkRelay,
    private val backStack: SnapshotStateList<Route>,
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        if (!enabled) return
        deepLinkRelay.events.collect { event ->
            deepLinkRelay.clearReplay()
            // Other event kinds and links without a target are dropped, after the replay was
            // already cleared.
            val deepLink = event as? DeepLinkRelay.DeepLinkEvent.DeepLink ?: return@collect
            val target = deepLink.target ?: return@collect

            // Only surrounding whitespace is ignored and matching is case-sensitive, so " about "
            // gives AboutRoute but "About" gives null.
            val destination: Route? = when (target.trim()) {
                "account" -> Route.AccountSettingsRoute
                "settings" -> Route.SettingsRoute
                "memories" -> Route.GeneralMemoriesRoute
                "about" -> Route.AboutRoute
                "contacts" -> Route.ContactsRoute
                "phone_calls" -> Route.PhoneCallsRoute
                "conversation" -> Route.ConversationRoute
                "quick_sentences" -> Route.QuickSentencesRoute
                else -> null
            }

            if (destination != null) {
                Napier.i(tag = "App") { "Push deep-link → $target" }
                backStack.push(Route.ConversationRoute)
                // For "conversation" the destination is ConversationRoute itself, so it is not
                // added twice.
                if (destination != Route.ConversationRoute) {
                    backStack.add(destination)
                }
            } else {
                Napier.w(tag = "App") { "Unknown push deep-link: $target" }
            }
        }
    }
}
