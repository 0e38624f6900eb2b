package co.lordanex.meli.core.dwell

import java.util.concurrent.ConcurrentHashMap

/**
 * Registry of dwell targets keyed by `targetId`.
 */
class ElementRegistry {
    /**
     * Concurrent map lets targets be registered and looked up from different threads. Its
     * iteration order is unspecified, so findAt picks any one of several overlapping targets.
     */
    private val entries = ConcurrentHashMap<String, DwellTarget>()

    fun register(target: DwellTarget) {
        // A target with the same targetId replaces the earlier one.
        entries[target.targetId] = target
    }

    fun unregister(targetId: String) {
        entries.remove(targetId)
    }

    /**
     * Returns the first registered target whose bounds contain [(x, y)].
     */
    fun findAt(
        x: Float,
        y: Float,
    ): DwellTarget? = entries.values.firstOrNull { it.bounds.contains((androidx.compose.ui.geometry.Offset(x, y))) }

    fun get(targetId: String): DwellTarget? = entries[targetId]
}
