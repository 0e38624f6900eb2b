/*
 * Shows the immediate-needs selection flow in a full-width modal dialog, with the flow itself
 * handled by ImmediateNeedsFlowScreen and a view model resolved from Koin. A back press cancels
 * through onFlowCancelled, while taps outside the dialog do not. The screen's sentence-picker
 * callback is adapted so the caller receives plain strings plus the category. An optional bottom
 * strip is placed below the screen.
 */
package co.lordanex.meli.feature.immediate_needs.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.windowsizeclass.WindowSizeClass
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import co.lordanex.meli.core.dwell.DwellWrapper
import co.lordanex.meli.feature.immediate_needs.domain.model.ImmediateNeedContext
import co.lordanex.meli.feature.quick_sentences.domain.model.QuickSentence
import org.koin.compose.viewmodel.koinViewModel

/**
 * A dialog for the immediate needs selection flow, showing the flow content
 * with an optional strip below it.
 *
 * @param onFlowComplete Callback when the flow is complete.
 * @param onFlowCancelled Callback when the flow is cancelled.
 * @param windowSizeClass Current window size class for responsive layout.
 */
@Composable
fun ImmediateNeedsFlowDialog(
    onFlowComplete: (ImmediateNeedContext) -> Unit,
    onFlowCancelled: () -> Unit,
    onShowSavedSentencesForPicker: (List<String>, String) -> Unit,
    windowSizeClass: WindowSizeClass,
    dwellEnabled: Boolean,
    isMonsterMode: Boolean = false,
    language: String = "he",
    bottomStrip: (@Composable () -> Unit)? = null
) {
    // koinViewModel ties the instance to the current ViewModelStoreOwner, so recompositions reuse
    // the same view model and its flow state.
    val viewModel: ImmediateNeedsViewModel = koinViewModel()

    // With dismissOnClickOutside off, onDismissRequest fires only on back press. Disabling the
    // platform default width lets the content span the full window width.
    Dialog(
        onDismissRequest = onFlowCancelled,
        properties = DialogProperties(
            dismissOnBackPress = true,
            dismissOnClickOutside = false,
            usePlatformDefaultWidth = false
        )
    ) {
        // The same dwellEnabled flag goes to this wrapper and to the screen.
        DwellWrapper(
            dwellEnabled = dwellEnabled,
            modifier = Modifier.fillMaxWidth()
        ) {
            Surface(
                modifier = Modifier.fillMaxWidth(),
                color = MaterialTheme.colorScheme.background,
                tonalElevation = 6.dp
            ) {
                // weight(1f) lets the screen take the height left after the unweighted bottom
                // strip is measured, or all of it when there is no strip. The remember keyed on
                // the caller's callback keeps the mapping lambda stable and rebuilds it only when
                // that callback changes. The lambda passes each sentence's text in order, so two
                // QuickSentence items reach the caller as two strings.
                Column(modifier = Modifier.fillMaxWidth()) {
                    // Main content area (expanded)
                    ImmediateNeedsFlowScreen(
                        viewModel = viewModel,
                        onFlowComplete = onFlowComplete,
                        onFlowCancelled = onFlowCancelled,
                        onShowSentencesForPicker = remember(onShowSavedSentencesForPicker) {
                            { sentences: List<QuickSentence>, category: String ->
                                onShowSavedSentencesForPicker(sentences.map { it.text }, category)
                            }
                        },
                        windowSizeClass = windowSizeClass,
                        dwellEnabled = dwellEnabled,
                        isMonsterMode = isMonsterMode,
                        language = language,
                        modifier = Modifier.weight(1f)
                    )

                    // Optional bottom strip
                    bottomStrip?.invoke()
                }
            }
        }
    }
}
