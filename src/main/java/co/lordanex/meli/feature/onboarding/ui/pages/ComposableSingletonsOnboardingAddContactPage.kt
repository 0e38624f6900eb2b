/*
 * Supplies one composable lambda that draws a back arrow icon, held as an object field so the same
 * instance is read each time.
 */
package co.lordanex.meli.feature.onboarding.ui.pages

import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.Icons
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import app.resources.strings.Res
import app.resources.strings.back
import org.jetbrains.compose.resources.stringResource

/** Composable lambdas shared by the add-contact onboarding page. */
internal object ComposableSingletonsOnboardingAddContactPage {
    /**
     * The AutoMirrored arrow flips in right-to-left layouts. The localized back string serves as
     * its accessibility description, and the tint uses the onSurface color.
     */
    val backIcon: @Composable () -> Unit = {
        Icon(
            imageVector = Icons.AutoMirrored.Filled.ArrowBack,
            contentDescription = stringResource(Res.string.back),
            tint = MaterialTheme.colorScheme.onSurface,
        )
    }
}
