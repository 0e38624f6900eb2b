package co.lordanex.meli.feature.account.ui

import co.lordanex.meli.feature.account.domain.models.MotionControl
import co.lordanex.meli.feature.account.domain.models.ResponseDialogConfig
import co.lordanex.meli.feature.account.domain.models.ResponseVerbosity
import co.lordanex.meli.feature.account.domain.models.UserProfile
import co.lordanex.meli.feature.conversation.data.OpenAiTtsVoice

/**
 * State for the Personalization screen.
 */
data class PersonalizationState(
	// Loading states
	val isLoading: Boolean = false,
	val isSaving: Boolean = false,
	val errorMessage: String? = null,
	val successMessage: String? = null,

	// User profile
	val profile: UserProfile? = null,
	val preferredLanguage: String = "he",
	val canChangeLanguage: Boolean = true,

	// Response verbosity
	val selectedResponseVerbosity: ResponseVerbosity = ResponseVerbosity.CONCISE,

	// Responses per page
	val responsesPerPage: Int = 5,

	// Response dialog config
	val responseDialogConfig: ResponseDialogConfig = ResponseDialogConfig(),

	// Whether the response dialog customization is shown
	val showResponseDialogCustomization: Boolean = false,

	// Motion control
	val selectedMotionControl: co.lordanex.meli.feature.account.domain.models.MotionControl? = null,

	// Accessibility needs
	val accessibilityNeeds: List<String> = emptyList(),

	// Text-to-Speech
	val selectedVoice: OpenAiTtsVoice? = null,

	// Whether there are unsaved changes
	val hasUnsavedChanges: Boolean = false
)
