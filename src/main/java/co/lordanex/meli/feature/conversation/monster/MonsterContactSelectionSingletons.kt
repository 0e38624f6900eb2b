/*
 * Provides back and forward arrow buttons as composable lambdas held in an object, so every access
 * returns the same lambda instance. Each lambda only wraps a private composable that centers one
 * 48 dp arrow icon inside a Box.
 */
package co.lordanex.meli.feature.conversation.monster

import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.automirrored.filled.ArrowForward
import androidx.compose.ui.Alignment
import androidx.compose.foundation.layout.Box
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

object MonsterContactSelectionSingletons {
    /**
     * Callers receive this value rather than the private composable, which cannot be reached from
     * outside the object.
     */
    val previousButtonLambda: @Composable () -> Unit = {
        PreviousButton()
    }

    val nextButtonLambda: @Composable () -> Unit = {
        NextButton()
    }

    @Composable
    private fun PreviousButton() {
        Box(
            contentAlignment = Alignment.Center
        ) {
            Icon(
                imageVector = Icons.AutoMirrored.Filled.ArrowBack,
                contentDescription = "Previous",
                modifier = Modifier.size(48.dp)
            )
        }
    }

    @Composable
    private fun NextButton() {
        Box(
            contentAlignment = Alignment.Center
        ) {
            // Size and centering mirror PreviousButton; only the arrow direction and its spoken
            // label differ.
            Icon(
                imageVector = Icons.AutoMirrored.Filled.ArrowForward,
                contentDescription = "Next",
                modifier = Modifier.size(48.dp)
            )
        }
    }
}
