/*
 * Provides a titled rounded card for settings rows and a switch row that toggles when tapped
 * anywhere on it. The card stacks its caller's content in a filled surface, skipping the heading
 * when there is no title. The row holds no state: it shows checked and reports taps through
 * onToggle.
 */
package co.lordanex.meli.feature.settings.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.Role
import androidx.compose.foundation.selection.toggleable
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import co.lordanex.meli.theme.AppTheme

/** A rounded group of settings rows under an optional [title]. */
@Composable
fun SettingsCard(title: String?, content: @Composable ColumnScope.() -> Unit) {
    Column(modifier = Modifier.fillMaxWidth()) {
        if (title != null) {
            Text(text = title, modifier = Modifier.padding(bottom = 8.dp), style = AppTheme.typography.labelLarge)
        }
        Surface(shape = MaterialTheme.shapes.large, color = MaterialTheme.colorScheme.surfaceContainer) {
            Column(modifier = Modifier.fillMaxWidth().padding(vertical = 4.dp), content = content)
        }
    }
}

/** One on/off setting: title and description beside a switch; a tap anywhere on the row toggles it. */
@Composable
fun SettingsItem(title: String, description: String, checked: Boolean, onToggle: () -> Unit) {
    // The toggleable on the whole row carries the Switch role, and the Boolean it supplies is
    // ignored; onToggle takes no argument, so the caller must flip its own flag.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .toggleable(value = checked, role = Role.Switch, onValueChange = { onToggle() })
            .padding(horizontal = 16.dp, vertical = 12.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Weight 1f gives the text all the width the switch leaves, which keeps the switch at the
        // row's end.
        Column(modifier = Modifier.weight(1f).padding(end = 12.dp)) {
            Text(text = title, fontWeight = FontWeight.SemiBold, style = AppTheme.typography.bodyLarge)
            Text(text = description, color = MaterialTheme.colorScheme.onSurfaceVariant, style = AppTheme.typography.bodyMedium)
        }
        // With a null callback the switch only displays its state, so a tap on it falls through to
        // the row's toggleable and fires onToggle once.
        Switch(checked = checked, onCheckedChange = null)
    }
}
