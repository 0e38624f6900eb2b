package co.lordanex.meli.feature.accessibility.domain

import co.lordanex.meli.core.interaction.StabilitySetting
import kotlinx.serialization.Serializable

/**
 * Persisted historical outcome from a completed Touch Check run.
 */
@Serializable
data class TouchCheckHistoryEntry(
    val id: String = "",
    val timestamp: Long = 0L,
    val recommendation: StabilitySetting = StabilitySetting.NORMAL,
    val applied: Boolean = false,
    val robustSlipDp: Float = 0f,
    val maxDriftDp: Float = 0f,
    val burstCount: Int = 0,
    val missCount: Int = 0,
    val prematureLifts: Int = 0,
    val medianTapDurationMs: Long = 0L,
)
