/*
 * Keeps a profile-editing screen's state in one StateFlow. It loads the stored profile when the
 * view model is created, and field updaters copy edits into the state and set hasUnsavedChanges.
 * Saving, image upload and image removal each launch in viewModelScope. Each sets a busy flag,
 * calls a use case that returns a Result, and then clears the flag with either a success or an
 * error message. saveProfile needs loadProfile to have filled profile first; until then it does
 * nothing.
 */
package co.lordanex.meli.feature.account.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import co.lordanex.meli.feature.account.domain.usecase.DeleteUserProfileUseCase
import co.lordanex.meli.feature.account.domain.usecase.GetUserProfileUseCase
import co.lordanex.meli.feature.account.domain.usecase.SaveUserProfileUseCase
import co.lordanex.meli.feature.account.domain.usecase.UploadAvatarUseCase
import co.lordanex.meli.feature.account.domain.models.AgeRange
import co.lordanex.meli.feature.account.domain.models.Gender
import co.lordanex.meli.feature.account.domain.models.UserProfile
import io.github.aakira.napier.Napier
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class EditProfileViewModel(
	private val getProfileUseCase: GetUserProfileUseCase,
	private val saveProfileUseCase: SaveUserProfileUseCase,
	private val uploadImageUseCase: UploadAvatarUseCase,
	private val removeImageUseCase: DeleteUserProfileUseCase
) : ViewModel() {

	companion object

	/**
	 * Starts with isLoading true, so the first state the UI collects shows loading before the init
	 * coroutine has run.
	 */
	private val _uiState = MutableStateFlow(EditProfileState(isLoading = true))
	val uiState: StateFlow<EditProfileState> = _uiState.asStateFlow()

	init {
		loadProfile()
	}

	/**
	 * Copies the loaded profile into separate form fields. Null text fields become empty strings
	 * for the inputs, and hasUnsavedChanges is reset because the form now matches the stored
	 * profile.
	 */
	private fun loadProfile() {
		viewModelScope.launch {
			try {
				_uiState.value = _uiState.value.copy(isLoading = true, errorMessage = null)

				// A missing profile ends up with the not-found message; a failed Result is thrown
				// and reaches the catch block.
				getProfileUseCase.getUserProfile().getOrThrow()?.let { profile ->
					_uiState.value = _uiState.value.copy(
						isLoading = false,
						profile = profile,
						preferredName = profile.preferredName ?: "",
						selectedAgeRange = profile.ageRange,
						selectedGender = profile.gender,
						aboutMe = profile.aboutMe ?: "",
						interests = profile.interests,
						profession = profile.profession ?: "",
						hasUnsavedChanges = false
					)
				} ?: run {
					_uiState.value = _uiState.value.copy(
						isLoading = false,
						errorMessage = "לא נמצא פרופיל משתמש"
					)
				}
			} catch (e: Exception) {
				// Both this path and the not-found path leave profile null, which later makes
				// saveProfile a no-op.
				Napier.e(e, "EditProfileViewModel") { "Failed to load profile" }
				_uiState.value = _uiState.value.copy(
					isLoading = false,
					errorMessage = "שגיאה בטעינת הפרופיל: ${e.message}"
				)
			}
		}
	}

	// Field update methods
	fun updatePreferredName(name: String) {
		_uiState.value = _uiState.value.copy(
			preferredName = name,
			hasUnsavedChanges = true
		)
	}

	fun updateAgeRange(ageRange: AgeRange?) {
		_uiState.value = _uiState.value.copy(
			selectedAgeRange = ageRange,
			hasUnsavedChanges = true
		)
	}

	fun updateGender(gender: Gender?) {
		_uiState.value = _uiState.value.copy(
			selectedGender = gender,
			hasUnsavedChanges = true
		)
	}

	fun updateAboutMe(bio: String) {
		_uiState.value = _uiState.value.copy(
			aboutMe = bio,
			hasUnsavedChanges = true
		)
	}

	/**
	 * Trims first and ignores blank or duplicate values. For example, "  chess " when "chess" is
	 * already listed changes nothing, and hasUnsavedChanges is not set.
	 */
	fun addInterest(interest: String) {
		val trimmed = interest.trim()
		if (trimmed.isNotEmpty() && trimmed !in _uiState.value.interests) {
			_uiState.value = _uiState.value.copy(
				interests = _uiState.value.interests + trimmed,
				hasUnsavedChanges = true
			)
		}
	}

	/**
	 * Removes only an exact match, without trimming. hasUnsavedChanges is set even if the value
	 * was not in the list.
	 */
	fun removeInterest(interest: String) {
		_uiState.value = _uiState.value.copy(
			interests = _uiState.value.interests - interest,
			hasUnsavedChanges = true
		)
	}

	fun updateProfession(profession: String) {
		_uiState.value = _uiState.value.copy(
			profession = profession,
			hasUnsavedChanges = true
		)
	}

	/**
	 * successMessage is left alone here; clearSuccessMessage handles it separately.
	 */
	fun clearMessages() {
		// Only clear errorMessage
		_uiState.value = _uiState.value.copy(errorMessage = null)
	}

	fun clearSuccessMessage() {
		_uiState.value = _uiState.value.copy(successMessage = null)
	}

	fun saveProfile() {
		viewModelScope.launch {
			try {
				val currentState = _uiState.value
				// Returns before setting isSaving when no profile has been loaded, so no flag is
				// left stuck.
				val currentProfile = currentState.profile ?: return@launch

				_uiState.value = currentState.copy(isSaving = true, errorMessage = null)

				// Create updated profile
				val updatedProfile = currentProfile.copy(
					preferredName = currentState.preferredName.takeIf { it.isNotBlank() },
					ageRange = currentState.selectedAgeRange,
					gender = currentState.selectedGender,
					aboutMe = currentState.aboutMe.takeIf { it.isNotBlank() },
					interests = currentState.interests,
					profession = currentState.profession.takeIf { it.isNotBlank() },
					createdAt = currentProfile.createdAt
				)

				val result = saveProfileUseCase.saveUserProfile(updatedProfile)

				if (result.isSuccess) {
					// Copies the latest state rather than currentState, so edits made while saving
					// remain in the form. The saved copy becomes the new baseline profile.
					_uiState.value = _uiState.value.copy(
						isSaving = false,
						successMessage = "הפרופיל נשמר בהצלחה",
						profile = updatedProfile,
						hasUnsavedChanges = false
					)
				} else {
					// If the failed Result carries no exception message, a fixed fallback text is
					// shown instead.
					_uiState.value = _uiState.value.copy(
						isSaving = false,
						errorMessage = "שגיאה בשמירת הפרופיל: ${result.exceptionOrNull()?.message ?: "שגיאה לא ידועה"}"
					)
				}
			} catch (e: Exception) {
				Napier.e(e, "EditProfileViewModel") { "Failed to save profile" }
				_uiState.value = _uiState.value.copy(
					isSaving = false,
					errorMessage = "שגיאה בשמירת הפרופיל: ${e.message}"
				)
			}
		}
	}

	/**
	 * Uses the same isUploadingImage flag as uploadProfileImage, so the UI shows one busy state
	 * for both image actions.
	 */
	fun removeProfileImage() {
		viewModelScope.launch {
			try {
				_uiState.value = _uiState.value.copy(isUploadingImage = true, errorMessage = null)

				val result = removeImageUseCase.deleteUserProfile()

				if (result.isSuccess) {
					// If no profile is loaded, profile stays null and only the flag and message
					// change.
					val profile = _uiState.value.profile
					_uiState.value = _uiState.value.copy(
						isUploadingImage = false,
						successMessage = "תמונת הפרופיל הוסרה",
						profile = profile?.copy(photoUrl = null)
					)
				} else {
					_uiState.value = _uiState.value.copy(
						isUploadingImage = false,
						errorMessage = "שגיאה בהסרת התמונה: ${result.exceptionOrNull()?.message ?: "שגיאה לא ידועה"}"
					)
				}
			} catch (e: Exception) {
				Napier.e(e, "EditProfileViewModel") { "Failed to remove profile image" }
				_uiState.value = _uiState.value.copy(
					isUploadingImage = false,
					errorMessage = "שגיאה בהסרת התמונה: ${e.message}"
				)
			}
		}
	}

	fun uploadProfileImage(bytes: ByteArray) {
		viewModelScope.launch {
			try {
				_uiState.value = _uiState.value.copy(isUploadingImage = true, errorMessage = null)

				// On success, the Result's value is used as the new photo URL.
				val result = uploadImageUseCase.uploadAvatar(bytes)

				if (result.isSuccess) {
					val photoUrl = result.getOrNull()

					// Update local state
					val currentProfile = _uiState.value.profile
					// Without a loaded profile or a returned URL, the flag is cleared and no
					// message is set.
					if (currentProfile != null && photoUrl != null) {
						_uiState.value = _uiState.value.copy(
							isUploadingImage = false,
							successMessage = "תמונת פרופיל עודכנה בהצלחה",
							profile = currentProfile.copy(photoUrl = photoUrl)
						)
					} else {
						_uiState.value = _uiState.value.copy(isUploadingImage = false)
					}
				} else {
					_uiState.value = _uiState.value.copy(
						isUploadingImage = false,
						errorMessage = "שגיאה בהעלאת התמונה: ${result.exceptionOrNull()?.message ?: "שגיאה לא ידועה"}"
					)
				}
			} catch (e: Exception) {
				// Catches exceptions thrown by the use case itself, as opposed to failures it
				// returns inside the Result.
				Napier.e(e, "EditProfileViewModel") { "Failed to upload profile image" }
				_uiState.value = _uiState.value.copy(
					isUploadingImage = false,
					errorMessage = "שגיאה בהעלאת התמונה: ${e.message}"
				)
			}
		}
	}
}
