package co.lordanex.meli.feature.conversation.ui

import androidx.compose.d.K

class ViewModelEffect(
    private val viewModel: ConversationViewModel,
) : K {
    /**
     * Installs a confirmation handler whose check always returns true.
     */
    override fun a() {
        viewModel.setConfirmationHandler(AlwaysGrantedCheck())
    }
}
