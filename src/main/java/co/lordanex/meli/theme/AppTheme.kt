/*
 * Builds the app's root theme and an accessor object over its composition locals. The AppTheme
 * function chooses a Material ColorScheme and an AppColorPalette by one dark flag, sizes
 * typography and dimensions by the window width class, provides palette, typography tokens,
 * typography and dimens as locals, then wraps the content in MaterialTheme. Outside that content,
 * the accessor getters fall back to each local's default.
 */
package co.lordanex.meli.theme

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.adaptive.currentWindowAdaptiveInfo
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider

/**
 * Provides convenient access to the app's typography, dimensions and colors.
 */
object AppTheme {
    val typography: AppTypography
        @Composable get() = localTypography.current

    val monsterTypography: AppTypography
        @Composable get() = localMonsterTypography.current

    /**
     * Same local the AppTheme function fills through its LocalDimens alias.
     */
    val dimens: AppDimens
        @Composable get() = localDimens.current

    val colors: AppColorPalette
        @Composable get() = AppColorPalette2.localColors.current
}

/**
 * The names on the right are package-level values, not the private fields inside AppColorPalette2,
 * which are not visible here.
 */
private val lightColorScheme: ColorScheme = lightColorScheme(
    primary = lightPrimary,
    onPrimary = lightOnPrimary,
    primaryContainer = lightPrimaryContainer,
    onPrimaryContainer = lightOnPrimaryContainer,
    inversePrimary = lightInversePrimary,
    secondary = lightSecondary,
    onSecondary = lightOnSecondary,
    secondaryContainer = lightSecondaryContainer,
    onSecondaryContainer = lightOnSecondaryContainer,
    tertiary = lightTertiary,
    onTertiary = lightOnTertiary,
    tertiaryContainer = lightTertiaryContainer,
    onTertiaryContainer = lightOnTertiaryContainer,
    background = lightBackground,
    onBackground = lightOnBackground,
    surface = lightSurface,
    onSurface = lightOnSurface,
    surfaceVariant = lightSurfaceVariant,
    onSurfaceVariant = lightOnSurfaceVariant,
    inverseSurface = lightInverseSurface,
    inverseOnSurface = lightInverseOnSurface,
    error = lightError,
    onError = lightOnError,
    errorContainer = lightErrorContainer,
    onErrorContainer = lightOnErrorContainer,
    outline = lightOutline,
    outlineVariant = lightOutlineVariant,
    scrim = lightScrim,
    surfaceBright = lightSurfaceBright,
    surfaceContainer = lightSurfaceContainer,
    surfaceContainerHigh = lightSurfaceContainerHigh,
    surfaceContainerHighest = lightSurfaceContainerHighest,
    surfaceContainerLow = lightSurfaceContainerLow,
    surfaceContainerLowest = lightSurfaceContainerLowest,
    surfaceDim = lightSurfaceDim
)

/**
 * Dark counterpart with the same 35 roles, built once when the file's class loads.
 */
private val darkColorScheme: ColorScheme = darkColorScheme(
    primary = darkPrimary,
    onPrimary = darkOnPrimary,
    primaryContainer = darkPrimaryContainer,
    onPrimaryContainer = darkOnPrimaryContainer,
    inversePrimary = darkInversePrimary,
    secondary = darkSecondary,
    onSecondary = darkOnSecondary,
    secondaryContainer = darkSecondaryContainer,
    onSecondaryContainer = darkOnSecondaryContainer,
    tertiary = darkTertiary,
    onTertiary = darkOnTertiary,
    tertiaryContainer = darkTertiaryContainer,
    onTertiaryContainer = darkOnTertiaryContainer,
    background = darkBackground,
    onBackground = darkOnBackground,
    surface = darkSurface,
    onSurface = darkOnSurface,
    surfaceVariant = darkSurfaceVariant,
    onSurfaceVariant = darkOnSurfaceVariant,
    inverseSurface = darkInverseSurface,
    inverseOnSurface = darkInverseOnSurface,
    error = darkError,
    onError = darkOnError,
    errorContainer = darkErrorContainer,
    onErrorContainer = darkOnErrorContainer,
    outline = darkOutline,
    outlineVariant = darkOutlineVariant,
    scrim = darkScrim,
    surfaceBright = darkSurfaceBright,
    surfaceContainer = darkSurfaceContainer,
    surfaceContainerHigh = darkSurfaceContainerHigh,
    surfaceContainerHighest = darkSurfaceContainerHighest,
    surfaceContainerLow = darkSurfaceContainerLow,
    surfaceContainerLowest = darkSurfaceContainerLowest,
    surfaceDim = darkSurfaceDim
)

@Composable
public fun AppTheme(
    darkTheme: Boolean = isSystemInDarkTheme(),
    content: @Composable () -> Unit
) {
    // Both are chosen by the same flag, so Material components and AppColorPalette readers stay in
    // the same mode.
    val colorScheme = if (darkTheme) darkColorScheme else lightColorScheme
    val colorPalette = if (darkTheme) AppColorPalette2.darkColors else AppColorPalette2.lightColors
    // Tokens do not depend on window size, unlike the typography below.
    val typographyTokens = AppTypographyProvider.typographyTokens()
    
    // Size class of the current window, used to scale typography and dimensions
    val density = currentWindowAdaptiveInfo().windowSizeClass.windowWidthSizeClass
    // Both take the width size class; moving a window from COMPACT to EXPANDED switches dimens to
    // expandedDimens().
    val typography = AppTypographyProvider.typography(density)
    val dimens = rememberAppDimens(density)

    // The locals are provided outside MaterialTheme so everything in content can read them.
    CompositionLocalProvider(
        AppColorPalette2.localColors provides colorPalette,
        AppTypographyProvider.localTypographyTokens provides typographyTokens,
        AppTypographyProvider.localTypography provides typography,
        LocalDimens provides dimens
    ) {
        // Only the color scheme is passed, so Material components use MaterialTheme's default
        // typography and shapes, not AppTypography.
        MaterialTheme(
            colorScheme = colorScheme,
            content = content
        )
    }
}
