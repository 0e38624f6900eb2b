/*
 * Keeps composable lambdas as fixed values of one object, so each recomposition receives the same
 * instances instead of new ones. Most of them take a RowScope receiver, so they fit content slots
 * that lay out a row.
 */
package co.lordanex.meli.feature.phonecall.prepare

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight
import app.resources.strings.Res
import app.resources.strings.cancel
import app.resources.strings.prepare_call_dialog_text
import app.resources.strings.prepare_call_notice
import app.resources.strings.prepare_call_start
import co.lordanex.meli.theme.AppTheme
import org.jetbrains.compose.resources.stringResource

/**
 * Cached lambda instances shared across recompositions.
 */
object PrepareCallScreenSingletons {

    /**
     * This lambda emits no UI, for slots that require content but should stay empty.
     */
    val lambda1: @Composable () -> Unit = {}

    /**
     * Shows the same string as lambda4 but with the default Text styling.
     */
    val lambda2: @Composable RowScope.() -> Unit = {
        Text(stringResource(Res.string.prepare_call_start))
    }

    /**
     * Has no RowScope receiver, unlike most of the others, so it can fill plain composable slots.
     */
    val lambda3: @Composable () -> Unit = {
        Text(stringResource(Res.string.prepare_call_dialog_text))
    }

    /**
     * Shows the same start label as lambda2, in semi-bold body type.
     */
    val lambda4: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(Res.string.prepare_call_start),
            fontWeight = FontWeight.SemiBold,
            style = AppTheme.typography.body,
        )
    }

    /**
     * Uses the same semi-bold body styling as lambda4, so the two labels match.
     */
    val lambda5: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(Res.string.cancel),
            fontWeight = FontWeight.SemiBold,
            style = AppTheme.typography.body,
        )
    }

    /**
     * Uses the error color and caption style, which makes this notice smaller than the other texts
     * and visually set apart from them.
     */
    val lambda6: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(Res.string.prepare_call_notice),
            color = MaterialTheme.colorScheme.error,
            style = AppTheme.typography.caption,
        )
    }
}
