package co.lordanex.meli.core.interaction

/**
 * The resolved, immutable runtime configuration of the interaction layer — the
 * output of [fromOverrides] from the stored [InteractionOverrides].
 */
data class InteractionConfig(
    /** Stabilization hold before an activation (dwell/press), ms. */
    val holdMs: Long,
    /** Touch slop radius, dp. */
    val slopDp: Float,
    /** Lockout window after an activation, ms (0 = no lockout). */
    val lockoutMs: Long,
    /** Effective haptic intensity, already collapsed from the setting. */
    val hapticIntensity: HapticIntensity,
    /** Whether Dangerous actions show the confirmation dialog. */
    val confirmDangerous: Boolean,
) {
    /**
     * The GENTLE haptics and confirmDangerous true match what AUTO resolves to in fromOverrides.
     * The 300 ms lockout equals ClickLockSetting.NORMAL. holdMs 0 means no stabilization hold.
     */
    companion object {
        /** Baseline configuration. */
        val Default = InteractionConfig(
            holdMs = 0L,
            slopDp = 8f,
            lockoutMs = 300L,
            hapticIntensity = HapticIntensity.GENTLE,
            confirmDangerous = true,
        )
    }
}
