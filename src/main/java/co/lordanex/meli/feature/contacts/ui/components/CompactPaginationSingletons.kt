/*
 * Button bodies for the two-button pagination row are kept as lambdas in an object, so the same
 * instances are passed on every recomposition. Each one runs in RowScope because Button lays out
 * its content in a row.
 */
package co.lordanex.meli.feature.contacts.ui.components

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.automirrored.filled.ArrowForward
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import app.resources.strings.Res
import app.resources.strings.next_page
import app.resources.strings.previous_page

import co.lordanex.meli.theme.AppTheme

import org.jetbrains.compose.resources.stringResource

/**
 * Static button content for [CompactPaginationControls].
 */
internal object CompactPaginationSingletons {
    /**
     * The arrow comes before the label, with a 4.dp gap between them. The label is resolved from
     * string resources each time this content composes.
     */
    val previousPageButton: @Composable RowScope.() -> Unit = {
        Icon(
            imageVector = Icons.AutoMirrored.Filled.ArrowBack,
            contentDescription = "Previous page",
            modifier = Modifier.size(28.dp),
        )
        Spacer(modifier = Modifier.width(4.dp))
        Text(
            text = stringResource(Res.string.previous_page),
            style = AppTheme.typography.labelLarge,
        )
    }

    /**
     * This mirrors the back content: the label comes first, then the 4.dp gap and the forward
     * arrow. That keeps both arrows on the outer edges of the row.
     */
    val nextPageButton: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(Res.string.next_page),
            style = AppTheme.typography.labelLarge,
        )
        Spacer(modifier = Modifier.width(4.dp))
        Icon(
            imageVector = Icons.AutoMirrored.Filled.ArrowForward,
            contentDescription = "Next page",
            modifier = Modifier.size(28.dp),
        )
    }
}
