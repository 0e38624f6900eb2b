/*
 * Shows a call banner in Compose that reflects a PhoneCallUiState supplied by the host.
 * PhoneCallBar reads the status flags and hands the state, plus the matching host callbacks, to
 * one of three private banner composables. No code here changes the state. Each button forwards a
 * host-supplied function, and the banner changes only when the host passes in a new callState.
 * Both ongoing-call banners reuse CallDurationText, which keeps its own clock and refreshes it
 * once a second.
 */
package co.lordanex.meli.feature.phonecall.ui

import androidx.compose.material.icons.automirrored.filled.VolumeOff
import androidx.compose.material.icons.automirrored.filled.VolumeUp
import androidx.compose.material.icons.filled.CallEnd
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Call
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import co.lordanex.meli.core.interaction.AccessibleButton
import co.lordanex.meli.core.interaction.InteractionKind
import co.lordanex.meli.feature.contacts.model.ContactPerson
import co.lordanex.meli.feature.phonecall.playback.model.CallState
import co.lordanex.meli.feature.phonecall.playback.model.PhoneCallUiState
import app.resources.strings.Res
import app.resources.strings.call_dismiss
import app.resources.strings.call_end
import app.resources.strings.call_listen_active
import app.resources.strings.call_listen_in
import app.resources.strings.call_return_to_call
import app.resources.strings.call_status_busy
import app.resources.strings.call_status_dialing
import app.resources.strings.call_status_ended
import app.resources.strings.call_status_failed
import app.resources.strings.call_status_in_call
import app.resources.strings.call_status_no_answer
import app.resources.strings.call_status_reconnecting
import app.resources.strings.call_status_ringing
import app.resources.strings.call_status_speaking
import kotlinx.coroutines.delay
import kotlin.time.Clock
import org.jetbrains.compose.resources.stringResource

/**
 * Context-aware bar for the phone-call feature.
 *
 * Renders one of three banners:
 *  - **Return to call**: shown while a call is ongoing and managed by a flow,
 *    when [onReturnToCall] is supplied.
 *  - **Active call**: status, elapsed time, optional listen-in toggle, and
 *    hang-up.
 *  - **Ended call**: final status line plus a dismiss button.
 *
 * The bar is read-only on [callState] — every action ends up calling a
 * function the host supplies.
 */
@Composable
fun PhoneCallBar(
    callState: PhoneCallUiState,
    @Suppress("UNUSED_PARAMETER") selectedContact: ContactPerson?,
    @Suppress("UNUSED_PARAMETER") onStartCall: (ContactPerson, String) -> Unit,
    onEndCall: () -> Unit,
    onDismissEnded: () -> Unit,
    onToggleListening: (Boolean) -> Unit = {},
    onReturnToCall: (() -> Unit)? = null,
    modifier: Modifier = Modifier,
) {
    // The order of these checks matters. The first condition is a narrower case of isOngoing, so
    // moving the plain isOngoing branch above it would stop the return banner from ever showing.
    // If a status is neither ongoing nor terminal, the bar renders nothing.
    if (callState.status.isOngoing && callState.managedByFlow && onReturnToCall != null) {
        ReturnToCallBanner(
            callState = callState,
            onReturnToCall = onReturnToCall,
            modifier = modifier,
        )
    } else if (callState.status.isOngoing) {
        // This branch is reached for ongoing calls that are not flow-managed, or when the caller
        // leaves onReturnToCall at its null default. Such callers always get this banner for an
        // ongoing call.
        ActiveCallBanner(
            callState = callState,
            onEndCall = onEndCall,
            onToggleListening = onToggleListening,
            modifier = modifier,
        )
    } else if (callState.status.isTerminal) {
        // The dismiss callback is only reachable from this banner, once the status reports itself
        // as terminal.
        EndedCallBanner(
            callState = callState,
            onDismiss = onDismissEnded,
            modifier = modifier,
        )
    }
}

