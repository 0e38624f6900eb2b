/*
 * Holds pieces of the in-call status bar as composable lambdas stored in a single object, so each
 * lambda is built once and callers get the same instance every time they read it. There are four
 * small icon slots and one row slot. The row slot has a RowScope receiver, so callers must invoke
 * it inside a Row, where the end-call icon, a fixed gap and the localized in-call label are placed
 * in order along the row.
 */
package co.lordanex.meli.feature.phonecall.ui.incall

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.material.icons.filled.CallEnd
import androidx.compose.material.icons.filled.Hearing
import androidx.compose.material.icons.filled.HearingDisabled
import androidx.compose.material.icons.filled.VolumeUp
import app.resources.strings.Res
import app.resources.strings.call_status_in_call
import co.lordanex.meli.theme.AppTheme
import org.jetbrains.compose.resources.stringResource

internal object CallStatusBarSingletons {
    /**
     * These icons pass a null contentDescription, so accessibility services treat them as
     * decorative and announce nothing for them; all four slots use the same 15.dp size.
     */
    val statusIconOne: @Composable () -> Unit = {
                Icon(
                    imageVector = Icons.Default.VolumeUp,
                    contentDescription = null,
                    modifier = Modifier.size(15.dp),
                )
            }

    val statusIconTwo: @Composable () -> Unit = {
                Icon(
                    imageVector = Icons.Default.Hearing,
                    contentDescription = null,
                    modifier = Modifier.size(15.dp),
                )
            }

    /**
     * Draws the same HearingDisabled vector as statusIconFour, so these two slots look identical
     * on screen.
     */
    val statusIconThree: @Composable () -> Unit = {
                Icon(
                    imageVector = Icons.Default.HearingDisabled,
                    contentDescription = null,
                    modifier = Modifier.size(15.dp),
                )
            }

    val statusIconFour: @Composable () -> Unit = {
                Icon(
                    imageVector = Icons.Default.HearingDisabled,
                    contentDescription = null,
                    modifier = Modifier.size(15.dp),
                )
            }

    /**
     * The icon here is 20.dp, larger than the 15.dp slot icons, and the 6.dp spacer keeps it apart
     * from the label. maxLines = 1 makes a long translated label clip at the row's end instead of
     * adding lines and growing the bar's height.
     */
    val statusTextContent: @Composable RowScope.() -> Unit = {
                Icon(
                    imageVector = Icons.Default.CallEnd,
                    contentDescription = null,
                    modifier = Modifier.size(20.dp),
                )
                Spacer(modifier = Modifier.width(6.dp))
                Text(
                    text = stringResource(Res.string.call_status_in_call),
                    fontWeight = FontWeight.SemiBold,
                    style = AppTheme.typography.bodyLarge,
                    maxLines = 1
                )
            }

}
