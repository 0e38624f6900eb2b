/*
 * Defines fixed, fully opaque colors as top-level constants: a light set, a dark set whose names
 * mirror the light set role for role, and three standalone extras. Each value is a Color built
 * from a 0xAARRGGBB literal whose leading FF makes it opaque. Nothing here computes values or
 * switches between sets, so the code that reads these constants chooses the set.
 */
package co.lordanex.meli.theme

import androidx.compose.ui.graphics.Color

// Declared but not used by either color scheme
private val navyBlue = Color(0xFF1D3557)

// Light scheme
val lightPrimary = Color(0xFF485F84)
val lightOnPrimary = Color(0xFFFFFFFF)
/**
 * The dark set reuses this pair with the roles swapped: this value equals darkOnPrimaryContainer,
 * and lightOnPrimaryContainer equals darkPrimaryContainer, so changing one side alone breaks the
 * match.
 */
val lightPrimaryContainer = Color(0xFFD5E3FF)
val lightOnPrimaryContainer = Color(0xFF30476A)
val lightSecondary = Color(0xFF2B6485)
val lightOnSecondary = Color(0xFFFFFFFF)
/**
 * The secondary and tertiary container pairs below repeat the same swap with the dark set.
 */
val lightSecondaryContainer = Color(0xFFC7E7FF)
val lightOnSecondaryContainer = Color(0xFF064C6B)
val lightTertiary = Color(0xFF356668)
val lightOnTertiary = Color(0xFFFFFFFF)
val lightTertiaryContainer = Color(0xFFB9ECEE)
val lightOnTertiaryContainer = Color(0xFF1A4E50)
val lightError = Color(0xFFBB152C)
val lightOnError = Color(0xFFFFFFFF)
val lightErrorContainer = Color(0xFFFFDAD8)
val lightOnErrorContainer = Color(0xFF410007)
/**
 * Background, surface and surfaceBright share one value in this set, so editing only one makes
 * them differ.
 */
val lightBackground = Color(0xFFF9F9F9)
val lightOnBackground = Color(0xFF1A1C1C)
val lightSurface = Color(0xFFF9F9F9)
val lightOnSurface = Color(0xFF1A1C1C)
val lightSurfaceVariant = Color(0xFFDCE5D9)
/**
 * This value is reused as darkSurfaceVariant and darkOutlineVariant, and lightOutlineVariant is
 * reused as darkOnSurfaceVariant.
 */
val lightOnSurfaceVariant = Color(0xFF404941)
val lightOutline = Color(0xFF717970)
val lightOutlineVariant = Color(0xFFC0C9BE)
val lightScrim = Color(0xFF000000)
val lightInverseSurface = Color(0xFF2F3131)
val lightInverseOnSurface = Color(0xFFF0F1F1)
/**
 * Equal to darkPrimary, just as darkInversePrimary equals lightPrimary.
 */
val lightInversePrimary = Color(0xFFB0C7F1)
val lightSurfaceDim = Color(0xFFDADADA)
val lightSurfaceBright = Color(0xFFF9F9F9)
val lightSurfaceContainerLowest = Color(0xFFFFFFFF)
/**
 * Container tones darken step by step from lowest to highest, with red channels FF, F3, EE, E8 and
 * E2.
 */
val lightSurfaceContainerLow = Color(0xFFF3F3F4)
val lightSurfaceContainer = Color(0xFFEEEEEE)
val lightSurfaceContainerHigh = Color(0xFFE8E8E8)
val lightSurfaceContainerHighest = Color(0xFFE2E2E2)

// Dark scheme
val darkPrimary = Color(0xFFB0C7F1)
val darkOnPrimary = Color(0xFF183153)
val darkPrimaryContainer = Color(0xFF30476A)
val darkOnPrimaryContainer = Color(0xFFD5E3FF)
val darkSecondary = Color(0xFF98CDF2)
val darkOnSecondary = Color(0xFF00344C)
val darkSecondaryContainer = Color(0xFF064C6B)
val darkOnSecondaryContainer = Color(0xFFC7E7FF)
val darkTertiary = Color(0xFF9ECFD1)
val darkOnTertiary = Color(0xFF003739)
val darkTertiaryContainer = Color(0xFF1A4E50)
val darkOnTertiaryContainer = Color(0xFFB9ECEE)
val darkError = Color(0xFFFFB3B1)
val darkOnError = Color(0xFF680011)
val darkErrorContainer = Color(0xFF92001C)
val darkOnErrorContainer = Color(0xFFFFDAD8)
/**
 * Background, surface and surfaceDim share one value in the dark set.
 */
val darkBackground = Color(0xFF121414)
val darkOnBackground = Color(0xFFE2E2E2)
val darkSurface = Color(0xFF121414)
val darkOnSurface = Color(0xFFE2E2E2)
val darkSurfaceVariant = Color(0xFF404941)
val darkOnSurfaceVariant = Color(0xFFC0C9BE)
val darkOutline = Color(0xFF8A9389)
val darkOutlineVariant = Color(0xFF404941)
val darkScrim = Color(0xFF000000)
/**
 * Equal to darkOnSurface and lightSurfaceContainerHighest, while darkInverseOnSurface repeats
 * lightInverseSurface.
 */
val darkInverseSurface = Color(0xFFE2E2E2)
val darkInverseOnSurface = Color(0xFF2F3131)
val darkInversePrimary = Color(0xFF485F84)
val darkSurfaceDim = Color(0xFF121414)
val darkSurfaceBright = Color(0xFF37393A)
/**
 * Dark container tones lighten from lowest to highest, with red channels 0C, 1A, 1E, 28 and 33.
 */
val darkSurfaceContainerLowest = Color(0xFF0C0F0F)
val darkSurfaceContainerLow = Color(0xFF1A1C1C)
val darkSurfaceContainer = Color(0xFF1E2020)
val darkSurfaceContainerHigh = Color(0xFF282A2B)
val darkSurfaceContainerHighest = Color(0xFF333535)

// Extra colors outside the color schemes
val extraOne = Color(0xFF6CA0DC)
/**
 * Nothing here pairs these extras with a light or dark counterpart.
 */
val extraTwo = Color(0xFF2D9CA6)
val extraThree = Color(0xFF50E3C2)
