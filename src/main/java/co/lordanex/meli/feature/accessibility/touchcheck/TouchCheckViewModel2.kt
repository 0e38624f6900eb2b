package co.lordanex.meli.feature.accessibility.touchcheck

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import co.lordanex.meli.core.interaction.InteractionOverrides
import co.lordanex.meli.core.interaction.StabilitySetting
import co.lordanex.meli.core.interaction.TouchTuningSource
import co.lordanex.meli.feature.accessibility.domain.HoldSample
import co.lordanex.meli.feature.accessibility.domain.TapSample
import co.lordanex.meli.feature.accessibility.domain.toHistoryEntry
import co.lordanex.meli.feature.accessibility.domain.TouchCheckHistoryRepository
import co.lordanex.meli.feature.accessibility.domain.TouchCheckMeasurements
import co.lordanex.meli.feature.accessibility.domain.TouchCheckResult
import co.lordanex.meli.feature.accessibility.domain.buildResult
import co.lordanex.meli.feature.settings.repository.SettingsStore
import io.github.aakira.napier.Napier
import io.ktor.util.date.getTimeMillis
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

/**
 * Drives the TouchCheck calibration flow.
 *
 * Collects tap and hold samples, moves through the check's states and hands the collected
 * measurements to [buildResult]. Each finished check is saved as a history entry; applying a
 * tuning writes the recommendation to the interaction overrides.
 */
