/*
 * Draws the touch check flow in Compose. It collects the view model's state flow and shows one
 * content block for each state. Start, apply and practice presses, along with tap and hold
 * samples, go back to the view model. The back action runs when the state becomes AppliedState,
 * and the view model is cleared when the screen leaves composition. Only ResultContent and
 * PracticeContent read data carried by their state: the result, the previous history entry and the
 * practice tap count.
 */
package co.lordanex.meli.feature.accessibility.touchcheck

import androidx.compose.animation.Crossfade
import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.spring
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Done
import androidx.compose.material.icons.filled.PlayArrow
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import co.lordanex.meli.core.interaction.AccessibleButton
import co.lordanex.meli.core.interaction.InteractionKind
import co.lordanex.meli.core.interaction.InteractionOverrides
import co.lordanex.meli.core.interaction.overridesLocal
import co.lordanex.meli.core.interaction.StabilitySetting
import co.lordanex.meli.core.interaction.fromOverrides
import co.lordanex.meli.core.ui.components.ScreenTopBar
import co.lordanex.meli.theme.AppTheme
import co.lordanex.meli.feature.accessibility.domain.HoldSample
import co.lordanex.meli.feature.accessibility.domain.TapSample
import co.lordanex.meli.feature.accessibility.domain.TouchCheckHistoryEntry
import co.lordanex.meli.feature.accessibility.domain.TouchCheckResult
import co.lordanex.meli.feature.accessibility.domain.TapIssue
import kotlinx.coroutines.delay
import app.resources.strings.Res
import app.resources.strings.touch_check_analyzing_step_1
import app.resources.strings.touch_check_analyzing_step_2
import app.resources.strings.touch_check_analyzing_step_3
import app.resources.strings.touch_check_apply
import app.resources.strings.touch_check_compare_higher
import app.resources.strings.touch_check_compare_lower
import app.resources.strings.touch_check_compare_same
import app.resources.strings.touch_check_dismiss
import app.resources.strings.touch_check_hold_instruction
import app.resources.strings.touch_check_hold_retry
import app.resources.strings.touch_check_intro_body
import app.resources.strings.touch_check_intro_title
import app.resources.strings.touch_check_note_bursts
import app.resources.strings.touch_check_note_drift
import app.resources.strings.touch_check_note_misses
import app.resources.strings.touch_check_note_none
import app.resources.strings.touch_check_note_slip
import app.resources.strings.touch_check_practice_body
import app.resources.strings.touch_check_practice_button
import app.resources.strings.touch_check_practice_title
import app.resources.strings.touch_check_previous
import app.resources.strings.touch_check_result_default
import app.resources.strings.touch_check_result_footnote
import app.resources.strings.touch_check_result_stable
import app.resources.strings.touch_check_result_title
import app.resources.strings.touch_check_result_tuning
import app.resources.strings.touch_check_result_very_stable
import app.resources.strings.touch_check_start
import app.resources.strings.touch_check_tap_instruction
import app.resources.strings.touch_check_tap_progress
import app.resources.strings.touch_check_title
import app.resources.strings.touch_tuning_default
import app.resources.strings.touch_tuning_stable
import app.resources.strings.touch_tuning_very_stable
import org.jetbrains.compose.resources.stringResource
import org.koin.compose.viewmodel.koinViewModel

@Composable
fun TouchCheckScreen(
    onBackClick: () -> Unit,
    viewModel: TouchCheckViewModel2 = koinViewModel(),
) {
    // collectAsState turns the flow into Compose state, so each new emission recomposes the screen
    // and the when below picks the matching content.
    val state by viewModel.stateFlow.collectAsState()
    // The effect restarts whenever the state changes, so navigation runs as a side effect once per
    // new AppliedState value. It does not run on every recomposition.
    LaunchedEffect(state) {
        if (state is TouchCheckState.AppliedState) {
            onBackClick()
        }
    }
    // The Unit key means the effect is set up only once. viewModel.clear() therefore runs exactly
    // once, when this screen is removed from composition.
    DisposableEffect(Unit) {
        onDispose { viewModel.clear() }
    }
    Scaffold(
        topBar = {
            ScreenTopBar(
                title = stringResource(Res.string.touch_check_title),
                onBackClick = onBackClick,
            )
        },
    ) { padding ->
        Box(
            modifier = Modifier
                .fillMaxSize()
                .padding(padding),
        ) {
            // Binding the state to current lets each branch use the smart-cast subtype's fields.
            // TapState and HoldState share one TestContent call, so the test surface stays in
            // place while only its header changes. AppliedState draws nothing because the effect
            // above already leaves the screen.
            when (val current = state) {
                is TouchCheckState.IntroState -> IntroContent(onStart = viewModel::reset)
                is TouchCheckState.TapState,
                is TouchCheckState.HoldState,
                -> TestContent(current, viewModel::recordTap, viewModel::recordHold)
                is TouchCheckState.AnalyzingState -> AnalyzingContent()
                is TouchCheckState.ResultState -> ResultContent(current.result, current.previous, viewModel::retryTuning, onBackClick)
                is TouchCheckState.PracticeState -> PracticeContent(current.result.recommendation, current.tapsDone, viewModel::onRetryFailed, onBackClick)
                is TouchCheckState.AppliedState -> Unit
            }
        }
    }
}

