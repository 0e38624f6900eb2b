/*
 * Holds composable content lambdas for the add contact screen's back icon and its text slots. Each
 * lambda resolves its string or icon through Compose resources only when it is invoked.
 */
package co.lordanex.meli.feature.contacts.addcontact

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import app.resources.strings.Res
import app.resources.strings.add_contact_name_label
import app.resources.strings.add_contact_save
import app.resources.strings.back
import app.resources.strings.confirm
import org.jetbrains.compose.resources.stringResource

/**
 * Composable lambdas used by the add contact screen.
 */
internal object AddContactSingletons {

    /**
     * The tint is read from the current theme's onSurface color at composition time, so the icon
     * follows whichever color scheme is active.
     */
    val topBarIconLambda: @Composable () -> Unit = {
        Icon(
            imageVector = Icons.AutoMirrored.Filled.ArrowBack,
            contentDescription = stringResource(Res.string.back),
            tint = MaterialTheme.colorScheme.onSurface
        )
    }

    /**
     * Held as object properties, so each lambda is one shared instance instead of a new one built
     * at every use. The RowScope parameter is unused but lets the lambda fill row-scoped slots.
     */
    val buttonTextLambda: @Composable (RowScope) -> Unit = {
        Text(text = stringResource(Res.string.confirm))
    }

    val labelTextLambda: @Composable (RowScope) -> Unit = {
        Text(text = stringResource(Res.string.back))
    }

    val subtitleTextLambda: @Composable (RowScope) -> Unit = {
        Text(text = stringResource(Res.string.add_contact_save))
    }

    /**
     * Takes no RowScope, unlike the three lambdas above, so it fits slots typed as plain
     * composable content.
     */
    val fieldTextLambda: @Composable () -> Unit = {
        Text(text = stringResource(Res.string.add_contact_name_label))
    }
}
