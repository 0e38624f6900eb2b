/*
 * Supplies the content for the response dialog customization sheet as lambdas stored in object
 * properties: a title icon, a reset-defaults row and three preview panels. Each property delegates
 * to a private composable, which keeps the layout in ordinary functions while callers get stable
 * lambda instances. The three preview lambdas take an AnimatedVisibilityScope argument and pass it
 * on as scope. Each preview builds a full-width PreviewSlot with its own string and container
 * color. PreviewSlot is declared at the top level, and it draws the text on a rounded tinted
 * panel.
 */
package co.lordanex.meli.feature.account.ui.components

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.RestartAlt
import androidx.compose.material.icons.Icons
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.resources.strings.ResourceLoader
import app.resources.strings.customizeDialogPreviewNavigation
import app.resources.strings.customizeDialogPreviewRepeat
import app.resources.strings.customizeDialogPreviewYesNo
import app.resources.strings.customizeDialogResetDefaults
import co.lordanex.meli.theme.AppTheme
import org.jetbrains.compose.resources.stringResource

/**
 * Composable lambdas used by the response dialog customization sheet.
 */
internal object ResponseDialogComposableSingletons {

    val titleIcon: @Composable () -> Unit = { responseDialogTitleContent() }

    /**
     * The RowScope receiver type lets the lambda call the private extension responseDialogSheetContent
     * on that receiver.
     */
    val resetDefaultsContent: @Composable RowScope.() -> Unit = { responseDialogSheetContent() }

    /**
     * The preview lambdas forward their AnimatedVisibilityScope argument unchanged as the scope
     * parameter of the matching private function.
     */
    val navigationPreview: @Composable (AnimatedVisibilityScope) -> Unit = { responseDialogIconContent(it) }

    val yesNoPreview: @Composable (AnimatedVisibilityScope) -> Unit = { responseDialogSubtitleContent(it) }

    val repeatPreview: @Composable (AnimatedVisibilityScope) -> Unit = { responseDialogBodyContent(it) }

    @Composable
    private fun responseDialogTitleContent() {
        // A null contentDescription marks the icon as decorative. The onSurfaceVariant tint is
        // read from whichever MaterialTheme color scheme is active when it is composed.
        Icon(
            imageVector = Icons.Default.Close,
            contentDescription = null,
            tint = MaterialTheme.colorScheme.onSurfaceVariant,
        )
    }

    @Composable
    private fun RowScope.responseDialogSheetContent() {
        // Inside the RowScope the children are laid out left to right: an 18.dp icon, an 8.dp gap,
        // then the label. Reordering these calls changes their visual order.
        Icon(
            imageVector = Icons.Default.RestartAlt,
            contentDescription = null,
            modifier = Modifier.size(18.dp),
        )
        Spacer(Modifier.width(8.dp))
        // The label uses AppTheme.typography.actionLabel rather than a MaterialTheme text style.
        Text(
            text = stringResource(ResourceLoader.FontResources.customizeDialogResetDefaults),
            style = AppTheme.typography.actionLabel,
        )
    }

    @Composable
    private fun responseDialogIconContent(scope: AnimatedVisibilityScope) {
        // The navigation preview uses tertiaryContainer. The yes/no and repeat previews use
        // secondaryContainer, which sets this one apart.
        PreviewSlot(
            text = stringResource(ResourceLoader.FontResources.customizeDialogPreviewNavigation),
            tint = MaterialTheme.colorScheme.tertiaryContainer,
            modifier = Modifier.fillMaxWidth(),
        )
    }

    @Composable
    private fun responseDialogSubtitleContent(scope: AnimatedVisibilityScope) {
        PreviewSlot(
            text = stringResource(ResourceLoader.FontResources.customizeDialogPreviewYesNo),
            tint = MaterialTheme.colorScheme.secondaryContainer,
            modifier = Modifier.fillMaxWidth(),
        )
    }

    @Composable
    private fun responseDialogBodyContent(scope: AnimatedVisibilityScope) {
        // The secondaryContainer color is copied with alpha 0.7f. The repeat panel keeps the
        // yes/no hue but lets 30 percent of whatever lies behind it show through.
        PreviewSlot(
            text = stringResource(ResourceLoader.FontResources.customizeDialogPreviewRepeat),
            tint = MaterialTheme.colorScheme.secondaryContainer.copy(alpha = 0.7f),
            modifier = Modifier.fillMaxWidth(),
        )
    }
}

/** One preview button of the response dialog: the [text] on a rounded panel filled with [tint]. */
@Composable
internal fun PreviewSlot(text: String, tint: Color, modifier: Modifier = Modifier) {
    // The caller's modifier goes on the Surface, so fillMaxWidth from the previews widens the
    // tinted rounded panel itself.
    Surface(shape = RoundedCornerShape(8.dp), color = tint, modifier = modifier) {
        // The 12.dp padding sits on the Text inside the Surface, so the tint fills the padded area
        // around the words.
        Text(text = text, modifier = Modifier.padding(12.dp), style = AppTheme.typography.label)
    }
}
