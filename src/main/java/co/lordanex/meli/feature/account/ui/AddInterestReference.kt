/*
 * Wraps EditProfileViewModel as a String callback, and each call passes the text to addInterest.
 */
package co.lordanex.meli.feature.account.ui

private class AddInterestReference(
    private val viewModel: EditProfileViewModel,
) : (String) -> Unit {
    override fun invoke(p1: String) {
        viewModel.addInterest(p1)
    }
}