@Composable
private fun IntroContent(onStart: () -> Unit) {
    Column(
        modifier = Modifier.fillMaxSize().padding(24.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text(
            text = stringResource(Res.string.touch_check_intro_title),
            textAlign = TextAlign.Center,
            style = AppTheme.typography.headline,
        )
        Spacer(Modifier.height(16.dp))
        Text(
            text = stringResource(Res.string.touch_check_intro_body),
            color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.7f),
            textAlign = TextAlign.Center,
            style = AppTheme.typography.body,
        )
        Spacer(Modifier.height(32.dp))
        // The start button calls viewModel::reset, which is passed in as onStart.
        AccessibleButton(
            role = InteractionKind.Primary,
            onClick = onStart,
            modifier = Modifier.fillMaxWidth(),
            onClickLabel = stringResource(Res.string.touch_check_start),
        ) {
            // The icon has no description because the button already has an onClickLabel and
            // visible text for screen readers.
            Icon(Icons.Default.PlayArrow, contentDescription = null)
            Spacer(Modifier.size(8.dp))
            Text(stringResource(Res.string.touch_check_start))
        }
    }
}

@Composable
private fun AnalyzingContent() {
    val labels = listOf(
        stringResource(Res.string.touch_check_analyzing_step_1),
        stringResource(Res.string.touch_check_analyzing_step_2),
        stringResource(Res.string.touch_check_analyzing_step_3),
    )
    // The step index is remembered so it survives recompositions. It starts on the first label.
    var stepIndex by remember { mutableStateOf(0) }
    // Steps through the labels, spreading them over about 3.6 seconds.
    LaunchedEffect(Unit) {
        // With three labels, each wait is 3600 / 3 = 1200 ms. The index becomes 1 at about 1.2 s
        // and 2 at about 2.4 s, then the loop stops at lastIndex. Because the index never goes
        // past lastIndex, labels[index] stays in range.
        while (stepIndex < labels.lastIndex) {
            delay(3600L / labels.size)
            stepIndex++
        }
    }
    Column(
        modifier = Modifier.fillMaxSize().padding(24.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        CircularProgressIndicator(Modifier.size(56.dp))
        Spacer(Modifier.height(32.dp))
        // Crossfade fades between labels over 400 ms each time stepIndex changes.
        Crossfade(targetState = stepIndex, animationSpec = tween(400)) { index ->
            Text(
                text = labels[index],
                modifier = Modifier.fillMaxWidth(),
                textAlign = TextAlign.Center,
                style = AppTheme.typography.headline,
            )
        }
    }
}

@Composable
private fun TestContent(
    stage: TouchCheckState,
    onTapSample: (TapSample) -> Unit,
    onHoldSample: (HoldSample) -> Unit,
) {
    val isHold = stage is TouchCheckState.HoldState
    // For a TapState or HoldState, exactly one of these casts is non-null. The fallbacks below
    // fill in for the other one.
    val tapStage = stage as? TouchCheckState.TapState
    val holdStage = stage as? TouchCheckState.HoldState
    // In the hold stage there is no tap count, so 5 is used. During the crossfade away from the
    // tap header, the outgoing TapHeader is recomposed with this value and keeps all five dots
    // filled.
    val tapsCompleted = tapStage?.completed ?: 5
    // Outside the hold stage the attempt is treated as the first. This keeps the retry line
    // hidden.
    val attempt = holdStage?.attempt ?: 1
    // Both instructions are resolved here and reused for the header text and for the surface's
    // contentDescription.
    val instructionTap = stringResource(Res.string.touch_check_tap_instruction)
    val instructionHold = stringResource(Res.string.touch_check_hold_instruction)
    Column(
        modifier = Modifier.fillMaxSize().padding(24.dp),
    ) {
        // The header box has a fixed 150 dp height, so swapping headers does not change the size
        // of the test surface below it.
        Box(modifier = Modifier.fillMaxWidth().height(150.dp)) {
            Crossfade(targetState = isHold, animationSpec = tween(400)) { hold ->
                if (hold) {
                    HoldHeader(instructionHold, attempt)
                } else {
                    TapHeader(instructionTap, tapsCompleted)
                }
            }
        }
        // weight(1f) gives the surface all height left under the header. pulseKey follows
        // tapsCompleted in tap mode, so it changes once per completed tap. In hold mode it stays
        // 0.
        TouchCheckTestSurface(
            mode = if (isHold) GestureType.Hold else GestureType.Tap,
            onTapSample = onTapSample,
            onHoldSample = onHoldSample,
            contentDescription = if (isHold) instructionHold else instructionTap,
            modifier = Modifier.fillMaxWidth().weight(1f),
            pulseKey = if (isHold) 0 else tapsCompleted,
        )
    }
}

@Composable
private fun TapHeader(instruction: String, tapsCompleted: Int) {
    // The progress text gets the completed count and the fixed total of 5. It is set as the row's
    // semantics description, so screen readers announce progress instead of five unlabeled dots.
    val description = stringResource(Res.string.touch_check_tap_progress, tapsCompleted, 5)
    Column(modifier = Modifier.fillMaxWidth()) {
        Text(
            text = instruction,
            modifier = Modifier.fillMaxWidth(),
            textAlign = TextAlign.Center,
            style = AppTheme.typography.headline,
        )
        Spacer(Modifier.height(16.dp))
        // There is one Animatable scale per dot, remembered so each dot keeps its scale across
        // recompositions.
        val scale = remember { List(5) { Animatable(1f) } }
        // Pulses the dot that belongs to the latest completed tap.
        LaunchedEffect(tapsCompleted) {
            // A count of 0 pulses nothing, and the range check keeps scale[tapsCompleted - 1]
            // inside the five-item list. For example, tapsCompleted 3 animates scale[2]. It snaps
            // to 1, grows to 1.45 over 120 ms, then springs back to 1. The 0.5 damping makes it
            // bounce slightly.
            if (tapsCompleted in 1..5) {
                val pulse = scale[tapsCompleted - 1]
                pulse.snapTo(1f)
                pulse.animateTo(1.45f, animationSpec = tween(120))
                pulse.animateTo(1f, animationSpec = spring(dampingRatio = 0.5f))
            }
        }
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .semantics { contentDescription = description },
            horizontalArrangement = Arrangement.spacedBy(12.dp, Alignment.CenterHorizontally),
        ) {
            // A dot is filled when its index is below tapsCompleted. With 2 taps, dots 0 and 1
            // turn primary, and the color change animates over 250 ms.
            repeat(5) { index ->
                val currentColor by animateColorAsState(
                    targetValue = if (index < tapsCompleted) {
                        MaterialTheme.colorScheme.primary
                    } else {
                        MaterialTheme.colorScheme.surfaceVariant
                    },
                    animationSpec = tween(250),
                )
                Box(
                    modifier = Modifier
                        .size(16.dp)
                        .graphicsLayer {
                            scaleX = scale[index].value
                            scaleY = scale[index].value
                        }
                        .background(color = currentColor, shape = CircleShape),
                )
            }
        }
    }
}

