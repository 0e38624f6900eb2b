/*
 * Holds shared composable content for the email form: a back-arrow icon and the localized labels
 * for the email and password fields. Each is a val on an object, so every caller receives the same
 * lambda instance.
 */
package co.lordanex.meli.feature.auth.email

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import app.resources.strings.ResourceLoader
import app.resources.strings.emailAuthEmailLabel
import app.resources.strings.emailAuthPasswordLabel
import org.jetbrains.compose.resources.stringResource

object EmailAuthSingletons {
    /**
     * The content description is a fixed English word, not taken from the string resources.
     */
    val backIconLambda: @Composable () -> Unit = {
        Icon(imageVector = Icons.AutoMirrored.Filled.ArrowBack, contentDescription = "Back")
    }
    val firstTextLambda: @Composable () -> Unit = {
        Text(text = stringResource(ResourceLoader.FontResources.emailAuthEmailLabel))
    }
    val secondTextLambda: @Composable () -> Unit = {
        Text(text = stringResource(ResourceLoader.FontResources.emailAuthPasswordLabel))
    }
}
