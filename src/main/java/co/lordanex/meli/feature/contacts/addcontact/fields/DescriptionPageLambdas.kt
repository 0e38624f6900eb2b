/*
 * Holds one no-argument composable lambda that renders a single localized text; being an object
 * property, it is built once and every read returns that same instance.
 */
package co.lordanex.meli.feature.contacts.addcontact.fields

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import app.resources.strings.Res
import app.resources.strings.add_contact_photo_placeholder
import org.jetbrains.compose.resources.stringResource

internal object DescriptionPageLambdas {
    val descriptionPageLambda: @Composable () -> Unit =
        { descriptionPageContent() }

    @Composable
    private fun descriptionPageContent() {
        Text(
            text = stringResource(Res.string.add_contact_photo_placeholder),
        )
    }
}
