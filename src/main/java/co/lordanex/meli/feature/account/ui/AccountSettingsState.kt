/*
 * Immutable account-settings screen state holding the profile, loading, error and sign-out status,
 * prompt-test dialog flags, and admin, developer and subscription flags.
 */
package co.lordanex.meli.feature.account.ui

import co.lordanex.meli.feature.account.domain.models.UserProfile

/**
 * Every field has a default, so a no-argument construction gives an empty, non-loading screen with
 * no dialogs shown.
 */
data class AccountSettingsState(
    val userProfile: UserProfile? = null,
    val isLoading: Boolean = false,
    val errorMessage: String? = null,
    val isSigningOut: Boolean = false,
    // Sign out
    val showSignOutDialog: Boolean = false,
    // Tester: local prompt test
    val isTestingPrompt: Boolean = false,
    val promptTestResult: String? = null,
    val showPromptTestDialog: Boolean = false,
    // Admin access check
    val isAdmin: Boolean = false,
    // Developer mode
    val isDeveloper: Boolean = false,
    // Subscription
    val isPremium: Boolean = false,
    val isInTrial: Boolean = false,
    val trialDaysRemaining: Int = 0,
)
