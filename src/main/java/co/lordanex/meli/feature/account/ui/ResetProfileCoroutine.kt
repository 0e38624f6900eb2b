package co.lordanex.meli.feature.account.ui

import kotlinx.coroutines.CoroutineScope

// Effect body that asks the view model to reset the profile.
private class ResetProfileCoroutine(
    private val viewModel: EditProfileViewModel,
) : suspend (CoroutineScope) -> Unit {
    /**
     * The scope argument is unused, and the reset runs in the caller's coroutine.
     */
    override suspend fun invoke(p1: CoroutineScope) {
        viewModel.clearSuccessMessage()
    }
}
