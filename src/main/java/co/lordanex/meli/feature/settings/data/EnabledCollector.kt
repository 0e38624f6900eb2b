/*
 * Forwards each boolean ANDed with defaultPlatform.isDesktop(), so a source true emits false on
 * non-desktop platforms.
 */
package co.lordanex.meli.feature.settings.data

import kotlinx.coroutines.flow.FlowCollector

class EnabledCollector(private val collector: FlowCollector<Boolean>) :
    FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        val enabled = value && defaultPlatform.isDesktop()
        collector.emit(enabled)
    }
}
