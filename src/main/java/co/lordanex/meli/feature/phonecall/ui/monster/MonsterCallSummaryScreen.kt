/*
 * Builds the post-call summary screen from the state of a CallSummaryViewModel that Koin supplies,
 * keyed by call id. A header card shows the contact name and a status line worked out from the end
 * reason and failure flag, with optional duration and credits on the right. Below it, a failed
 * call gets only empty space; otherwise a card shows the summary, a generating indicator or a
 * dash, in that order of priority. A bottom row holds a close button that calls onClose, and the
 * screen recomposes on every uiState emission.
 */
package co.lordanex.meli.feature.phonecall.ui.monster

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.text.BasicText
import androidx.compose.foundation.text.TextAutoSize
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Phone
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.resources.strings.Res
import app.resources.strings.call_history_summary_generating
import app.resources.strings.call_history_transcript_title
import app.resources.strings.call_status_busy
import app.resources.strings.call_status_ended
import app.resources.strings.call_status_failed
import app.resources.strings.call_status_no_answer
import app.resources.strings.common_close
import app.resources.strings.ic_monster_coin
import co.lordanex.meli.feature.phonecall.summary.CallSummaryViewModel
import co.lordanex.meli.theme.AppTheme
import org.jetbrains.compose.resources.stringResource
import org.koin.compose.viewmodel.koinViewModel

/**
 * Monster post-call summary: header with partner and call status, summary card, close button.
 */
