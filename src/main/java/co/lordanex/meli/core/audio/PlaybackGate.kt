package co.lordanex.meli.core.audio

import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

/**
 * Reference-counted gate that reports through [active] whether any guarded block is running.
 */
class PlaybackGate {
    private val mutex = Mutex()
    private var refCount = 0
    private val mutableActive = MutableStateFlow(false)

    val active: StateFlow<Boolean> = mutableActive.asStateFlow()

    /**
     * Marks the gate active while [block] runs and releases it afterwards, even on cancellation.
     */
    suspend fun <T> runExclusive(block: suspend () -> T): T {
        acquire()
        return try {
            block()
        } finally {
            // withLock suspends, and in a cancelled coroutine it would throw instead of releasing,
            // leaving refCount raised and active stuck true.
            withContext(NonCancellable) {
                release()
            }
        }
    }

    private suspend fun acquire() {
        mutex.withLock {
            refCount++
            mutableActive.value = true
        }
    }

    private suspend fun release() {
        mutex.withLock {
            if (refCount > 0) {
                refCount--
            }
            // Active stays true until the last overlapping block ends: with two blocks running,
            // finishing one leaves refCount 1.
            if (refCount == 0) {
                mutableActive.value = false
            }
        }
    }
}
