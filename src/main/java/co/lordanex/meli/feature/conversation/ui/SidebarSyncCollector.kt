/*
 * Copies each Boolean emission into the view model's sidebarCollapsed and writes a debug log line.
 */
package co.lordanex.meli.feature.conversation.ui

import io.github.aakira.napier.Napier
import kotlinx.coroutines.flow.FlowCollector

/**
 * FlowCollector for sidebar collapsed state synchronization.
 */
class SidebarSyncCollector(
    private val viewModel: ConversationViewModel,
) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {

        handleSidebarSync(value)
    }

    private fun handleSidebarSync(value: Boolean) {
        // The latest emission wins, and true means collapsed.
        viewModel.sidebarCollapsed.value = value
        Napier.d(tag = "ConversationViewModel") {
            sidebarSyncMessage(value)
        }
    }

    /**
     * One flag drives both parts of the text, so true logs "collapsed" together with "Monster
     * Mode: true".
     */
    private fun sidebarSyncMessage(value: Boolean): String =
        "📂 Sidebar auto-synced: ${if (value) "collapsed" else "expanded"} " +
            "(Monster Mode: $value)"
}
