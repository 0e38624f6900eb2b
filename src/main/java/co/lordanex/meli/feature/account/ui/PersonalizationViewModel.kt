/*
 * Holds the editable personalization form for a user profile in one state object, published as a
 * StateFlow that the UI observes. On creation it loads the stored profile and starts listening to
 * conversation settings. Each update method copies the state with one changed field and marks it
 * as having unsaved changes. saveProfile folds the edited fields back into the loaded profile and
 * persists it. On success it applies the chosen language through the language controller.
 */
package co.lordanex.meli.feature.account.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import co.lordanex.meli.core.config.AppLanguage
import co.lordanex.meli.core.config.LanguageController
import co.lordanex.meli.feature.account.domain.usecase.GetUserProfileUseCase
import co.lordanex.meli.feature.account.domain.usecase.SaveUserProfileUseCase
import co.lordanex.meli.feature.account.domain.models.MotionControl
import co.lordanex.meli.feature.account.domain.models.ResponseDialogConfig
import co.lordanex.meli.feature.account.domain.models.ResponseVerbosity
import co.lordanex.meli.feature.settings.repository.SettingsStore
import io.github.aakira.napier.Napier
import io.ktor.util.date.getTimeMillis
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

/**
 * ViewModel for managing user personalization settings and preferences.
 * Handles loading, updating, and saving user profile configurations.
 */
