package co.lordanex.meli.feature.onboarding.ui.pages

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import app.resources.strings.Res
import app.resources.strings.firstLabel
import app.resources.strings.secondLabel
import co.lordanex.meli.theme.AppTheme
import org.jetbrains.compose.resources.stringResource

/**
 * Same shared firstLabel and secondLabel resources as the age and language pages, so editing those
 * strings changes all three. Each lambda is a single instance.
 */
internal object GenderSelectionPageLambdas {
    val firstContent: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(Res.string.firstLabel),
            style = AppTheme.typography.bodyLarge
        )
    }

    val secondContent: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(Res.string.secondLabel),
            style = AppTheme.typography.bodyLarge
        )
    }
}
