/*
 * Wraps the view model as a (String) -> Unit; invoking it forwards the need to
 * removeAccessibilityNeed.
 */
package co.lordanex.meli.feature.account.ui

private class RemoveAccessibilityNeedReference(
    private val viewModel: PersonalizationViewModel
) : (String) -> Unit {
    fun removeAccessibilityNeed(need: String) {
        viewModel.removeAccessibilityNeed(need)
    }

    override fun invoke(need: String) = removeAccessibilityNeed(need)
}
