/*
 * Acts as a zero-argument callback that calls removeProfileImage on the held EditProfileViewModel
 * each time it runs.
 */
package co.lordanex.meli.feature.account.ui

private class RemoveProfileImageReference(
    private val viewModel: EditProfileViewModel,
) : Function0<Unit> {
    override fun invoke() {
        viewModel.removeProfileImage()
    }
}
