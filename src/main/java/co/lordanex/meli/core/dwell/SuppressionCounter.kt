package co.lordanex.meli.core.dwell

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue

/**
 * Counter of active dwell suppressions, backed by Compose state.
 */
class SuppressionCounter {
    /**
     * Compose state, so reading it in composition recomposes when the count changes. Only
     * increment and decrement write it.
     */
    var countState by mutableStateOf(0)
        private set

    /** Whether any suppression is active. */
    val isActive: Boolean
        get() = countState > 0

    /** Registers one more active suppression. */
    fun increment() {
        countState++
    }

    /** Removes one active suppression; never goes below zero. */
    fun decrement() {
        // Keeps an unmatched decrement from making the count negative.
        if (countState > 0) {
            countState--
        }
    }
}
