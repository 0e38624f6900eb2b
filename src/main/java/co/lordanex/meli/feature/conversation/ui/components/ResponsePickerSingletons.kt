/*
 * Holds three fixed composable lambdas for dialog slots: centered close text, a start-aligned row
 * pairing the change-topic icon with its label, and a centered repeat-request label. As vals on an
 * object, each lambda is created once and the same instance is handed out on every use.
 */
package co.lordanex.meli.feature.conversation.ui.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.resources.strings.Res
import app.resources.strings.change_topic
import app.resources.strings.common_close
import app.resources.strings.ic_change_topic
import app.resources.strings.repeat_request
import co.lordanex.meli.theme.AppTheme
import org.jetbrains.compose.resources.stringResource
import org.jetbrains.compose.resources.vectorResource

/**
 * Constant composable slot contents used by the response picker dialog.
 */
internal object ResponsePickerSingletons {
    /**
     * Draws only the localized close text, centered within the whole area the slot provides.
     */
    val boxIconLambda: @Composable () -> Unit = {
        Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
            Text(stringResource(Res.string.common_close))
        }
    }

    val rowLabelLambda: @Composable () -> Unit = {
        Row(Modifier.fillMaxSize(), horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.CenterVertically) {
            // The null content description leaves the icon out of accessibility; the label text
            // that follows it names the action.
            Icon(vectorResource(Res.drawable.ic_change_topic), contentDescription = null, modifier = Modifier.size(18.dp))
            Spacer(Modifier.width(8.dp))
            Text(stringResource(Res.string.change_topic), style = AppTheme.typography.bodyLarge)
        }
    }

    val boxLabelLambda: @Composable () -> Unit = {
        Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
            // Styled from MaterialTheme, whereas the change-topic label takes bodyLarge from
            // AppTheme.
            Text(stringResource(Res.string.repeat_request), style = MaterialTheme.typography.bodyLarge)
        }
    }
}
