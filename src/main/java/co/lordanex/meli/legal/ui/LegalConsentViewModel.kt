/*
 * Saves the legal re-consent through the use case and publishes saving, error and accepted flags
 * as read-only state for observers, while clearError only drops the message.
 */
package co.lordanex.meli.legal.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import co.lordanex.meli.feature.account.domain.usecase.AcceptLegalTermsUseCase
import io.github.aakira.napier.Napier
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class LegalConsentViewModel(
    private val consentRepository: AcceptLegalTermsUseCase,
) : ViewModel() {

    private val state = MutableStateFlow(LegalConsentViewState())
    val stateFlow: StateFlow<LegalConsentViewState> = state.asStateFlow()

    fun saveConsent() {
        // Returns early while a save is in progress or once consent is recorded, so a finished
        // acceptance is never sent again.
        if (state.value.isSaving || state.value.accepted) return
        viewModelScope.launch {
            // Clears any earlier error so the UI shows only this attempt's outcome.
            state.value = state.value.copy(isSaving = true, errorMessage = null)
            consentRepository.acceptLegalTerms()
                .onSuccess {
                    Napier.i(tag = TAG) { "Legal re-consent recorded" }
                    state.value = state.value.copy(isSaving = false, accepted = true)
                }
                .onFailure { error ->
                    Napier.e(tag = TAG) { "Legal re-consent save failed: ${error.message}" }
                    // Failure leaves accepted false, so a later saveConsent call retries.
                    state.value = state.value.copy(
                        isSaving = false,
                        errorMessage = "שגיאה בשמירה: אנא בדוק חיבור לאינטרנט",
                    )
                }
        }
    }

    fun clearError() {
        state.value = state.value.copy(errorMessage = null)
    }

    private companion object {
        private const val TAG = "LegalConsentViewModel"
    }
}
