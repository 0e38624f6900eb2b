/*
 * Provides three row-scoped label lambdas for the motion control page: a title read from
 * ResourceLoader.FontResources.editProfileMotionControl, then back and next labels.
 */
package co.lordanex.meli.feature.onboarding.ui.pages

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import app.resources.strings.Res
import app.resources.strings.ResourceLoader
import app.resources.strings.back
import app.resources.strings.editProfileMotionControl
import app.resources.strings.next
import org.jetbrains.compose.resources.stringResource

internal object MotionControlPageLambdas {
    /**
     * None of these Text calls sets a style, so each takes the ambient text style of whatever slot
     * it is placed in.
     */
    val firstContent: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(
                ResourceLoader.FontResources.editProfileMotionControl,
            )
        )
    }

    val secondContent: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(Res.string.back)
        )
    }

    val thirdContent: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(Res.string.next),
        )
    }
}
