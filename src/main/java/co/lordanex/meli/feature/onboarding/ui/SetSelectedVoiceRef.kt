/*
 * Function object that hands each voice it is given to the view model's setSelectedVoice.
 */
package co.lordanex.meli.feature.onboarding.ui

import co.lordanex.meli.feature.conversation.data.OpenAiTtsVoice

internal class SetSelectedVoiceRef(private val viewModel: OnboardingViewModel) : (OpenAiTtsVoice) -> Unit {
    override fun invoke(voice: OpenAiTtsVoice) {
        viewModel.setSelectedVoice(voice)
    }
}
