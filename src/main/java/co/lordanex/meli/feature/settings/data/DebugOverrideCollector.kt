/*
 * Forwards each boolean ORed with isDebugEnabled(), so a source false becomes true while debug is
 * enabled.
 */
package co.lordanex.meli.feature.settings.data

import co.lordanex.meli.core.isDebugEnabled
import kotlinx.coroutines.flow.FlowCollector

class DebugOverrideCollector(private val collector: FlowCollector<Boolean>) :
    FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        val debugEnabled = value || isDebugEnabled()
        collector.emit(debugEnabled)
    }
}
