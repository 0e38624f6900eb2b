/*
 * Supplies fixed pieces of composable content for the contact selection sheet: a small translucent
 * handle bar, a themed close icon, and arrow-plus-label rows for moving to the previous or next
 * thousand contacts. Each private render function is wrapped once in a lambda stored on the
 * object, so callers reuse the same lambda instance on every composition. The two row lambdas take
 * RowScope as receiver and pass it on, but the render functions ignore it. The handle is built in
 * two layers: the surface composes its content through spacerLambda, which draws the sized empty
 * box.
 */
package co.lordanex.meli.feature.contacts.selection2

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowLeft
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowRight
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.resources.strings.Res
import app.resources.strings.common_close
import app.resources.strings.contact_selection_load_more_thousand_contacts
import app.resources.strings.contact_selection_load_previous_thousand_contacts
import co.lordanex.meli.theme.AppTheme
import org.jetbrains.compose.resources.stringResource

// Composable pieces shared by the contact selection sheet.
object ContactSelectionSingletons {
    @Composable
    private fun renderSpacer() {
        // This empty 32 by 4 dp box alone sets the handle's size, because the surface wraps its
        // content, so resizing the handle means changing these numbers.
        Box(modifier = Modifier.size(32.dp, 4.dp))
    }

    // Rounded, translucent handle drawn around the 32x4 box.
    @Composable
    private fun renderSheetSurface() {
        // The 11 dp vertical padding sits outside the surface, giving a 26 dp tall slot (4 + 11 +
        // 11); the 16 dp corner radius is larger than half the 4 dp height, so the bar's ends come
        // out fully rounded.
        Surface(
            modifier = Modifier.padding(vertical = 11.dp),
            shape = RoundedCornerShape(16.dp),
            color = MaterialTheme.colorScheme.onSurfaceVariant.copy(alpha = 0.4f),
            content = ContactSelectionSingletons.spacerLambda,
        )
    }

    @Composable
    private fun renderSheetIcon() {
        // The close string resource gives screen readers a localized label; the tint follows the
        // theme's onSurfaceVariant colour.
        Icon(
            imageVector = Icons.Default.Close,
            contentDescription = stringResource(Res.string.common_close),
            tint = MaterialTheme.colorScheme.onSurfaceVariant,
        )
    }

    @Composable
    private fun renderPreviousPage(scope: RowScope) {
        Icon(
            imageVector = Icons.AutoMirrored.Filled.KeyboardArrowLeft,
            contentDescription = "Previous page",
            modifier = Modifier.size(28.dp),
        )
        // Arrow, gap, then label, so the left arrow leads the row; renderNextPage uses the reverse
        // order.
        Spacer(modifier = Modifier.width(4.dp))
        Text(
            text = stringResource(Res.string.contact_selection_load_previous_thousand_contacts),
            style = AppTheme.typography.navigationText,
        )
    }

    @Composable
    private fun renderNextPage(scope: RowScope) {
        // Label comes before the arrow so the right arrow ends the row, mirroring the
        // previous-page layout.
        Text(
            text = stringResource(Res.string.contact_selection_load_more_thousand_contacts),
            style = AppTheme.typography.navigationText,
        )
        Spacer(modifier = Modifier.width(4.dp))
        Icon(
            imageVector = Icons.AutoMirrored.Filled.KeyboardArrowRight,
            contentDescription = "Next page",
            modifier = Modifier.size(28.dp),
        )
    }

    /**
     * renderSheetSurface reads this only while composing, which happens after the object and all
     * its properties are initialized.
     */
    private val spacerLambda: @Composable () -> Unit = { renderSpacer() }
    val sheetSurfaceLambda: @Composable () -> Unit = { renderSheetSurface() }
    val sheetIconLambda: @Composable () -> Unit = { renderSheetIcon() }
    /**
     * The receiver is forwarded as the scope argument, letting the lambda go straight into any
     * RowScope content slot.
     */
    val previousPageLambda: @Composable RowScope.() -> Unit = { renderPreviousPage(this) }
    val nextPageLambda: @Composable RowScope.() -> Unit = { renderNextPage(this) }
}
