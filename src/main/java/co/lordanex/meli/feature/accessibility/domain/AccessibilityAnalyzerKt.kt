package co.lordanex.meli.feature.accessibility.domain

import co.lordanex.meli.core.interaction.StabilitySetting

/** Pure derivation of [TouchCheckResult] from tap metrics. */
fun buildResult(measurements: TouchCheckMeasurements): TouchCheckResult {
    val hits = measurements.taps.filter { it.landedInTarget }
    // Two-worst slip: the worst-but-one tap among hits.
    val slips = hits.map { it.slipDp }.sortedDescending()
    // Example: hit slips of 20, 12 and 5 dp give 12, so one outlier is ignored. A single hit gives
    // its own slip, and no hits give 0.
    val slip = if (slips.size >= 2) slips[1] else slips.firstOrNull() ?: 0f

    // Drift: use the completed hold's max displacement if one finished, else the
    // longest (in-progress or non-completed) hold.
    val hold = measurements.holds.firstOrNull { it.completed }
        ?: measurements.holds.maxByOrNull { it.heldMillis }
    val drift = hold?.maxDriftDp ?: 0f

    // Burst: back-to-back taps with the next press arriving within 200 ms of the previous release.
    val bursts = measurements.taps
        .zipWithNext()
        .count { (a, b) -> (b.downTimeMillis - a.upTimeMillis) in 0 until 200L }

    // Counted over all taps. Slip and duration use only the hits.
    val misses = measurements.taps.count { !it.landedInTarget }
    val prematureLifts = measurements.holds.count { !it.completed }

    val sortedDurations = hits.map { it.upTimeMillis - it.downTimeMillis }.sorted()
    val medianDurationMs = if (sortedDurations.isEmpty()) {
        0L
    } else {
        // Upper median, not an average: durations of 60, 90, 120 and 150 ms pick index 2, which is
        // 120 ms.
        sortedDurations[sortedDurations.size / 2]
    }

    // Counts events, not pointers: a tap with three extra pointers adds only 1.
    val extraPointerEvents = measurements.taps.count { it.extraPointerCount > 0 } +
        measurements.holds.count { it.extraPointerCount > 0 }

    // Each metric is first bucketed 1 (clean), 2 (soft), 3 (hard).
    val tiers = mapOf(
        TapIssue.SLIP to bucketDrift(slip),
        TapIssue.DRIFT to bucketDrift(drift),
        TapIssue.BURSTS to bucketCount(bursts),
        TapIssue.MISSES to bucketCount(misses),
        TapIssue.PREMATURE_LIFTS to bucketCount(prematureLifts),
        TapIssue.TAP_DURATION to (if (hits.isNotEmpty() && medianDurationMs < 80L) 2 else 1),
        TapIssue.EXTRA_POINTERS to bucketCount(extraPointerEvents),
    )

    // The worst bucket decides; a single hard metric only counts as soft,
    // at least two hard ones make the result hard.
    val worst = tiers.values.max()
    val hardCount = tiers.values.count { it == 3 }
    // tiers always has seven entries, so max() above never runs on an empty collection.
    val tier = when {
        worst < 3 -> worst
        hardCount >= 2 -> 3
        else -> 2
    }
    val recommendation = when (tier) {
        1 -> StabilitySetting.NORMAL
        2 -> StabilitySetting.STABLE
        else -> StabilitySetting.VERY_STABLE
    }

    return TouchCheckResult(
        recommendation = recommendation,
        metricTiers = tiers,
        burstCount = bursts,
        missCount = misses,
        prematureLifts = prematureLifts,
        robustSlipDp = slip,
        maxDriftDp = drift,
        medianTapDurationMs = medianDurationMs,
    )
}

// ── bucketing: 1 clean / 2 soft / 3 hard ────────────────────────────────────────

private fun bucketDrift(dp: Float): Int = when {
    // Both bounds are inclusive: exactly 8 dp is clean and exactly 16 dp is soft.
    dp <= 8f -> 1
    dp <= 16f -> 2
    else -> 3
}

/** A count metric: 0 clean, exactly 1 is a soft occurrence, two or more is hard. */
private fun bucketCount(count: Int): Int = when {
    count <= 0 -> 1
    count == 1 -> 2
    else -> 3
}