@Composable
private fun HoldHeader(instruction: String, attempt: Int) {
    Column(modifier = Modifier.fillMaxWidth()) {
        Text(
            text = instruction,
            modifier = Modifier.fillMaxWidth(),
            textAlign = TextAlign.Center,
            style = AppTheme.typography.headline,
        )
        // The retry line appears only from the second hold attempt onward.
        if (attempt > 1) {
            Spacer(Modifier.height(8.dp))
            Text(
                text = stringResource(Res.string.touch_check_hold_retry),
                modifier = Modifier.fillMaxWidth(),
                color = MaterialTheme.colorScheme.primary,
                textAlign = TextAlign.Center,
                style = AppTheme.typography.body,
            )
        }
    }
}

@Composable
private fun ResultContent(
    result: TouchCheckResult,
    previous: TouchCheckHistoryEntry?,
    onApply: () -> Unit,
    onDismiss: () -> Unit,
) {
    // The column scrolls vertically so that all notes and both buttons stay reachable when the
    // content is taller than the screen.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(24.dp)
            .verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text(
            text = stringResource(Res.string.touch_check_result_title),
            textAlign = TextAlign.Center,
            style = AppTheme.typography.headline,
        )
        Spacer(Modifier.height(16.dp))
        // STABLE and VERY_STABLE each have their own description. Any other StabilitySetting falls
        // back to the default text.
        val label = when (result.recommendation) {
            StabilitySetting.STABLE -> Res.string.touch_check_result_stable
            StabilitySetting.VERY_STABLE -> Res.string.touch_check_result_very_stable
            else -> Res.string.touch_check_result_default
        }
        Text(
            text = stringResource(label),
            textAlign = TextAlign.Center,
            style = AppTheme.typography.body,
        )
        Spacer(Modifier.height(12.dp))
        // The recommended level's short name is put into the tuning format string by
        // touchTuningLabel.
        Text(
            text = stringResource(Res.string.touch_check_result_tuning, touchTuningLabel(result.recommendation)),
            color = MaterialTheme.colorScheme.primary,
            textAlign = TextAlign.Center,
            style = AppTheme.typography.title,
        )
        Spacer(Modifier.height(16.dp))
        FindingNotes(result)
        // The comparison block appears only when a previous history entry exists.
        if (previous != null) {
            Spacer(Modifier.height(16.dp))
            PreviousCheckComparison(result.recommendation, previous)
        }
        Spacer(Modifier.height(32.dp))
        // Apply calls onApply, which is viewModel::retryTuning. Dismiss calls onBackClick directly
        // and does not change any state.
        AccessibleButton(
            role = InteractionKind.Confirmation,
            onClick = onApply,
            modifier = Modifier.fillMaxWidth(),
            onClickLabel = stringResource(Res.string.touch_check_apply),
        ) {
            Icon(Icons.Default.Check, contentDescription = null)
            Spacer(Modifier.size(8.dp))
            Text(stringResource(Res.string.touch_check_apply))
        }
        Spacer(Modifier.height(12.dp))
        AccessibleButton(
            role = InteractionKind.Cancel,
            onClick = onDismiss,
            modifier = Modifier.fillMaxWidth(),
            onClickLabel = stringResource(Res.string.touch_check_dismiss),
            containerColor = MaterialTheme.colorScheme.surfaceVariant,
            contentColor = MaterialTheme.colorScheme.onSurface,
        ) {
            Icon(Icons.Default.Close, contentDescription = null)
            Spacer(Modifier.size(8.dp))
            Text(stringResource(Res.string.touch_check_dismiss))
        }
        Spacer(Modifier.height(12.dp))
        Text(
            text = stringResource(Res.string.touch_check_result_footnote),
            modifier = Modifier.fillMaxWidth(),
            color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.6f),
            textAlign = TextAlign.Center,
            style = AppTheme.typography.caption,
        )
    }
}

