package co.lordanex.meli.feature.conversation.monster

import androidx.compose.b.f.aG
import androidx.compose.foundation.layout.Box
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

object MonsterContactSelectionSingletons {
    /**
     * Held in this object, so every caller gets the same lambda instance rather than a new one on
     * each composition.
     */
    val previousButtonLambda: @Composable () -> Unit = {
        PreviousButton()
    }

    val nextButtonLambda: @Composable () -> Unit = {
        NextButton()
    }

    /**
     * Private, so it is reachable only through the lambdas above.
     */
    @Composable
    private fun PreviousButton() {
        Box(
            contentAlignment = androidx.compose.e.e_2.a.e()
        ) {
            // These icons show no text, so "Previous" and "Next" are what accessibility services
            // announce for them.
            Icon(
                imageVector = androidx.compose.c.a.a.a.e_2.a(androidx.compose.c.a.a_2.a_3.a_4.a),
                contentDescription = "Previous",
                modifier = aG.c(Modifier, 48.dp)
            )
        }
    }

    @Composable
    private fun NextButton() {
        Box(
            contentAlignment = androidx.compose.e.e_2.a.e()
        ) {
            Icon(
                imageVector = androidx.compose.c.a.a.a.f_2.a(androidx.compose.c.a.a_2.a_3.a_4.a),
                contentDescription = "Next",
                modifier = aG.c(Modifier, 48.dp)
            )
        }
    }
}