@Composable
fun MonsterCallSummaryScreen(
    callId: String?,
    onClose: () -> Unit,
) {
    // The key gives each call id its own ViewModel instance in the store, so callId "abc" gets key
    // "summary_abc". Every null callId maps to the same key "summary_none", so screens opened
    // without an id share one instance.
    val vm = koinViewModel<CallSummaryViewModel>(key = "summary_${callId ?: "none"}")
    // The delegated state is read throughout the body, so each new uiState value recomposes the
    // whole screen.
    val state by vm.uiState.collectAsState()
    // The test tag goes on the outermost surface, so UI tests can find the screen as a whole.
    Surface(
        modifier = Modifier
            .fillMaxSize()
            .testTag("monster_call_summary"),
        color = MaterialTheme.colorScheme.background,
    ) {
        // Status and navigation bar padding come before the 16dp content padding, so content
        // clears the system bars plus that margin.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .statusBarsPadding()
                .navigationBarsPadding()
                .padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp),
        ) {
            Surface(
                modifier = Modifier.fillMaxWidth(),
                shape = MaterialTheme.shapes.large,
                color = MaterialTheme.colorScheme.surfaceContainerHighest,
            ) {
                Row(
                    modifier = Modifier.padding(horizontal = 20.dp, vertical = 16.dp),
                    horizontalArrangement = Arrangement.spacedBy(16.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // With a null contentDescription, accessibility services treat the icon as
                    // decorative and skip it.
                    Icon(
                        Icons.Default.Phone,
                        contentDescription = null,
                        modifier = Modifier.size(48.dp),
                    )
                    // weight(1f) gives this column whatever width the icon and the right-hand
                    // column leave over. A long contact name then ellipsizes on one line and does
                    // not push the duration off the card.
                    Column(Modifier.weight(1f)) {
                        Text(
                            state.contactName,
                            fontWeight = FontWeight.SemiBold,
                            overflow = TextOverflow.Ellipsis,
                            softWrap = false,
                            maxLines = 1,
                            style = AppTheme.typography.titleLarge,
                        )
                        // The end reason is checked before the failed flag. A call with endReason
                        // "busy" and failed true shows the busy text, and any other reason falls
                        // back to failed or ended depending on the flag.
                        val statusText = when (state.endReason) {
                            "busy" -> stringResource(Res.string.call_status_busy)
                            "no_answer" -> stringResource(Res.string.call_status_no_answer)
                            else -> if (state.failed) {
                                stringResource(Res.string.call_status_failed)
                            } else {
                                stringResource(Res.string.call_status_ended)
                            }
                        }
                        Text(
                            statusText,
                            color = MaterialTheme.colorScheme.onSurfaceVariant,
                            style = AppTheme.typography.titleMedium,
                        )
                    }
                    // This column can be empty: nothing shows when durationText is null and
                    // creditsDelta is zero or negative.
                    Column(horizontalAlignment = Alignment.End) {
                        state.durationText?.let {
                            Text(
                                it,
                                fontWeight = FontWeight.Medium,
                                style = AppTheme.typography.titleLarge,
                            )
                        }
                        // Only positive deltas appear. A delta of 5 renders as the coin string, a
                        // space, then "5".
                        if (state.creditsDelta > 0) {
                            Text(
                                "${stringResource(Res.string.ic_monster_coin)} ${state.creditsDelta}",
                                color = MaterialTheme.colorScheme.onSurfaceVariant,
                                style = AppTheme.typography.labelLarge,
                            )
                        }
                    }
                }
            }
            // The spacer takes the same weight as the summary card, so a failed call leaves the
            // close button row at the same height and position as a normal one.
            if (state.failed) {
                Spacer(Modifier.weight(1f))
            } else {
                // The card shares leftover column height with the button row at weights 1 and
                // 0.45. That gives the card about 69% of the remaining space (1 / 1.45) and the
                // button row about 31%.
                Surface(
                    modifier = Modifier
                        .weight(1f)
                        .fillMaxWidth(),
                    shape = MaterialTheme.shapes.large,
                    color = MaterialTheme.colorScheme.surface,
                    border = BorderStroke(1.dp, MaterialTheme.colorScheme.outlineVariant),
                ) {
                    Box(
                        Modifier
                            .fillMaxSize()
                            .padding(24.dp),
                        contentAlignment = Alignment.Center,
                    ) {
                        // A present summary wins over summaryPending, so the spinner shows only
                        // while no summary text exists yet.
                        if (state.summary != null) {
                            Column(
                                horizontalAlignment = Alignment.CenterHorizontally,
                                verticalArrangement = Arrangement.spacedBy(12.dp),
                            ) {
                                Text(
                                    stringResource(Res.string.call_history_transcript_title),
                                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                                    style = AppTheme.typography.labelLarge,
                                )
                                // StepBased auto-size tries sizes from 36sp down to 22sp in 1sp
                                // steps and uses the largest that fits the box. The line height
                                // stays fixed at 44sp whatever font size is picked.
                                BasicText(
                                    state.summary ?: "",
                                    style = AppTheme.typography.titleLarge.copy(
                                        color = MaterialTheme.colorScheme.onSurface,
                                        textAlign = TextAlign.Center,
                                        lineHeight = 44.sp,
                                    ),
                                    autoSize = TextAutoSize.StepBased(
                                        minFontSize = 22.sp,
                                        maxFontSize = 36.sp,
                                        stepSize = 1.sp,
                                    ),
                                )
                            }
                        } else if (state.summaryPending) {
                            // The spinner and the generating text sit side by side, centred in the
                            // card by the enclosing Box.
                            Row(
                                horizontalArrangement = Arrangement.spacedBy(16.dp),
                                verticalAlignment = Alignment.CenterVertically,
                            ) {
                                CircularProgressIndicator(
                                    modifier = Modifier.size(40.dp),
                                )
                                Text(
                                    stringResource(Res.string.call_history_summary_generating),
                                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                                    style = AppTheme.typography.titleMedium,
                                )
                            }
                        } else {
                            // A dash fills the card when there is no summary and none is pending,
                            // for example when generation ended without producing text.
                            Text(
                                "—",
                                color = MaterialTheme.colorScheme.onSurfaceVariant,
                                style = AppTheme.typography.headlineSmall,
                            )
                        }
                    }
                }
            }
            // The 0.45 weight ties the button row's height to the space the summary card or spacer
            // gets, not to a fixed size.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(0.45f),
                horizontalArrangement = Arrangement.Center,
            ) {
                // The button gets onClose, a modifier filling the full row height and 40% of the
                // row width (centred by the row's arrangement), an identifier string, and the
                // localized close label.
                MonsterActionButton(
                    onClose,
                    Modifier
                        .fillMaxHeight()
                        .fillMaxWidth(0.4f),
                    "monster_call_summary_close",
                    stringResource(Res.string.common_close),
                )
            }
        }
    }
}
