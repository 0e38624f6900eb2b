package co.lordanex.meli.feature.onboarding.ui.pages

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import co.lordanex.meli.theme.AppTheme
import meli.app.generated.resources.Res
import meli.app.generated.resources.back
import meli.app.generated.resources.contactIntroAction
import org.jetbrains.compose.resources.stringResource

/** Composable lambdas shared by the contact intro onboarding page. */
internal object ComposableSingletonsOnboardingContactIntroPage {
    /**
     * The RowScope receiver matches content slots typed RowScope.() -> Unit, such as a material3
     * Button's content.
     */
    val actionLabel: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(Res.string.contactIntroAction),
            style = AppTheme.typography.button,
        )
    }

    /**
     * Uses the same button style as actionLabel, so both actions render alike.
     */
    val backLabel: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(Res.string.back),
            style = AppTheme.typography.button,
        )
    }
}
