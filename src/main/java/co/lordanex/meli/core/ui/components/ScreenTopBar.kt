package co.lordanex.meli.core.ui.components

import androidx.compose.b.f.RowScope
import androidx.compose.c.a.Icons
import androidx.compose.c.a.a.a.ArrowBack
import androidx.compose.e.Modifier
import androidx.compose.e.x.a.FontWeight
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.material3.a.currentWindowAdaptiveInfo
import androidx.compose.runtime.Composable
import androidx.m.a.a.WindowWidthSizeClass
import app.resources.strings.Res
import app.resources.strings.back
import co.lordanex.meli.theme.AppTheme
import org.jetbrains.compose.resources.stringResource

/**
 * The title text and back icon both use colorScheme.q(), matching titleContentColor.
 */
@Composable
fun ScreenTopBar(
    title: String,
    onBackClick: () -> Unit,
    modifier: Modifier = Modifier,
    actions: @Composable RowScope.() -> Unit = {},
) {
    // True only when the width class equals WindowWidthSizeClass.d; it selects the title style and
    // hides the back button.
    val isCompact =
        currentWindowAdaptiveInfo().windowSizeClass.windowWidthSizeClass == WindowWidthSizeClass.d
    TopAppBar(
        modifier = modifier,
        title = { TitleContent(isCompact, title) },
        navigationIcon = { NavigationButtonContent(isCompact, onBackClick) },
        actions = actions,
        colors =
            TopAppBarDefaults.topAppBarColors(
                containerColor = MaterialTheme.colorScheme.p(),
                titleContentColor = MaterialTheme.colorScheme.q(),
            ),
    )
}

@Composable
private fun TitleContent(isCompact: Boolean, title: String) {
    val style = if (isCompact) AppTheme.typography.compactTitle else AppTheme.typography.regularTitle
    Text(
        text = title,
        style = style,
        color = MaterialTheme.colorScheme.q(),
        fontWeight = FontWeight.e(),
    )
}

@Composable
private fun NavigationButtonContent(isCompact: Boolean, onBackClick: () -> Unit) {
    // When isCompact is true, no back button is shown and this bar never calls onBackClick.
    if (!isCompact) {
        IconButton(onClick = onBackClick) { NavigationIconContent() }
    }
}

@Composable
private fun NavigationIconContent() {
    // The icon-only button needs a contentDescription so screen readers can announce it.
    Icon(
        imageVector = Icons.AutoMirrored.Filled.ArrowBack,
        contentDescription = stringResource(Res.string.back),
        tint = MaterialTheme.colorScheme.q(),
    )
}
