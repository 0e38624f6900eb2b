/*
 * Drives Google and Apple sign-in for the UI and exposes the outcome as one StateFlow of
 * AuthViewState. Both public sign-in calls go through performSignIn, which marks loading and runs
 * the provider call in viewModelScope. On success it starts a separate background job for the
 * settings reset and push registration, while it fetches the user profile. The profile decides
 * isNewUser and the one-shot navigationEvent, and a failed profile fetch still authenticates and
 * goes to Main. A failed sign-in sets an error state and flags account collisions, and the UI is
 * expected to call clearError and clearNavigationEvent once it has consumed those values.
 */
package co.lordanex.meli.feature.auth.email

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import co.lordanex.meli.core.analytics.EventTracker
import co.lordanex.meli.feature.account.domain.usecase.GetUserProfileUseCase
import co.lordanex.meli.feature.auth.provider.AuthState
import co.lordanex.meli.feature.auth.signout.AppleSignInUseCase
import co.lordanex.meli.feature.auth.signout.CurrentUserUseCase
import co.lordanex.meli.feature.auth.signout.GetCurrentUserUseCase
import co.lordanex.meli.feature.notifications.device.usecase.PushRegistrar
import co.lordanex.meli.feature.settings.actions.SettingsResetter
import dev.gitlive.firebase.auth.FirebaseUser
import io.github.aakira.napier.Napier
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

/**
 * ViewModel for authentication operations.
 */
