/*
 * Visual states of a sidebar entry; Sidebar assigns only Default or Selected.
 */
package co.lordanex.meli.navigation.sidebar

enum class SidebarItemState {
	Default,
	Selected,
	Focused,
}
