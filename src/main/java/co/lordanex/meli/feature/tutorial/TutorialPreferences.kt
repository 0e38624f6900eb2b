package co.lordanex.meli.feature.tutorial

/**
 * In-memory flags for tutorial state.
 */
object TutorialPreferences {
    /**
     * Held only in memory, so both flags are false again after each process start.
     */
    var videoSeen: Boolean = false
    var helpTipSeen: Boolean = false
}
