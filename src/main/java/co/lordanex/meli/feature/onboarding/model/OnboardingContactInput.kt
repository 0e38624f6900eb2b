package co.lordanex.meli.feature.onboarding.model

import co.lordanex.meli.feature.contacts.model.Gender

/**
 * The first contact's details as the onboarding collects them (name, phone, gender, relationship,
 * description); [empty] clears the form.
 */
data class OnboardingContactInput(
    val name: String = "",
    val phone: String = "",
    val gender: Gender? = null,
    val relationship: String = "",
    val description: String = "",
) {
    companion object {
        fun empty(): OnboardingContactInput = OnboardingContactInput()
    }
}
