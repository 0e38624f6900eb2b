/*
 * Provides the section container and toggle row used by the developer settings screen. A section
 * shows an optional heading over a rounded, filled surface that stacks its rows 2 dp apart. A
 * toggle row shows its title and description beside a switch and holds no state of its own. Taps
 * on the row go to onCheckedChange when enabled and to onDisabledClick otherwise.
 */
package co.lordanex.meli.feature.settings.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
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
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import co.lordanex.meli.theme.AppTheme

/**
 * Titled group of settings rows stacked in one rounded container; a null title drops the heading.
 */
@Composable
internal fun SettingsSection(
    title: String?,
    modifier: Modifier = Modifier,
    content: @Composable ColumnScope.() -> Unit,
) {
    Column(modifier = modifier.fillMaxWidth()) {
        if (title != null) {
            Text(
                text = title,
                style = AppTheme.typography.titleMedium,
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                modifier = Modifier.padding(start = 16.dp, bottom = 8.dp),
            )
        }
        Surface(
            modifier = Modifier.fillMaxWidth(),
            shape = MaterialTheme.shapes.extraLarge,
            color = MaterialTheme.colorScheme.surfaceContainerHigh,
        ) {
            // The 2 dp gaps let the container color show between rows, since each toggle row
            // paints its own surface color.
            Column(modifier = Modifier.fillMaxWidth(), verticalArrangement = Arrangement.spacedBy(2.dp), content = content)
        }
    }
}

/**
 * A row with a title, a description and a switch. When not [enabled], a tap calls
 * [onDisabledClick] instead of toggling.
 */
@Composable
internal fun SettingsToggleItem(
    title: String,
    description: String,
    checked: Boolean,
    onCheckedChange: () -> Unit,
    enabled: Boolean = true,
    onDisabledClick: () -> Unit = {},
) {
    // The test tag is "toggle_" followed by the title, so two items with the same title share one
    // tag.
    Surface(
        modifier = Modifier.fillMaxWidth().testTag("toggle_$title").clickable { if (enabled) onCheckedChange() else onDisabledClick() },
        color = MaterialTheme.colorScheme.surface,
    ) {
        Row(modifier = Modifier.padding(horizontal = 16.dp, vertical = 12.dp), verticalAlignment = Alignment.CenterVertically) {
            Column(modifier = Modifier.weight(1f)) {
                Text(text = title, style = AppTheme.typography.titleSmall, color = MaterialTheme.colorScheme.onSurface)
                Text(text = description, style = AppTheme.typography.bodyMedium, color = MaterialTheme.colorScheme.onSurfaceVariant)
            }
            // The switch calls the same onCheckedChange and drops its Boolean, so the caller flips
            // its own flag; when enabled is false, the switch is drawn disabled.
            Switch(checked = checked, onCheckedChange = { onCheckedChange() }, enabled = enabled)
        }
    }
}
