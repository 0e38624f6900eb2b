package co.lordanex.meli.feature.contacts.addcontact.fields

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import app.resources.strings.ResourceLoader
import app.resources.strings.addContactButton
import app.resources.strings.addContactTypeLabel
import org.jetbrains.compose.resources.stringResource

/**
 * Each lambda is created once when the object initializes. Callers share these instances instead
 * of getting a new lambda on every composition.
 */
internal object NamePageLambdas {
    val nameLambda: @Composable () -> Unit =
        { nameContent() }

    val nameAltLambda: @Composable () -> Unit =
        { nameAltContent() }

    @Composable
    private fun nameContent() {
        Text(
            text = stringResource(ResourceLoader.FontResources.instance.addContactButton),
        )
    }

    @Composable
    private fun nameAltContent() {
        Text(
            text = stringResource(ResourceLoader.FontResources.instance.addContactTypeLabel),
        )
    }
}
