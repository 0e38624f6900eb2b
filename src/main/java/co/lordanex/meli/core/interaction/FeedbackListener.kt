package co.lordanex.meli.core.interaction

/**
 * Receives a haptic feedback event together with the intensity to apply.
 */
fun interface FeedbackListener {
    /**
     * Intensity may be OFF, which HapticSetting.OFF resolves to.
     */
    fun onFeedback(event: HapticEvent, intensity: HapticIntensity)
}
