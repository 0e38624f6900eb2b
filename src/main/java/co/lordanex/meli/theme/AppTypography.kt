/*
 * Holds one TextStyle per Material type-scale role and layers extra read-only names over them.
 * Every extra property is a computed getter returning one of the fifteen constructor styles, so it
 * adds no state, takes no part in equals, hashCode or copy, and follows its underlying style when
 * a copy replaces it.
 */
package co.lordanex.meli.theme

import androidx.compose.ui.text.TextStyle

/**
 * Constructor order runs display, headline, title, body, label, each large to small; all fifteen
 * are required.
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

    // Names the screens use for the roles above
    val body: TextStyle
        get() = bodyLarge
    /**
     * bodyStyle, textStyle and itemDescription all resolve to bodyMedium, so changing bodyMedium
     * changes all three.
     */
    val bodyStyle: TextStyle
        get() = bodyMedium
    val textStyle: TextStyle
        get() = bodyMedium
    val itemDescription: TextStyle
        get() = bodyMedium
    val caption: TextStyle
        get() = bodySmall
    val captionStyle: TextStyle
        get() = bodySmall
    val errorText: TextStyle
        get() = bodySmall
    /**
     * Four names share titleLarge: title, profileName, avatarInitial and responseText.
     */
    val title: TextStyle
        get() = titleLarge
    val profileName: TextStyle
        get() = titleLarge
    val avatarInitial: TextStyle
        get() = titleLarge
    val responseText: TextStyle
        get() = titleLarge
    val subtitle: TextStyle
        get() = titleMedium
    val itemTitle: TextStyle
        get() = titleMedium
    val titleStyle: TextStyle
        get() = titleMedium
    val regularTitle: TextStyle
        get() = titleMedium
    val emphasisText: TextStyle
        get() = titleSmall
    val compactTitle: TextStyle
        get() = titleSmall
    /**
     * headline maps to headlineMedium, while heading and screenTitle map to headlineSmall.
     */
    val headline: TextStyle
        get() = headlineMedium
    val heading: TextStyle
        get() = headlineSmall
    val screenTitle: TextStyle
        get() = headlineSmall
    /**
     * Five button and action names share labelLarge.
     */
    val button: TextStyle
        get() = labelLarge
    val buttonStyle: TextStyle
        get() = labelLarge
    val navigationText: TextStyle
        get() = labelLarge
    val actionText: TextStyle
        get() = labelLarge
    val actionLabel: TextStyle
        get() = labelLarge
    val label: TextStyle
        get() = labelMedium
    val labelStyle: TextStyle
        get() = labelMedium
    /**
     * Both badge names resolve to labelSmall, the same style as labelSmallAlias.
     */
    val badge: TextStyle
        get() = labelSmall
    val badgeLabel: TextStyle
        get() = labelSmall
}
