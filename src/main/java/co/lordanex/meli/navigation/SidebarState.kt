/*
 * Holds sidebar values in Compose MutableState, so any composable that reads them recomposes when
 * another part of the app writes them.
 */
package co.lordanex.meli.navigation

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.graphics.Color

object SidebarState {
    /**
     * Null means no avatar click handler is registered. The public property reads and writes this
     * state directly, so a change reaches its readers at once.
     */
    private val userAvatarClickState: MutableState<(() -> Unit)?> = mutableStateOf(null)
    var userAvatarClick: (() -> Unit)?
        get() = userAvatarClickState.value
        set(value) { userAvatarClickState.value = value }
    
    private val visibleState: MutableState<Boolean> = mutableStateOf(false)
    fun setVisible(value: Boolean) { visibleState.value = value }

    private val sidebarWidthState: MutableState<Color> = mutableStateOf(Color.Unspecified)
    /**
     * The colour behind the title bar row; unspecified until the root composition sets it.
     */
    var sidebarWidth: Color
        get() = sidebarWidthState.value
        set(value) { sidebarWidthState.value = value }
}
