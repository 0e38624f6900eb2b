/*
 * Keeps three composable lambdas as object fields, so every read returns the same lambda instance.
 * Each lambda resolves its string resource when it composes and draws the result as Text.
 */
package co.lordanex.meli.feature.onboarding.ui.pages

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import co.lordanex.meli.theme.AppTheme
import app.resources.strings.Res
import app.resources.strings.add_contact_name_hint
import app.resources.strings.name_input_label
import app.resources.strings.next
import org.jetbrains.compose.resources.stringResource

/** Composable lambdas shared by the name input page. */
internal object ComposableSingletonsNameInputPage {
    /**
     * The ColumnScope receiver means this can only be invoked as column slot content. The 12.dp
     * padding applies on all four sides of the caption-styled hint, which is tinted with
     * onSecondaryContainer.
     */
    val hintText: @Composable ColumnScope.() -> Unit = {
        Text(
            text = stringResource(Res.string.add_contact_name_hint),
            modifier = Modifier.padding(12.dp),
            color = MaterialTheme.colorScheme.onSecondaryContainer,
            style = AppTheme.typography.caption,
        )
    }

    /**
     * Has no receiver scope, so it fits a plain label slot; no style is passed, so Text uses its
     * default style.
     */
    val fieldLabel: @Composable () -> Unit = {
        Text(stringResource(Res.string.name_input_label))
    }

    /**
     * The RowScope receiver matches a button content slot, and the text uses the app button
     * typography.
     */
    val nextLabel: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(Res.string.next),
            style = AppTheme.typography.button,
        )
    }
}
