/*
 * Holds the bottom-sheet lambdas as object properties, so each is created once and the same
 * instance is reused on every recomposition. The drag handle is a tinted, rounded Surface around a
 * fixed-size Spacer. The header places a menu icon beside a localized label.
 */
package co.lordanex.meli.feature.conversation.ui.components

import androidx.compose.material.icons.filled.Menu
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import co.lordanex.meli.theme.AppTheme
import app.resources.strings.conversationActionsMenu
import app.resources.strings.ResourceLoader
import org.jetbrains.compose.resources.stringResource

/**
 * Cached composable lambdas for the actions bottom sheet.
 */
internal object MobileActionsSheetSingletons {
    /**
     * The Spacer is passed as the Surface content and gives the handle its 32 by 4 dp size, since
     * the Surface sets no size of its own.
     */
    private val dragHandleBar: @Composable () -> Unit =
        {
            Spacer(
                modifier = Modifier.size(width = 32.dp, height = 4.dp)
            )
        }

    /**
     * The 11 dp of padding above and below the 4 dp bar gives a touch area 26 dp tall. The colour
     * is read from the theme at composition time, so it follows the current scheme.
     */
    val dragHandle: @Composable () -> Unit =
        {
            Surface(
                modifier = Modifier.padding(vertical = 11.dp),
                shape = RoundedCornerShape(16.dp),
                color = MaterialTheme.colorScheme.onSurfaceVariant.copy(alpha = 0.4f),
                content = dragHandleBar
            )
        }

    /**
     * The RowScope receiver lets this be placed inside a caller's Row. The nested Row uses
     * spacedBy with CenterHorizontally to keep the icon and label centred, with 12 dp between
     * them.
     */
    val headerRow: @Composable RowScope.() -> Unit =
        {
            Row(
                horizontalArrangement = Arrangement.spacedBy(12.dp, Alignment.CenterHorizontally),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // With a null contentDescription, accessibility services skip the icon and
                // announce only the label.
                Icon(
                    imageVector = Icons.Default.Menu,
                    contentDescription = null,
                    modifier = Modifier.size(24.dp)
                )
                Text(
                    text = stringResource(ResourceLoader.FontResources.conversationActionsMenu),
                    fontWeight = FontWeight.SemiBold,
                    style = AppTheme.typography.labelLarge
                )
            }
        }
}
