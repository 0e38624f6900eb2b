/*
 * Shows an e-mail form bound to EmailAuthViewModel. Each keystroke goes to updateEmail or
 * updatePassword, the main button calls submit, and the text button calls toggleMode. The
 * collected ui state feeds the fields, the error text, the spinner and the mode-dependent labels.
 * A navigation event in the state is consumed once and mapped to one of the two success callbacks.
 * Only password visibility is kept in the composable itself.
 */
package co.lordanex.meli.feature.auth.email

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Visibility
import androidx.compose.material.icons.filled.VisibilityOff
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.resources.strings.ResourceLoader
import app.resources.strings.emailAuthHidePassword
import app.resources.strings.emailAuthShowPassword
import app.resources.strings.emailAuthSignInButton
import app.resources.strings.emailAuthSignUpButton
import app.resources.strings.emailAuthSwitchToSignIn
import app.resources.strings.emailAuthSwitchToSignUp
import app.resources.strings.emailAuthTitle
import co.lordanex.meli.theme.AppTheme
import org.jetbrains.compose.resources.stringResource
import org.koin.compose.viewmodel.koinViewModel

/**
 * E-mail sign-in and sign-up form. A new account (or a sign-in that still needs onboarding or
 * consent) goes on through [onEmailSignUpSuccess], a finished one through [onEmailSignInSuccess].
 */
@Composable
fun EmailAuthScreen(
    onBack: () -> Unit,
    onEmailSignUpSuccess: () -> Unit,
    onEmailSignInSuccess: () -> Unit,
    modifier: Modifier = Modifier,
) {
    val viewModel: EmailAuthViewModel = koinViewModel()
    val state by viewModel.uiState.collectAsStateWithLifecycle()
    // Password visibility is local state held by remember, not by the view model. It starts hidden
    // each time the screen enters composition.
    var showPassword by remember { mutableStateOf(false) }

    // Works like the sign-in screen: a null event returns at once, and otherwise the event is
    // cleared before any callback runs.
    LaunchedEffect(state.navigationEvent) {
        val destination = state.navigationEvent ?: return@LaunchedEffect
        viewModel.clearNavigationEvent()
        // Only Main counts as a finished sign-in. Onboarding and LegalConsent both go to
        // onEmailSignUpSuccess, so a returning user who still needs consent takes the sign-up
        // path.
        if (destination == PostAuthDestination.Main) onEmailSignInSuccess() else onEmailSignUpSuccess()
    }

    Box(modifier = modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
        // The back button sits in the top-left corner of the full-size Box, outside the centred
        // column, and only calls onBack.
        IconButton(onClick = onBack, modifier = Modifier.align(Alignment.TopStart).padding(8.dp), content = EmailAuthSingletons.backIconLambda)
        Column(
            modifier = Modifier.widthIn(max = 420.dp).padding(24.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp),
        ) {
            Text(text = stringResource(ResourceLoader.FontResources.emailAuthTitle), style = AppTheme.typography.headline)
            // Both fields are controlled: their value comes from state, so typed text appears only
            // after the view model has stored it through the update calls.
            OutlinedTextField(
                value = state.email,
                onValueChange = viewModel::updateEmail,
                label = EmailAuthSingletons.firstTextLambda,
                singleLine = true,
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Email),
                modifier = Modifier.fillMaxWidth(),
            )
            // The mask is removed while showPassword is true. The keyboard type only hints which
            // input method to use.
            OutlinedTextField(
                value = state.password,
                onValueChange = viewModel::updatePassword,
                label = EmailAuthSingletons.secondTextLambda,
                singleLine = true,
                visualTransformation = if (showPassword) VisualTransformation.None else PasswordVisualTransformation(),
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Password),
                trailingIcon = {
                    IconButton(onClick = { showPassword = !showPassword }) {
                        // The icon and its description name what a tap will do: while the password
                        // is shown they offer to hide it, and otherwise to show it.
                        Icon(
                            imageVector = if (showPassword) Icons.Default.VisibilityOff else Icons.Default.Visibility,
                            contentDescription = stringResource(
                                if (showPassword) ResourceLoader.FontResources.emailAuthHidePassword else ResourceLoader.FontResources.emailAuthShowPassword,
                            ),
                        )
                    }
                },
                modifier = Modifier.fillMaxWidth(),
            )
            // The error line exists only while the state holds a message, and it shows that
            // message as given, in the error colour.
            state.errorMessage?.let { Text(text = it, color = MaterialTheme.colorScheme.error, style = AppTheme.typography.body) }
            // Whether the button can be pressed depends only on the view model's canSubmit. While
            // loading, a spinner replaces the label.
            Button(onClick = viewModel::submit, enabled = state.canSubmit, modifier = Modifier.fillMaxWidth()) {
                if (state.isLoading) {
                    CircularProgressIndicator(modifier = Modifier.size(20.dp), strokeWidth = 2.dp)
                } else {
                    Text(
                        stringResource(
                            if (state.mode == AuthMode.SignUp) ResourceLoader.FontResources.emailAuthSignUpButton else ResourceLoader.FontResources.emailAuthSignInButton,
                        ),
                    )
                }
            }
            // The label names the other mode, so in SignUp mode it offers a switch to sign in, and
            // in any other mode a switch to sign up.
            TextButton(onClick = viewModel::toggleMode, modifier = Modifier.align(Alignment.CenterHorizontally)) {
                Text(
                    stringResource(
                        if (state.mode == AuthMode.SignUp) ResourceLoader.FontResources.emailAuthSwitchToSignIn else ResourceLoader.FontResources.emailAuthSwitchToSignUp,
                    ),
                )
            }
        }
    }
}
