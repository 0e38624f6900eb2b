/*
 * Holds two button labels for the contact intro page as object fields. Each is a RowScope lambda
 * that reads its string resource during composition and styles it with the app button typography.
 */
package co.lordanex.meli.feature.onboarding.ui.pages

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import co.lordanex.meli.theme.AppTheme
import app.resources.strings.Res
import app.resources.strings.back
import app.resources.strings.contacts_add_first_contact
import org.jetbrains.compose.resources.stringResource

/** Composable lambdas shared by the contact intro onboarding page. */
internal object ComposableSingletonsOnboardingContactIntroPage {
    /**
     * Shows the contacts_add_first_contact string resource as the action button's text.
     */
    val actionLabel: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(Res.string.contacts_add_first_contact),
            style = AppTheme.typography.button,
        )
    }

    /**
     * Uses the same button typography as actionLabel, so both buttons read alike.
     */
    val backLabel: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(Res.string.back),
            style = AppTheme.typography.button,
        )
    }
}
