/*
 * Supplies the title bar's icon content as stored composable lambdas, so callers can pass
 * ready-made content instead of building icons themselves. Each lambda calls a private composable
 * that draws one Icon with a fixed image, accessibility label, size and tint. The two public
 * sidebar lambdas draw the same image and label at 16 dp and differ only in tint, iconTintDark
 * versus iconTintLight.
 */
package co.lordanex.meli.titlebar

import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Remove
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * Composable icon contents used by the custom title bar.
 */
internal object CustomTitleBarComposables {
    private val toggleSidebarTintLambda = @Composable { toggleSidebarTintContent() }
    private val minimizeLambda = @Composable { minimizeContent() }
    private val closeLambda = @Composable { closeContent() }
    
    /**
     * Because this is a val in an object, it is created once, so every caller gets the same lambda
     * instance rather than a new one per use.
     */
    val toggleSidebarLambda = @Composable {
        toggleSidebarContent()
    }
    
    val toggleSidebarAltLambda = @Composable {
        toggleSidebarAltContent()
    }
    
    @Composable
    private fun toggleSidebarContent() {
        // The string is the content description read by accessibility services, and it stays
        // "Toggle sidebar" whichever tint is used.
        Icon(
            sidebarToggleIcon,
            "Toggle sidebar",
            Modifier.size(16.dp),
            iconTintDark
        )
    }
    
    @Composable
    private fun toggleSidebarAltContent() {
        Icon(
            sidebarToggleIcon,
            "Toggle sidebar",
            Modifier.size(16.dp),
            iconTintLight
        )
    }
    
    @Composable
    private fun toggleSidebarTintContent() {
        Icon(
            sidebarToggleIcon,
            "Toggle sidebar",
            Modifier.size(16.dp),
            iconTintLight
        )
    }
    
    @Composable
    private fun minimizeContent() {
        // Minimize and close are 14 dp where the sidebar toggles are 16 dp, and both always
        // use the dark tint.
        Icon(
            Icons.Default.Remove,
            "Minimize",
            Modifier.size(14.dp),
            iconTintDark
        )
    }
    
    @Composable
    private fun closeContent() {
        Icon(
            Icons.Default.Close,
            "Close",
            Modifier.size(14.dp),
            iconTintDark
        )
    }
}
