package co.lordanex.meli.core.interaction

import co.lordanex.meli.core.dwell.dwellTarget
import androidx.compose.foundation.focusable
import androidx.compose.foundation.gestures.awaitEachGesture
import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.foundation.indication
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.PressInteraction
import androidx.compose.material3.minimumInteractiveComponentSize
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.input.key.KeyEventType
import androidx.compose.ui.input.key.key
import androidx.compose.ui.input.key.onKeyEvent
import androidx.compose.ui.input.key.type
import androidx.compose.ui.input.pointer.PointerEventPass
import androidx.compose.ui.input.pointer.PointerInputChange
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.disabled
import androidx.compose.ui.semantics.onClick
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.stateDescription
import androidx.compose.ui.unit.dp
import kotlin.math.max
import kotlin.time.Duration.Companion.milliseconds
import kotlin.time.TimeMark
import kotlin.time.TimeSource

/**
 * Interactive-click modifier. Apply this to any composable that should respond to a tap, an
 * activation key, an accessibility click action or a dwell. Resolves timings, haptic feedback
 * and the press behaviour from the current feedback providers.
 *
 * Combines a minimum interactive size, a press ripple, focus, key activation, click semantics,
 * lockout throttling and an optional dwell hook.
 */
@Composable
fun Modifier.interactiveClick(
    role: InteractionKind,
    enabled: Boolean = true,
    isLoading: Boolean = false,
    onClickLabel: String? = null,
    dwellId: String? = null,
    hapticEvent: HapticEvent? = null,
    stateDescription: String? = null,
    shape: Shape = RectangleShape,
    onClick: () -> Unit,
): Modifier {
    val overrides = overridesLocal.current
    val listener = hapticLocal.current
    val callback = callbackLocal.current

    val spec = remember(role, overrides, hapticEvent) {
        resolve(role, overrides, hapticEvent)
    }

    // Loading disables only when the spec requests it.
    val effectiveEnabled = enabled && !(isLoading && spec.disableOnLoading)
    val lastClick = remember { mutableStateOf<TimeMark?>(null) }
    // Reading onClick through state lets activate and the pointer block stay keyed without
    // restarting when only the callback changes.
    val currentOnClick = rememberUpdatedState(onClick)

    // Keys, semantics, dwell and pointer all share this lambda, so the lockout and haptic apply to
    // every modality.
    val activate = remember(effectiveEnabled, spec, listener, currentOnClick) {
        {
            if (effectiveEnabled) {
                val mark = lastClick.value
                // A first activation (no mark) always passes, and lockoutMs 0 turns throttling
                // off. Only accepted activations set the mark, so ignored repeats do not extend
                // the lockout.
                val withinLockout = spec.lockoutMs > 0 && mark != null &&
                    mark.elapsedNow() < spec.lockoutMs.milliseconds
                if (!withinLockout) {
                    lastClick.value = TimeSource.Monotonic.markNow()
                    listener.onFeedback(spec.haptic, spec.hapticIntensity)
                    currentOnClick.value()
                }
            }
            Unit
        }
    }

    val density = LocalDensity.current
    val slopPx = with(density) { spec.slopDp.dp.toPx() }
    val minTarget = with(density) { 48.dp.toPx() }

    val interactionSource = remember { MutableInteractionSource() }

    val node = this
        .minimumInteractiveComponentSize()
        .clip(shape)
        .indication(interactionSource, ripple())
        .focusable(effectiveEnabled, interactionSource)

    // Activation keys fire the same path as a tap.
    val keyHandler = Modifier.onKeyEvent { event ->
        val isActivationKey = event.key == Key.Enter ||
            event.key == Key.Spacebar ||
            event.key == Key.NumPadEnter
        if (effectiveEnabled && event.type == KeyEventType.KeyUp && isActivationKey) {
            activate(); true
        } else false
    }

    // Semantics: Role.Button + onClick action + optional state description. The same lambda
    // activates from any modality.
    val semanticsNode = node.then(keyHandler).semantics(mergeDescendants = true) {
        this.role = Role.Button
        onClick(label = onClickLabel) { activate(); true }
        if (stateDescription != null) {
            this.stateDescription = stateDescription
        }
        if (!effectiveEnabled) {
            disabled()
        }
    }

    // Dwell hook for the given id.
    val afterDwell = semanticsNode.then(
        if (dwellId != null) {
            Modifier.dwellTarget(dwellId, effectiveEnabled, spec.dwellCritical, activate)
        } else Modifier
    )

    return afterDwell.pointerInput(effectiveEnabled, spec, slopPx, minTarget) {
        // While disabled no gesture is tracked; effectiveEnabled is a key, so the block restarts
        // when it changes.
        if (!effectiveEnabled) return@pointerInput
        // Pointer input: press tracking with touch slop, so touch, mouse and stylus behave
        // identically.
        awaitEachGesture {
            // The down is tracked even if a child already consumed it.
            val down = awaitFirstDown(requireUnconsumed = false)
            val press = PressInteraction.Press(down.position)
            interactionSource.tryEmit(press)
            // The size is read per gesture, so a resized element uses its current bounds.
            val width = this@pointerInput.size.width.toFloat()
            val height = this@pointerInput.size.height.toFloat()
            // Slop around the element, widened so the accepted area reaches the minimum target.
            val slopX = slopPx + max(0f, minTarget - width) / 2f
            val slopY = slopPx + max(0f, minTarget - height) / 2f
            var up: PointerInputChange? = null
            var cancelled = false
            while (true) {
                val change = awaitPointerEvent().changes.firstOrNull { it.id == down.id }
                if (change == null || change.isConsumed) {
                    cancelled = true
                    break
                }
                val position = change.position
                val inBounds = position.x >= -slopX && position.y >= -slopY &&
                    position.x <= width + slopX && position.y <= height + slopY
                if (!inBounds) {
                    cancelled = true
                    break
                }
                if (!change.pressed) {
                    up = change
                    break
                }
                // Checks at the Final pass whether another node consumed this change, so a parent
                // scroll or drag cancels the press.
                val finalChange = awaitPointerEvent(PointerEventPass.Final).changes
                    .firstOrNull { it.id == down.id }
                if (finalChange == null || finalChange.isConsumed) {
                    cancelled = true
                    break
                }
            }
            // A release only activates after holdMs; with holdMs 0 any clean release counts, and
            // with 200 a release 80 ms after the down does not.
            val heldLongEnough = up != null && up.uptimeMillis - down.uptimeMillis >= spec.holdMs
            val activated = up != null && !cancelled && heldLongEnough
            // Every emitted Press is always closed by a Release or a Cancel, so the ripple never
            // stays pressed.
            interactionSource.tryEmit(
                if (activated) PressInteraction.Release(press) else PressInteraction.Cancel(press)
            )
            if (activated) {
                // Consuming the up keeps outer handlers from also treating it as a click.
                up?.consume()
                activate()
            } else if (up != null && !cancelled && spec.holdMs > 0) {
                // Released before the minimum press duration.
                callback()
            }
        }
    }
}
