/*
 * Renders the end-of-call summary from the uiState of CallSummaryViewModel, which is collected
 * here so each new state recomposes the header card, the optional details card and the list of
 * facts. Data flows one way: state comes in from the viewmodel, and the only thing going out is
 * the onClose callback fired by the close button. The viewmodel is looked up per callId through a
 * Koin key, so different calls get separate instances, while every null callId shares the
 * "summary_none" entry. FactLine is a private helper that gives each fact the same
 * label-above-value layout.
 */
package co.lordanex.meli.feature.phonecall.ui.summary

import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.material.icons.filled.CallEnd
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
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
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import co.lordanex.meli.core.interaction.AccessibleButton
import co.lordanex.meli.core.interaction.InteractionKind
import co.lordanex.meli.feature.phonecall.summary.CallSummaryViewModel
import co.lordanex.meli.theme.AppTheme
import app.resources.strings.Res
import app.resources.strings.call_history_summary_generating
import app.resources.strings.call_status_busy
import app.resources.strings.call_status_ended
import app.resources.strings.call_status_failed
import app.resources.strings.call_status_no_answer
import app.resources.strings.common_close
import app.resources.strings.phone_call_summary_details_title
import app.resources.strings.phone_call_summary_model_label
import app.resources.strings.phone_call_summary_request_label
import app.resources.strings.phone_call_summary_turns_label
import org.jetbrains.compose.resources.stringResource
import org.koin.compose.viewmodel.koinViewModel

/**
 * Summary of a completed call: a header card with the contact name, the outcome and
 * how long it lasted, a details card, the facts of the call, then one close button.
 */
