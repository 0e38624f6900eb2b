/*
 * Builds a persisted history entry from a Touch Check result, stamped with the caller-supplied
 * timestamp.
 */
package co.lordanex.meli.feature.accessibility.domain

fun toHistoryEntry(
    result: TouchCheckResult,
    timestamp: Long,
): TouchCheckHistoryEntry {
    // metricTiers has no matching field and is dropped; id and applied keep their defaults, so
    // every new entry starts unapplied.
    return TouchCheckHistoryEntry(
        timestamp = timestamp,
        recommendation = result.recommendation,
        robustSlipDp = result.robustSlipDp,
        maxDriftDp = result.maxDriftDp,
        burstCount = result.burstCount,
        missCount = result.missCount,
        prematureLifts = result.prematureLifts,
        medianTapDurationMs = result.medianTapDurationMs,
    )
}
