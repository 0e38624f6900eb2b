package co.lordanex.meli.theme

import androidx.compose.ui.graphics.Color

/**
 * Defaults are Color.Unspecified, so unset entries carry no color.
 */
data class AppColorPalette(
    val success: Color = Color.Unspecified,
    val warning: Color = Color.Unspecified,
    val onGradient: Color = Color.Unspecified,
)
