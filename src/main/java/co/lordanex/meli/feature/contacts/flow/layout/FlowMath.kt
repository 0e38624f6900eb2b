package co.lordanex.meli.feature.contacts.flow.layout

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import kotlin.ranges.coerceAtLeast

/**
 * Pure utility functions for Flow layout math calculations.
 */
object FlowMath {
    
    /**
     * Computes the width share of a flow item based on total width and item count.
     * 
     * @param totalWidth Total available width
     * @param itemCount Number of items in the row
     * @param spacing Spacing between items
     * @param iconDiameter Divisor applied to the equal item width
     * @return Equal item width divided by [iconDiameter]
     */
    fun computeItemWeight(
        totalWidth: Dp,
        itemCount: Int,
        spacing: Dp,
        iconDiameter: Float
    ): Dp {
        // Items share one fewer gap than their count; itemCount must be at least 1.
        val spacingTotal = spacing * (itemCount - 1)
        val availableForItems = totalWidth - spacingTotal
        val equalItemWidth = availableForItems / itemCount
        return equalItemWidth / iconDiameter
    }
    
    /**
     * Computes the total span for a flow grid row.
     * 
     * @param totalWidth Total available width
     * @param iconDiameter Diameter of the icon
     * @param spacing Spacing between items
     * @param scrollPadding Padding for scroll view
     * @param endPadding Padding at the end
     * @param rowsPerChunk Number of rows per chunk
     * @return Total span (at least one column of [rowsPerChunk])
     */
    fun computeTotalSpan(
        totalWidth: Dp,
        iconDiameter: Dp,
        spacing: Dp,
        scrollPadding: Dp,
        endPadding: Dp,
        rowsPerChunk: Int
    ): Int {
        val availableWidth = totalWidth - endPadding
        val remainingWidth = availableWidth - scrollPadding
        
        // Non-positive room falls back to one column, matching the floor applied below.
        if (remainingWidth <= 0.dp) {
            return rowsPerChunk
        }
        
        val cellSize = iconDiameter + spacing
        // Adding one spacing accounts for n columns needing only n-1 gaps; width 100, icon 40,
        // spacing 8 gives 108/48 = 2.25, truncated to 2.
        val columnsCount = ((remainingWidth + spacing) / cellSize).toInt()
        return columnsCount.coerceAtLeast(1) * rowsPerChunk
    }
}
