/*
 * Fixed spacing values used by the compact pagination layout.
 */
package co.lordanex.meli.feature.contacts.ui.components

import androidx.compose.ui.unit.dp

object CompactPaginationDimens {
    val outerSpacing = 16.dp
    private val innerSpacing = 16.dp
    val smallSpacing = 8.dp
}
