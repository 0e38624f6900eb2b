/*
 * Holds fixed composable lambdas for the voice clone screen's texts and icon-plus-label rows, and
 * each one reads its string from the shared resources when it composes. The lambdas are vals on
 * one object, so callers pass the same instances to slot parameters on every recomposition. None
 * of them takes arguments or keeps state, so they need no call order.
 */
package co.lordanex.meli.feature.voiceclone.ui

import androidx.compose.material.icons.filled.Refresh
import androidx.compose.material.icons.filled.Mic
import androidx.compose.material.icons.filled.VolumeUp
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.resources.strings.Res
import app.resources.strings.back
import app.resources.strings.voice_clone_card_message
import app.resources.strings.voice_clone_confirm
import app.resources.strings.voice_clone_dialog_confirm
import app.resources.strings.voice_clone_dialog_dismiss
import app.resources.strings.voice_clone_dialog_message
import app.resources.strings.voice_clone_dialog_title
import app.resources.strings.voice_clone_dismiss
import app.resources.strings.voice_clone_error_action
import app.resources.strings.voice_clone_footer_action
import app.resources.strings.voice_clone_icon_action
import app.resources.strings.voice_clone_primary_action
import app.resources.strings.voice_clone_secondary_action
import app.resources.strings.voice_clone_title
import co.lordanex.meli.theme.AppTheme
import org.jetbrains.compose.resources.stringResource

// Shared composable content lambdas used by the voice clone screen.
internal object VoiceCloneScreenComposables {
    /**
     * Applies the theme's title style, then overrides its weight with Medium.
     */
    val titleText: @Composable () -> Unit = {
        Text(
            text = stringResource(Res.string.voice_clone_title),
            fontWeight = FontWeight.Medium,
            style = AppTheme.typography.title
        )
    }

    /**
     * The back string is used only as the icon's content description, so nothing is drawn as text.
     * The auto-mirrored arrow flips in right-to-left layouts.
     */
    val iconLabel: @Composable () -> Unit = {
        Icon(
            Icons.AutoMirrored.Filled.ArrowBack,
            stringResource(Res.string.back)
        )
    }

    /**
     * The RowScope receiver lets it fill row-based slots. The mic icon has a null description
     * because the label next to it already names the action, and an 8 dp spacer separates the two.
     */
    val spacedText: @Composable RowScope.() -> Unit = {
        Icon(Icons.Default.Mic, null)
        Spacer(Modifier.width(8.dp))
        Text(
            text = stringResource(Res.string.voice_clone_primary_action)
        )
    }

    /**
     * The ColumnScope receiver suits column slots. The 16 dp padding is set on the text itself,
     * which insets the message from the container's edges.
     */
    val scopedText: @Composable ColumnScope.() -> Unit = {
        Text(
            text = stringResource(Res.string.voice_clone_card_message),
            modifier = Modifier.padding(16.dp),
            style = AppTheme.typography.body,
        )
    }

    val subtitleText: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(Res.string.voice_clone_secondary_action)
        )
    }

    /**
     * Shows the dialog confirm string in the error color, which comes from MaterialTheme rather
     * than AppTheme.
     */
    val iconText: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(Res.string.voice_clone_dialog_confirm),
            color = MaterialTheme.colorScheme.error,
        )
    }

    /**
     * Uses a 4 dp gap, half the 8 dp used by the other icon rows here. The speaker icon is
     * decorative, so it passes a null description.
     */
    val captionText: @Composable RowScope.() -> Unit = {
        Icon(Icons.Default.VolumeUp, null)
        Spacer(Modifier.width(4.dp))
        Text(
            text = stringResource(Res.string.voice_clone_icon_action)
        )
    }

    /**
     * Has no receiver, so it fits slots typed as plain () -> Unit, like bodyText below.
     */
    val hintText: @Composable () -> Unit = {
        Text(
            text = stringResource(Res.string.voice_clone_dialog_title),
        )
    }

    val bodyText: @Composable () -> Unit = {
        Text(
            text = stringResource(Res.string.voice_clone_dialog_message)
        )
    }

    /**
     * Tints both the refresh icon and the label with the error color, so the whole row shares one
     * error style.
     */
    val footerText: @Composable RowScope.() -> Unit = {
        Icon(Icons.Default.Refresh, null, tint = MaterialTheme.colorScheme.error)
        Spacer(Modifier.width(8.dp))
        Text(
            text = stringResource(Res.string.voice_clone_error_action),
            color = MaterialTheme.colorScheme.error
        )
    }

    /**
     * A plain dismiss label for row slots.
     */
    val alertText: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(Res.string.voice_clone_dismiss)
        )
    }

    /**
     * Shows the dialog dismiss string, which is a separate resource from the dismiss label above.
     */
    val errorText: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(Res.string.voice_clone_dialog_dismiss)
        )
    }

    /**
     * Shows the confirm string with no extra styling.
     */
    val bannerContent: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(Res.string.voice_clone_confirm)
        )
    }

    /**
     * A plain label for the footer action string.
     */
    val linkText: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(Res.string.voice_clone_footer_action),
        )
    }
}
