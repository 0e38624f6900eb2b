/*
 * Holds Compose lambdas as vals of one object, so each access returns the same instance and
 * callers get a stable reference across recompositions. Lambdas typed with a RowScope receiver fit
 * slot parameters that declare that receiver, while the plain ones fit unscoped slots. Each string
 * is looked up with stringResource when its lambda runs in composition, not when the object is
 * created.
 */
package co.lordanex.meli.feature.immediate_needs.customization

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.ChevronRight
import androidx.compose.material.icons.filled.Edit
import androidx.compose.material.icons.Icons
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import app.resources.strings.Res
import app.resources.strings.ResourceLoader
import app.resources.strings.back
import app.resources.strings.common_close
import app.resources.strings.common_save
import app.resources.strings.customizeDialogPreviewHeader
import app.resources.strings.customizeDialogPreviewResponse
import app.resources.strings.customizeDialogPreviewTitle
import app.resources.strings.customizeDialogResetDefaults
import app.resources.strings.customizeDialogTitle
import org.jetbrains.compose.resources.stringResource

// Composable lambdas shared by the needs customization screen.
internal object NeedsCustomizationSingletons {
    /**
     * Shows the reset-defaults string as text; the RowScope receiver goes unused but sets which
     * slot types accept the lambda.
     */
    val itemIconLambda: @Composable RowScope.() -> Unit = {
        val text = stringResource(ResourceLoader.FontResources.customizeDialogResetDefaults)
        Text(text)
    }

    /**
     * Shows the close string; trailingArrowLambda and footerIconLambda render the same text.
     */
    val secondaryIconLambda: @Composable RowScope.() -> Unit = {
        val text = stringResource(Res.string.common_close)
        Text(text)
    }

    val titleTextLambda: @Composable () -> Unit = {
        val text = stringResource(ResourceLoader.FontResources.customizeDialogResetDefaults)
        Text(text)
    }

    val subtitleTextLambda: @Composable () -> Unit = {
        val text = stringResource(ResourceLoader.FontResources.customizeDialogTitle)
        Text(text)
    }

    /**
     * The auto-mirrored arrow flips in right-to-left layouts, and the back string gives screen
     * readers a label.
     */
    val badgeLambda: @Composable () -> Unit = {
        Icon(
            imageVector = Icons.AutoMirrored.Filled.ArrowBack,
            contentDescription = stringResource(Res.string.back)
        )
    }

    /**
     * A null description marks the edit icon as decorative for accessibility services.
     */
    val trailingIconLambda: @Composable () -> Unit = {
        Icon(imageVector = Icons.Default.Edit, contentDescription = null)
    }

    /**
     * The tint is read from MaterialTheme at composition, so the chevron follows the active color
     * scheme.
     */
    val colorChipLambda: @Composable () -> Unit = {
        val essentialColor = MaterialTheme.colorScheme.onSurfaceVariant
        Icon(imageVector = Icons.Default.ChevronRight, tint = essentialColor, contentDescription = null)
    }

    /**
     * Shows the save string inside a row-scoped slot.
     */
    val leadingIconLambda: @Composable RowScope.() -> Unit = {
        val text = stringResource(Res.string.common_save)
        Text(text)
    }

    val trailingArrowLambda: @Composable RowScope.() -> Unit = {
        val text = stringResource(Res.string.common_close)
        Text(text)
    }

    /**
     * Shows the preview response string; bodyTextLambda renders the same text.
     */
    val listItemLambda: @Composable () -> Unit = {
        val text = stringResource(ResourceLoader.FontResources.customizeDialogPreviewResponse)
        Text(text)
    }

    val helpIconLambda: @Composable () -> Unit = {
        val text = stringResource(ResourceLoader.FontResources.customizeDialogPreviewHeader)
        Text(text)
    }

    val footerIconLambda: @Composable RowScope.() -> Unit = {
        val text = stringResource(Res.string.common_close)
        Text(text)
    }

    val bodyTextLambda: @Composable () -> Unit = {
        val text = stringResource(ResourceLoader.FontResources.customizeDialogPreviewResponse)
        Text(text)
    }

    /**
     * Shows the preview title string as plain text.
     */
    val deleteIconLambda: @Composable () -> Unit = {
        val text = stringResource(ResourceLoader.FontResources.customizeDialogPreviewTitle)
        Text(text)
    }
}
