/*
 * Adapts a String callback onto EditProfileViewModel.updateAboutMe, passing each value unchanged.
 */
package co.lordanex.meli.feature.account.ui

private class AboutMeReference(
    private val viewModel: EditProfileViewModel,
) : (String) -> Unit {
    override fun invoke(p1: String) {
        viewModel.updateAboutMe(p1)
    }
}