class AuthViewModel(
    private val googleAuth: GetCurrentUserUseCase,
    private val appleAuth: AppleSignInUseCase,
    private val authManager: CurrentUserUseCase,
    private val userSettingsRepository: SettingsResetter,
    private val userProfileRepository: GetUserProfileUseCase,
    private val sessionManager: EventTracker,
    private val pushRegistrar: PushRegistrar,
) : ViewModel() {

    /**
     * Every update copies the current state, so any field a step does not name keeps its previous
     * value.
     */
    private val _uiState = MutableStateFlow(AuthViewState())
    val uiState: StateFlow<AuthViewState> = _uiState.asStateFlow()

    // ===== Lifecycle =====

    init {
        // Start out as not authenticated
        _uiState.value = _uiState.value.copy(
            authState = AuthState.NotAuthenticated,
            isLoading = false,
        )
    }

    // ===== Auth Operations =====

    fun signInWithGoogle() = performSignIn(AuthProvider.GOOGLE) { googleAuth.getCurrentUser() }

    /**
     * Each sign-in entry point passes a suspend lambda, so the provider call runs inside the
     * coroutine that performSignIn launches and the function itself returns at once.
     */
    fun signInWithApple() = performSignIn(AuthProvider.APPLE) { appleAuth() }

    /**
     * Leaves authState untouched, so an AuthState.Error from a failed sign-in stays until the next
     * attempt overwrites it.
     */
    fun clearError() {
        _uiState.value =
            _uiState.value.copy(
                errorMessage = null,
                isAccountCollisionError = false,
            )
    }

    /**
     * A StateFlow hands its current value to every new collector, so the same navigation event is
     * seen again until this clears it.
     */
    fun clearNavigationEvent() {
        _uiState.value =
            _uiState.value.copy(
                navigationEvent = null,
            )
    }

    private fun performSignIn(
        provider: AuthProvider,
        signIn: suspend () -> Result<FirebaseUser>,
    ) {
        // The launched job is cancelled when the ViewModel is cleared; while it runs, isLoading
        // and loadingMethod tell the UI which provider is busy.
        viewModelScope.launch {
            // Clears any error left from a previous attempt before the provider call starts.
            _uiState.value =
                _uiState.value.copy(
                    isLoading = true,
                    loadingMethod = provider,
                    errorMessage = null,
                    isAccountCollisionError = false,
                )

            // The profile check below runs in this same coroutine, so isLoading stays true until
            // navigation is decided; the settings work runs in its own job and does not delay it.
            signIn()
                .onSuccess { user ->
                    Napier.i(tag = "AuthViewModel") { "User authentication successful: ${user.uid}" }

                    // Load user settings after successful login in the background.
                    viewModelScope.launch {
                        // A throw from reset skips push registration and ends here; a failed
                        // registerDevice Result is only logged as a warning, and neither outcome
                        // touches uiState.
                        try {
                            userSettingsRepository.reset()
                            Napier.d(tag = "AuthViewModel") { "User settings loaded for new login: ${user.uid}" }

                            pushRegistrar.registerDevice()
                                .onSuccess {
                                    Napier.d(tag = "AuthViewModel") { "Push registration triggered after sign-in" }
                                }
                                .onFailure { error ->
                                    Napier.w(tag = "AuthViewModel") { "Push registration failed: ${error.message}" }
                                }
                        } catch (e: Exception) {
                            Napier.e(tag = "AuthViewModel") { "Failed to load user settings after login: ${e.message}" }
                        }
                    }

                    // Check if user needs onboarding or needs to accept updated terms
                    userProfileRepository.getUserProfile().fold(
                        onSuccess = { profile ->
                            // Legal terms are current when the accepted version is "1.1"
                            val isLegalCurrent = profile?.legalAcceptance?.tosVersion == "1.1"
                            val needsOnboarding = profile?.onboardingCompleted != true
                            val needsLegalConsent = !needsOnboarding && !isLegalCurrent

                            if (profile == null) {
                                // A missing profile goes to trackAction and an existing one to
                                // trackScreen, each with the provider's analyticsName; the failure
                                // branch below also uses trackScreen.
                                sessionManager.trackAction(provider.analyticsName)
                            } else {
                                sessionManager.trackScreen(provider.analyticsName)
                            }

                            Napier.i(tag = "AuthViewModel") {
                                // legalConsentOnly in this log is needsLegalConsent, so it prints
                                // false whenever onboarding is still needed.
                                buildString {
                                    append("User profile check: needsOnboarding=")
                                    append(needsOnboarding)
                                    append(", legalConsentOnly=")
                                    append(needsLegalConsent)
                                    append(" (profile=")
                                    append(profile != null)
                                    append(", completed=")
                                    append(profile?.onboardingCompleted)
                                    append(", legalCurrent=")
                                    append(isLegalCurrent)
                                    append(")")
                                }
                            }

                            _uiState.value =
                                _uiState.value.copy(
                                    authState = AuthState.Authenticated(user),
                                    isLoading = false,
                                    loadingMethod = null,
                                    isNewUser = needsOnboarding,
                                    navigationEvent =
                                        when {
                                            // needsLegalConsent already requires completed
                                            // onboarding, so the two cases never overlap. For
                                            // example, no profile gives Onboarding, a completed
                                            // profile with tosVersion "1.0" gives LegalConsent,
                                            // and a completed profile with "1.1" gives Main.
                                            needsOnboarding -> PostAuthDestination.Onboarding
                                            needsLegalConsent -> PostAuthDestination.LegalConsent
                                            else -> PostAuthDestination.Main
                                        },
                                )
                        },
                        onFailure = { e ->
                            Napier.e(tag = "AuthViewModel") { "❌ Failed to fetch user profile: ${e.message}. Navigating to main." }
                            sessionManager.trackScreen(provider.analyticsName)
                            _uiState.value =
                                _uiState.value.copy(
                                    authState = AuthState.Authenticated(user),
                                    isLoading = false,
                                    loadingMethod = null,
                                    isNewUser = false,
                                    navigationEvent = PostAuthDestination.Main,
                                )
                        },
                    )
                }
                .onFailure { error ->
                    Napier.e(tag = "AuthViewModel") { "Authentication failed: ${error.message}" }
                    // With an exception that has no message, authState becomes Error("Login
                    // failed") while errorMessage stays null, so the UI can see an error state
                    // with no text.
                    _uiState.value =
                        _uiState.value.copy(
                            authState = AuthState.Error(error.message ?: "Login failed"),
                            isLoading = false,
                            loadingMethod = null,
                            errorMessage = error.message,
                            isAccountCollisionError = isAccountCollisionError(error),
                        )
                }
        }
    }

    /**
     * Determines if the error is due to an account collision (different credentials for same email),
     * judged by the exception type, the error code 17012 or known message fragments.
     */
    private fun isAccountCollisionError(error: Throwable): Boolean {
        // Branches are tried in order and the first true wins; a null message fails every text
        // check, because null == true is false. The text checks ignore case, except the 17012
        // check, so a message containing "Already In Use" counts.
        return when {
            error is com.google.firebase.auth.FirebaseAuthUserCollisionException -> true
            error.message?.contains("17012") == true -> true
            error.message?.contains("different sign-in credentials", ignoreCase = true) == true -> true
            error.message?.contains("already in use", ignoreCase = true) == true -> true
            else -> false
        }
    }
}
