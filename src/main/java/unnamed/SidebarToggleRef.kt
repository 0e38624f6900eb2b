package unnamed

import co.lordanex.meli.feature.conversation.ui.ConversationViewModel

// Bound reference to the view model's toggleSidebar.
internal class SidebarToggleRef(private val viewModel: ConversationViewModel) :
    () -> Unit {
    /**
     * Each invocation forwards exactly one call to the view model.
     */
    override fun invoke() {
        viewModel.toggleSidebar()
    }
}
