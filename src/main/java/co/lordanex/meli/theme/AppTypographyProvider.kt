package co.lordanex.meli.theme

import androidx.compose.material3.Typography
import androidx.compose.runtime.Composable
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.text.TextStyle
import androidx.window.core.layout.WindowWidthSizeClass

/** Typography scaled to the window size class; outside any provider, the compact set. */
val localTypography = staticCompositionLocalOf { AppTypographyProvider.typography(WindowWidthSizeClass.COMPACT) }

@get:JvmName("getLocalTypographyAlias")
val LocalTypography = localTypography

/** The large fixed typography of monster mode. */
val localMonsterTypography = staticCompositionLocalOf { AppTypographyProvider.typographyTokens() }

object AppTypographyProvider {
    val localTypography = co.lordanex.meli.theme.localTypography

    val localTypographyTokens = localMonsterTypography

    val current: AppTypography
        @Composable get() = localTypography.current

    /** Material's type scale, enlarged on wider windows. */
    fun typography(sizeClass: WindowWidthSizeClass): AppTypography = when (sizeClass) {
        WindowWidthSizeClass.COMPACT -> scaled(1f)
        WindowWidthSizeClass.MEDIUM -> scaled(1.1f)
        else -> scaled(1.2f)
    }

    /** Independent of window size and theme: the monster-mode scale. */
    fun typographyTokens(): AppTypography = scaled(1.6f)

    private fun scaled(factor: Float): AppTypography = with(Typography()) {
        fun TextStyle.scale() = copy(fontSize = fontSize * factor, lineHeight = lineHeight * factor)
        AppTypography(
            displayLarge.scale(), displayMedium.scale(), displaySmall.scale(),
            headlineLarge.scale(), headlineMedium.scale(), headlineSmall.scale(),
            titleLarge.scale(), titleMedium.scale(), titleSmall.scale(),
            bodyLarge.scale(), bodyMedium.scale(), bodySmall.scale(),
            labelLarge.scale(), labelMedium.scale(), labelSmall.scale(),
        )
    }
}
