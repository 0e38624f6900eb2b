/*
 * Acts as a String callback bound to EditProfileViewModel, and each call hands its argument to
 * removeInterest.
 */
package co.lordanex.meli.feature.account.ui

private class RemoveInterestReference(
    private val viewModel: EditProfileViewModel,
) : (String) -> Unit {
    override fun invoke(p1: String) {
        viewModel.removeInterest(p1)
    }
}
