package co.lordanex.meli.feature.splash

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import co.lordanex.meli.core.config.LanguageReconciler
import co.lordanex.meli.core.update.UpdateController
import co.lordanex.meli.core.update.UpdateEvaluator
import co.lordanex.meli.core.update.UpdatePolicy
import co.lordanex.meli.feature.account.domain.usecase.GetUserProfileUseCase
import co.lordanex.meli.feature.account.domain.usecase.UpdateTimezoneUseCase
import co.lordanex.meli.feature.auth.signout.CurrentUserUseCase
import co.lordanex.meli.feature.auth.signout.RefreshUserUseCase
import co.lordanex.meli.feature.notifications.device.usecase.PushRegistrar

import dev.gitlive.firebase.auth.FirebaseUser

import io.github.aakira.napier.Napier

import kotlinx.datetime.TimeZone
import kotlinx.coroutines.async
import kotlinx.coroutines.withTimeoutOrNull
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

class SplashViewModel(
    private val authRepository: CurrentUserUseCase,
    private val refreshUserUseCase: RefreshUserUseCase,
    private val userProfileRepository: GetUserProfileUseCase,
    private val updateChecker: UpdateEvaluator,
    private val updateManager: UpdateController,
    private val timezoneRepository: UpdateTimezoneUseCase,
    private val legalConsentRepository: LanguageReconciler,
    private val pushRegistrar: PushRegistrar,
) : ViewModel() {
    private companion object {
        /**
         * Compared by exact string equality with the stored tosVersion. Changing this value makes
         * every user whose stored version differs miss the first routing branch.
         */
        private const val LEGAL_VERSION = "1.1"
    }

    private val _state =
        MutableStateFlow(
            SplashViewState(),
        )
    val state: StateFlow<SplashViewState> = _state.asStateFlow()

    init {
        _state.value = SplashViewState(isLoading = true, navigationEvent = null)
        Napier.d(tag = "SplashViewModel") { "SplashViewModel initialized" }
    }

    /**
     * Run the update check and the session lookup, then route the user to
     * the next screen.
     *
     * Both checks start together; each result is then awaited with its own
     * timeout.
     */
    fun startSplash() {
        // Resetting both fields means a repeated call does not leave the previous navigation event
        // in place while the new checks run.
        _state.value = SplashViewState(isLoading = true, navigationEvent = null)

        viewModelScope.launch {
            try {
                // Start the update check and the session lookup concurrently.
                val updateCheckDeferred = async { updateChecker.evaluate() }
                val authCheckDeferred = async { resolveCurrentUser() }

                // Keep the splash visible for at least 2 seconds.
                delay(2_000)

                // Wait up to 5 seconds for the update check. A decision of
                // Forced stops at the update gate; Optional starts the update
                // in the background.
                val updateDecision =
                    withTimeoutOrNull(5_000) {
                        updateCheckDeferred.await()
                    }

                // Forced skips the session check because the user must update
                // before anything else.
                if (updateDecision?.requirement == UpdatePolicy.Forced) {
                    Napier.i(tag = "SplashViewModel") { "Forced update required, navigating to force-update gate" }
                    _state.value =
                        _state.value.copy(
                            isLoading = false,
                            navigationEvent = NavigationEvent.ForceUpdate,
                        )
                    // The session lookup started above is a child of this coroutine and keeps
                    // running. Its result is not used on this path.
                    return@launch
                }

                if (updateDecision?.requirement == UpdatePolicy.Optional) {
                    // Started as a child so routing continues without waiting for the install.
                    launch { updateManager.installUpdate() }
                }

                // Wait up to 8 seconds for the session lookup started above,
                // so a stalled call cannot hang the splash indefinitely.
                val firebaseUser =
                    withTimeoutOrNull(8_000) {
                        authCheckDeferred.await()
                    }

                // Null here covers both no existing session and a silent sign-in that did not
                // produce a user.
                if (firebaseUser == null) {
                    Napier.i(tag = "SplashViewModel") { "User is not authenticated, navigating to auth screen" }
                    _state.value =
                        _state.value.copy(
                            isLoading = false,
                            navigationEvent = NavigationEvent.Login,
                        )
                    return@launch
                }

                routeUser(firebaseUser)
            } catch (e: Exception) {
                // An unexpected failure must never strand the user on the
                // splash screen, so degrade to the auth screen.
                Napier.e(tag = "SplashViewModel") { "Exception in splash: ${e.message}, navigating to auth screen" }
                _state.value =
                    _state.value.copy(
                        isLoading = false,
                        navigationEvent = NavigationEvent.Login,
                    )
            }
        }
    }

    /**
     * Return the current Firebase user, or try a silent sign-in when there
     * is none. Returns null if neither succeeds.
     */
    private suspend fun resolveCurrentUser(): FirebaseUser? {
        // First, try the existing Firebase session (fast path)
        val existing = authRepository()
        if (existing != null) {
            Napier.i(tag = "SplashViewModel") { "currentUser found: ${existing.uid}" }
            return existing
        }

        // If no Firebase session, try a silent sign-in.
        Napier.d(tag = "SplashViewModel") { "currentUser is null, trying silent Google sign-in..." }
        val result = refreshUserUseCase.refreshUser()

        // Both a failed refresh and a successful one with no user collapse to null, which the
        // caller treats as unauthenticated.
        val firebaseUser = result.getOrNull()
        if (firebaseUser != null) {
            Napier.i(tag = "SplashViewModel") { "Silent sign-in succeeded: ${firebaseUser.uid}" }
        } else {
            Napier.i(tag = "SplashViewModel") { "Silent sign-in failed: ${result.exceptionOrNull()?.message}" }
        }
        return firebaseUser
    }

    /** Decide whether the authenticated user lands on onboarding, legal consent or the main flow. */
    private suspend fun routeUser(firebaseUser: FirebaseUser) {
        Napier.i(tag = "SplashViewModel") { "User is authenticated" }

        // Register the device for push in the background so routing does not
        // wait on it; a failure is only logged.
        viewModelScope.launch {
            pushRegistrar
                .registerDevice()
                .onFailure {
                    Napier.w(tag = "SplashViewModel") { "Push registration failed: ${it.message}" }
                }
        }

        // Fetch the user profile, then determine navigation
        val profileResult = userProfileRepository.getUserProfile()

        // On a failed fetch, the user is routed straight away. Timezone sync and settings
        // reconciliation are skipped for this launch.
        profileResult.exceptionOrNull()?.let { error ->
            Napier.e(tag = "SplashViewModel") { "Failed to fetch profile: ${error.message}. User is authenticated, navigating to main." }
            _state.value =
                _state.value.copy(
                    isLoading = false,
                    navigationEvent = NavigationEvent.Settings,
                )
            return
        }

        // A successful fetch can still yield a null profile. The steps below accept null, and a
        // null profile always falls through to the last branch.
        val profile = profileResult.getOrNull()

        // If the device timezone differs from the stored one, push it to the
        // server without blocking the route on it.
        syncTimezone(profile?.timezone)

        // Reconcile local settings with the loaded profile.
        legalConsentRepository.reconcileWithProfile(profile)

        // The main flow requires completed onboarding and acceptance of the
        // current legal version. A user who completed onboarding but accepted
        // an older legal version goes to legal consent; everyone else goes to
        // onboarding.
        val currentTos = profile?.legalAcceptance?.tosVersion
        // Exact string match against LEGAL_VERSION. A null profile or a missing legalAcceptance
        // gives a null tosVersion, which is never current. "1.10" or "1.1.0" would not match "1.1"
        // either.
        val isLegalCurrent = currentTos == LEGAL_VERSION

        // Branch order matters: the first branch needs both conditions, so moving the second above
        // it would send users with current legal acceptance down the stale-legal route.
        when {
            profile?.onboardingCompleted == true && isLegalCurrent -> {
                Napier.i(tag = "SplashViewModel") { "User completed onboarding + accepted current legal, navigating to main" }
                _state.value =
                    _state.value.copy(
                        isLoading = false,
                        navigationEvent = NavigationEvent.Settings,
                    )
            }

            profile?.onboardingCompleted == true -> {
                Napier.i(tag = "SplashViewModel") {
                    "User completed onboarding but legal is stale (tosVersion=${profile.legalAcceptance?.tosVersion}), navigating to legal consent"
                }
                _state.value =
                    _state.value.copy(
                        isLoading = false,
                        navigationEvent = NavigationEvent.Onboarding,
                    )
            }

            else -> {
                Napier.i(tag = "SplashViewModel") {
                    "User needs onboarding (profile=${profile != null}, completed=${profile?.onboardingCompleted}, " +
                        "legalCurrent=$isLegalCurrent)"
                }
                _state.value =
                    _state.value.copy(
                        isLoading = false,
                        navigationEvent = NavigationEvent.Close,
                    )
            }
        }
    }

    /**
     * Push the device tz to the server when it differs from the stored value.
     * Fire-and-forget on the view-model scope: navigation does not wait on the
     * write and a failure is logged, not surfaced.
     */
    private fun syncTimezone(storedTimezone: String?) {
        val deviceTimezone = TimeZone.currentSystemDefault().id
        // A null stored timezone never equals the device value, so a missing value always triggers
        // a write.
        if (deviceTimezone == storedTimezone) return

        // Same scope choice as push registration: the write may finish after navigation has been
        // emitted.
        viewModelScope.launch {
            timezoneRepository
                .updateTimezone(deviceTimezone)
                .onFailure {
                    Napier.w(tag = "SplashViewModel") { "Failed to sync device timezone: ${it.message}" }
                }
        }
    }

    fun clearError() {
        // Only the navigation event is cleared and isLoading is left as is. StateFlow replays its
        // current value to new collectors, so a handled event would otherwise be delivered again.
        _state.value = _state.value.copy(navigationEvent = null)
    }
}