/**
 * Shows the previous recommendation and says whether the new one is higher, lower or the same.
 */
@Composable
private fun PreviousCheckComparison(
    current: StabilitySetting,
    previous: TouchCheckHistoryEntry,
) {
    Column(
        verticalArrangement = Arrangement.spacedBy(4.dp),
    ) {
        Text(
            text = stringResource(Res.string.touch_check_previous, touchTuningLabel(previous.recommendation)),
            modifier = Modifier.fillMaxWidth(),
            color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.7f),
            textAlign = TextAlign.Center,
            style = AppTheme.typography.caption,
        )
        Text(
            text = stringResource(
                when {
                    // The comparison uses enum ordinals, so "higher" means the current setting is
                    // declared later in StabilitySetting than the previous one. Reordering that
                    // enum changes which message is shown.
                    current.ordinal > previous.recommendation.ordinal ->
                        Res.string.touch_check_compare_higher
                    current.ordinal < previous.recommendation.ordinal ->
                        Res.string.touch_check_compare_lower
                    else -> Res.string.touch_check_compare_same
                },
            ),
            modifier = Modifier.fillMaxWidth(),
            color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.7f),
            textAlign = TextAlign.Center,
            style = AppTheme.typography.caption,
        )
    }
}

@Composable
private fun PracticeContent(
    level: StabilitySetting,
    tapsDone: Int,
    onPracticeTap: () -> Unit,
    onCancel: () -> Unit,
) {
    // Interaction dimensions are built from the recommended level and remembered per level. They
    // are rebuilt only when the level changes.
    val dimensions = remember(level) { fromOverrides(InteractionOverrides(level)) }
    Column(
        modifier = Modifier.fillMaxSize().padding(24.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text(
            text = stringResource(Res.string.touch_check_practice_title),
            textAlign = TextAlign.Center,
            style = AppTheme.typography.headline,
        )
        Spacer(Modifier.height(16.dp))
        Text(
            text = stringResource(Res.string.touch_check_practice_body),
            color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.7f),
            textAlign = TextAlign.Center,
            style = AppTheme.typography.body,
        )
        Spacer(Modifier.height(32.dp))
        Row(horizontalArrangement = Arrangement.spacedBy(12.dp, Alignment.CenterHorizontally)) {
            // Three dots track the practice taps. A dot is filled when its index is below
            // tapsDone, so a tapsDone of 3 or more fills all three.
            repeat(3) { index ->
                Box(
                    modifier = Modifier
                        .size(16.dp)
                        .background(
                            color = if (index < tapsDone) {
                                MaterialTheme.colorScheme.primary
                            } else {
                                MaterialTheme.colorScheme.surfaceVariant
                            },
                            shape = CircleShape,
                        ),
                )
            }
        }
        // The 96 dp height gives the practice button a large target.
        Spacer(Modifier.height(32.dp))
        // The practice button uses the interaction settings of the chosen level.
        CompositionLocalProvider(overridesLocal provides dimensions) {
            AccessibleButton(
                role = InteractionKind.Primary,
                onClick = onPracticeTap,
                modifier = Modifier.fillMaxWidth().height(96.dp),
                onClickLabel = stringResource(Res.string.touch_check_practice_button),
            ) {
                Icon(Icons.Default.Done, contentDescription = null)
                Spacer(Modifier.size(8.dp))
                Text(stringResource(Res.string.touch_check_practice_button))
            }
        }
        Spacer(Modifier.height(24.dp))
        AccessibleButton(
            role = InteractionKind.Cancel,
            onClick = onCancel,
            modifier = Modifier.fillMaxWidth(),
            onClickLabel = stringResource(Res.string.touch_check_dismiss),
            containerColor = MaterialTheme.colorScheme.surfaceVariant,
            contentColor = MaterialTheme.colorScheme.onSurface,
        ) {
            Icon(Icons.Default.Close, contentDescription = null)
            Spacer(Modifier.size(8.dp))
            Text(stringResource(Res.string.touch_check_dismiss))
        }
    }
}