@Composable
fun CallSummaryScreen(
    callId: String?,
    onClose: () -> Unit,
) {
    // Keyed by call so the viewmodel is fresh per call.
    val viewModel =
        koinViewModel<CallSummaryViewModel>(key = "summary_${callId ?: "none"}")
    // The by delegate reads the latest collected value, so every emission from uiState recomposes
    // the parts of the screen that read state.
    val state by viewModel.uiState.collectAsState()

    // The test tag lets UI tests find this screen as a whole.
    Surface(
        modifier =
            Modifier
                .fillMaxSize()
                .testTag("phone_call_summary"),
        color = MaterialTheme.colorScheme.background,
    ) {
        // System bar padding is applied before the 16dp padding, so content stays clear of the
        // status and navigation bars. The children stack top to bottom as header, details, facts,
        // then the close button.
        Column(
            modifier =
                Modifier.fillMaxSize().statusBarsPadding().navigationBarsPadding()
                    .padding(16.dp),
        ) {
            // Header card for the finished call: person, how it ended, how long it lasted.
            Surface(
                modifier = Modifier.fillMaxWidth(),
                shape = RoundedCornerShape(18.dp),
                color = MaterialTheme.colorScheme.surfaceContainerHighest,
            ) {
                Row(
                    modifier = Modifier.padding(horizontal = 14.dp, vertical = 12.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // A null contentDescription marks the icon as decorative, so accessibility
                    // services read only the name and outcome texts.
                    Icon(
                        Icons.Default.CallEnd,
                        contentDescription = null,
                        modifier = Modifier.size(22.dp),
                    )
                    // weight(1f) gives the name column all the row width left after the icon and
                    // duration, so a long name is ellipsized instead of pushing the duration out
                    // of view.
                    Column(modifier = Modifier.weight(1f).padding(horizontal = 10.dp)) {
                        Text(
                            text = state.contactName,
                            fontWeight = FontWeight.SemiBold,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1,
                            style = AppTheme.typography.titleLarge,
                        )
                        // The specific end reasons are checked before the failed flag. For
                        // example, endReason "busy" with failed true still shows the busy text.
                        // Any other endReason falls through, so failed true shows the failed text
                        // and failed false shows the ended text.
                        Text(
                            text =
                                when (state.endReason) {
                                    "busy" -> stringResource(Res.string.call_status_busy)
                                    "no_answer" -> stringResource(Res.string.call_status_no_answer)
                                    else ->
                                        if (state.failed) {
                                            stringResource(Res.string.call_status_failed)
                                        } else {
                                            stringResource(Res.string.call_status_ended)
                                        }
                                },
                            style = AppTheme.typography.bodyMedium,
                        )
                    }
                    // The duration appears only when durationText is non-null; otherwise the row
                    // holds just the icon and the name column.
                    state.durationText?.let { duration ->
                        Text(
                            text = duration,
                            fontWeight = FontWeight.Medium,
                            style = AppTheme.typography.titleMedium,
                        )
                    }
                }
            }

            Spacer(Modifier.height(16.dp))

            // The details card only for calls that did not fail.
            if (!state.failed) {
                // This card is skipped entirely when state.failed is true, and so is its trailing
                // spacer.
                Surface(
                    modifier = Modifier.fillMaxWidth(),
                    shape = RoundedCornerShape(18.dp),
                    color = MaterialTheme.colorScheme.surface,
                    tonalElevation = 2.dp,
                    border = BorderStroke(1.dp, MaterialTheme.colorScheme.outlineVariant),
                ) {
                    Column(
                        modifier = Modifier.padding(14.dp),
                        verticalArrangement = Arrangement.spacedBy(6.dp),
                    ) {
                        Text(
                            text = stringResource(Res.string.phone_call_summary_details_title),
                            color = MaterialTheme.colorScheme.onSurfaceVariant,
                            style = AppTheme.typography.labelLarge,
                        )
                        // The branches are ordered: a present summary always wins, even if
                        // summaryPending is still true, then the pending spinner, then a
                        // placeholder.
                        if (state.summary != null) {
                            Text(
                                text = state.summary ?: "",
                                style = AppTheme.typography.titleSmall,
                            )
                        } else if (state.summaryPending) {
                            // The spinner is sized at 16dp so it sits on the same line as the
                            // generating message.
                            Row(verticalAlignment = Alignment.CenterVertically) {
                                CircularProgressIndicator(modifier = Modifier.size(16.dp))
                                Text(
                                    text = stringResource(Res.string.call_history_summary_generating),
                                    modifier = Modifier.padding(start = 8.dp),
                                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                                    style = AppTheme.typography.bodyLarge,
                                )
                            }
                        } else {
                            // The placeholder keeps the card from showing a title with nothing
                            // under it when there is no summary and none is pending.
                            Text(
                                text = "\u2014",
                                color = MaterialTheme.colorScheme.onSurfaceVariant,
                                style = AppTheme.typography.bodyLarge,
                            )
                        }
                    }
                }
                // This spacer sits inside the if block, so the gap below the details card
                // disappears together with the card.
                Spacer(Modifier.height(12.dp))
            }

            // weight(1f) makes the fact list fill whatever height remains, which keeps the close
            // button at the bottom of the screen however many facts are shown.
            Column(
                modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.spacedBy(6.dp),
            ) {
                // Each fact line is added only when its data exists, so the list can be empty.
                state.callGoal?.let { goal ->
                    FactLine(
                        stringResource(Res.string.phone_call_summary_request_label),
                        goal,
                    )
                }
                // A count of 0 or less hides the line; a count of 3 shows the label with "3".
                if (state.sentencesSpoken > 0) {
                    FactLine(
                        stringResource(Res.string.phone_call_summary_turns_label),
                        state.sentencesSpoken.toString(),
                    )
                }
                // This line appears only when durationText is non-null, using the same value the
                // header shows, under the model label.
                state.durationText?.let { duration ->
                    FactLine(
                        stringResource(Res.string.phone_call_summary_model_label),
                        duration,
                    )
                }
            }

            // The 56dp height and full width make a large target. The same close string serves as
            // the accessibility click label, and the dwellId is a fixed id unique to this button.
            AccessibleButton(
                role = InteractionKind.Confirmation,
                onClick = onClose,
                modifier =
                    Modifier
                        .fillMaxWidth()
                        .height(56.dp),
                onClickLabel = stringResource(Res.string.common_close),
                dwellId = "phone_call_summary_close",
            ) {
                // The icon is decorative; the visible text beside it carries the meaning.
                Icon(Icons.Default.Close, contentDescription = null)
                Text(stringResource(Res.string.common_close), modifier = Modifier.padding(start = 8.dp))
            }
        }
    }
}

/** One detail line: the label, then the value underneath. */
@Composable
private fun FactLine(
    label: String,
    value: String,
) {
    // The label and value stack vertically with no spacing of their own; the spacing between facts
    // comes from the parent column.
    Column {
        Text(
            text = label,
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            style = AppTheme.typography.labelLarge,
        )
        // maxLines 2 with an ellipsis caps a long value, such as a lengthy call goal, at two lines
        // so it cannot crowd out the other facts.
        Text(
            text = value,
            fontWeight = FontWeight.Medium,
            overflow = TextOverflow.Ellipsis,
            maxLines = 2,
            style = AppTheme.typography.titleSmall,
        )
    }
}
