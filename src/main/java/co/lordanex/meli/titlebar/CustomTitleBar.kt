/*
 * Draws the sidebar toggle in a desktop window's title area: a 28 dp overlay for macOS and a 32 dp
 * menu row for Windows. Both read the click handler from SidebarState when they compose. When that
 * handler is null the toggle is not shown, so it appears only once a handler has been set. Each
 * forces left-to-right layout inside its content. The toggle and caption glyphs are vectors built
 * from path nodes on first access and then reused.
 */
package co.lordanex.meli.titlebar

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.takeOrElse
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.PathNode
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.WindowPlacement
import androidx.compose.ui.window.WindowState
import co.lordanex.meli.navigation.SidebarState

// -----------------------------------------------------------------------
// Public API
// -----------------------------------------------------------------------

/**
 * macOS: slim overlay (28 dp) placed over the native title bar.
 *
 * Traffic lights occupy the first ~76 dp (normal) or ~8 dp (fullscreen).
 * The sidebar toggle icon sits immediately to the right of the traffic lights.
 * The content is always laid out Ltr so the traffic-light inset stays on the left.
 */
@Composable
fun MacTitleBarOverlay(windowState: WindowState) {
    val navState = SidebarState
    // True only for WindowPlacement.Fullscreen; a maximized or floating window counts as normal
    // placement.
    val isFs by derivedStateOf { windowState.placement == WindowPlacement.Fullscreen }
    // Horizontal inset that keeps the button clear of the traffic lights: 76 dp in a normal
    // window, 8 dp in fullscreen.
    val spacing = if (isFs) 8.dp else 76.dp
    // This is read before the Ltr provider below, so it reflects the surrounding layout direction
    // rather than the forced one.
    val isRtl = LocalLayoutDirection.current == LayoutDirection.Rtl

    // Always render LTR so traffic lights are always on the left
    CompositionLocalProvider(LocalLayoutDirection provides LayoutDirection.Ltr) {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(28.dp),
            contentAlignment = Alignment.TopStart,
        ) {
            // With no handler set, the Box stays empty but still takes up its 28 dp height.
            navState.userAvatarClick?.let { onClick ->
                val iconModifier = Modifier.then(
                    if (isRtl) {
                        // Because the content is forced to Ltr, end here is the physical right
                        // edge. In an Rtl context the button therefore sits 76 dp (or 8 dp in
                        // fullscreen) in from the right.
                        Modifier
                            .padding(end = spacing)
                            .align(Alignment.CenterEnd)
                    } else {
                        // In the usual Ltr case the button starts right after the traffic-light
                        // inset, vertically centred in the 28 dp bar.
                        Modifier
                            .padding(start = spacing)
                            .align(Alignment.CenterStart)
                    }
                )
                // The button is 28 dp square, the same as the bar height, so it fills the overlay
                // vertically.
                IconButton(
                    onClick = onClick,
                    modifier = iconModifier.size(28.dp),
                    content = {
                        Icon(
                            imageVector = sidebarToggleIcon,
                            contentDescription = "Sidebar",
                            tint = iconTintDark,
                        )
                    },
                )
            }
        }
    }
}

/**
 * Windows: menu row holding the sidebar toggle button.
 */
@Composable
fun WindowsMenuBar() {
    val navState = SidebarState
    // Returns before composing anything when no handler is set, so no row is drawn at all, unlike
    // the macOS overlay, which keeps its empty Box.
    val onSidebarToggle = navState.userAvatarClick ?: return
    // Falls back to a fixed dark grey when the stored value is unspecified.
    val menuBackground = navState.sidebarWidth.takeOrElse { Color(0xFF1A1C1C) }

    // Forced Ltr keeps the toggle at the left edge whatever the app's layout direction.
    CompositionLocalProvider(LocalLayoutDirection provides LayoutDirection.Ltr) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(32.dp)
                .background(menuBackground),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            IconButton(
                onClick = onSidebarToggle,
                modifier = Modifier.size(32.dp),
                content = {
                    Icon(
                        imageVector = sidebarToggleIcon,
                        contentDescription = "Sidebar",
                        tint = iconTintLight,
                    )
                },
            )
        }
    }
}

/** Sidebar toggle: rounded rectangle frame with a vertical divider on the left. */
internal val sidebarToggleIcon: ImageVector by lazy {
    // With by lazy, the vector is built once on first read and then shared by every composition.
    buildSidebarToggleIcon()
}

// -----------------------------------------------------------------------
// Icon definitions
// -----------------------------------------------------------------------

internal val iconTintLight = Color(0xFFCCCCCC)
/**
 * The macOS overlay uses iconTintDark; the Windows row, which has a dark background, uses
 * iconTintLight.
 */
