/*
 * Groups three composable lambdas that each render one localized string as Text, ready to pass
 * into slots. One takes a RowScope to fit a row-scoped slot, and the other two take no arguments.
 * Each is built once when the object initializes, so callers always receive the same instance.
 */
package co.lordanex.meli.feature.contacts.addcontact.fields

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import app.resources.strings.Res
import app.resources.strings.add_contact_cancel
import app.resources.strings.add_contact_description_hint
import app.resources.strings.add_contact_wizard_phone_skip
import org.jetbrains.compose.resources.stringResource

internal object PhonePageLambdas {
    /**
     * Typed to take an RowScope so it can fill a slot of that function type. The argument is forwarded
     * unchanged.
     */
    val phoneLeadingIconLambda: @Composable (RowScope) -> Unit =
        { phoneLeadingIconContent(it) }

    val phoneFieldLambda: @Composable () -> Unit =
        { phoneFieldContent() }

    val phoneLabelLambda: @Composable () -> Unit =
        { phoneLabelContent() }

    @Composable
    private fun phoneLeadingIconContent(scope: RowScope) {
        // No style is passed, so Text falls back to its default LocalTextStyle.
        Text(
            text = stringResource(Res.string.add_contact_wizard_phone_skip),
        )
    }

    @Composable
    private fun phoneFieldContent() {
        Text(
            text = stringResource(Res.string.add_contact_description_hint),
        )
    }

    @Composable
    private fun phoneLabelContent() {
        Text(
            text = stringResource(Res.string.add_contact_cancel),
        )
    }
}
