/*
 * Wraps a boolean flow so that every collected value passes through DebugOverrideCollector before
 * it reaches the collector.
 */
package co.lordanex.meli.feature.settings.data

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class DebugOverrideFlow(private val source: Flow<Boolean>) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        source.collect(DebugOverrideCollector(collector))
    }
}