internal val iconTintDark = Color(0xFF999999)
private val hoverTintLight = Color(0xFFE81123)
private val transparentWhite = Color(0x33FFFFFF)

// ---- SidebarToggle ----
private fun buildSidebarToggleIcon(): ImageVector {
    // Viewport units match dp one to one (20 by 18). The frame spans 1 to 19 across and 1 to 17
    // down, with 1.5-unit curved corners. The divider at x = 7 marks off the left pane.
    val iconBuilder = ImageVector.Builder(name = "SidebarToggle", defaultWidth = 20.dp, defaultHeight = 18.dp, viewportWidth = 20f, viewportHeight = 18f)

    // Rounded rectangle frame
    iconBuilder.addPath(
        pathData = listOf(
            PathNode.MoveTo(2.5f, 1f),
            PathNode.LineTo(17.5f, 1f),
            PathNode.CurveTo(18.33f, 1f, 19f, 1.67f, 19f, 2.5f),
            PathNode.LineTo(19f, 15.5f),
            PathNode.CurveTo(19f, 16.33f, 18.33f, 17f, 17.5f, 17f),
            PathNode.LineTo(2.5f, 17f),
            PathNode.CurveTo(1.67f, 17f, 1f, 16.33f, 1f, 15.5f),
            PathNode.LineTo(1f, 2.5f),
            PathNode.CurveTo(1f, 1.67f, 1.67f, 1f, 2.5f, 1f),
            PathNode.Close,
        ),
        stroke = SolidColor(Color.White),
        strokeLineWidth = 1.5f,
    )

    // Vertical divider line
    iconBuilder.addPath(
        pathData = listOf(
            PathNode.MoveTo(7f, 1f),
            PathNode.LineTo(7f, 17f),
        ),
        stroke = SolidColor(Color.White),
        strokeLineWidth = 1.5f,
    )

    // Both paths are stroked in white; the tint that callers pass to Icon recolours them as one.
    return iconBuilder.build()
}

// -----------------------------------------------------------------------
// Caption button icons
// -----------------------------------------------------------------------

private val maximizeIcon: ImageVector by lazy { buildMaximizeIcon() }
/**
 * Both caption glyphs are built lazily, the same way as the sidebar toggle.
 */
private val restoreIcon: ImageVector by lazy { buildRestoreIcon() }

private fun buildMaximizeIcon(): ImageVector {
    // A square outline from 4 to 20 on each axis, stroked 2 units wide in a 24 by 24 viewport.
    val iconBuilder = ImageVector.Builder(name = "Maximize", defaultWidth = 24.dp, defaultHeight = 24.dp, viewportWidth = 24f, viewportHeight = 24f)
    iconBuilder.addPath(
        pathData = listOf(
            PathNode.MoveTo(4f, 4f), PathNode.LineTo(20f, 4f), PathNode.LineTo(20f, 20f), PathNode.LineTo(4f, 20f), PathNode.Close
        ),
        stroke = SolidColor(Color.White),
        strokeLineWidth = 2f,
    )
    return iconBuilder.build()
}

private fun buildRestoreIcon(): ImageVector {
    // Two offset squares are drawn. The front one spans 2 to 18 across and 8 to 22 down. The back
    // one is drawn only where the front does not cover it: across from (8, 2) to (22, 2), down to
    // (22, 16), back to x = 18, plus a short stub from (8, 2) down to (8, 6).
    val iconBuilder = ImageVector.Builder(name = "Restore", defaultWidth = 24.dp, defaultHeight = 24.dp, viewportWidth = 24f, viewportHeight = 24f)
    // Back square (top-right) - open rectangle
    iconBuilder.addPath(
        pathData = listOf(
            PathNode.MoveTo(8f, 2f), PathNode.LineTo(22f, 2f), PathNode.LineTo(22f, 16f), PathNode.LineTo(18f, 16f), PathNode.MoveTo(8f, 2f), PathNode.LineTo(8f, 6f)
        ),
        stroke = SolidColor(Color.White),
        strokeLineWidth = 2f,
    )
    // Front square (bottom-left) - closed rectangle
    iconBuilder.addPath(
        pathData = listOf(
            PathNode.MoveTo(2f, 8f), PathNode.LineTo(18f, 8f), PathNode.LineTo(18f, 22f), PathNode.LineTo(2f, 22f), PathNode.Close
        ),
        stroke = SolidColor(Color.White),
        strokeLineWidth = 2f,
    )
    // Both squares share one vector, so a single tint colours them together.
    return iconBuilder.build()
}
