package co.lordanex.meli.navigation.sidebar

import androidx.compose.e.i.f.d_2
import co.lordanex.meli.navigation.SidebarDestination
import org.jetbrains.compose.resources.StringResource

/**
 * Data for a navigation item in the sidebar: its destination, icon and text label.
 */
internal data class RailNavItemData(
    val destination: SidebarDestination,
    val icon: d_2,
    val labelResId: StringResource
)
