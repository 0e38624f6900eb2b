/*
 * Wraps the view model as an (Int) -> Unit; invoking it forwards the size to
 * updateResponsesPerPage with no range check here.
 */
package co.lordanex.meli.feature.account.ui

private class UpdateResponsesPerPageReference(
    private val viewModel: PersonalizationViewModel
) : (Int) -> Unit {
    fun updateResponsesPerPage(size: Int) {
        viewModel.updateResponsesPerPage(size)
    }

    override fun invoke(size: Int) = updateResponsesPerPage(size)
}