/**
 * Uses the same shape, padding and tertiaryContainer colours as ActiveCallBanner, so only the row
 * contents differ between the two ongoing-call banners. Its single button is the return action;
 * there is no hang-up here.
 */
@Composable
private fun ReturnToCallBanner(
    callState: PhoneCallUiState,
    onReturnToCall: () -> Unit,
    modifier: Modifier = Modifier,
) {
    Surface(
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp, vertical = 4.dp),
        shape = MaterialTheme.shapes.large,
        color = MaterialTheme.colorScheme.tertiaryContainer,
        contentColor = MaterialTheme.colorScheme.onTertiaryContainer,
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp, vertical = 10.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Icon(
                imageVector = Icons.Default.Call,
                contentDescription = null,
                modifier = Modifier.size(22.dp),
            )
            // Giving the text column weight(1f) lets it take all leftover width, which keeps the
            // trailing button pinned to the end edge however long the name is.
            Column(
                modifier = Modifier
                    .weight(1f)
                    .padding(horizontal = 12.dp),
            ) {
                Row(
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // Only a null contact or null name falls back to the in-call label. The elvis
                    // operator does not treat an empty or blank name as missing, unlike the
                    // isNullOrBlank check in ActiveCallBanner.
                    val contactName = callState.contact?.name
                        ?: stringResource(Res.string.call_status_in_call)
                    Text(
                        text = contactName,
                        fontWeight = FontWeight.Medium,
                        style = MaterialTheme.typography.titleMedium,
                    )
                    // The elapsed timer appears only in IN_CALL. Other ongoing statuses show just
                    // the name.
                    if (callState.status == CallState.IN_CALL) {
                        CallDurationText(
                            startedAtMs = callState.startedAtMs,
                            modifier = Modifier.padding(start = 8.dp),
                        )
                    }
                }
            }
            // The icon has no contentDescription, so onClickLabel is the only text attached to
            // this button here.
            AccessibleButton(
                role = InteractionKind.Navigation,
                onClick = onReturnToCall,
                onClickLabel = stringResource(Res.string.call_return_to_call),
                dwellId = "phone_call_return",
                containerColor = MaterialTheme.colorScheme.secondaryContainer,
                contentColor = MaterialTheme.colorScheme.onSecondaryContainer,
            ) {
                Icon(
                    imageVector = Icons.Default.Call,
                    contentDescription = null,
                    modifier = Modifier.size(20.dp),
                )
            }
        }
    }
}

