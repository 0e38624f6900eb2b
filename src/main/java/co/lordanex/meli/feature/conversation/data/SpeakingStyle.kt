package co.lordanex.meli.feature.conversation.data

/**
 * Speaking style presets.
 */
enum class SpeakingStyle {
    /** Warm, approachable */
    FRIENDLY_WARM,

    /** Clear, authoritative */
    PROFESSIONAL,

    /** Relaxed, laid-back */
    CASUAL,

    /** Animated, expressive */
    ENTHUSIASTIC,

    /** Gentle, reassuring */
    CALM_SOOTHING,

    /** No additional style (neutral) */
    NONE,
}
