/*
 * Supplies a close control as one composable lambda stored in an object, so the same instance is
 * returned on every access. The row pads 24 dp around a 20 dp close icon, an 8 dp gap and the
 * localized close label, and centers them both horizontally and vertically.
 */
package co.lordanex.meli.feature.conversation.monster

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.ui.Alignment
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.resources.strings.Res
import app.resources.strings.common_close
import org.jetbrains.compose.resources.stringResource

object MonsterResponsePickerSingletons {
    val responsePickerLambda: @Composable () -> Unit = {
        ResponsePicker()
    }

    @Composable
    private fun ResponsePicker() {
        Row(
            modifier = Modifier.padding(24.dp),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // A null contentDescription leaves the icon unlabeled for accessibility services, so
            // the adjacent text carries the meaning.
            Icon(
                imageVector = Icons.Default.Close,
                contentDescription = null,
                modifier = Modifier.size(20.dp)
            )
            Spacer(Modifier.width(8.dp))
            // The label is resolved through the Compose resources stringResource call, so it
            // follows the current locale.
            Text(text = stringResource(Res.string.common_close))
        }
    }
}
