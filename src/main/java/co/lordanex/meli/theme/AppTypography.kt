package co.lordanex.meli.theme

import androidx.compose.ui.text.TextStyle

/**
 * Only the fifteen constructor styles take part in equals, hashCode and copy. The aliases below
 * are getters over them, so they always match their source style.
 */
data class AppTypography(
    val displayLarge: TextStyle,
    val displayMedium: TextStyle,
    val displaySmall: TextStyle,
    val headlineLarge: TextStyle,
    val headlineMedium: TextStyle,
    val headlineSmall: TextStyle,
    val titleLarge: TextStyle,
    val titleMedium: TextStyle,
    val titleSmall: TextStyle,
    val bodyLarge: TextStyle,
    val bodyMedium: TextStyle,
    val bodySmall: TextStyle,
    val labelLarge: TextStyle,
    val labelMedium: TextStyle,
    val labelSmall: TextStyle,
) {
    // Aliases for some of the standard style names
    val bodyLargeAlias: TextStyle
        get() = bodyLarge
    val titleMediumAlias: TextStyle
        get() = titleMedium
    val displaySmallAlias: TextStyle
        get() = displaySmall
    val titleLargeAlias: TextStyle
        get() = titleLarge
    val labelSmallAlias: TextStyle
        get() = labelSmall
    val titleSmallAlias: TextStyle
        get() = titleSmall
    val labelLargeAlias: TextStyle
        get() = labelLarge
}
