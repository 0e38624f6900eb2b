/*
 * Wraps the view model as a (ResponseVerbosity) -> Unit; invoking it forwards the chosen verbosity
 * to updateResponseVerbosity unchanged.
 */
package co.lordanex.meli.feature.account.ui

import co.lordanex.meli.feature.account.domain.models.ResponseVerbosity

private class UpdateResponseVerbosityReference(
    private val viewModel: PersonalizationViewModel
) : (ResponseVerbosity) -> Unit {
    fun updateResponseVerbosity(verbosity: ResponseVerbosity) {
        viewModel.updateResponseVerbosity(verbosity)
    }

    override fun invoke(verbosity: ResponseVerbosity) = updateResponseVerbosity(verbosity)
}
