/*
 * Function object that forwards each voice it receives to the view model's playVoiceSample.
 */
package co.lordanex.meli.feature.onboarding.ui

import co.lordanex.meli.feature.conversation.data.OpenAiTtsVoice

internal class PlayVoiceSampleRef(private val viewModel: OnboardingViewModel) : (OpenAiTtsVoice) -> Unit {
    override fun invoke(voice: OpenAiTtsVoice) {
        viewModel.playVoiceSample(voice)
    }
}
