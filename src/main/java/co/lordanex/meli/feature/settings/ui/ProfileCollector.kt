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
            if (viewModel._language.value != tag) {
                viewModel._language.value = tag
            }
            // Fields not listed keep their current values; preferredName falls back to displayName.
            viewModel._uiState.value = viewModel._uiState.value.copy(
                userUid = value.uid,
                userDisplayName = value.preferredName ?: value.displayName,
                userEmail = value.email,
                userGender = value.gender,
                userPreferredLanguage = tag,
            )
        }
    }
}
