/*
 * Draws a full-height navigation column: a profile header, the main destinations, a connection
 * status line, a divider and a Settings entry at the bottom. The main entries come from the static
 * sidebarItems list. Every entry, Settings included, is marked Selected when its destination's
 * routeCheck accepts currentRoute and Default otherwise. Clicks only pass the destination to
 * onNavigate, so the caller owns navigation and must supply a new currentRoute for the highlight
 * to move.
 */
package co.lordanex.meli.navigation.sidebar

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.Chat
import androidx.compose.material.icons.filled.Contacts
import androidx.compose.material.icons.filled.Forum
import androidx.compose.material.icons.filled.Memory
import androidx.compose.material.icons.filled.Settings
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.window.core.layout.WindowWidthSizeClass
import app.resources.strings.Res
import app.resources.strings.nav_contacts
import app.resources.strings.nav_conversation
import app.resources.strings.nav_memories
import app.resources.strings.nav_quick_sentences
import app.resources.strings.nav_settings
import co.lordanex.meli.feature.account.domain.models.UserProfile
import co.lordanex.meli.feature.conversation.ui.components.ConnectionStatusIndicator
import co.lordanex.meli.navigation.Route
import co.lordanex.meli.navigation.SidebarDestination
import co.lordanex.meli.theme.AppTheme
import org.jetbrains.compose.resources.stringResource

/**
 * Main destinations in display order; Settings is left out so it can be placed on its own below
 * the divider.
 */
private val sidebarItems = listOf(
	SidebarNavItemData(SidebarDestination.Conversation, Icons.AutoMirrored.Filled.Chat, Res.string.nav_conversation),
	SidebarNavItemData(SidebarDestination.Contacts, Icons.Default.Contacts, Res.string.nav_contacts),
	SidebarNavItemData(SidebarDestination.Memories, Icons.Default.Memory, Res.string.nav_memories),
	SidebarNavItemData(SidebarDestination.QuickSentences, Icons.Default.Forum, Res.string.nav_quick_sentences),
)

@Composable
fun Sidebar(
	currentRoute: Route?,
	onNavigate: (SidebarDestination) -> Unit,
	userProfile: UserProfile? = null,
	onUserAvatarClick: () -> Unit = {},
	isConnecting: Boolean = false,
	isConnected: Boolean = false,
	windowWidthSizeClass: WindowWidthSizeClass = WindowWidthSizeClass.MEDIUM,
	modifier: Modifier = Modifier,
) {
	// Spacing tokens are read once from the theme and reused for every padding and gap below.
	val dimens = AppTheme.dimens

	Column(
		modifier = modifier
			.fillMaxHeight()
			.background(MaterialTheme.colorScheme.surfaceContainerLow),
	) {
		// The header gets the profile, the avatar click and the width class as they are; this
		// composable adds no logic around them.
		SidebarHeader(
			userProfile = userProfile,
			onUserAvatarClick = onUserAvatarClick,
			windowWidthSizeClass = windowWidthSizeClass,
		)

		// Main navigation items
		BoxWithConstraints(
			modifier = Modifier
				.weight(1f)
				.padding(vertical = dimens.paddingSmall),
		) {
			// The weight(1f) on the enclosing box gives this list all height the other children
			// leave free, which keeps status, divider and Settings pinned to the bottom.
			Column {
				// Labels are resolved with stringResource per item, so they follow the current
				// locale; selection is tested per item, so more than one entry could be Selected
				// if several routeCheck calls accept the same route.
				sidebarItems.forEach { item ->
					SidebarNavItem(
						icon = item.icon,
						label = stringResource(item.labelResId),
						state = if (item.destination.routeCheck(currentRoute)) {
							SidebarItemState.Selected
						} else {
							SidebarItemState.Default
						},
						onClick = { onNavigate(item.destination) },
						width = null,
					)
					// A gap follows every item, the last one too, so the list ends with an extra
					// paddingSmall.
					Spacer(modifier = Modifier.height(dimens.paddingSmall))
				}
			}
		}

		// Connection status indicator
		Box(
			modifier = Modifier
				.fillMaxWidth()
				.padding(horizontal = dimens.paddingMedium, vertical = dimens.paddingSmall),
			contentAlignment = Alignment.CenterStart,
		) {
			// Both flags are forwarded unchanged; how connecting and connected combine is up to
			// the indicator.
			ConnectionStatusIndicator(
				isConnecting = isConnecting,
				isConnected = isConnected,
				windowWidthSizeClass = windowWidthSizeClass,
			)
		}

		// Separates the status line from the Settings entry.
		HorizontalDivider(
			modifier = Modifier.padding(horizontal = dimens.paddingMedium),
			color = MaterialTheme.colorScheme.outlineVariant,
		)

		// Settings
		BoxWithConstraints(
			modifier = Modifier
				.padding(vertical = dimens.paddingMedium),
		) {
			// Settings uses the same selection rule as the main items but always navigates to
			// SidebarDestination.Settings.
			SidebarNavItem(
				icon = Icons.Default.Settings,
				label = stringResource(Res.string.nav_settings),
				state = if (SidebarDestination.Settings.routeCheck(currentRoute)) {
					SidebarItemState.Selected
				} else {
					SidebarItemState.Default
				},
				onClick = { onNavigate(SidebarDestination.Settings) },
				width = null,
			)
		}
	}
}
