package co.lordanex.meli.feature.account.ui

import kotlinx.coroutines.CoroutineScope

// Effect body that asks the view model to clear the profile.
private class ClearProfileCoroutine(
    private val viewModel: EditProfileViewModel,
) : suspend (CoroutineScope) -> Unit {
    /**
     * The scope argument is unused, and clearing runs in the caller's coroutine.
     */
    override suspend fun invoke(p1: CoroutineScope) {
        viewModel.clearMessages()
    }
}
