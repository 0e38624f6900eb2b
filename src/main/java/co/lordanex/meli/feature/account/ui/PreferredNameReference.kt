/*
 * Forwards each String it receives to EditProfileViewModel.updatePreferredName, acting as a plain
 * callback.
 */
package co.lordanex.meli.feature.account.ui

private class PreferredNameReference(
    private val viewModel: EditProfileViewModel,
) : (String) -> Unit {
    override fun invoke(p1: String) {
        viewModel.updatePreferredName(p1)
    }
}
