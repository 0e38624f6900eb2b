/*
 * On disposal, swaps the view model's confirmation handler for a check that always succeeds.
 */
package co.lordanex.meli.feature.conversation.ui

import androidx.compose.runtime.DisposableEffectResult

class ViewModelEffect(
    private val viewModel: ConversationViewModel,
) : DisposableEffectResult {
    override fun dispose() {
        viewModel.setConfirmationHandler(AlwaysGrantedCheck())
    }
}
