/*
 * Supplies fixed composable slot lambdas for a phone call bar: a title, an in-call status row, a
 * listen-in label with an icon, an end-call label, a summary placeholder and a cancel label. None
 * takes arguments or holds state, so the bar decides when each appears. All text is resolved
 * through stringResource during composition, and where a style is set it comes from MaterialTheme
 * typography.
 */
package co.lordanex.meli.feature.phonecall.ui

import androidx.compose.material.icons.filled.Call
import androidx.compose.material.icons.filled.CallEnd
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.resources.strings.Res
import app.resources.strings.call_bar_title
import app.resources.strings.call_end
import app.resources.strings.call_listen_in
import app.resources.strings.call_status_in_call
import app.resources.strings.call_summary_placeholder
import app.resources.strings.cancel
import org.jetbrains.compose.resources.stringResource

/**
 * Composable lambdas used by the phone call bar.
 */
internal object PhoneCallBarComposables {

    val titleContent: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(Res.string.call_bar_title),
            fontWeight = FontWeight.Medium,
            style = MaterialTheme.typography.titleSmall
        )
    }

    /**
     * The icon has a null content description, so accessibility services announce only the status
     * text. The 6 dp start padding keeps the text clear of the 18 dp icon within the row.
     */
    val subtitleContent: @Composable RowScope.() -> Unit = {
        Icon(
            imageVector = Icons.Default.Call,
            contentDescription = null,
            modifier = Modifier.size(18.dp)
        )
        Text(
            text = stringResource(Res.string.call_status_in_call),
            modifier = Modifier.padding(start = 6.dp)
        )
    }

    /**
     * Same icon-and-text layout as subtitleContent, but with a 20 dp icon and titleSmall text.
     */
    val iconContent: @Composable RowScope.() -> Unit = {
        Icon(
            imageVector = Icons.Default.Call,
            contentDescription = null,
            modifier = Modifier.size(20.dp)
        )
        Text(
            text = stringResource(Res.string.call_listen_in),
            modifier = Modifier.padding(start = 6.dp),
            style = MaterialTheme.typography.titleSmall
        )
    }

    val trailingIconContent: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(Res.string.call_end),
            style = MaterialTheme.typography.titleSmall
        )
    }

    /**
     * This lambda takes no receiver, so unlike the row slots it can be invoked from any composable
     * context.
     */
    val placeholderContent: @Composable () -> Unit = {
        Text(
            text = stringResource(Res.string.call_summary_placeholder)
        )
    }

    val closeIconContent: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(Res.string.cancel)
        )
    }
}
