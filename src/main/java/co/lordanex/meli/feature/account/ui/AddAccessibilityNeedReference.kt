/*
 * Wraps the view model as a (String) -> Unit; invoking it forwards the need to
 * addAccessibilityNeed.
 */
package co.lordanex.meli.feature.account.ui

private class AddAccessibilityNeedReference(
    private val viewModel: PersonalizationViewModel
) : (String) -> Unit {
    fun addAccessibilityNeed(need: String) {
        viewModel.addAccessibilityNeed(need)
    }

    override fun invoke(need: String) = addAccessibilityNeed(need)
}
