/*
 * Provides two no-argument composable lambdas, each rendering one localized string as plain Text;
 * both are object properties, so they are created once and reused on every read.
 */
package co.lordanex.meli.feature.contacts.addcontact.fields

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import app.resources.strings.Res
import app.resources.strings.add_contact_button
import app.resources.strings.add_contact_type_label
import org.jetbrains.compose.resources.stringResource

internal object NamePageLambdas {
    val nameLambda: @Composable () -> Unit =
        { nameContent() }

    val nameAltLambda: @Composable () -> Unit =
        { nameAltContent() }

    @Composable
    private fun nameContent() {
        Text(
            text = stringResource(Res.string.add_contact_button),
        )
    }

    @Composable
    private fun nameAltContent() {
        // Differs from nameContent only in the resource key: add_contact_type_label instead of
        // add_contact_button.
        Text(
            text = stringResource(Res.string.add_contact_type_label),
        )
    }
}
