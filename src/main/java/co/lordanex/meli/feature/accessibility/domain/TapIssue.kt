package co.lordanex.meli.feature.accessibility.domain

/** Metrics rated individually by the touch check. */
enum class TapIssue {
    /**
     * Each constant is a key in perMetricTier, and buildResult rates all of them.
     */
    SLIP,
    DRIFT,
    BURSTS,
    MISSES,
    PREMATURE_LIFTS,
    TAP_DURATION,
    EXTRA_POINTERS,
}
