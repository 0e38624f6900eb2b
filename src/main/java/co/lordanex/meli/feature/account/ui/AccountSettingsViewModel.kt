/*
 * Keeps the account settings screen state by merging four independent streams into one StateFlow:
 * the user profile, the signed-in flag, the debug-logging setting and the entitlement states.
 * Construction launches one collector per stream in viewModelScope, so all of them stop when the
 * ViewModel is cleared. Each collector copies the current state and replaces only its own fields,
 * so an update from one stream keeps the values written by the others.
 */
package co.lordanex.meli.feature.account.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import co.lordanex.meli.core.entitlements.access.EntitlementSource
import co.lordanex.meli.feature.account.domain.usecase.ObserveUserProfileUseCase
import co.lordanex.meli.feature.auth.provider.AuthProvider
import co.lordanex.meli.feature.auth.signout.SignOutUseCase
import co.lordanex.meli.feature.conversation.data.PromptService
import co.lordanex.meli.feature.settings.repository.SettingsStore
import io.github.aakira.napier.Napier
import io.ktor.util.date.getTimeMillis
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class AccountSettingsViewModel(
    private val accountRepository: ObserveUserProfileUseCase,
    private val authRepository: SignOutUseCase,
    private val conversationRepository: PromptService,
    private val sessionStore: AuthProvider,
    private val settingsRepository: SettingsStore,
    private val entitlementsProvider: EntitlementSource
) : ViewModel() {

    /**
     * The state starts as loading so the screen can show progress until the first profile emission
     * arrives.
     */
    private val mutableState = MutableStateFlow(AccountSettingsState(isLoading = true))
    val uiState: StateFlow<AccountSettingsState> = mutableState.asStateFlow()

    init {
        loadInitialState()
        observeAuthState()
        observeSettings()
        observeEntitlements()
    }

    private   fun observeEntitlements() {
        viewModelScope.launch {
            entitlementsProvider.observeStates().collect { state ->
                // Entitlement flags only count while the feature itself is enabled
                val featureEnabled = entitlementsProvider.isFeatureEnabled()
                // For example, a paid state collected while isFeatureEnabled returns false gives
                // isPremium false, isInTrial false and zero days.
                mutableState.value = mutableState.value.copy(
                    isPremium = featureEnabled && state.isPaid,
                    isInTrial = featureEnabled && state.isTrial,
                    trialDaysRemaining =
                        if (featureEnabled) {
                            // Days are computed against the clock at emission time, so the count
                            // only changes when the flow emits again.
                            state.daysRemaining(getTimeMillis())
                        } else {
                            0
                        }
                )
            }
        }
    }

    private   fun observeSettings() {
        viewModelScope.launch {
            settingsRepository.observeDebugLogging().collect { enabled ->
                mutableState.value = mutableState.value.copy(isDeveloper = enabled)
            }
        }
    }

    private   fun observeAuthState() {
        viewModelScope.launch {
            // The value emitted by observeSignedIn is stored in isAdmin.
            sessionStore.observeSignedIn().collect { isAdmin ->
                mutableState.value = mutableState.value.copy(isAdmin = isAdmin)
            }
        }
    }

    private   fun loadInitialState() {
        viewModelScope.launch {
            // Loading is raised again before collection starts, and the first profile emission
            // clears it.
            mutableState.value = mutableState.value.copy(isLoading = true)

            accountRepository().collect { profile ->
                Napier.d(tag = "AccountSettingsViewModel") {
                    "Profile update received: ${profile?.displayName}"
                }
                // A null profile still ends loading but sets a fixed error message. A non-null
                // profile clears any earlier error, so errorMessage reflects only the latest
                // emission.
                mutableState.value = mutableState.value.copy(
                    userProfile = profile,
                    isLoading = false,
                    errorMessage = if (profile == null) "\u05dc\u05d0 \u05e0\u05de\u05e6\u05d0 \u05e4\u05e8\u05d5\u05e4\u05d9\u05dc" else null
                )
            }
        }
    }
}
