/*
 * Provides the back and next button labels for the responses-per-page page as object-held RowScope
 * lambdas. Each one resolves its string resource at composition and applies the app button
 * typography.
 */
package co.lordanex.meli.feature.onboarding.ui.pages

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import co.lordanex.meli.theme.AppTheme
import app.resources.strings.Res
import app.resources.strings.back
import app.resources.strings.next
import org.jetbrains.compose.resources.stringResource

/** Composable lambdas shared by the responses-per-page page. */
internal object ComposableSingletonsResponsesPerPagePage {
    /**
     * Draws the localized back string.
     */
    val backLabel: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(Res.string.back),
            style = AppTheme.typography.button,
        )
    }

    /**
     * Identical to backLabel apart from the next string resource.
     */
    val nextLabel: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(Res.string.next),
            style = AppTheme.typography.button,
        )
    }
}
