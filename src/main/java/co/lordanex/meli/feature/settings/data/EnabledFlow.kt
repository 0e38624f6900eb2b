package co.lordanex.meli.feature.settings.data

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Passes the source value through only when the current platform is supported;
 * otherwise emits `false`.
 */
class EnabledFlow(private val source: Flow<Boolean>) : Flow<Boolean> {
    /**
     * Each source value maps to exactly one output; nothing is dropped or deduplicated.
     */
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        source.collect(EnabledCollector(collector))
    }
}
