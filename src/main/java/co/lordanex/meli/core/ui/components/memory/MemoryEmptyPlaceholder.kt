/*
 * A single Text, centred and filling its parent's width, in the AppTheme bodyLarge style and the
 * theme's onSurfaceVariant colour; the caller supplies the wording.
 */
package co.lordanex.meli.core.ui.components.memory

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import co.lordanex.meli.theme.AppTheme

/** Shown in place of a memory list that has no entries. */
@Composable
fun MemoryEmptyPlaceholder(text: String, modifier: Modifier = Modifier) {
    // The caller's modifier comes first, so full width and padding are added after whatever it
    // set.
    Text(
        text = text,
        modifier = modifier.fillMaxWidth().padding(vertical = 24.dp, horizontal = 16.dp),
        color = MaterialTheme.colorScheme.onSurfaceVariant,
        textAlign = TextAlign.Center,
        style = AppTheme.typography.bodyLarge,
    )
}
