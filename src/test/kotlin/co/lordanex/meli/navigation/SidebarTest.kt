/*
 * Runs one shared check against both the sidebar and the rail: each is shown inside
 * AppTheme(false) with a callback that records clicked destinations, and is expected to show five
 * selectable items, mark the second, and report clicks in the order given by order.
 */
package co.lordanex.meli.navigation

import androidx.compose.runtime.Composable
import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.assertIsSelected
import androidx.compose.ui.test.isSelectable
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.runComposeUiTest
import co.lordanex.meli.navigation.sidebar.Sidebar
import co.lordanex.meli.navigation.sidebar.SidebarRail
import co.lordanex.meli.theme.AppTheme
import kotlin.test.Test
import kotlin.test.assertEquals

/** The sidebar and the rail show every destination, mark the current one and open the one clicked. */
@OptIn(ExperimentalTestApi::class)
class SidebarTest {
    private val order = listOf(
        SidebarDestination.Conversation, SidebarDestination.Contacts, SidebarDestination.Memories,
        SidebarDestination.QuickSentences, SidebarDestination.Settings,
    )

    /**
     * bar receives the click callback and renders the sidebar or rail with it.
     */
    private fun showsAndOpensEveryDestination(bar: @Composable ((SidebarDestination) -> Unit) -> Unit) =
        runComposeUiTest {
            val opened = mutableListOf<SidebarDestination>()
            setContent { AppTheme(false) { bar { opened += it } } }
            val items = onAllNodes(isSelectable())
            assertEquals(order.size, items.fetchSemanticsNodes().size)
            // Index 1 is Contacts: the sidebar gets ContactDetails("c1") and the rail
            // ContactsRoute, and both are expected to mark Contacts as current.
            items[1].assertIsSelected()
            for (i in order.indices) items[i].assertIsDisplayed().performClick()
            assertEquals(order, opened)
        }

    @Test
    fun sidebar() = showsAndOpensEveryDestination { Sidebar(Route.ContactDetails("c1"), it) }

    @Test
    fun rail() = showsAndOpensEveryDestination { SidebarRail(Route.ContactsRoute, it) }
}
