package co.lordanex.meli.feature.accessibility.domain

/**
 * Raw samples recorded during Touch Check.
 */
data class TouchCheckMeasurements(
    val taps: List<TapSample>,
    val holds: List<HoldSample>,
)
