package co.lordanex.meli.core.dwell

/**
 * Timing parameters for dwell-based activation.
 *
 * All durations are in milliseconds.
 */
data class DwellConfig(
    val dwellStartDelayMs: Long = 400L,
    val dwellTimeMs: Long = 2500L,
    val jitterTolerancePx: Float = 18f,
    val exitGraceMs: Long = 150L,
    val manualOverrideMs: Long = 6000L,
    val manualIdleToResumeMs: Long = 1500L,
    val lockoutMs: Long = 500L
) {
    companion object {
        /**
         * Holds every constructor default, so editing a default here also changes this preset.
         * Data-class equality makes it equal to any fresh DwellConfig().
         */
        val DEFAULTS: DwellConfig = DwellConfig()

        /** Tuned preset with shorter dwell and a wider jitter tolerance. */
        private val TUNED: DwellConfig =
            DwellConfig(
                dwellStartDelayMs = 300L,
                dwellTimeMs = 2000L,
                jitterTolerancePx = 40f,
                exitGraceMs = 300L,
                manualOverrideMs = 6000L,
                manualIdleToResumeMs = 1500L,
                lockoutMs = 600L
            )
    }
}
