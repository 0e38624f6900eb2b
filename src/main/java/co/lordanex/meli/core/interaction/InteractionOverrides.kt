/*
 * Holds serializable per-element interaction overrides; every field has a default, so a record
 * that omits some settings still decodes with the rest filled in.
 */
package co.lordanex.meli.core.interaction

import kotlinx.serialization.Serializable

/**
 * Overrides específicos por elemento.
 */
@Serializable
data class InteractionOverrides(
    val stability: StabilitySetting = StabilitySetting.AUTO,
    val stabilitySource: TouchTuningSource = TouchTuningSource.UNSET,
    val stabilityUpdatedAt: Long = 0L,
    val haptic: HapticSetting = HapticSetting.AUTO,
    val clickLock: ClickLockSetting = ClickLockSetting.AUTO,
    val confirmDangerous: ConfirmSetting = ConfirmSetting.AUTO
) {
    companion object {
        /**
         * All-default instance: every setting AUTO, stabilitySource UNSET and stabilityUpdatedAt
         * 0.
         */
        private val DEFAULT = InteractionOverrides()
    }
}
