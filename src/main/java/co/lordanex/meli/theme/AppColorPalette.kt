/*
 * Holds seven named colors, each defaulting to Color.Unspecified, so a palette can set only the
 * roles it needs and leave the others unspecified.
 */
package co.lordanex.meli.theme

import androidx.compose.ui.graphics.Color

data class AppColorPalette(
    val primary: Color = Color.Unspecified,
    val onPrimary: Color = Color.Unspecified,
    val secondary: Color = Color.Unspecified,
    val surface: Color = Color.Unspecified,
    val success: Color = Color.Unspecified,
    val warning: Color = Color.Unspecified,
    val onGradient: Color = Color.Unspecified,
)
