/*
 * Provides two row-scoped labels for the contact details gap screen: a skip label in the action
 * text style, and a start label in the emphasis style forced to semibold. Each label is wrapped
 * once in a lambda held by the object, so the same instance is reused. The RowScope receiver is
 * passed on but not used.
 */
package co.lordanex.meli.feature.contacts.ui.enrichment

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight
import app.resources.strings.Res
import app.resources.strings.contact_details_gap_skip
import app.resources.strings.contact_details_gap_start
import co.lordanex.meli.theme.AppTheme
import org.jetbrains.compose.resources.stringResource

// Button labels shared by the contact details gap screen.
object ContactDetailsGapSingletons {
    @Composable
    private fun renderGapText(scope: RowScope) {
        Text(text = stringResource(Res.string.contact_details_gap_skip), style = AppTheme.typography.actionText)
    }

    @Composable
    private fun renderGapSubtitle(scope: RowScope) {
        // The explicit SemiBold weight takes precedence over any weight that emphasisText defines.
        Text(
            text = stringResource(Res.string.contact_details_gap_start),
            style = AppTheme.typography.emphasisText,
            fontWeight = FontWeight.SemiBold,
        )
    }

    /**
     * The receiver is forwarded so each lambda fits a RowScope content slot directly.
     */
    val gapTextLambda: @Composable RowScope.() -> Unit = { renderGapText(this) }
    val gapSubtitleLambda: @Composable RowScope.() -> Unit = { renderGapSubtitle(this) }
}
