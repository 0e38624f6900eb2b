/*
 * Gives each sidebar entry a label, an icon and a test for whether the current route belongs to
 * it, so the sidebar can highlight the matching entry. Some entries claim several route types, so
 * their nested screens keep the parent entry selected.
 */
package co.lordanex.meli.navigation

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.Chat
import androidx.compose.material.icons.filled.Contacts
import androidx.compose.material.icons.filled.Forum
import androidx.compose.material.icons.filled.History
import androidx.compose.material.icons.filled.Settings
import androidx.compose.ui.graphics.vector.ImageVector

/**
 * routeCheck takes a nullable Route, and every predicate here is a plain is-check, so a null route
 * matches no destination.
 */
enum class SidebarDestination(
    val label: String,
    val icon: ImageVector,
    val routeCheck: (Route?) -> Boolean
) {
    Conversation(
        label = "Chat",
        icon = Icons.AutoMirrored.Filled.Chat,
        routeCheck = { it is Route.ConversationRoute }
    ),
    /**
     * ContactDetails also counts as Contacts, so opening one contact keeps this entry selected.
     */
    Contacts(
        label = "Contacts",
        icon = Icons.Default.Contacts,
        routeCheck = { it is Route.ContactsRoute || it is Route.ContactDetails }
    ),
    Memories(
        label = "Memories",
        icon = Icons.Default.History,
        routeCheck = { it is Route.GeneralMemoriesRoute }
    ),
    QuickSentences(
        label = "Quick Sentences",
        icon = Icons.Default.Forum,
        routeCheck = { it is Route.QuickSentencesRoute || it is Route.CategorySentences }
    ),
    Settings(
        label = "Settings",
        icon = Icons.Default.Settings,
        routeCheck = { route ->
            route is Route.SettingsRoute ||
            route is Route.AccountSettingsRoute ||
            route is Route.DeveloperSettingsRoute ||
            route is Route.EditProfileRoute
        }
    )
}
