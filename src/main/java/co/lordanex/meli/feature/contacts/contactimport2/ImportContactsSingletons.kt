/*
 * Holds fixed composable content blocks for the contact import screens as vals of one object, so
 * each lambda is built once and the same instance can be handed out on every composition.
 * Column-scoped blocks cover the loading and empty states, row-scoped ones show the rationale and
 * not-now texts, and one block has no receiver. Each string is resolved through stringResource
 * when the block is composed, not when the object is created.
 */
package co.lordanex.meli.feature.contacts.contactimport2

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.Spacer
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.resources.strings.Res
import app.resources.strings.contacts_import_loading
import app.resources.strings.contacts_import_no_results
import app.resources.strings.contacts_import_not_now
import app.resources.strings.contacts_import_rationale_continue
import app.resources.strings.contacts_import_search
import co.lordanex.meli.theme.AppTheme
import org.jetbrains.compose.resources.stringResource

internal object ImportContactsSingletons {
    /**
     * Draws only a progress indicator with no text; the ColumnScope receiver means it can only be
     * used where a column-scoped block is expected.
     */
    val spacerLambda: @Composable ColumnScope.() -> Unit = {
        CircularProgressIndicator()
    }

    /**
     * Loading state: a spinner, then a 16dp gap, then the loading message in the muted
     * onSurfaceVariant color and bodySmall style, stacked in order by the caller's column.
     */
    val headerLambda: @Composable ColumnScope.() -> Unit = {
        CircularProgressIndicator()
        Spacer(modifier = Modifier.height(16.dp))
        Text(
            text = stringResource(Res.string.contacts_import_loading),
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            style = AppTheme.typography.bodySmall,
        )
    }

    /**
     * Empty-result message, styled the same as the loading text in headerLambda so both states
     * look alike.
     */
    val footerLambda: @Composable ColumnScope.() -> Unit = {
        Text(
            text = stringResource(Res.string.contacts_import_no_results),
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            style = AppTheme.typography.bodySmall,
        )
    }

    /**
     * The rationale-continue text, in bodyMedium with the weight from FontWeight.SemiBold.
     */
    val bodyTextLambda: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(Res.string.contacts_import_rationale_continue),
            fontWeight = FontWeight.SemiBold,
            style = AppTheme.typography.bodyMedium,
        )
    }

    /**
     * Has no receiver scope, so it fits any plain composable slot; shows the search text in the
     * default style.
     */
    val buttonLabelLambda: @Composable () -> Unit = {
        Text(
            text = stringResource(Res.string.contacts_import_search),
        )
    }

    /**
     * Shows the not-now text in bodyMedium with the default weight, unlike the SemiBold text in
     * bodyTextLambda.
     */
    val instructionLambda: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(Res.string.contacts_import_not_now),
            style = AppTheme.typography.bodyMedium,
        )
    }
}
