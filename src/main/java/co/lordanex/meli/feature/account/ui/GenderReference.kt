/*
 * Exposes EditProfileViewModel as a Gender callback and passes each chosen value unchanged to
 * updateGender.
 */
package co.lordanex.meli.feature.account.ui

import co.lordanex.meli.feature.account.domain.models.Gender

private class GenderReference(
    private val viewModel: EditProfileViewModel,
) : (Gender) -> Unit {
    override fun invoke(p1: Gender) {
        viewModel.updateGender(p1)
    }
}