@Composable
private fun ActiveCallBanner(
    callState: PhoneCallUiState,
    onEndCall: () -> Unit,
    onToggleListening: (Boolean) -> Unit,
    modifier: Modifier = Modifier,
) {
    // RINGING gets its own label, and PREPARING and DIALING share the dialing label. Every other
    // status reaching this banner, IN_CALL included, shows the in-call label.
    val stateLabel = when (callState.status) {
        CallState.RINGING -> stringResource(Res.string.call_status_ringing)
        CallState.PREPARING, CallState.DIALING -> stringResource(Res.string.call_status_dialing)
        else -> stringResource(Res.string.call_status_in_call)
    }
    Surface(
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp, vertical = 4.dp),
        shape = MaterialTheme.shapes.large,
        color = MaterialTheme.colorScheme.tertiaryContainer,
        contentColor = MaterialTheme.colorScheme.onTertiaryContainer,
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp, vertical = 10.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Icon(
                imageVector = Icons.Default.Call,
                contentDescription = null,
                modifier = Modifier.size(22.dp),
            )
            Column(
                modifier = Modifier
                    .weight(1f)
                    .padding(horizontal = 12.dp),
            ) {
                Row(
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    val subtitle = callState.contact?.name
                    // A contact named "Home" while ringing gives "Ringing · Home" (in whatever the
                    // string resource says). A null, empty or whitespace-only name leaves just the
                    // state label, with no trailing separator.
                    val titleText = if (subtitle.isNullOrBlank()) {
                        stateLabel
                    } else {
                        "$stateLabel · $subtitle"
                    }
                    Text(
                        text = titleText,
                        fontWeight = FontWeight.Medium,
                        style = MaterialTheme.typography.titleMedium,
                    )
                    if (callState.status == CallState.IN_CALL) {
                        CallDurationText(
                            startedAtMs = callState.startedAtMs,
                            modifier = Modifier.padding(start = 8.dp),
                        )
                    }
                }
                // Reconnecting takes precedence. If a call is reconnecting and an utterance id is
                // also set, only the reconnecting line shows. If neither applies, the column has a
                // single line.
                if (callState.isReconnecting) {
                    Text(
                        text = stringResource(Res.string.call_status_reconnecting),
                        style = MaterialTheme.typography.bodySmall,
                    )
                } else if (callState.speakingUtteranceId != null) {
                    Text(
                        text = stringResource(Res.string.call_status_speaking),
                        style = MaterialTheme.typography.bodySmall,
                    )
                }
            }
            // The listen toggle is left out of composition entirely when listenAvailable is false,
            // so the hang-up button then sits directly after the text column.
            if (callState.listenAvailable) {
                // The label describes the current state, not the action. It resolves to the active
                // text while listening and the listen-in text otherwise, and it is reused below as
                // the icon's description.
                val listenLabel = stringResource(
                    if (callState.isListening) Res.string.call_listen_active else Res.string.call_listen_in,
                )
                // The click sends the negation of the current isListening to the host instead of
                // flipping anything locally. The label, colours and icon switch only after the
                // host delivers an updated callState. If the host ignores the request, the toggle
                // looks unchanged.
                AccessibleButton(
                    role = InteractionKind.Toggle,
                    onClick = { onToggleListening(!callState.isListening) },
                    modifier = Modifier.padding(end = 8.dp),
                    onClickLabel = listenLabel,
                    dwellId = "phone_call_listen_toggle",
                    containerColor = if (callState.isListening) {
                        MaterialTheme.colorScheme.secondaryContainer
                    } else {
                        MaterialTheme.colorScheme.surfaceVariant
                    },
                    contentColor = if (callState.isListening) {
                        MaterialTheme.colorScheme.onSecondaryContainer
                    } else {
                        MaterialTheme.colorScheme.onSurfaceVariant
                    },
                    contentPadding = PaddingValues(horizontal = 14.dp, vertical = 12.dp),
                ) {
                    // VolumeUp marks listening on and VolumeOff marks it off. This is the only
                    // icon in the bar given a contentDescription.
                    Icon(
                        imageVector = if (callState.isListening) {
                            Icons.AutoMirrored.Filled.VolumeUp
                        } else {
                            Icons.AutoMirrored.Filled.VolumeOff
                        },
                        contentDescription = listenLabel,
                        modifier = Modifier.size(20.dp),
                    )
                }
            }
            // Hang-up uses the Dangerous role and the error colour pair, and shows the Close glyph
            // rather than CallEnd.
            AccessibleButton(
                role = InteractionKind.Dangerous,
                onClick = onEndCall,
                onClickLabel = stringResource(Res.string.call_end),
                dwellId = "phone_call_hangup",
                containerColor = MaterialTheme.colorScheme.error,
                contentColor = MaterialTheme.colorScheme.onError,
            ) {
                Icon(
                    imageVector = Icons.Default.Close,
                    contentDescription = null,
                    modifier = Modifier.size(20.dp),
                )
            }
        }
    }
}

