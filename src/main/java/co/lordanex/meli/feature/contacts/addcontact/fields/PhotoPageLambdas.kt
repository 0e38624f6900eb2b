/*
 * Supplies composable lambdas that render localized labels in the theme's label style, for slots
 * such as a leading icon and supporting content. Each lambda only calls a private composable that
 * resolves its string resource during composition and draws it as Text.
 */
package co.lordanex.meli.feature.contacts.addcontact.fields

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import app.resources.strings.Res
import app.resources.strings.add_contact_wizard_avatar_choose
import app.resources.strings.add_contact_wizard_avatar_have_photo
import co.lordanex.meli.theme.AppTheme
import org.jetbrains.compose.resources.stringResource

/**
 * Both lambdas take an RowScope to match slots of that type, and each is created once, when the object
 * initializes.
 */
internal object PhotoPageLambdas {
    val photoLeadingIconLambda: @Composable (RowScope) -> Unit =
        { photoLeadingIconContent(it) }

    val photoSupportingLambda: @Composable (RowScope) -> Unit =
        { photoSupportingContent(it) }

    @Composable
    private fun photoLeadingIconContent(scope: RowScope) {
        // Uses AppTheme.typography.labelStyle, the same style as photoSupportingContent, so the
        // two labels look alike.
        Text(
            text = stringResource(Res.string.add_contact_wizard_avatar_choose),
            style = AppTheme.typography.labelStyle,
        )
    }

    @Composable
    private fun photoSupportingContent(scope: RowScope) {
        Text(
            text = stringResource(Res.string.add_contact_wizard_avatar_have_photo),
            style = AppTheme.typography.labelStyle,
        )
    }
}
