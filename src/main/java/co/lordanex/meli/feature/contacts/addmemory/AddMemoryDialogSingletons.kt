/*
 * Holds fixed composable lambdas for the add-memory dialog: button and title texts, an add icon,
 * and chevrons for stepping between months. Because each lambda is a val on an object, every
 * caller receives the same instance rather than a new lambda per composition. Texts resolve
 * through stringResource when the slot is composed.
 */
package co.lordanex.meli.feature.contacts.addmemory

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.ChevronLeft
import androidx.compose.material.icons.filled.ChevronRight
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import app.resources.strings.Res
import app.resources.strings.add_contact_wizard_save
import app.resources.strings.add_memory
import app.resources.strings.add_permanent_memory_title
import app.resources.strings.add_recent_memory_title
import app.resources.strings.cancel
import app.resources.strings.confirm
import app.resources.strings.memory_expires_title
import co.lordanex.meli.theme.AppTheme
import org.jetbrains.compose.resources.stringResource

internal object AddMemoryDialogSingletons {
    /**
     * Shows the permanent-memory title text.
     */
    val firstIconSlot: @Composable () -> Unit = {
        Text(stringResource(Res.string.add_permanent_memory_title))
    }
    /**
     * Shows the recent-memory title text.
     */
    val secondIconSlot: @Composable () -> Unit = {
        Text(stringResource(Res.string.add_recent_memory_title))
    }
    /**
     * The RowScope parameter is accepted to fit row-based slots but is not used.
     */
    val firstTrailingSlot: @Composable (RowScope) -> Unit = {
        Text(stringResource(Res.string.cancel))
    }
    /**
     * Reuses the contact wizard's save string as the label.
     */
    val secondTrailingSlot: @Composable (RowScope) -> Unit = {
        Text(stringResource(Res.string.add_contact_wizard_save))
    }
    /**
     * Add icon tinted with the theme's onSecondaryContainer colour; its content description comes
     * from resources.
     */
    val labelSlot: @Composable () -> Unit = {
        Icon(
            Icons.Default.Add,
            contentDescription = stringResource(Res.string.add_memory),
            tint = MaterialTheme.colorScheme.onSecondaryContainer
        )
    }
    val supportingIconSlot: @Composable (RowScope) -> Unit = {
        Text(stringResource(Res.string.confirm))
    }
    /**
     * Shows the same cancel text as firstTrailingSlot.
     */
    val supportingTrailingSlot: @Composable (RowScope) -> Unit = {
        Text(stringResource(Res.string.cancel))
    }
    /**
     * Uses the app theme's textStyle instead of the Material typography.
     */
    val styledIconSlot: @Composable () -> Unit = {
        Text(
            stringResource(Res.string.memory_expires_title),
            style = AppTheme.typography.textStyle
        )
    }
    /**
     * Content description is a literal string, not a resource.
     */
    val previousMonthSlot: @Composable () -> Unit = {
        Icon(Icons.Default.ChevronLeft, contentDescription = "Previous month")
    }
    val nextMonthSlot: @Composable () -> Unit = {
        Icon(Icons.Default.ChevronRight, contentDescription = "Next month")
    }
}
