package co.lordanex.meli.feature.onboarding.ui.pages

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import app.resources.strings.Res
import app.resources.strings.firstLabel
import app.resources.strings.motionControlLabel
import app.resources.strings.secondLabel
import org.jetbrains.compose.resources.stringResource

/**
 * Unlike the other pages, these Text calls pass no style, so they fall back to the ambient text
 * style.
 */
internal object MotionControlPageLambdas {
    val firstContent: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(
                Res.string.motionControlLabel,
            )
        )
    }

    /**
     * The labels shift by one slot here: the second slot shows firstLabel and the third shows
     * secondLabel.
     */
    val secondContent: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(Res.string.firstLabel)
        )
    }

    val thirdContent: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(Res.string.secondLabel),
        )
    }
}
