/*
 * Groups icon, avatar, button, padding, sidebar and side-pane measurements into one value with no
 * defaults, so every field must be passed when it is built.
 */
package co.lordanex.meli.theme

import androidx.compose.ui.unit.Dp

/**
 * Most fields are Dp lengths, but useVerticalNavItemLayout is a Boolean and the two side-pane
 * weights are plain Floats, unlike the Dp min and max widths beside them.
 */
data class AppDimens(
    val iconSizeSmall: Dp,
    val iconSizeMedium: Dp,
    val iconSizeLarge: Dp,
    val avatarSizeSmall: Dp,
    val avatarSizeMedium: Dp,
    val avatarSizeLarge: Dp,
    val buttonHeight: Dp,
    val buttonHeightLarge: Dp,
    val paddingSmall: Dp,
    val paddingMedium: Dp,
    val paddingLarge: Dp,
    val touchTargetMin: Dp,
    val chatBubbleMaxWidth: Dp,
    val sidebarWidth: Dp,
    val sidebarNavItemHeight: Dp,
    val sidebarHeaderHeight: Dp,
    val sidebarSelectionIndicator: Dp,
    val sidebarItemCornerRadius: Dp,
    val sidebarIconTextSpacing: Dp,
    val useVerticalNavItemLayout: Boolean,
    val sidebarRailWidth: Dp,
    val sidebarRailIconSize: Dp,
    val sidePaneWeight: Float,
    val sidePaneContentWeight: Float,
    val sidePaneMinWidth: Dp,
    val sidePaneMaxWidth: Dp,
)
