/*
 * Turns EditProfileViewModel into an AgeRange callback that hands each selected range straight to
 * updateAgeRange.
 */
package co.lordanex.meli.feature.account.ui

import co.lordanex.meli.feature.account.domain.models.AgeRange

private class AgeRangeReference(
    private val viewModel: EditProfileViewModel,
) : (AgeRange) -> Unit {
    override fun invoke(p1: AgeRange) {
        viewModel.updateAgeRange(p1)
    }
}
