/*
 * Describes one grid option's text, icon and styling; colors default to null, badge to zero,
 * border unemphasized.
 */
package co.lordanex.meli.feature.immediate_needs.grid

import androidx.compose.ui.graphics.Color

data class NeedGridOption(
    val id: String,
    val text: String,
    val iconName: String,
    val backgroundColor: Color? = null,
    val contentColor: Color? = null,
    val badgeCount: Int = 0,
    val emphasizeBorder: Boolean = false
)
