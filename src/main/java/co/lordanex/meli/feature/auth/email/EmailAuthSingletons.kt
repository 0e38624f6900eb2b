package co.lordanex.meli.feature.auth.email

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import meli.app.generated.resources.Res
import meli.app.generated.resources.emailAuthEmailLabel
import meli.app.generated.resources.emailAuthPasswordLabel
import org.jetbrains.compose.resources.stringResource

/**
 * Each lambda is built once and shared. The two texts are the email and password field labels, in
 * that order.
 */
object EmailAuthSingletons {
    val backIconLambda: @Composable () -> Unit = {
        Icon(imageVector = Icons.AutoMirrored.Filled.ArrowBack, contentDescription = "Back")
    }
    val firstTextLambda: @Composable () -> Unit = {
        Text(text = stringResource(Res.string.emailAuthEmailLabel))
    }
    val secondTextLambda: @Composable () -> Unit = {
        Text(text = stringResource(Res.string.emailAuthPasswordLabel))
    }
}
