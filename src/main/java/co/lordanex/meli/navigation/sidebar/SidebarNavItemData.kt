/*
 * Ties one sidebar destination to its icon and label resource, letting Sidebar declare its main
 * entries as a static list.
 */
package co.lordanex.meli.navigation.sidebar

import androidx.compose.ui.graphics.vector.ImageVector
import co.lordanex.meli.navigation.SidebarDestination
import org.jetbrains.compose.resources.StringResource

internal data class SidebarNavItemData(
	val destination: SidebarDestination,
	val icon: ImageVector,
	val labelResId: StringResource,
)
