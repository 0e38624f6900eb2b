package co.lordanex.meli.feature.quick_sentences.ui.list

import androidx.compose.c.a.b.Y
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable

/**
 * Composable content builders for the QuickSentences screen.
 */
internal object QuickSentencesComposables {

    // Icon without content description, shown on the quick sentences screen
    val quickSentencesScreenLambda: @Composable () -> Unit = {
        Icon(Y.a(androidx.compose.c.a.a_2.a.a()), contentDescription = null)
    }
}
