/*
 * Holds three composable RowScope lambdas, each of which loads a localized string from the shared
 * resources and draws it as Text in the theme's button typography. Being values rather than
 * functions, they can be passed directly as row content slots. The title and subtitle use medium
 * weight.
 */
package co.lordanex.meli.feature.premium.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight
import app.resources.strings.Res
import app.resources.strings.premium_intro_footer
import app.resources.strings.premium_intro_subtitle
import app.resources.strings.premium_intro_title
import co.lordanex.meli.theme.AppTheme
import org.jetbrains.compose.resources.stringResource

internal object PremiumIntroComposables {
    val titleLambda: @Composable RowScope.() -> Unit = {
        val icon = stringResource(Res.string.premium_intro_title)
        Text(
            text = icon,
            fontWeight = FontWeight.Medium,
            style = AppTheme.typography.button
        )
    }

    val subtitleLambda: @Composable RowScope.() -> Unit = {
        val icon = stringResource(Res.string.premium_intro_subtitle)
        Text(
            text = icon,
            fontWeight = FontWeight.Medium,
            style = AppTheme.typography.button
        )
    }

    /**
     * This lambda has the same shape as the title and subtitle lambdas but uses normal weight, so
     * only its font weight and string resource differ from the other two.
     */
    val footerLambda: @Composable RowScope.() -> Unit = {
        val icon = stringResource(Res.string.premium_intro_footer)
        Text(
            text = icon,
            fontWeight = FontWeight.Normal,
            style = AppTheme.typography.button
        )
    }
}