class PersonalizationViewModel(
    private val getUserProfileUseCase: GetUserProfileUseCase,
    private val saveUserProfileUseCase: SaveUserProfileUseCase,
    private val settingsRepository: SettingsStore,
    private val languageController: LanguageController
) : ViewModel() {

    /**
     * Starts with isLoading true so the UI can show loading until loadProfile finishes; only this
     * class writes it, and callers get the read-only state below.
     */
    private val mutableState = MutableStateFlow(PersonalizationState(isLoading = true))
    val state: StateFlow<PersonalizationState> = mutableState.asStateFlow()

    /**
     * Both calls launch coroutines in viewModelScope, so they run concurrently and stop when the
     * ViewModel is cleared.
     */
    init {
        loadProfile()
        observeVoices()
    }

    /**
     * Only the form value changes here; the app language is switched later, after a successful
     * save.
     */
    fun updatePreferredLanguage(s: String) {
        mutableState.value =
            mutableState.value.copy(
                preferredLanguage = s,
                hasUnsavedChanges = true
            )
    }

    fun updateResponseVerbosity(responseVerbosity: ResponseVerbosity) {
        mutableState.value =
            mutableState.value.copy(
                selectedResponseVerbosity = responseVerbosity,
                hasUnsavedChanges = true
            )
    }

    /**
     * Clamps to 2..5, e.g. 7 becomes 5 and 0 becomes 2, so this setter never puts an out-of-range
     * value into the form.
     */
    fun updateResponsesPerPage(responsesPerPage: Int) {
        mutableState.value =
            mutableState.value.copy(
                responsesPerPage = responsesPerPage.coerceIn(2,5),
                hasUnsavedChanges = true
            )
    }

    /**
     * Null is accepted and stored as-is, clearing the selection.
     */
    fun updateMotionControl(motionControl: MotionControl?) {
        mutableState.value =
            mutableState.value.copy(
                selectedMotionControl = motionControl,
                hasUnsavedChanges = true
            )
    }

    /**
     * Whitespace is trimmed first, so "  x " and "x" count as the same tag; blank tags and tags
     * already present leave the state, including hasUnsavedChanges, untouched.
     */
    fun addAccessibilityNeed(tag: String) {
        val trimmed = tag.trim()
        if (trimmed.isNotEmpty() && trimmed !in mutableState.value.accessibilityNeeds) {
            mutableState.value =
                mutableState.value.copy(
                    accessibilityNeeds = mutableState.value.accessibilityNeeds + trimmed,
                    hasUnsavedChanges = true
                )
        }
    }

    /**
     * No trimming or presence check here: the tag must match the stored entry exactly, and the
     * state is marked unsaved even if nothing was removed.
     */
    fun removeAccessibilityNeed(tag: String) {
        mutableState.value =
            mutableState.value.copy(
                accessibilityNeeds = mutableState.value.accessibilityNeeds - tag,
                hasUnsavedChanges = true
            )
    }

    fun saveProfile() {
        viewModelScope.launch {
            try {
                // Snapshot of the form when the save starts; the saved profile and the locale
                // below are built from it.
                val currentState = mutableState.value
                // Without a loaded profile the save does nothing: isSaving is not set and no
                // message is shown.
                val currentProfile = currentState.profile ?: return@launch

                // Clears any earlier error so a stale message does not stay visible during the new
                // save.
                mutableState.value =
                    mutableState.value.copy(
                        isSaving = true,
                        errorMessage = null
                    )

                // Create updated profile with current UI values
                val updatedProfile =
                    currentProfile.copy(
                        preferredLanguage = currentState.preferredLanguage,
                        responseVerbosity = currentState.selectedResponseVerbosity,
                        responsesPerPage = currentState.responsesPerPage,
                        responseDialogConfig = currentState.responseDialogConfig,
                        accessibilityNeeds = currentState.accessibilityNeeds,
                        motionControl = currentState.selectedMotionControl,
                        updatedAt = getTimeMillis()
                    )

                // A returned failure is handled in the else branch, while a thrown exception lands
                // in the catch block.
                val result = saveUserProfileUseCase.saveUserProfile(updatedProfile)

                if (result.isSuccess) {
                    // Copies the live state rather than the snapshot, so fields changed during the
                    // save are kept, and stores updatedProfile so the next save starts from what
                    // was persisted.
                    mutableState.value =
                        mutableState.value.copy(
                            isSaving = false,
                            successMessage = "ההגדרות נשמרו בהצלחה",
                            profile = updatedProfile, // Update local profile state
                            hasUnsavedChanges = false
                        )

                    // --- Update Locale on Save ---
                    val currentLangCode = currentState.preferredLanguage
                    // Runs only after the profile is stored, so a failed save leaves the app
                    // language unchanged.
                    val appLang = AppLanguage.parseLanguageTag(currentLangCode)
                    languageController.setLanguage(appLang)
                } else {
                    // Falls back to a fixed message when the failure carries no exception message.
                    val error = result.exceptionOrNull()?.message ?: "שגיאה לא ידועה"
                    mutableState.value =
                        mutableState.value.copy(
                            isSaving = false,
                            errorMessage = "שגיאה בשמירת ההגדרות: $error"
                        )
                }
            } catch (e: Exception) {
                // Any exception from building or saving the profile ends here, resetting isSaving
                // so the UI is not stuck in the saving state.
                Napier.e(e, "PersonalizationViewModel") { "Failed to save profile" }
                mutableState.value =
                    mutableState.value.copy(
                        isSaving = false,
                        errorMessage = "שגיאה בשמירת ההגדרות: ${e.message}"
                    )
            }
        }
    }


    fun updateResponseDialogConfig(config: ResponseDialogConfig) {
        mutableState.value =
            mutableState.value.copy(
                responseDialogConfig = config,
                hasUnsavedChanges = true
            )
    }

    /**
     * Passes a default-constructed config through the normal update, so a reset also marks unsaved
     * changes.
     */
    fun resetResponseDialogConfig() {
        updateResponseDialogConfig(ResponseDialogConfig())
    }

    fun showResponseDialogCustomization() {
        // Only toggles visibility and leaves hasUnsavedChanges as it is.
        mutableState.value = mutableState.value.copy(showResponseDialogCustomization = true)
    }

    fun hideResponseDialogCustomization() {
        mutableState.value = mutableState.value.copy(showResponseDialogCustomization = false)
    }

    fun clearError() {
        mutableState.value =
            mutableState.value.copy(
                errorMessage = null
            )
    }

    fun clearSuccess() {
        mutableState.value =
            mutableState.value.copy(
                successMessage = null
            )
    }

    private fun loadProfile() {
        viewModelScope.launch {
            try {
                mutableState.value =
                    mutableState.value.copy(
                        isLoading = true,
                        errorMessage = null
                    )

                // getOrThrow turns a failed Result into an exception for the catch block, so both
                // kinds of failure show the same load error.
                val result = getUserProfileUseCase.getUserProfile()
                val profile = result.getOrThrow()

                // A successful result can still hold no profile; then profile stays null and
                // saveProfile later does nothing.
                if (profile != null) {
                    // preferredLanguage comes from the language controller's current language, not
                    // the stored profile, and canChangeLanguage mirrors whether the controller is
                    // initialized.
                    mutableState.value =
                        mutableState.value.copy(
                            isLoading = false,
                            profile = profile,
                            preferredLanguage = languageController.language.code,
                            canChangeLanguage = languageController.isInitialized,
                            selectedResponseVerbosity = profile.responseVerbosity,
                            responsesPerPage = profile.responsesPerPage,
                            responseDialogConfig = profile.responseDialogConfig,
                            selectedMotionControl = profile.motionControl,
                            accessibilityNeeds = profile.accessibilityNeeds,
                        )
                } else {
                    mutableState.value =
                        mutableState.value.copy(
                            isLoading = false,
                            errorMessage = "לא נמצא פרופיל משתמש"
                        )
                }
            } catch (e: Exception) {
                Napier.e(e, "PersonalizationViewModel") { "Failed to load profile" }
                mutableState.value =
                    mutableState.value.copy(
                        isLoading = false,
                        errorMessage = "שגיאה בטעינת הפרופיל: ${e.message}"
                    )
            }
        }
    }

    private fun observeVoices() {
        viewModelScope.launch {
            // Collects for the ViewModel's lifetime, copying every emitted config into
            // selectedVoice; it runs alongside loadProfile, and both copy the current value, so
            // neither overwrites the other's fields.
            settingsRepository.observeConversationConfig().collect { config ->
                mutableState.value =
                    mutableState.value.copy(
                        selectedVoice = config
                    )
            }
        }
    }
}
