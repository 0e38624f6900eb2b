/*
 * Turns stored overrides into a runtime InteractionConfig by mapping each setting to a concrete
 * value and resolving every AUTO to a fixed choice. The stability preset is computed first because
 * it supplies the hold and slop, and also the lockout when click lock is AUTO.
 */
package co.lordanex.meli.core.interaction

/**
 * Resolves stored [InteractionOverrides] into a runtime [InteractionConfig],
 * collapsing the AUTO settings into concrete values.
 */
fun fromOverrides(overrides: InteractionOverrides): InteractionConfig {
    val stabilityPreset = when (overrides.stability) {
        StabilitySetting.AUTO -> StabilityPreset.NORMAL
        StabilitySetting.NORMAL -> StabilityPreset.NORMAL
        StabilitySetting.STABLE -> StabilityPreset.STABLE
        StabilitySetting.VERY_STABLE -> StabilityPreset.VERY_STABLE
    }

    // An explicit click lock setting replaces the preset's lockout, and only AUTO defers to it. So
    // with AUTO stability and AUTO click lock, the lockout comes from the NORMAL preset.
    val lockoutMs = when (overrides.clickLock) {
        ClickLockSetting.AUTO -> stabilityPreset.lockoutMs
        ClickLockSetting.NORMAL -> 300L
        ClickLockSetting.LONG -> 750L
    }

    val hapticIntensity = when (overrides.haptic) {
        HapticSetting.AUTO -> HapticIntensity.GENTLE
        HapticSetting.OFF -> HapticIntensity.OFF
        HapticSetting.GENTLE -> HapticIntensity.GENTLE
        HapticSetting.NORMAL -> HapticIntensity.NORMAL
    }

    val confirmDangerous = when (overrides.confirmDangerous) {
        ConfirmSetting.AUTO -> true
        ConfirmSetting.ON -> true
        ConfirmSetting.OFF -> false
    }

    return InteractionConfig(
        holdMs = stabilityPreset.holdMs,
        slopDp = stabilityPreset.slopDp,
        lockoutMs = lockoutMs,
        hapticIntensity = hapticIntensity,
        confirmDangerous = confirmDangerous,
    )
}
