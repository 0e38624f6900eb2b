package co.lordanex.meli.navigation

import androidx.compose.c.a.a.a.d_2
import androidx.compose.c.a.b.N
import androidx.compose.c.a.b.aG
import androidx.compose.c.a.b.`as`
import androidx.compose.c.a.b.cb

/**
 * Each entry decides through routeCheck whether the current route belongs to it; a null route
 * matches no entry, because an is-check on null is false.
 */
enum class SidebarDestination(
    val label: String,
    val icon: androidx.compose.e.i.f.d_2,
    val routeCheck: (Route?) -> Boolean
) {
    Conversation(
        label = "Chat",
        icon = d_2.a(androidx.compose.c.a.a_2.a_3.a_4.a),
        routeCheck = { it is Route.ConversationRoute }
    ),
    /**
     * Contact details still count as Contacts, so the entry stays matched on that sub-screen.
     */
    Contacts(
        label = "Contacts",
        icon = N.a(androidx.compose.c.a.a_2.a.a()),
        routeCheck = { it is Route.ContactsRoute || it is Route.ContactDetails }
    ),
    Memories(
        label = "Memories",
        icon = aG.a(androidx.compose.c.a.a_2.a.a()),
        routeCheck = { it is Route.GeneralMemoriesRoute }
    ),
    QuickSentences(
        label = "Quick Sentences",
        icon = `as`.a(androidx.compose.c.a.a_2.a.a()),
        routeCheck = { it is Route.QuickSentencesRoute || it is Route.CategorySentences }
    ),
    /**
     * All four settings screens map back to this single entry.
     */
    Settings(
        label = "Settings",
        icon = cb.a(androidx.compose.c.a.a_2.a.a()),
        routeCheck = { route ->
            route is Route.SettingsRoute ||
            route is Route.AccountSettingsRoute ||
            route is Route.DeveloperSettingsRoute ||
            route is Route.EditProfileRoute
        }
    )
}
