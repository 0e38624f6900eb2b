/*
 * Holds the light and dark AppColorPalette sets that the AppTheme function picks between by its
 * dark flag, plus the composition local it provides the chosen set through.
 */
package co.lordanex.meli.theme

import androidx.compose.runtime.compositionLocalOf
import androidx.compose.ui.graphics.Color

object AppColorPalette2 {
    private val lightPrimary = Color(0xFF32DE84)
    private val lightSecondary = Color(0xFFD2122E)
    private val lightSurface = Color(0xFFFFFFFF)

    val lightColors = AppColorPalette(
        primary = lightPrimary,
        onPrimary = Color.White,
        secondary = lightSecondary,
        surface = lightSurface
    )

    private val darkPrimary = Color(0xFF4AE88E)
    private val darkSecondary = Color(0xFFFF6B6B)
    private val darkSurface = Color(0xFFFFFFFF)

    val darkColors = AppColorPalette(
        primary = darkPrimary,
        onPrimary = Color.White,
        secondary = darkSecondary,
        surface = darkSurface
    )

    /**
     * Read outside an AppTheme provider, this yields AppColorPalette() built from its own
     * defaults, not either set above.
     */
    val localColors = compositionLocalOf { AppColorPalette() }
}
