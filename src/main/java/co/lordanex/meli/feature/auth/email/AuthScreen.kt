/*
 * Shows the sign-in screen from the ui state of AuthViewModel. That state drives an error dialog,
 * the enabled and spinner look of the Google button, and a one-shot navigation event, which
 * becomes one of the three navigation callbacks. The view model comes from Koin. Its state is
 * collected with lifecycle awareness, so collection stops while the lifecycle is below started.
 * User actions go back to the view model through signInWithGoogle, clearError and
 * clearNavigationEvent. The optional e-mail button only calls the host's callback.
 */
package co.lordanex.meli.feature.auth.email

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.resources.strings.Res
import app.resources.strings.app_logo
import app.resources.strings.auth_error_account_exists_other_provider
import app.resources.strings.auth_google_signin_button
import app.resources.strings.auth_welcome_message
import app.resources.strings.auth_welcome_subtitle
import app.resources.strings.common_close
import app.resources.strings.google_logo_2025
import co.lordanex.meli.theme.AppTheme
import org.jetbrains.compose.resources.painterResource
import org.jetbrains.compose.resources.stringResource
import org.koin.compose.viewmodel.koinViewModel

/**
 * Sign-in screen: Google sign-in (the desktop browser flow), and e-mail when the host offers it.
 * After sign-in the view model's [PostAuthDestination] picks the next screen.
 */
@Composable
fun AuthScreen(
    onNavigateToMain: () -> Unit,
    onNavigateToOnboarding: () -> Unit,
    onNavigateToLegalConsent: () -> Unit,
    modifier: Modifier = Modifier,
    onNavigateToEmailAuth: (() -> Unit)? = null,
) {
    // One view model instance serves the whole screen, and both the buttons and the dialog call
    // into it.
    val viewModel: AuthViewModel = koinViewModel()
    val state by viewModel.uiState.collectAsStateWithLifecycle()

    // Cleared before navigating, so a state replayed to a new collector does not navigate again.
    LaunchedEffect(state.navigationEvent) {
        // A null event, as at first composition, ends the effect at once. Only a change of the key
        // to a destination leads to navigation.
        val destination = state.navigationEvent ?: return@LaunchedEffect
        viewModel.clearNavigationEvent()
        // The when covers every PostAuthDestination value, so a new destination will not compile
        // here until it gets a branch.
        when (destination) {
            PostAuthDestination.Main -> onNavigateToMain()
            PostAuthDestination.Onboarding -> onNavigateToOnboarding()
            PostAuthDestination.LegalConsent -> onNavigateToLegalConsent()
        }
    }

    // Both dismissing the dialog and its close button call clearError, so the dialog closes only
    // once the view model drops the message.
    if (state.errorMessage != null) {
        // An account-collision error shows a fixed localized text instead of the raw message.
        // orEmpty is needed because state is a delegated local, which Kotlin does not smart-cast
        // after the null check above.
        AlertDialog(
            onDismissRequest = viewModel::clearError,
            confirmButton = {
                TextButton(onClick = viewModel::clearError) { Text(stringResource(Res.string.common_close)) }
            },
            text = {
                Text(
                    if (state.isAccountCollisionError) stringResource(Res.string.auth_error_account_exists_other_provider) else state.errorMessage.orEmpty(),
                )
            },
        )
    }

    Box(
        modifier = modifier.fillMaxSize().testTag("auth_screen"),
        contentAlignment = Alignment.Center,
    ) {
        // The column is capped at 420 dp so the form stays narrow in wide windows, and the
        // surrounding Box centres it.
        Column(
            modifier = Modifier.widthIn(max = 420.dp).padding(24.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.spacedBy(16.dp),
        ) {
            Image(
                painter = painterResource(Res.drawable.app_logo),
                contentDescription = null,
                modifier = Modifier.width(200.dp),
            )
            Text(
                text = stringResource(Res.string.auth_welcome_message),
                style = AppTheme.typography.headline,
                textAlign = TextAlign.Center,
            )
            Text(
                text = stringResource(Res.string.auth_welcome_subtitle),
                color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.7f),
                style = AppTheme.typography.body,
                textAlign = TextAlign.Center,
            )
            Spacer(Modifier.height(16.dp))
            // The button is disabled while any sign-in is loading, not only a Google one.
            Button(
                onClick = viewModel::signInWithGoogle,
                enabled = !state.isLoading,
                modifier = Modifier.fillMaxWidth().height(52.dp).testTag("auth_google_button"),
            ) {
                // The spinner replaces the logo only when the loading method is GOOGLE. While
                // another method loads, the button stays disabled but keeps its logo.
                if (state.loadingMethod == AuthProvider.GOOGLE) {
                    CircularProgressIndicator(modifier = Modifier.size(20.dp), strokeWidth = 2.dp, color = MaterialTheme.colorScheme.onPrimary)
                } else {
                    Image(painter = painterResource(Res.drawable.google_logo_2025), contentDescription = null, modifier = Modifier.size(20.dp))
                }
                Spacer(Modifier.width(12.dp))
                Text(text = stringResource(Res.string.auth_google_signin_button), style = AppTheme.typography.button)
            }
            // The e-mail option exists only when the host passes a callback. It is disabled during
            // loading like the Google button, and pressing it calls that callback, not the view
            // model.
            if (onNavigateToEmailAuth != null) {
                OutlinedButton(
                    onClick = onNavigateToEmailAuth,
                    enabled = !state.isLoading,
                    modifier = Modifier.fillMaxWidth().height(52.dp),
                ) {
                    Box(content = AuthScreenSingletons.secondaryButtonLambda)
                }
            }
        }
    }
}
