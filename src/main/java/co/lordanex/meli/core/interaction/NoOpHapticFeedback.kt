/*
 * Haptic listener that ignores every event and intensity, and serves as the haptic default.
 */
package co.lordanex.meli.core.interaction

class NoOpHapticFeedback : FeedbackListener {
    override fun onFeedback(event: HapticEvent, intensity: HapticIntensity) = Unit
}