@Composable
private fun EndedCallBanner(
    callState: PhoneCallUiState,
    onDismiss: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // The busy and no_answer branches must stay above the bare FAILED branch, or the when would
    // stop at the generic failure text. endReason is matched against those exact strings, so any
    // other value, or null, with FAILED gives the failed label. Any terminal status other than
    // FAILED shows the ended label whatever endReason holds.
    val label = when {
        callState.status == CallState.FAILED && callState.endReason == "busy" ->
            stringResource(Res.string.call_status_busy)
        callState.status == CallState.FAILED && callState.endReason == "no_answer" ->
            stringResource(Res.string.call_status_no_answer)
        callState.status == CallState.FAILED ->
            stringResource(Res.string.call_status_failed)
        else -> stringResource(Res.string.call_status_ended)
    }
    // The neutral surfaceVariant colours and slightly tighter vertical padding (8dp against 10dp)
    // set this banner apart from the tertiaryContainer ongoing-call banners.
    Surface(
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp, vertical = 4.dp),
        shape = MaterialTheme.shapes.large,
        color = MaterialTheme.colorScheme.surfaceVariant,
        contentColor = MaterialTheme.colorScheme.onSurfaceVariant,
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp, vertical = 8.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Icon(
                imageVector = Icons.Default.CallEnd,
                contentDescription = null,
                modifier = Modifier.size(20.dp),
            )
            val subtitle = callState.contact?.name
            // Same title rule as ActiveCallBanner: for example, a failed call to "Home" reads
            // "Failed · Home", and a blank name leaves the label alone.
            val titleText = if (subtitle.isNullOrBlank()) label else "$label · $subtitle"
            Text(
                text = titleText,
                modifier = Modifier
                    .weight(1f)
                    .padding(horizontal = 12.dp),
                style = MaterialTheme.typography.titleSmall,
            )
            // Dismiss only invokes onDismiss. The banner stays on screen until the host replaces
            // callState with a status that is no longer terminal.
            AccessibleButton(
                role = InteractionKind.Cancel,
                onClick = onDismiss,
                onClickLabel = stringResource(Res.string.call_dismiss),
                dwellId = "phone_call_dismiss",
                containerColor = MaterialTheme.colorScheme.secondaryContainer,
                contentColor = MaterialTheme.colorScheme.onSecondaryContainer,
            ) {
                Icon(
                    imageVector = Icons.Default.Close,
                    contentDescription = null,
                    modifier = Modifier.size(20.dp),
                )
            }
        }
    }
}

@Composable
private fun CallDurationText(
    startedAtMs: Long?,
    modifier: Modifier = Modifier,
) {
    // The initial value is read during composition, so the first frame already shows a current
    // time. remember without keys keeps the same state holder across recompositions, which lets
    // the effect below write into it.
    val now = remember { mutableLongStateOf(Clock.System.now().toEpochMilliseconds()) }
    // Keyed on startedAtMs, so a new start time cancels and relaunches the loop. The loop never
    // exits by itself; it stops only when this composable leaves composition or the key changes.
    // Each write to now recomposes this Text and nothing else.
    LaunchedEffect(startedAtMs) {
        // Tick once a second while the elapsed-time strip is on screen. The
        // tick is also the natural recomposition trigger; no other state
        // here invalidates on a timer.
        while (true) {
            now.longValue = Clock.System.now().toEpochMilliseconds()
            delay(1_000L)
        }
    }
    // With startedAtMs 1_000_000 and now 1_125_400, the difference of 125_400 ms is divided with
    // truncation to 125 s. A start time ahead of the local clock is clamped to 0, and a null start
    // time also shows 0.
    val elapsedSec = startedAtMs?.let { (now.longValue - it) / 1_000L }?.coerceAtLeast(0L) ?: 0L
    val mm = elapsedSec / 60
    val ss = elapsedSec % 60
    // 125 s gives mm 2 and ss 5, displayed as "2:05". Minutes are not folded into hours, so 3725 s
    // displays as "62:05".
    val text = "${mm}:${ss.toString().padStart(2, '0')}"
    Text(
        text = text,
        modifier = modifier,
        style = MaterialTheme.typography.titleMedium,
    )
}