/**
 * Maps a setting to its short tuning name. STABLE and VERY_STABLE have their own strings, and any
 * other value uses the default name. It is composable because stringResource reads resources from
 * composition.
 */
@Composable
private fun touchTuningLabel(level: StabilitySetting): String {
    val label = when (level) {
        StabilitySetting.STABLE -> Res.string.touch_tuning_stable
        StabilitySetting.VERY_STABLE -> Res.string.touch_tuning_very_stable
        else -> Res.string.touch_tuning_default
    }
    return stringResource(label)
}

/**
 * Builds up to three short notes from the result's metric tiers and shows them as captions. If no
 * tier is raised, a single "none" note is shown.
 */
@Composable
private fun FindingNotes(result: TouchCheckResult) {
    val notes = buildList {
        // A missing tier counts as 1, and only tiers above 1 add a note.
        if ((result.metricTiers[TapIssue.SLIP] ?: 1) > 1) add(stringResource(Res.string.touch_check_note_slip))
        // DRIFT and PREMATURE_LIFTS share one note, so at most one drift note is added even when
        // both are raised.
        if ((result.metricTiers[TapIssue.DRIFT] ?: 1) > 1 || (result.metricTiers[TapIssue.PREMATURE_LIFTS] ?: 1) > 1) {
            add(stringResource(Res.string.touch_check_note_drift))
        }
        if ((result.metricTiers[TapIssue.BURSTS] ?: 1) > 1) add(stringResource(Res.string.touch_check_note_bursts))
        if ((result.metricTiers[TapIssue.MISSES] ?: 1) > 1) add(stringResource(Res.string.touch_check_note_misses))
    }.take(3).ifEmpty {
        listOf(stringResource(Res.string.touch_check_note_none))
    }
    Column(verticalArrangement = Arrangement.spacedBy(4.dp)) {
        notes.forEach { note ->
            Text(
                text = note,
                modifier = Modifier.fillMaxWidth(),
                color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.7f),
                textAlign = TextAlign.Center,
                style = AppTheme.typography.caption,
            )
        }
    }
}
