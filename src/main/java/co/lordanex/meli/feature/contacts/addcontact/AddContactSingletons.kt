package co.lordanex.meli.feature.contacts.addcontact

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import meli.composeapp.generated.resources.Res
import meli.composeapp.generated.resources.back
import meli.composeapp.generated.resources.confirm
import meli.composeapp.generated.resources.fieldLabel
import meli.composeapp.generated.resources.submit
import org.jetbrains.compose.resources.stringResource

/**
 * Composable lambdas used by the add contact screen.
 */
internal object AddContactSingletons {

    /**
     * Each lambda is built once when the object is first used, so every access returns the same
     * instance.
     */
    val topBarIconLambda: @Composable () -> Unit = {
        Icon(
            imageVector = Icons.AutoMirrored.Filled.ArrowBack,
            contentDescription = stringResource(Res.string.back),
            tint = MaterialTheme.colorScheme.onSurface
        )
    }

    /**
     * Typed to take a RowScope so it fits row-content slots, but the scope itself is never used.
     */
    val buttonTextLambda: @Composable (RowScope) -> Unit = {
        Text(text = stringResource(Res.string.confirm))
    }

    val labelTextLambda: @Composable (RowScope) -> Unit = {
        Text(text = stringResource(Res.string.back))
    }

    val subtitleTextLambda: @Composable (RowScope) -> Unit = {
        Text(text = stringResource(Res.string.submit))
    }

    val fieldTextLambda: @Composable () -> Unit = {
        Text(text = stringResource(Res.string.fieldLabel))
    }
}
