/*
 * Supplies two shared composable lambdas for the offline voices screen: a medium-weight title text
 * and an arrow icon. Each is stored once, so every caller reuses the same instance.
 */
package co.lordanex.meli.feature.account.ui

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import app.resources.strings.Res
import app.resources.strings.back
import app.resources.strings.offline_voices_title
import co.lordanex.meli.theme.AppTheme
import org.jetbrains.compose.resources.stringResource

// Composable content blocks shared by the offline voices screen.
object OfflineVoicesComposables {
    /**
     * Resolves offline_voices_title when composed and styles it with AppTheme's title typography.
     */
    val titleText: @Composable () -> Unit = {
        Text(
            text = stringResource(Res.string.offline_voices_title),
            fontWeight = FontWeight.Medium,
            style = AppTheme.typography.title,
        )
    }

    /**
     * Uses an auto-mirrored arrow that flips in right-to-left layouts, with the back string as its
     * description.
     */
    val emptyIcon: @Composable () -> Unit = {
        Icon(
            imageVector = Icons.AutoMirrored.Filled.ArrowBack,
            contentDescription = stringResource(Res.string.back),
        )
    }
}
