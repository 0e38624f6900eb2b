/*
 * Shows the legal acceptance page and sends acceptance to the view model's saveConsent, then
 * reacts to its state flow: an error message opens a dialog, saving shows a centered spinner, and
 * acceptance calls onAccepted.
 */
package co.lordanex.meli.legal.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import co.lordanex.meli.feature.onboarding.ui.pages.LegalAcceptancePageContent
import org.koin.compose.viewmodel.koinViewModel

@Composable
fun LegalConsentScreen(
    onAccepted: () -> Unit,
    modifier: Modifier = Modifier,
) {
    val viewModel: LegalConsentViewModel = koinViewModel()
    val state by viewModel.stateFlow.collectAsStateWithLifecycle()

    // Notify the caller once consent has been accepted

    LaunchedEffect(state.accepted) {
        // The effect is keyed on accepted, so it reruns only when that flag changes, and the check
        // skips the run where it is false.
        if (state.accepted) {
            onAccepted()
        }
    }

    // The dialog shows only while errorMessage is non-null, and both dismissing it and the confirm
    // button call clearError.
    if (state.errorMessage != null) {
        AlertDialog(
            onDismissRequest = viewModel::clearError,
            confirmButton = {
                TextButton(onClick = viewModel::clearError) {
                    Text("אישור")
                }
            },
            title = { Text("שגיאה") },
            text = { Text(state.errorMessage ?: "שגיאה לא ידועה") },
        )
    }

    Box(
        modifier =
            modifier
                .fillMaxWidth()
                .testTag("legal_consent_screen"),
    ) {
        LegalAcceptancePageContent(onAccept = viewModel::saveConsent)
        // The spinner is drawn after the page inside the same Box, so it sits over the page
        // content while saving.
        if (state.isSaving) {
            Box(
                modifier = Modifier.fillMaxWidth(),
                contentAlignment = Alignment.Center,
            ) {
                CircularProgressIndicator()
            }
        }
    }
}
