package co.lordanex.meli.feature.quick_sentences.ui.list

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ChevronRight
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable

/**
 * Composable content builders for the QuickSentences screen.
 */
internal object QuickSentencesComposables {

    // Icon without content description, shown on the quick sentences screen
    val quickSentencesScreenLambda: @Composable () -> Unit = {
        Icon(Icons.Default.ChevronRight, contentDescription = null)
    }
}
