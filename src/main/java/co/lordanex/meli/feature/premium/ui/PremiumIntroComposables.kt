package co.lordanex.meli.feature.premium.ui

import androidx.compose.b.f.aD
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight
import app.resources.strings.Res
import app.resources.strings.premium_intro_footer
import app.resources.strings.premium_intro_subtitle
import app.resources.strings.premium_intro_title
import co.lordanex.meli.theme.AppTheme
import org.jetbrains.compose.resources.stringResource

/**
 * Each lambda resolves its string inside the composable body because stringResource can only be
 * called during composition. The footer uses a different font weight call from the title and
 * subtitle.
 */
internal object PremiumIntroComposables {
    val titleLambda: @Composable aD.() -> Unit = {
        val icon = stringResource(Res.string.premium_intro_title)
        Text(
            text = icon,
            fontWeight = FontWeight.e(),
            style = AppTheme.typography.button
        )
    }

    val subtitleLambda: @Composable aD.() -> Unit = {
        val icon = stringResource(Res.string.premium_intro_subtitle)
        Text(
            text = icon,
            fontWeight = FontWeight.e(),
            style = AppTheme.typography.button
        )
    }

    val footerLambda: @Composable aD.() -> Unit = {
        val icon = stringResource(Res.string.premium_intro_footer)
        Text(
            text = icon,
            fontWeight = FontWeight.d(),
            style = AppTheme.typography.button
        )
    }
}
