/*
 * Holds the contact picker's composable lambdas as fields of a singleton object, so each lambda is
 * built once and every read returns that same instance. The screen lambda delegates to a private
 * composable that draws an icon-and-hint row. The title, subtitle and empty-state lambdas each
 * show one resource string.
 */
package co.lordanex.meli.feature.phonecall.picker

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.AutoAwesome
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.resources.strings.Res
import app.resources.strings.call_picker_hint
import app.resources.strings.call_picker_title
import app.resources.strings.cancel
import app.resources.strings.contacts_none_short
import co.lordanex.meli.theme.AppTheme
import org.jetbrains.compose.resources.stringResource

/**
 * Lambdas composables de la pantalla de selección de contactos, creadas una sola vez.
 */
object ContactPickerLambdas {

    val screenLambda: @Composable () -> Unit = {
        ContactPickerScreenContent()
    }

    val titleLambda: @Composable RowScope.() -> Unit = {
        Text(stringResource(Res.string.call_picker_title))
    }

    /**
     * Like the title, it runs only with a RowScope receiver. The text it shows is the cancel
     * label.
     */
    val subtitleLambda: @Composable RowScope.() -> Unit = {
        Text(stringResource(Res.string.cancel))
    }

    /**
     * Unlike the title and subtitle, it has no RowScope receiver, so it can be called from any
     * composable context.
     */
    val emptyStateLambda: @Composable () -> Unit = {
        Text(stringResource(Res.string.contacts_none_short))
    }

    @Composable
    private fun ContactPickerScreenContent() {
        // Children go from the start edge and are centered vertically, so the 12 dp icon lines up
        // with the middle of the text line.
        Row(
            modifier = Modifier
                .padding(horizontal = 8.dp, vertical = 3.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // A null contentDescription makes accessibility services skip the icon and read only
            // the hint text.
            Icon(
                Icons.Default.AutoAwesome,
                contentDescription = null,
                modifier = Modifier.size(12.dp)
            )
            // Keeps a fixed 4 dp gap between the icon and the hint.
            Spacer(modifier = Modifier.width(4.dp))
            // The explicit SemiBold weight overrides the weight in the theme's labelMedium style,
            // and the rest of that style still applies.
            Text(
                text = stringResource(Res.string.call_picker_hint),
                fontWeight = FontWeight.SemiBold,
                style = AppTheme.typography.labelMedium
            )
        }
    }
}
