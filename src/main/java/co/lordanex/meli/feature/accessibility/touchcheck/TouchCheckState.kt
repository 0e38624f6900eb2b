package co.lordanex.meli.feature.accessibility.touchcheck

import co.lordanex.meli.feature.accessibility.domain.TouchCheckHistoryEntry
import co.lordanex.meli.feature.accessibility.domain.TouchCheckResult

/** States of the touch check flow. */
sealed interface TouchCheckState {

    /** Pre-start screen. */
    data object Intro : TouchCheckState

    /** Hold stage for the current attempt. */
    data class HoldStage(val attempt: Int) : TouchCheckState

    /** Counting taps. */
    data class TapStage(val tapsCompleted: Int) : TouchCheckState

    /** Computing the result. */
    data object Analyzing : TouchCheckState

    /**
     * Showing the computed result. [previous] is the prior history entry,
     * if there is one.
     */
    data class Result(
        val result: TouchCheckResult,
        val previous: TouchCheckHistoryEntry?,
    ) : TouchCheckState

    /** Optimization applied. */
    data object Applied : TouchCheckState

    /** Practice mode for the given result, counting the taps done so far. */
    data class Practice(
        val result: TouchCheckResult,
        val tapsDone: Int = 0,
    ) : TouchCheckState
}
