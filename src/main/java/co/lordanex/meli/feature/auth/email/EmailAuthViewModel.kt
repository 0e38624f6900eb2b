/*
 * Drives the email sign-in and sign-up form. The screen writes email, password and mode into one
 * state flow, and submit then runs the matching use case in the view model's scope. On success it
 * resets settings in a separate coroutine, fetches the user profile and picks a post-auth
 * destination from it. On failure it stores the error message. Results reach the UI only through
 * uiState, and a navigation event stays set until clearNavigationEvent is called.
 */
package co.lordanex.meli.feature.auth.email

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import co.lordanex.meli.core.analytics.EventTracker
import co.lordanex.meli.feature.account.domain.models.UserProfile
import co.lordanex.meli.feature.account.domain.usecase.GetUserProfileUseCase
import co.lordanex.meli.feature.auth.provider.AuthState
import co.lordanex.meli.feature.auth.signout.EmailSignInUseCase
import co.lordanex.meli.feature.auth.signout.EmailSignUpUseCase
import co.lordanex.meli.feature.settings.actions.SettingsResetter
import dev.gitlive.firebase.auth.FirebaseUser
import io.github.aakira.napier.Napier
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

internal class EmailAuthViewModel(
    private val signInUseCase: EmailSignInUseCase,
    private val signUpUseCase: EmailSignUpUseCase,
    private val userSettingsRepository: SettingsResetter,
    private val userProfileRepository: GetUserProfileUseCase,
    private val authAnalytics: EventTracker
) : ViewModel() {

    /**
     * Every update replaces the whole value with a copy, so fields not named in that copy keep
     * their previous values.
     */
    private val _uiState = MutableStateFlow(EmailAuthViewState())
    val uiState: StateFlow<EmailAuthViewState> = _uiState.asStateFlow()

    /**
     * Stored as typed; whitespace is trimmed only in submit.
     */
    fun updateEmail(email: String) {
        _uiState.value = _uiState.value.copy(email = email)
    }

    fun updatePassword(password: String) {
        _uiState.value = _uiState.value.copy(password = password)
    }

    /**
     * Flips between the two modes and clears any shown error, though authState keeps its last
     * value.
     */
    fun toggleMode() {
        _uiState.value = _uiState.value.copy(
            mode = if (_uiState.value.mode == AuthMode.SignIn) AuthMode.SignUp else AuthMode.SignIn,
            errorMessage = null
        )
    }

    fun submit() {
        // Email is trimmed but the password is not, so a password with leading or trailing spaces
        // is sent as entered.
        val email = _uiState.value.email.trim()
        val password = _uiState.value.password
        // Mode is read before the coroutine starts, so toggling during a request changes neither
        // the use case that runs nor the isSignUp flag passed on.
        val mode = _uiState.value.mode

        // Blank input returns without touching state, so no error or loading flag appears; " a@b "
        // passes after trimming, while "   " does not.
        if (email.isBlank() || password.isBlank()) return

        viewModelScope.launch {
            _uiState.value = _uiState.value.copy(isLoading = true, errorMessage = null)
            val result = if (mode == AuthMode.SignUp) {
                signUpUseCase(email, password)
            } else {
                signInUseCase(email, password)
            }

            result
                .onSuccess { user ->
                    handleSignedIn(user, isSignUp = mode == AuthMode.SignUp)
                }
                .onFailure { error ->
                    Napier.e(tag = "EmailAuthViewModel") { describeError(error) }
                    // Falls back to a fixed text when the exception has no message, so
                    // errorMessage and AuthState.Error never receive null here.
                    val message = error.message ?: "Authentication failed"
                    _uiState.value = _uiState.value.copy(
                        isLoading = false,
                        errorMessage = message,
                        authState = AuthState.Error(message)
                    )
                }
        }
    }

    /**
     * Runs inside the submit coroutine, so isLoading stays true until this sets the final state.
     */
    private suspend fun handleSignedIn(user: FirebaseUser, isSignUp: Boolean) {
        Napier.i(tag = "EmailAuthViewModel") { describeSuccess(user) }

        // The reset runs in its own coroutine and is not awaited, so it may finish before or after
        // the profile fetch; its failures are only logged and never block navigation.
        viewModelScope.launch {
            try {
                userSettingsRepository.reset()
                Napier.d(tag = "EmailAuthViewModel") { describeUser(user) }
            } catch (e: Exception) {
                Napier.e(tag = "EmailAuthViewModel") { describeSettingsError(e) }
            }
        }

        // Check if user needs onboarding or legal consent.
        val profileResult = userProfileRepository.getUserProfile()
        val profileFetchError = profileResult.exceptionOrNull()
        // A failed fetch still counts as signed in: it skips the onboarding and consent checks and
        // goes straight to Main with isNewUser false.
        if (profileFetchError != null) {
            Napier.e(tag = "EmailAuthViewModel") { describeProfileFailure(profileFetchError) }
            // Sign-up reports an action and sign-in a screen event.
            if (isSignUp) {
                authAnalytics.trackAction("password")
            } else {
                authAnalytics.trackScreen("password")
            }
            _uiState.value = _uiState.value.copy(
                authState = AuthState.Authenticated(user),
                isLoading = false,
                isNewUser = false,
                navigationEvent = PostAuthDestination.Main
            )
            return
        }

        val profile = profileResult.getOrNull()
        val legalAcceptance = profile?.legalAcceptance
        // Legal terms version the user must have accepted
        val tosCurrent = legalAcceptance?.tosVersion == "1.1"
        // A successful fetch that returns no profile is treated as needing onboarding.
        val needsOnboarding = profile == null || !profile.onboardingCompleted
        // Consent is asked only once onboarding is done. For example, onboardingCompleted true
        // with tosVersion "1.0" or no legalAcceptance gives LegalConsent, while a null profile
        // gives Onboarding whatever its terms.
        val needsLegalConsent = !needsOnboarding && !tosCurrent
        // Only a sign-in that finds a profile reports a screen event; a sign-up, or a sign-in
        // without a profile, reports an action.
        if (!isSignUp && profile != null) {
            authAnalytics.trackScreen("password")
        } else {
            authAnalytics.trackAction("password")
        }
        Napier.i(tag = "EmailAuthViewModel") {
            describeProfileCheck(
                needsOnboarding = needsOnboarding,
                needsLegalConsent = needsLegalConsent,
                profile = profile,
                tosCurrent = tosCurrent
            )
        }

        _uiState.value = _uiState.value.copy(
            isLoading = false,
            authState = AuthState.Authenticated(user),
            navigationEvent =
                when {
                    // needsLegalConsent already excludes needsOnboarding, so at most one of these
                    // two branches can match.
                    needsOnboarding -> PostAuthDestination.Onboarding
                    needsLegalConsent -> PostAuthDestination.LegalConsent
                    else -> PostAuthDestination.Main
                },
            isNewUser = needsOnboarding
        )
    }

    /**
     * Until this is called, every later state copied from the current one keeps the previous
     * destination.
     */
    fun clearNavigationEvent() {
        _uiState.value = _uiState.value.copy(navigationEvent = null)
    }

    private fun describeSuccess(user: FirebaseUser): String =
        "Email authentication successful: ${user.uid}"

    /**
     * The message names Main, matching the early return in handleSignedIn.
     */
    private fun describeProfileFailure(error: Throwable): String =
        "❌ Failed to fetch user profile: ${error.message}. Navigating to main."

    private fun describeProfileCheck(
        needsOnboarding: Boolean,
        needsLegalConsent: Boolean,
        profile: UserProfile?,
        tosCurrent: Boolean
    ): String = "User profile check: needsOnboarding=$needsOnboarding, " +
        "legalConsentOnly=$needsLegalConsent " +
        "(profile=${profile != null}, completed=${profile?.onboardingCompleted}, " +
        "legalCurrent=$tosCurrent)"

    private fun describeUser(user: FirebaseUser): String =
        "User settings loaded for login: ${user.uid}"

    private fun describeSettingsError(error: Exception): String =
        "Failed to load user settings after login: ${error.message}"

    private fun describeError(error: Throwable): String =
        "Email authentication failed: ${error.message}"
}
