/*
 * Supplies the in-call placeholder as a composable lambda held in an object, so the same instance
 * is reused wherever it is read. It draws a box that fills all the space its parent allows and
 * centers the localized in-call label in it.
 */
package co.lordanex.meli.feature.phonecall.ui.incall

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.resources.strings.Res
import app.resources.strings.call_status_in_call
import co.lordanex.meli.theme.AppTheme
import org.jetbrains.compose.resources.stringResource

internal object InCallScreenSingletons {
    val boxedContent: @Composable () -> Unit = {
                Box(
                    modifier = Modifier.fillMaxSize(),
                    contentAlignment = Alignment.Center,
                ) {
                    // The label takes its style from the app theme's bodyMedium but its color from
                    // MaterialTheme's onSurfaceVariant, so it is drawn in that muted tone instead
                    // of the inherited content color.
                    Text(
                        text = stringResource(
                            Res.string.call_status_in_call
                        ),
                        style = AppTheme.typography.bodyMedium,
                        color = MaterialTheme.colorScheme.onSurfaceVariant,
                    )
                }
            }

}
