/*
 * Supplies the inner content of the help tip pill: a row with a play icon beside a localized
 * label. HelpTipButton passes the shared lambda as its Surface content, so it takes the Surface's
 * dark teal content colour.
 */
package co.lordanex.meli.feature.tutorial

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.PlayArrow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.resources.strings.Res
import app.resources.strings.help_tip_label
import org.jetbrains.compose.resources.stringResource

/**
 * Composables for the help tip button content
 */
internal object HelpTipButtonComposables {
    /**
     * Created once with the object, so every HelpTipButton shares this same lambda instance.
     */
    val helpTipButtonLambda: @Composable () -> Unit = {
        helpTipButtonContent()
    }

    @Composable
    private fun helpTipButtonContent() {
        // This padding, not the Surface, sets the space around the icon and label inside the pill.
        Row(
            modifier = Modifier.padding(horizontal = 18.dp, vertical = 12.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // A null description leaves the icon out of accessibility reading; the label beside it
            // names the button.
            Icon(
                imageVector = Icons.Filled.PlayArrow,
                contentDescription = null
            )
            Spacer(modifier = Modifier.width(8.dp))
            // The text is read from the shared string resources, so it follows the current locale.
            Text(
                text = stringResource(Res.string.help_tip_label),
                fontSize = 15.sp
            )
        }
    }
}
