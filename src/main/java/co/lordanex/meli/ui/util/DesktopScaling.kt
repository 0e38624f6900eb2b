package co.lordanex.meli.ui.util

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.unit.Density
import co.lordanex.meli.createPlatform
import kotlin.ranges.coerceAtMost
import kotlin.text.startsWith

/**
 * Everything composed inside content reads the replaced LocalDensity, not the platform one.
 */
@Composable
fun AppContentScaler(content: @Composable () -> Unit) {
    // This is read outside the provider below, so it is the enclosing density, not the adjusted
    // one.
    val density = LocalDensity.current

    // The result of this check is not used; the density below is provided on every platform.
    val isDesktop = createPlatform().platformName().startsWith("Desktop")
    // Pixel density is passed through unchanged; only font scale is limited, e.g. a system
    // fontScale of 2.0 becomes 1.5 while 1.2 stays 1.2.
    CompositionLocalProvider(
        LocalDensity provides Density(
            density = density.density * 1.0f,
            // Cap the font scale at 1.5.
            fontScale = density.fontScale.coerceAtMost(1.5f)
        )
    ) {
        content()
    }
}
