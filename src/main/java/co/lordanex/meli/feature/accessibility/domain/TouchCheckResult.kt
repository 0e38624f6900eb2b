package co.lordanex.meli.feature.accessibility.domain

import co.lordanex.meli.core.interaction.StabilitySetting

/**
 * Aggregated Touch Check outcome.
 */
data class TouchCheckResult(
    val recommendation: StabilitySetting,
    val metricTiers: Map<TapIssue, Int>,
    val burstCount: Int,
    val missCount: Int,
    val prematureLifts: Int,
    val robustSlipDp: Float,
    val maxDriftDp: Float,
    val medianTapDurationMs: Long,
)
