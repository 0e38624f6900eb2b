package co.lordanex.meli.feature.accessibility.touchcheck

import co.lordanex.meli.feature.accessibility.domain.TouchCheckHistoryEntry
import co.lordanex.meli.feature.accessibility.domain.TouchCheckResult

/** States of the touch check flow. */
sealed interface TouchCheckState {

    /** Pre-start screen. */
    data object IntroState : TouchCheckState

    /** Hold stage for the current attempt. */
    data class HoldState(val attempt: Int) : TouchCheckState

    /** Counting taps. */
    data class TapState(val completed: Int) : TouchCheckState

    /** Computing the result. */
    data object AnalyzingState : TouchCheckState

    /**
     * Showing the computed result. [previous] is the prior history entry,
     * if there is one.
     */
    data class ResultState(
        val result: TouchCheckResult,
        val previous: TouchCheckHistoryEntry?,
    ) : TouchCheckState

    /** Optimization applied. */
    data object AppliedState : TouchCheckState

    /** Practice mode for the given result, counting the taps done so far. */
    data class PracticeState(
        val result: TouchCheckResult,
        val tapsDone: Int = 0,
    ) : TouchCheckState
}
