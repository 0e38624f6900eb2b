/*
 * Builds a Material 3 top app bar whose title style and back button depend on the current window
 * width class. ScreenTopBar reads the width class on each composition and passes the resulting
 * flag to both TitleContent and NavigationButtonContent, so the two change together when the
 * window enters or leaves the expanded class. Caller-supplied actions go straight to the bar's
 * trailing slot unchanged.
 */
package co.lordanex.meli.core.ui.components

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.material3.adaptive.currentWindowAdaptiveInfo
import androidx.compose.runtime.Composable
import androidx.window.core.layout.WindowWidthSizeClass
import app.resources.strings.Res
import app.resources.strings.back
import co.lordanex.meli.theme.AppTheme
import org.jetbrains.compose.resources.stringResource

/**
 * The title text and back icon both use colorScheme.onSurface, matching titleContentColor.
 */
@Composable
fun ScreenTopBar(
    title: String,
    onBackClick: () -> Unit,
    modifier: Modifier = Modifier,
    actions: @Composable RowScope.() -> Unit = {},
) {
    // True only when the width class equals WindowWidthSizeClass.EXPANDED; it selects the title style and
    // hides the back button.
    val isExpanded =
        currentWindowAdaptiveInfo().windowSizeClass.windowWidthSizeClass == WindowWidthSizeClass.EXPANDED
    // Only the container and title colours are set here; the navigation icon gets its tint
    // separately in NavigationIconContent.
    TopAppBar(
        modifier = modifier,
        title = { TitleContent(isExpanded, title) },
        navigationIcon = { NavigationButtonContent(isExpanded, onBackClick) },
        actions = actions,
        colors =
            TopAppBarDefaults.topAppBarColors(
                containerColor = MaterialTheme.colorScheme.surface,
                titleContentColor = MaterialTheme.colorScheme.onSurface,
            ),
    )
}

@Composable
private fun TitleContent(isExpanded: Boolean, title: String) {
    // Expanded windows get compactTitle and every other width class gets regularTitle; for
    // example, a compact or medium width selects regularTitle.
    val style = if (isExpanded) AppTheme.typography.compactTitle else AppTheme.typography.regularTitle
    Text(
        text = title,
        style = style,
        color = MaterialTheme.colorScheme.onSurface,
        fontWeight = FontWeight.Medium,
    )
}

@Composable
private fun NavigationButtonContent(isExpanded: Boolean, onBackClick: () -> Unit) {
    // When isExpanded is true, no back button is shown and this bar never calls onBackClick.
    if (!isExpanded) {
        // The caller's callback is handed straight to IconButton, and this bar adds no handling of
        // its own around the tap.
        IconButton(onClick = onBackClick) { NavigationIconContent() }
    }
}

@Composable
private fun NavigationIconContent() {
    // The back string resource gives screen readers a label, and the AutoMirrored vector flips the
    // arrow in right-to-left layouts.
    Icon(
        imageVector = Icons.AutoMirrored.Filled.ArrowBack,
        contentDescription = stringResource(Res.string.back),
        tint = MaterialTheme.colorScheme.onSurface,
    )
}
