/*
 * Wraps the view model as a (ResponseDialogConfig) -> Unit; invoking it hands the whole config to
 * updateResponseDialogConfig.
 */
package co.lordanex.meli.feature.account.ui

import co.lordanex.meli.feature.account.domain.models.ResponseDialogConfig

private class UpdateResponseDialogConfigReference(
    private val viewModel: PersonalizationViewModel
) : (ResponseDialogConfig) -> Unit {
    /**
     * The config is passed on as received, and none of its fields are read here.
     */
    fun updateResponseDialogConfig(config: ResponseDialogConfig) {
        viewModel.updateResponseDialogConfig(config)
    }

    override fun invoke(config: ResponseDialogConfig) = updateResponseDialogConfig(config)
}
