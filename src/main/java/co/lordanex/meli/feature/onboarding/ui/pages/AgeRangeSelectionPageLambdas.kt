/*
 * Holds the back and next labels for the age range selection page as composable lambdas in an
 * object, so each lambda is created once and reused across recompositions.
 */
package co.lordanex.meli.feature.onboarding.ui.pages

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import app.resources.strings.Res
import app.resources.strings.back
import app.resources.strings.next
import co.lordanex.meli.theme.AppTheme
import org.jetbrains.compose.resources.stringResource

internal object AgeRangeSelectionPageLambdas {
    /**
     * The RowScope receiver means this can only fill a Row-based slot, such as button content.
     */
    val firstContent: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(Res.string.back),
            style = AppTheme.typography.bodyLarge
        )
    }

    val secondContent: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(Res.string.next),
            style = AppTheme.typography.bodyLarge
        )
    }
}
