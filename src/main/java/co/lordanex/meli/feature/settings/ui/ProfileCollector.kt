package co.lordanex.meli.feature.settings.ui

import co.lordanex.meli.feature.account.domain.models.UserProfile
import co.lordanex.meli.feature.account.domain.models.getLocaleTag
import kotlinx.coroutines.flow.FlowCollector

/** Handles profile updates and updates the UI state with the profile data. */
internal class ProfileCollector(private val viewModel: SettingsViewModel) : FlowCollector<UserProfile?> {
    override suspend fun emit(value: UserProfile?) {
        // A null profile is ignored, so the previous language and UI state are kept.
        if (value != null) {
            val tag = value.getLocaleTag()
            if (viewModel.language.value != tag) {
                viewModel.language.value = tag
            }
            // Fields not listed keep their current values; firstName falls back to displayName.
            viewModel.mutableUiState.value = viewModel.mutableUiState.value.copy(
                uid = value.uid,
                firstName = value.firstName ?: value.displayName,
                email = value.email,
                gender = value.gender,
                homeLangTag = tag,
            )
        }
    }
}
