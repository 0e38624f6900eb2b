/*
 * Supplies a row slot composable that shows the localized call summary placeholder text as a
 * semi-bold title, styled with the theme's large title typography.
 */
package co.lordanex.meli.feature.phonecall.summary

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight

import app.resources.strings.Res
import app.resources.strings.call_summary_placeholder

import co.lordanex.meli.theme.AppTheme

import org.jetbrains.compose.resources.stringResource

object CallSummaryComposables {

    /**
     * Must be invoked inside a Row because it extends RowScope; the string and style are read
     * again on each recomposition.
     */
    val content: @Composable RowScope.() -> Unit = {
        val translation = stringResource(Res.string.call_summary_placeholder)
        val fontResources = AppTheme.typography.titleLarge

        Text(
            text = translation,
            fontWeight = FontWeight.SemiBold,
            style = fontResources,
        )
    }
}
