/*
 * Holds five composable lambdas as object-level values. Each renders a single Text from a string
 * resource looked up during composition, so the shown text follows the current locale. Because
 * they are vals on an object, every caller shares the same lambda instances instead of creating
 * new ones. The RowScope receiver lets them fill Row-scoped content slots, but none of the bodies
 * use it.
 */
package co.lordanex.meli.feature.accessibility.touchcheck

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import app.resources.strings.Res
import app.resources.strings.touch_check_intro_body
import app.resources.strings.touch_check_intro_title
import app.resources.strings.touch_check_result_footnote
import app.resources.strings.touch_check_start
import co.lordanex.meli.theme.AppTheme
import org.jetbrains.compose.resources.stringResource

/**
 * Composable text slots for the touch check screen. Each one reads a string resource inside the RowScope
 * receiver.
 */
internal object TouchCheckSingletons {

    val `lambda-1`: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(Res.string.touch_check_intro_title),
        )
    }

    val `lambda-2`: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(Res.string.touch_check_intro_body),
        )
    }

    /**
     * Shows the same footnote resource as lambda-5 with default text style.
     */
    val `lambda-3`: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(Res.string.touch_check_result_footnote),
        )
    }

    /**
     * The only slot that sets a style, using the theme's labelLarge typography.
     */
    val `lambda-4`: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(Res.string.touch_check_start),
            style = AppTheme.typography.labelLarge,
        )
    }

    val `lambda-5`: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(Res.string.touch_check_result_footnote),
        )
    }
}
