package co.lordanex.meli.feature.accessibility.domain

/** A single tap sample captured during calibration. */
data class TapSample(
    val downTimeMillis: Long,
    val upTimeMillis: Long,
    val slipDp: Float,
    val landedInTarget: Boolean,
    val extraPointerCount: Int,
)
