package co.lordanex.meli.navigation

import androidx.compose.d.aA
import androidx.compose.d.bD
import androidx.compose.e.i.o

object SidebarState {
    /**
     * The avatar click stays null until something assigns it.
     */
    private val userAvatarClickState: aA<(() -> Unit)?> = bD.a(null)
    var userAvatarClick: (() -> Unit)?
        get() = userAvatarClickState.b()
        set(value) { userAvatarClickState.a(value) }
    
    /**
     * The sidebar starts out hidden.
     */
    private val visibleState: aA<Boolean> = bD.a(false)
    fun setVisible(value: Boolean) = visibleState.a(value)

    private val sidebarWidthState: aA<o> = bD.a(o.i(o.a.g()))
    /**
     * Callers read and write a Long; the setter wraps it through o.i.
     */
    var sidebarWidth: Long
        get() = sidebarWidthState.b().a()
        set(value) { sidebarWidthState.a(o.i(value)) }
}