public class TouchCheckViewModel2(
    private val settingsRepository: SettingsStore,
    private val tuningRepository: TouchCheckHistoryRepository,
) : ViewModel() {
    private val stateFlowInternal = MutableStateFlow<TouchCheckState>(TouchCheckState.IntroState)
    public val stateFlow: StateFlow<TouchCheckState> = stateFlowInternal.asStateFlow()

    private val taps = mutableListOf<TapSample>()
    private val holds = mutableListOf<HoldSample>()
    private var lastTuningId: String? = null
    private var job: Job? = null

    /** Starts the tap phase. */
    public fun reset() {
        stateFlowInternal.value = TouchCheckState.TapState(completed = 0)
    }

    /**
     * Records one tap sample. Only on-target taps advance the burst,
     * so off-target attempts are kept for the result without inflating progress.
     */
    public fun recordTap(tap: TapSample) {
        val state = stateFlowInternal.value as? TouchCheckState.TapState ?: return
        // Once 5 on-target taps are counted, further taps, including those during the pause, are
        // ignored and not stored.
        if (state.completed >= 5) return

        taps.add(tap)
        Napier.d(tag = "TouchCheck") {
            "Tap ${taps.size}: slip=${tap.slipDp}dp inTarget=${tap.landedInTarget} " +
                "duration=${tap.upTimeMillis - tap.downTimeMillis}ms extra=${tap.extraPointerCount}"
        }
        // Off-target taps are stored for the result but leave the count unchanged.
        if (!tap.landedInTarget) return

        val completed = state.completed + 1
        stateFlowInternal.value = TouchCheckState.TapState(completed = completed)
        if (completed >= 5) {
            job?.cancel()
            job = viewModelScope.launch {
                delay(900)
                // The hold phase starts only if the burst still shows 5 when the 900 ms pause
                // ends, so a reset() in between keeps the tap phase.
                if (stateFlowInternal.value == TouchCheckState.TapState(completed = 5)) {
                    stateFlowInternal.value = TouchCheckState.HoldState(attempt = 1)
                }
            }
        }
    }

    /** Records one hold attempt and advances, finishing on a completed hold or after 3 attempts. */
    public fun recordHold(hold: HoldSample) {
        val state = stateFlowInternal.value as? TouchCheckState.HoldState ?: return
        holds.add(hold)
        Napier.d(tag = "TouchCheck") {
            "Hold attempt ${state.attempt}: held=${hold.heldMillis}ms " +
                "drift=${hold.maxDriftDp}dp completed=${hold.completed}"
        }

        if (hold.completed) {
            finishTouchCheck()
        } else if (state.attempt >= 3) {
            finishTouchCheck()
        } else {
            stateFlowInternal.value = TouchCheckState.HoldState(state.attempt + 1)
        }
    }

    /** Applies a Normal recommendation directly; any other recommendation starts a practice test first. */
    public fun retryTuning() {
        val state = stateFlowInternal.value as? TouchCheckState.ResultState ?: return
        if (state.result.recommendation == StabilitySetting.NORMAL) {
            applyTuning(state.result)
        } else {
            stateFlowInternal.value = TouchCheckState.PracticeState(state.result)
        }
    }

    /** One more tap during a tuned practice test toward the 3 required taps to apply. */
    public fun onRetryFailed() {
        val state = stateFlowInternal.value as? TouchCheckState.PracticeState ?: return
        val done = state.tapsDone + 1
        // The third practice tap applies the tuning instead of updating the count.
        if (done >= 3) {
            applyTuning(state.result)
        } else {
            stateFlowInternal.value = state.copy(tapsDone = done)
        }
    }

    public fun clear() {
        // Stops a pending phase change or analysis so it cannot overwrite the intro state.
        job?.cancel()
        taps.clear()
        holds.clear()
        lastTuningId = null
        stateFlowInternal.value = TouchCheckState.IntroState
    }

    private fun finishTouchCheck() {
        // Copies are handed over, so a later clear() cannot change the measurements being
        // analyzed.
        val result = buildResult(TouchCheckMeasurements(taps.toList(), holds.toList()))
        Napier.d(tag = "TouchCheck") {
            "Result: ${result.recommendation} tiers=${result.metricTiers} " +
                "slip=${result.robustSlipDp}dp drift=${result.maxDriftDp}dp bursts=${result.burstCount} " +
                "misses=${result.missCount} lifts=${result.prematureLifts}"
        }
        stateFlowInternal.value = TouchCheckState.AnalyzingState

        job?.cancel()
        job = viewModelScope.launch {
            // Runs alongside the read and save, so the analyzing state lasts at least 3600 ms, or
            // longer if saving takes longer.
            val minDelay = launch { delay(3600) }

            // Read before this run is saved, so the result screen compares against the previous
            // check rather than this one.
            val previous = tuningRepository.getLatest().getOrNull()
            val entry = toHistoryEntry(
                result = result,
                timestamp = getTimeMillis(),
            )
            val saved = tuningRepository.save(entry).getOrNull()
            // Null when saving fails; applying a tuning then deletes nothing.
            lastTuningId = saved?.id

            minDelay.join()
            // Shows the result only if nothing has moved the state off analyzing during the wait.
            if (stateFlowInternal.value == TouchCheckState.AnalyzingState) {
                stateFlowInternal.value = TouchCheckState.ResultState(result, previous)
            }
        }
    }

    /**
     * Applies the tuning: persists the new stability with measured provenance, then deletes
     * the history entry saved for this run.
     */
    private fun applyTuning(result: TouchCheckResult) {
        viewModelScope.launch {
            // Read-modify-write: only the stability fields change; other overrides keep their
            // values.
            val current = settingsRepository.getInteractionOverrides() ?: InteractionOverrides()
            settingsRepository.setInteractionOverrides(
                current.copy(
                    stability = result.recommendation,
                    stabilitySource = TouchTuningSource.MEASURED,
                    stabilityUpdatedAt = getTimeMillis(),
                ),
            )
            // Marks this run's history entry applied only after the overrides are written.
            lastTuningId?.let { tuningRepository.markApplied(it) }
            Napier.d(tag = "TouchCheck") { "Applied touch tuning: ${result.recommendation} (measured)" }
            stateFlowInternal.value = TouchCheckState.AppliedState
        }
    }

    public companion object
}

/** The name the touch-check callbacks use for this view model. */
public typealias TouchCheckSessionViewModel = TouchCheckViewModel2
