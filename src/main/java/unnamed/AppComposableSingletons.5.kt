/*
 * Renders screen content for navigation routes in a Compose app whose back stack is a
 * SnapshotStateList of Route values. A stored lambda shows the force-update screen, and two
 * private composables show ContactsFeatureScreen, wiring its callbacks to append a new route to
 * the shared list. Appending is what moves navigation forward, since readers of a snapshot list
 * recompose when it changes.
 */
package unnamed

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateList
import co.lordanex.meli.core.update.ForceUpdateScreen
import co.lordanex.meli.feature.account.ui.EditProfileScreen
import co.lordanex.meli.feature.account.ui.OfflineVoicesScreen
import co.lordanex.meli.feature.account.ui.PersonalizationScreen
import co.lordanex.meli.feature.account.ui.VoiceSelectionScreen
import co.lordanex.meli.feature.contacts.ui.ContactsFeatureScreen
import co.lordanex.meli.feature.contacts.addcontact.AddContactScreen
import co.lordanex.meli.feature.contacts.contactimport2.ImportContactsScreen
import co.lordanex.meli.feature.general_memories.ui.GeneralMemoriesScreen
import co.lordanex.meli.feature.voiceclone.ui.VoiceCloneScreen
import co.lordanex.meli.navigation.Route

// Composable content that maps each navigation route to its screen.
object AppComposableSingletons {

    /**
     * The route argument is never read, so every ForceUpdateRoute value renders the same screen.
     */
    private var routeContentLambda: @Composable (
        Route.ForceUpdateRoute
    ) -> Unit = {
        ForceUpdateScreen()
    }

    @Composable
    private fun contactsScreen(
        navigationTrace: SnapshotStateList<Route>,
        notifier: Route.ContactsRoute
    ) {
        // Each callback is remembered with the list as its key, so recompositions pass the screen
        // the same lambda until a different list is supplied. The selected value becomes the
        // contactId of the pushed ContactDetails route.
        ContactsFeatureScreen(
            onHistoryClick = remember(navigationTrace) {
                ({ navigationTrace += Route.Chat })
            },
            onSettingsClick = remember(navigationTrace) {
                ({ navigationTrace += Route.Settings })
            },
            onContactSelected = remember(navigationTrace) {
                { voice -> navigationTrace += Route.ContactDetails(contactId = voice) }
            }
        )
    }

    @Composable
    private fun contactDetailsScreen(
        navigationTrace: SnapshotStateList<Route>,
        details: Route.ContactDetails
    ) {
        // Here history pushes GeneralMemoriesRoute, settings pushes AddContact without an id, and
        // a selection pushes AddContact carrying the chosen id.
        ContactsFeatureScreen(
            contactId = details.contactId,
            onHistoryClick = remember(navigationTrace) {
                ({ navigationTrace += Route.GeneralMemoriesRoute })
            },
            onSettingsClick = remember(navigationTrace) {
                ({ navigationTrace += Route.AddContact() })
            },
            onContactSelected = remember(navigationTrace) {
                { id -> navigationTrace += Route.AddContact(contactId = id) }
            }
        )
    }

}
