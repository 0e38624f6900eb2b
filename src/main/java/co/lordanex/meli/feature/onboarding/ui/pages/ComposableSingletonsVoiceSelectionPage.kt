/*
 * Holds the back and next button labels for the voice selection page as RowScope lambdas stored on
 * an object.
 */
package co.lordanex.meli.feature.onboarding.ui.pages

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import app.resources.strings.Res
import app.resources.strings.back
import app.resources.strings.next
import org.jetbrains.compose.resources.stringResource

/** Composable lambdas shared by the voice selection page. */
internal object ComposableSingletonsVoiceSelectionPage {
    /**
     * Unlike the other pages' labels, no style is passed here, so Text falls back to its default
     * style.
     */
    val backLabel: @Composable RowScope.() -> Unit = {
        Text(stringResource(Res.string.back))
    }

    /**
     * Uses the same default styling as backLabel but shows the next string.
     */
    val nextLabel: @Composable RowScope.() -> Unit = {
        Text(stringResource(Res.string.next))
    }
}
