package co.lordanex.meli.feature.account.ui.components

import androidx.compose.a.j
import androidx.compose.b.f.a
import androidx.compose.b.f.aD
import androidx.compose.b.f.c
import androidx.compose.c.a.b.K
import androidx.compose.c.a.b.bS
import androidx.compose.foundation.layout.Spacer
import androidx.compose.material.icons.Icons
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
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

    /**
     * Stored once in the object, so callers get the same lambda instance on every recomposition.
     * Each lambda forwards to a private composable below.
     */
    val titleIcon: @Composable () -> Unit = { responseDialogTitleContent() }

    /**
     * The aD receiver type lets the lambda call the private extension responseDialogSheetContent
     * on that receiver.
     */
    val resetDefaultsContent: @Composable aD.() -> Unit = { responseDialogSheetContent() }

    val navigationPreview: @Composable (j) -> Unit = { responseDialogIconContent(it) }

    val yesNoPreview: @Composable (j) -> Unit = { responseDialogSubtitleContent(it) }

    val repeatPreview: @Composable (j) -> Unit = { responseDialogBodyContent(it) }

    @Composable
    private fun responseDialogTitleContent() {
        // A null contentDescription marks the icon as decorative, so accessibility services skip
        // it and read only the nearby text.
        Icon(
            imageVector = K.a(Icons.Default),
            contentDescription = null,
            tint = MaterialTheme.colorScheme.s(),
        )
    }

    @Composable
    private fun aD.responseDialogSheetContent() {
        Icon(
            imageVector = bS.a(Icons.Default),
            contentDescription = null,
            modifier = Modifier.c(18.dp),
        )
        // Keeps an 8.dp gap between the 18.dp icon and the reset label.
        Spacer(Modifier.a(8.dp))
        Text(
            text = stringResource(ResourceLoader.FontResources.customizeDialogResetDefaults),
            style = AppTheme.typography.actionLabel,
        )
    }

    @Composable
    private fun responseDialogIconContent(scope: j) {
        PreviewSlot(
            text = stringResource(ResourceLoader.FontResources.customizeDialogPreviewNavigation),
            tint = MaterialTheme.colorScheme.l(),
            modifier = Modifier.c(),
        )
    }

    @Composable
    private fun responseDialogSubtitleContent(scope: j) {
        PreviewSlot(
            text = stringResource(ResourceLoader.FontResources.customizeDialogPreviewYesNo),
            tint = MaterialTheme.colorScheme.h(),
            modifier = Modifier.c(),
        )
    }

    @Composable
    private fun responseDialogBodyContent(scope: j) {
        // Same colour as the yes/no preview at 70% opacity, so the two previews differ only in
        // strength.
        PreviewSlot(
            text = stringResource(ResourceLoader.FontResources.customizeDialogPreviewRepeat),
            tint = MaterialTheme.colorScheme.h().copy(alpha = 0.7f),
            modifier = Modifier.c(),
        )
    }
}
