/*
 * Collects three composable lambdas for the response verbosity page: two RowScope button labels
 * and one unscoped badge. Each is an object field, so reads return the same instance, and each
 * looks up its string resource when it composes.
 */
package co.lordanex.meli.feature.onboarding.ui.pages

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import co.lordanex.meli.theme.AppTheme
import app.resources.strings.Res
import app.resources.strings.back
import app.resources.strings.next
import app.resources.strings.personalization_recommended
import org.jetbrains.compose.resources.stringResource

/** Composable lambdas shared by the response verbosity page. */
internal object ComposableSingletonsResponseVerbosityPage {
    /**
     * Back button label in the app button typography.
     */
    val backLabel: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(Res.string.back),
            style = AppTheme.typography.button,
        )
    }

    /**
     * Mirrors backLabel except for the string resource it shows.
     */
    val nextLabel: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(Res.string.next),
            style = AppTheme.typography.button,
        )
    }

    /**
     * Has no receiver scope, so it fits a plain slot such as a badge container. The padding of
     * 8.dp on the sides and 2.dp on top and bottom keeps the badge compact.
     */
    val badgeText: @Composable () -> Unit = {
        Text(
            text = stringResource(Res.string.personalization_recommended),
            modifier = Modifier.padding(horizontal = 8.dp, vertical = 2.dp),
            style = AppTheme.typography.badge,
        )
    }
}
