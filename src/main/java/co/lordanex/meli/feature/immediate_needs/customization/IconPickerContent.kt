/*
 * Draws the given vector icon at 24dp and uses the text as its content description, so the text is
 * what accessibility services read for the icon.
 */
package co.lordanex.meli.feature.immediate_needs.customization

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.foundation.layout.size
import androidx.compose.ui.unit.dp
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.material3.Icon

internal class IconPickerContent(private val icon: ImageVector, private val text: String) {
    @Composable
    fun Content() {
        Icon(
            imageVector = icon,
            contentDescription = text,
            modifier = Modifier.size(24.dp)
        )
    }
}
