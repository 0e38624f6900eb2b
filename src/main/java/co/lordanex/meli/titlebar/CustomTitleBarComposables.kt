package co.lordanex.meli.titlebar

import androidx.compose.b.f.aG
import androidx.compose.c.a.b.K
import androidx.compose.c.a.b.bm
import androidx.compose.e.r_2
import androidx.compose.e.y.f_2
import androidx.compose.material3.ad
import androidx.compose.runtime.Composable

/**
 * Composable icon contents used by the custom title bar.
 */
internal object CustomTitleBarComposables {
    private val toggleSidebarTintLambda = @Composable { toggleSidebarTintContent() }
    private val minimizeLambda = @Composable { minimizeContent() }
    private val closeLambda = @Composable { closeContent() }
    
    /**
     * Held as a val on the object, so every caller gets the same lambda instance instead of a new
     * one each time it is read.
     */
    val toggleSidebarLambda = @Composable {
        toggleSidebarContent()
    }
    
    /**
     * Same icon and "Toggle sidebar" label as toggleSidebarLambda; only the tint differs, using
     * the light tint instead of the dark one.
     */
    val toggleSidebarAltLambda = @Composable {
        toggleSidebarAltContent()
    }
    
    @Composable
    private fun toggleSidebarContent() {
        ad.a(
            CustomTitleBar.getSidebarToggleIcon(),
            "Toggle sidebar",
            aG.c(
                r_2.b,
                f_2.d(16)
            ),
            CustomTitleBar.getIconTintDark()
        )
    }
    
    @Composable
    private fun toggleSidebarAltContent() {
        ad.a(
            CustomTitleBar.getSidebarToggleIcon(),
            "Toggle sidebar",
            aG.c(
                r_2.b,
                f_2.d(16)
            ),
            CustomTitleBar.getIconTintLight()
        )
    }
    
    @Composable
    private fun toggleSidebarTintContent() {
        ad.a(
            CustomTitleBar.getSidebarToggleIcon(),
            "Toggle sidebar",
            aG.c(
                r_2.b,
                f_2.d(16)
            ),
            CustomTitleBar.getIconTintLight()
        )
    }
    
    @Composable
    private fun minimizeContent() {
        // Minimize and close pass 14 to f_2.d where the sidebar toggles pass 16, and both always
        // use the dark tint.
        ad.a(
            bm.a(androidx.compose.c.a.a_2.a.a()),
            "Minimize",
            aG.c(
                r_2.b,
                f_2.d(14)
            ),
            CustomTitleBar.getIconTintDark()
        )
    }
    
    @Composable
    private fun closeContent() {
        ad.a(
            K.a(androidx.compose.c.a.a_2.a.a()),
            "Close",
            aG.c(
                r_2.b,
                f_2.d(14)
            ),
            CustomTitleBar.getIconTintDark()
        )
    }
}
