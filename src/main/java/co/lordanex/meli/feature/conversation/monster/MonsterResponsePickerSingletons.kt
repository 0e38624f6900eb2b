package co.lordanex.meli.feature.conversation.monster

import androidx.compose.b.f.aG
import androidx.compose.b.f.an
import androidx.compose.b.f.d_2
import androidx.compose.c.a.b.K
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
    /**
     * Held in this object, so every caller shares one instance. ResponsePicker is reachable only
     * through it.
     */
    val responsePickerLambda: @Composable () -> Unit = {
        ResponsePicker()
    }

    @Composable
    private fun ResponsePicker() {
        Row(
            modifier = an.a(Modifier, 24.dp),
            horizontalArrangement = d_2.a.a(),
            verticalAlignment = androidx.compose.e.e_2.a.k()
        ) {
            // A null contentDescription means accessibility services skip this icon. The text
            // after it labels the row.
            Icon(
                imageVector = K.a(androidx.compose.c.a.a_2.a.a()),
                contentDescription = null,
                modifier = aG.c(Modifier, 20.dp)
            )
            Spacer(aG.a(Modifier, 8.dp))
            // stringResource looks up the text each time this composes, so it follows the current
            // locale.
            Text(text = stringResource(Res.string.common_close))
        }
    }
}
