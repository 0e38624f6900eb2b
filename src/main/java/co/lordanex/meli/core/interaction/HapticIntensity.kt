package co.lordanex.meli.core.interaction

/**
 * Effective haptic intensity.
 */
enum class HapticIntensity { OFF, GENTLE, NORMAL }
