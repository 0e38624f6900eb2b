/*
 * Exposes one no-argument composable lambda that shows the add_contact_wizard_relation_other_label
 * string as Text; it is created once with the object, so each read yields the same instance.
 */
package co.lordanex.meli.feature.contacts.addcontact.fields

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import app.resources.strings.Res
import app.resources.strings.add_contact_wizard_relation_other_label
import org.jetbrains.compose.resources.stringResource

internal object RelationPageLambdas {
    val relationLambda: @Composable () -> Unit =
        { relationContent() }

    @Composable
    private fun relationContent() {
        Text(
            text = stringResource(Res.string.add_contact_wizard_relation_other_label),
        )
    }
}
