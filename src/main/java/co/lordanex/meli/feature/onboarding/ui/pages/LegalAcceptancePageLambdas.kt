/*
 * Builds the legal acceptance page's text: a padded column of four resource paragraphs (intro,
 * terms, privacy, footer) and the accept label. Each paragraph string goes through parseBoldText
 * before display. The lambdas live in an object, so their references stay the same across
 * recompositions.
 */
package co.lordanex.meli.feature.onboarding.ui.pages

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.resources.strings.Res
import app.resources.strings.legal_accept
import app.resources.strings.legal_footer
import app.resources.strings.legal_intro
import app.resources.strings.legal_privacy
import app.resources.strings.legal_terms
import co.lordanex.meli.theme.AppTheme
import org.jetbrains.compose.resources.stringResource

internal object LegalAcceptancePageLambdas {
    /**
     * The ColumnScope receiver places this in a Column slot, but it nests its own Column, so the
     * 20 dp padding and 12 dp gaps apply only to these paragraphs.
     */
    val legalContent: @Composable ColumnScope.() -> Unit = {
        Column(
            modifier = Modifier.padding(20.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp)
        ) {
            // All four paragraphs repeat the same color, bodySmall style and explicit lineHeight,
            // so a styling change to one must be copied to the others to keep them matching.
            Text(
                text = parseBoldText(stringResource(Res.string.legal_intro)),
                color = MaterialTheme.colorScheme.onSurface,
                lineHeight = AppTheme.typography.bodySmall.lineHeight,
                style = AppTheme.typography.bodySmall
            )
            Text(
                text = parseBoldText(stringResource(Res.string.legal_terms)),
                color = MaterialTheme.colorScheme.onSurface,
                lineHeight = AppTheme.typography.bodySmall.lineHeight,
                style = AppTheme.typography.bodySmall
            )
            Text(
                text = parseBoldText(stringResource(Res.string.legal_privacy)),
                color = MaterialTheme.colorScheme.onSurface,
                lineHeight = AppTheme.typography.bodySmall.lineHeight,
                style = AppTheme.typography.bodySmall
            )
            Text(
                text = parseBoldText(stringResource(Res.string.legal_footer)),
                color = MaterialTheme.colorScheme.onSurface,
                lineHeight = AppTheme.typography.bodySmall.lineHeight,
                style = AppTheme.typography.bodySmall
            )
        }
    }

    /**
     * Unlike the paragraphs, this label uses bodyLarge with Medium weight and a RowScope receiver
     * for a Row-based slot.
     */
    val acceptLabel: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(Res.string.legal_accept),
            style = AppTheme.typography.bodyLarge,
            fontWeight = FontWeight.Medium
        )
    }
}
