package co.lordanex.meli.core.dwell

/**
 * A dwell activation on [targetId] at [timestamp].
 */
data class DwellActivationEvent(
    val targetId: String,
    val timestamp: Long
)
