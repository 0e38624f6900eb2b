package co.lordanex.meli.core.dwell

/**
 * High-level input source driving the interaction.
 */
enum class InputSource {
    /** Mouse, touch, or other pointer input. */
    MOUSE,
    /** Gaze tracker input. */
    GAZE
}
