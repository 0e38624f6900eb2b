/*
 * Renders need options as NeedOptionTile tiles in one of two layouts: a scrolling two-column lazy
 * grid, or a fixed two-row layout that shows at most eight options. Both layouts map an option to
 * a tile the same way. A tap reports option.id to onOptionSelected. A null color falls back to the
 * theme's primary or onPrimary. The dwell id is "need_option_" followed by the id. dwellEnabled
 * and isMonsterMode pass unchanged to every tile.
 */
package co.lordanex.meli.feature.immediate_needs.grid

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 *   Generic reusable grid for rendering option tiles based on provided configurations.
 */
@Composable
fun NeedOptionGrid(
    options: List<NeedGridOption>,
    onOptionSelected: (String) -> Unit,
    modifier: Modifier = Modifier,
    dwellEnabled: Boolean = false,
    isMonsterMode: Boolean = false,
) {
    // Tile width is half the row after 16dp padding on each side and the 12dp gap, and aspectRatio
    // 1.2 sets the height. For example, a 360dp-wide grid gives tiles (360 - 32 - 12) / 2 = 158dp
    // wide and about 132dp tall.
    LazyVerticalGrid(
        columns = GridCells.Fixed(2),
        modifier = modifier.fillMaxSize(),
        contentPadding = PaddingValues(16.dp),
        horizontalArrangement = Arrangement.spacedBy(12.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp)
    ) {
        // Keying by id ties each tile's composition state to its option when the list changes. Ids
        // must be unique, because Compose lazy layouts reject a key that is used twice.
        items(
            options,
            key = { it.id }
        ) { option ->
            NeedOptionTile(
                text = option.text,
                iconName = option.iconName,
                onClick = { onOptionSelected(option.id) },
                modifier = Modifier
                    .fillMaxWidth()
                    .aspectRatio(1.2f),
                backgroundColor = option.backgroundColor ?: MaterialTheme.colorScheme.primary,
                contentColor = option.contentColor ?: MaterialTheme.colorScheme.onPrimary,
                badgeCount = option.badgeCount,
                emphasizeBorder = option.emphasizeBorder,
                dwellEnabled = dwellEnabled,
                dwellId = "need_option_${option.id}",
                isMonsterMode = isMonsterMode
            )
        }
    }
}

/**
 *   Expanded layout with two rows of up to four option tiles each.
 */
@Composable
fun NeedOptionGridExpanded(
    options: List<NeedGridOption>,
    onOptionSelected: (String) -> Unit,
    modifier: Modifier = Modifier,
    dwellEnabled: Boolean = false,
    isMonsterMode: Boolean = false,
) {
    // Takes the first four options for row 1, so six options give row 1 four tiles and row 2 two.
    // Options past the eighth are never shown.
    val row1 = options.take(4)
    // With four or fewer options this is empty, yet row 2 still takes its weighted half of the
    // height and stays blank.
    val row2 = options.drop(4).take(4)

    // Both rows have weight 1f, so they split the height left after 32dp padding and the 16dp gap
    // equally.
    Column(
        modifier = modifier
            .fillMaxSize()
            .padding(32.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp, Alignment.CenterVertically)
    ) {
        // Row 1
        Row(
            modifier = Modifier
                .weight(1f)
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(16.dp)
        ) {
            // Weight 1f on each tile divides the row's width among however many tiles the row
            // holds.
            row1.forEach { option ->
                NeedOptionTile(
                    text = option.text,
                    iconName = option.iconName,
                    onClick = { onOptionSelected(option.id) },
                    modifier = Modifier
                        .weight(1f)
                        .fillMaxHeight(),
                    backgroundColor = option.backgroundColor ?: MaterialTheme.colorScheme.primary,
                    contentColor = option.contentColor ?: MaterialTheme.colorScheme.onPrimary,
                    badgeCount = option.badgeCount,
                    emphasizeBorder = option.emphasizeBorder,
                    dwellEnabled = dwellEnabled,
                    dwellId = "need_option_${option.id}",
                    isMonsterMode = isMonsterMode
                )
            }
        }

        // Row 2
        Row(
            modifier = Modifier
                .weight(1f)
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(16.dp)
        ) {
            // Row 2 sizes its tiles on its own, so different counts misalign the rows. For
            // example, with six options, row 1 tiles are a quarter of the width and row 2 tiles
            // are half.
            row2.forEach { option ->
                NeedOptionTile(
                    text = option.text,
                    iconName = option.iconName,
                    onClick = { onOptionSelected(option.id) },
                    modifier = Modifier
                        .weight(1f)
                        .fillMaxHeight(),
                    backgroundColor = option.backgroundColor ?: MaterialTheme.colorScheme.primary,
                    contentColor = option.contentColor ?: MaterialTheme.colorScheme.onPrimary,
                    badgeCount = option.badgeCount,
                    emphasizeBorder = option.emphasizeBorder,
                    dwellEnabled = dwellEnabled,
                    dwellId = "need_option_${option.id}",
                    isMonsterMode = isMonsterMode
                )
            }
        }
    }
}
