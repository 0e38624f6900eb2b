package co.lordanex.meli.core.dwell

import androidx.compose.ui.geometry.Offset
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

/**
 * What [DwellOverlay] draws: the dwell position in window pixels (null when there is none), how
 * far the dwell on the target under it has run (0 to 1), and whether the gaze drives it.
 */
data class DwellProgress(
    val position: Offset? = null,
    val fraction: Float = 0f,
    val fromGaze: Boolean = false,
)

/**
 * Turns pointer and gaze positions (window pixels) into dwell activations of the targets in
 * [registry]. A target that stays under the position for [DwellConfig.dwellStartDelayMs] and then
 * [DwellConfig.dwellTimeMs] is activated once; to activate it again the position must leave it.
 * Leaving a target (by more than [DwellConfig.jitterTolerancePx] beyond its bounds) for longer
 * than [DwellConfig.exitGraceMs] cancels its dwell. After an activation no dwell starts for
 * [DwellConfig.lockoutMs], and none completes while [suppression] is active. While the gaze
 * drives the dwell, pointer movement takes over for at least [DwellConfig.manualOverrideMs] and
 * until the pointer has rested for [DwellConfig.manualIdleToResumeMs].
 *
 * All calls are expected on the thread of [scope] (the UI thread).
 */
class DwellController(
    private val config: DwellConfig,
    private val scope: CoroutineScope,
) {
    val registry: ElementRegistry = ElementRegistry()

    /** Raised by [DwellSuppressedWhile] through [LocalDwellSuppression]. */
    val suppression: SuppressionCounter = SuppressionCounter()

    private val _activations = MutableSharedFlow<DwellActivationEvent>(extraBufferCapacity = 16)
    val activations: SharedFlow<DwellActivationEvent> = _activations.asSharedFlow()

    private val _progress = MutableStateFlow(DwellProgress())
    val progress: StateFlow<DwellProgress> = _progress.asStateFlow()

    private var inputSource = InputSource.MOUSE
    private var running = true
    private var position: Offset? = null
    private var current: DwellTarget? = null
    private var activated = false
    private var fraction = 0f
    private var dwellJob: Job? = null
    private var exitJob: Job? = null
    private var lockJob: Job? = null
    private var manualIdleJob: Job? = null
    private var manualMinJob: Job? = null

    private val locked get() = lockJob?.isActive == true
    private val manualOverride get() = manualIdleJob?.isActive == true || manualMinJob?.isActive == true

    fun start() {
        running = true
    }

    fun stop() {
        running = false
        leave()
        publish()
    }

    fun reset() {
        leave()
        lockJob?.cancel()
        manualIdleJob?.cancel()
        manualMinJob?.cancel()
        position = null
        publish()
    }

    fun setInputSource(source: InputSource) {
        if (source == inputSource) return
        inputSource = source
        manualIdleJob?.cancel()
        manualMinJob?.cancel()
        leave()
        publish()
    }

    /** A gaze position; ignored unless the gaze is the input source and the pointer is resting. */
    fun updateGazePosition(position: Offset) {
        if (inputSource == InputSource.GAZE && !manualOverride) track(position)
    }

    /** A pointer position. While the gaze is the input source, the pointer takes over. */
    fun onSample(position: Offset) {
        if (inputSource == InputSource.GAZE) {
            if (!manualOverride) {
                manualMinJob = scope.launch { delay(config.manualOverrideMs) }
            }
            manualIdleJob?.cancel()
            manualIdleJob = scope.launch { delay(config.manualIdleToResumeMs) }
        }
        track(position)
    }

    fun onEnter() {
        exitJob?.cancel()
    }

    /** The pointer left the host: a pointer-driven dwell ends after the exit grace. */
    fun onExit() {
        if (inputSource == InputSource.MOUSE || manualOverride) {
            position = null
            leaveAfterGrace()
            publish()
        }
    }

    private fun track(at: Offset) {
        position = at
        if (!running) return
        val held = current?.let { registry.get(it.targetId) }
        if (held != null && held.bounds.inflate(config.jitterTolerancePx).contains(at)) {
            exitJob?.cancel()
        } else {
            val target = registry.findAt(at.x, at.y)
            when {
                target == null -> leaveAfterGrace()
                else -> {
                    leave()
                    enter(target)
                }
            }
        }
        publish()
    }

    private fun enter(target: DwellTarget) {
        current = target
        activated = false
        if (!locked) startDwell()
    }

    private fun startDwell() {
        val target = current ?: return
        dwellJob?.cancel()
        dwellJob = scope.launch {
            delay(config.dwellStartDelayMs)
            var elapsed = 0L
            while (elapsed < config.dwellTimeMs) {
                val step = minOf(FRAME_MS, config.dwellTimeMs - elapsed)
                delay(step)
                // Progress holds while the position is briefly off the target.
                if (exitJob?.isActive == true) continue
                if (suppression.isActive) {
                    // A suppressed dwell makes no progress and starts over, start delay included,
                    // once the suppression ends.
                    elapsed = 0L
                    fraction = 0f
                    publish()
                    while (suppression.isActive) delay(FRAME_MS)
                    delay(config.dwellStartDelayMs)
                    continue
                }
                elapsed += step
                fraction = elapsed.toFloat() / config.dwellTimeMs
                publish()
            }
            activate(target)
        }
    }

    private fun activate(target: DwellTarget) {
        activated = true
        fraction = 0f
        publish()
        if (suppression.isActive) return
        _activations.tryEmit(DwellActivationEvent(target.targetId, System.currentTimeMillis()))
        (registry.get(target.targetId) ?: target).onActivate()
        lockJob = scope.launch {
            delay(config.lockoutMs)
            // A target entered during the lockout starts its dwell now.
            if (current != null && !activated && dwellJob?.isActive != true) startDwell()
        }
    }

    private fun leaveAfterGrace() {
        if (current == null || exitJob?.isActive == true) return
        exitJob = scope.launch {
            delay(config.exitGraceMs)
            leave()
            publish()
        }
    }

    private fun leave() {
        dwellJob?.cancel()
        exitJob?.cancel()
        current = null
        activated = false
        fraction = 0f
    }

    private fun publish() {
        _progress.value = DwellProgress(
            position = position,
            fraction = fraction,
            fromGaze = inputSource == InputSource.GAZE && !manualOverride,
        )
    }

    private companion object {
        /** Progress is published about once a frame. */
        const val FRAME_MS = 16L
    }
}
