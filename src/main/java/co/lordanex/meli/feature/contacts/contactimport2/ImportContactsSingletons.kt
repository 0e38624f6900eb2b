package co.lordanex.meli.feature.contacts.contactimport2

import androidx.compose.b.f.aD
import androidx.compose.b.f.b
import androidx.compose.b.f.s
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

/**
 * Each lambda is built once when this object loads and is the same instance for every caller.
 */
internal object ImportContactsSingletons {
    val spacerLambda: @Composable s.() -> Unit = {
        CircularProgressIndicator()
    }

    /**
     * Indicator, then a 16 dp gap, then the loading text, in that order.
     */
    val headerLambda: @Composable s.() -> Unit = {
        CircularProgressIndicator()
        Spacer(modifier = Modifier.b(16.dp))
        Text(
            text = stringResource(Res.string.contacts_import_loading),
            color = MaterialTheme.colorScheme.s(),
            style = AppTheme.typography.bodySmall,
        )
    }

    /**
     * Shows only the no-results text, with no indicator.
     */
    val footerLambda: @Composable s.() -> Unit = {
        Text(
            text = stringResource(Res.string.contacts_import_no_results),
            color = MaterialTheme.colorScheme.s(),
            style = AppTheme.typography.bodySmall,
        )
    }

    /**
     * The rationale-continue text, in bodyMedium with the weight from FontWeight.f().
     */
    val bodyTextLambda: @Composable aD.() -> Unit = {
        Text(
            text = stringResource(Res.string.contacts_import_rationale_continue),
            fontWeight = FontWeight.f(),
            style = AppTheme.typography.bodyMedium,
        )
    }

    /**
     * This one has no receiver, so it fits any plain composable slot.
     */
    val buttonLabelLambda: @Composable () -> Unit = {
        Text(
            text = stringResource(Res.string.contacts_import_search),
        )
    }

    val instructionLambda: @Composable aD.() -> Unit = {
        Text(
            text = stringResource(Res.string.contacts_import_not_now),
            style = AppTheme.typography.bodyMedium,
        )
    }
}
