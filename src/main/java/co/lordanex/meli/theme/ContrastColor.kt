/*
 * Picks dark text for backgrounds brighter than half luminance and white otherwise; exactly 0.5
 * gets white.
 */
package co.lordanex.meli.theme

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.luminance

private val lightColor = Color(0xFFFFFFFF)
private val darkColor = Color(0xFF1C1B1F)

fun contrastingColor(color: Color): Color {
    val luminance = color.luminance()
    return if (luminance > 0.5f) darkColor else lightColor
}
