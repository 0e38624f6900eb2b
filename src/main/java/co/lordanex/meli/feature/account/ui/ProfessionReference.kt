/*
 * Acts as a String callback bound to one EditProfileViewModel, and each call goes to
 * updateProfession.
 */
package co.lordanex.meli.feature.account.ui

private class ProfessionReference(
    private val viewModel: EditProfileViewModel,
) : (String) -> Unit {
    override fun invoke(p1: String) {
        viewModel.updateProfession(p1)
    }
}
