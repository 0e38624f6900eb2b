/*
 * Draws a previous button, a page label and a next button for a paged grid. Whether each button is
 * enabled comes only from canGoPrevious and canGoNext, not from the page numbers, so the caller
 * must keep those flags consistent with currentPage and totalPages.
 */
package co.lordanex.meli.feature.contacts.ui.contacts_list.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.automirrored.filled.ArrowForward
import androidx.compose.material3.FilledTonalIconButton
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import app.resources.strings.Res
import app.resources.strings.next_page
import app.resources.strings.page_indicator
import app.resources.strings.previous_page
import co.lordanex.meli.theme.AppTheme
import org.jetbrains.compose.resources.stringResource

/** Previous / "page x of y" / next, below a paged grid. [currentPage] is zero-based. */
@Composable
fun PaginationControls(
    currentPage: Int,
    totalPages: Int,
    onPreviousPage: () -> Unit,
    onNextPage: () -> Unit,
    canGoPrevious: Boolean,
    canGoNext: Boolean,
    modifier: Modifier = Modifier,
) {
    // SpaceBetween pushes the two buttons to the edges and leaves the label between them.
    Row(
        modifier = modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 8.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // While canGoPrevious is false the button is disabled and onPreviousPage is not called.
        FilledTonalIconButton(
            onClick = onPreviousPage,
            enabled = canGoPrevious,
            modifier = Modifier.testTag("contacts_previous_page"),
        ) {
            Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = stringResource(Res.string.previous_page))
        }
        // The zero-based page is shifted for display. For example, currentPage 0 with totalPages 3
        // passes 1 and 3 to the page_indicator format.
        Text(
            text = stringResource(Res.string.page_indicator, currentPage + 1, totalPages),
            color = MaterialTheme.colorScheme.onSurface,
            style = AppTheme.typography.labelLarge,
        )
        FilledTonalIconButton(
            onClick = onNextPage,
            enabled = canGoNext,
            modifier = Modifier.testTag("contacts_next_page"),
        ) {
            Icon(Icons.AutoMirrored.Filled.ArrowForward, contentDescription = stringResource(Res.string.next_page))
        }
    }
}
