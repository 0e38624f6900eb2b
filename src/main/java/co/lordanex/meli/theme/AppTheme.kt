package co.lordanex.meli.theme

import androidx.compose.runtime.Composable

/**
 * Provides convenient access to the app's typography, dimensions and colors.
 */
object AppTheme {
    /**
     * These getters read CompositionLocals, so they work only during composition and return the
     * nearest provided value.
     */
    val typography: AppTypography
        @Composable get() = localTypography.current

    val monsterTypography: AppTypography
        @Composable get() = localMonsterTypography.current

    val dimens: AppDimens
        @Composable get() = localDimens.current

    val colors: AppColorPalette
        @Composable get() = localColors.current
}
