package co.lordanex.meli.feature.accessibility.domain

/** A single hold sample captured during calibration. */
data class HoldSample(
    val heldMillis: Long,
    val maxDriftDp: Float,
    val completed: Boolean,
    val extraPointerCount: Int,
)
