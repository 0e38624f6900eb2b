/*
 * Draws a fixed-width, full-height navigation rail: the entries in NAV_ITEMS at the top, then a
 * divider, then the settings entry at the bottom. It holds no state of its own. On each
 * composition, every entry asks its destination's routeCheck whether currentRoute belongs to it
 * and shows Selected or Default from the answer. A click only passes that entry's destination to
 * onNavigate, so the caller owns both the current route and the navigation.
 */
package co.lordanex.meli.navigation.sidebar

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.Chat
import androidx.compose.material.icons.filled.History
import androidx.compose.material.icons.filled.Person
import androidx.compose.material.icons.filled.Psychology
import androidx.compose.material.icons.filled.Settings
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

import co.lordanex.meli.navigation.Route
import co.lordanex.meli.navigation.SidebarDestination
import co.lordanex.meli.theme.AppTheme

import app.resources.strings.Res
import app.resources.strings.nav_contacts
import app.resources.strings.nav_conversation
import app.resources.strings.nav_memories
import app.resources.strings.nav_quick_sentences
import app.resources.strings.nav_settings

import org.jetbrains.compose.resources.stringResource

/**
 * Vertical navigation rail listing the main destinations,
 * with the settings entry pinned to the bottom.
 */
@Composable
fun SidebarRail(
    currentRoute: Route?,
    onNavigate: (SidebarDestination) -> Unit,
    modifier: Modifier = Modifier
) {
    // The rail shows only on expanded windows, so the theme gives the expanded dimension set.
    val dimens = AppTheme.dimens

    // The caller's modifier comes before the fixed width in the chain, so padding or other size
    // modifiers it adds wrap around the rail's width rather than replacing it.
    Column(
        modifier = modifier
            .width(dimens.sidebarRailWidth)
            .fillMaxHeight()
            .background(MaterialTheme.colorScheme.surfaceBright),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Together with the inner column's vertical padding, this leaves a gap of twice paddingSmall above
        // the first item.
        Spacer(modifier = Modifier.height(dimens.paddingSmall))
        // weight(1f) gives this column all the height left after the top spacer, divider and
        // settings column, which pushes the divider and settings entry down to the bottom edge.
        Column(
            modifier = Modifier
                .weight(1f)
                .padding(vertical = dimens.paddingSmall),
            verticalArrangement = Arrangement.Top
        ) {
            // Items appear in NAV_ITEMS order, and each computes its selection on its own, so
            // currentRoute, null included, goes unchanged to every routeCheck.
            NAV_ITEMS.forEach { item ->
                val selected = item.destination.routeCheck(currentRoute)
                // expanded = false asks for the compact form of the item, and every rail entry
                // shares the same icon size from dimens.
                SidebarNavItem(
                    icon = item.icon,
                    label = stringResource(item.labelRes),
                    state = if (selected) SidebarItemState.Selected else SidebarItemState.Default,
                    onClick = { onNavigate(item.destination) },
                    expanded = false,
                    iconSize = dimens.sidebarRailIconSize
                )
                // This spacer also follows the last item, so the list ends with a gap of paddingSmall plus
                // the column's bottom padding.
                Spacer(modifier = Modifier.height(dimens.paddingSmall))
            }
        }
        // The divider is inset by paddingSmall on both sides, and uses onBackground, setting the
        // main destinations apart from settings.
        HorizontalDivider(
            modifier = Modifier.padding(horizontal = dimens.paddingSmall),
            color = MaterialTheme.colorScheme.onBackground
        )
        // Unlike the item column above, this one has no weight, so it takes only its content's
        // height plus paddingSmall above and below.
        Column(
            modifier = Modifier.padding(vertical = dimens.paddingSmall),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Settings is not in NAV_ITEMS, so its selected state is checked here in the same way
            // as the other entries.
            val settingsSelected = SidebarDestination.Settings.routeCheck(currentRoute)
            SidebarNavItem(
                icon = Icons.Default.Settings,
                label = stringResource(Res.string.nav_settings),
                state = if (settingsSelected) SidebarItemState.Selected else SidebarItemState.Default,
                onClick = { onNavigate(SidebarDestination.Settings) },
                expanded = false,
                iconSize = dimens.sidebarRailIconSize
            )
        }
    }
}

/**
 * List order is on-screen order, top to bottom, and every entry here becomes a rail item above the
 * divider. Settings is drawn on its own below the divider, so adding it here would show it twice.
 */
private val NAV_ITEMS = listOf(
    RailNavItemData(
        destination = SidebarDestination.Conversation,
        icon = Icons.AutoMirrored.Filled.Chat,
        labelRes = Res.string.nav_conversation
    ),
    RailNavItemData(
        destination = SidebarDestination.Contacts,
        icon = Icons.Default.Person,
        labelRes = Res.string.nav_contacts
    ),
    RailNavItemData(
        destination = SidebarDestination.Memories,
        icon = Icons.Default.Psychology,
        labelRes = Res.string.nav_memories
    ),
    RailNavItemData(
        destination = SidebarDestination.QuickSentences,
        icon = Icons.Default.History,
        labelRes = Res.string.nav_quick_sentences
    )
)
