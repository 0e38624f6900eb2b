/*
 * Holds one immutable snapshot of the profile-editing screen: progress flags, optional error and
 * success messages, the loaded profile, and the editable form values.
 */
package co.lordanex.meli.feature.account.ui

import co.lordanex.meli.feature.account.domain.models.AgeRange
import co.lordanex.meli.feature.account.domain.models.Gender
import co.lordanex.meli.feature.account.domain.models.UserProfile

/**
 * Every field has a default, so a no-argument instance means idle, nothing loaded and a blank
 * form; hasUnsavedChanges is a stored flag and is not computed from the fields here.
 */
data class EditProfileState(
    val isLoading: Boolean = false,
    val isSaving: Boolean = false,
    val isUploadingImage: Boolean = false,
    val errorMessage: String? = null,
    val successMessage: String? = null,
    
    // Current profile data
    val profile: UserProfile? = null,
    
    // Form fields
    val preferredName: String = "",
    val selectedAgeRange: AgeRange? = null,
    val selectedGender: Gender? = null,
    val aboutMe: String = "",
    val interests: List<String> = emptyList(),
    val profession: String = "",
    
    // Unsaved changes tracking
    val hasUnsavedChanges: Boolean = false
)
