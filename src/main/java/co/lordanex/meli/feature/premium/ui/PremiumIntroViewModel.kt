/*
 * State starts at Resolving, and init launches a single coroutine that gathers the feature flag,
 * the profile, the first non-null entitlement and the PRO-access flag, then hands them to
 * OfferDecider and maps the result to a screen state. UI callbacks then drive the rest:
 * onStartTrial and onPaywallClosed only toggle showPaywall while the state is ProOffer. Dismiss,
 * skip and try-again all funnel through completeIntro, which launches the seen-flag write and
 * moves to Finished. A user action that arrives before resolution finishes can be overwritten when
 * the decision coroutine assigns its result.
 */
package co.lordanex.meli.feature.premium.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import co.lordanex.meli.core.analytics.EventTracker
import co.lordanex.meli.core.billing.BillingRepository
import co.lordanex.meli.core.entitlements.access.EntitlementSource
import co.lordanex.meli.feature.account.domain.usecase.GetUserProfileUseCase
import co.lordanex.meli.feature.account.domain.usecase.MarkPremiumIntroSeenUseCase
import co.lordanex.meli.feature.premiumoffer.OfferDecider
import co.lordanex.meli.feature.premiumoffer.PremiumOffer
import io.github.aakira.napier.Napier
import io.ktor.util.date.getTimeMillis
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeoutOrNull

/**
 * Resolves the premium intro decision for the current user and maps it to
 * [PremiumIntroState].
 *
 * Every eligibility rule is evaluated by [OfferDecider]; this ViewModel only
 * gathers the inputs and maps the decision. When the intro is done, the
 * premium intro seen flag is persisted.
 */
class PremiumIntroViewModel(
    private val profileRepository: GetUserProfileUseCase,
    private val introRepository: MarkPremiumIntroSeenUseCase,
    private val entitlements: EntitlementSource,
    private val featureFlags: BillingRepository,
    private val analytics: EventTracker,
) : ViewModel() {

    companion object {
        // Bounds resolution: a slow entitlement collector must not trap the
        // user on the intro screen. On timeout the offer is skipped without
        // marking it seen.
        private const val ENTITLEMENT_TIMEOUT_MS = 4_000L
    }

    /**
     * Only this class writes the state. It holds Resolving until the decision coroutine or a
     * completing callback replaces it.
     */
    private val mutableState =
        MutableStateFlow<PremiumIntroState>(PremiumIntroState.Resolving)
    val state: StateFlow<PremiumIntroState> = mutableState.asStateFlow()

    init {
        loadPremiumIntroDecision()
    }

    fun onPaywallDismissed() {
        completeIntro()
    }

    fun onSkipClicked() {
        completeIntro()
    }

    fun onStartTrial() {
        val current = mutableState.value
        // Any other state ignores the tap, so a tap during Resolving or after Finished neither
        // tracks the event nor opens the paywall.
        if (current is PremiumIntroState.ProOffer) {
            analytics.trackEvent("premium_intro", "user")
            mutableState.value = current.copy(showPaywall = true)
        }
    }

    fun onPaywallClosed() {
        val current = mutableState.value
        if (current is PremiumIntroState.ProOffer) {
            mutableState.value = current.copy(showPaywall = false)
        }
    }

    fun onTryAgainClicked() {
        completeIntro()
    }

    /**
     * The write runs in its own coroutine, so Finished is set immediately without waiting for it.
     * If the write fails, the failure is only logged and the state still becomes Finished.
     */
    private fun completeIntro() {
        persistIntroSeen()
        mutableState.value = PremiumIntroState.Finished
    }

    private fun persistIntroSeen() {
        viewModelScope.launch {
            introRepository.markPremiumIntroSeen()
                .onFailure { error ->
                    Napier.w(error, "PremiumIntroViewModel") {
                        "Failed to mark premium intro seen"
                    }
                }
        }
    }

    private fun loadPremiumIntroDecision() {
        viewModelScope.launch {
            val featureEnabled = entitlements.isFeatureEnabled()
            // A failed profile lookup becomes null, and OfferDecider then returns a skip without
            // marking the intro seen.
            val profile = profileRepository.getUserProfile().getOrNull()
            // The result is null when no non-null entitlement arrives within 4000 ms. Once the
            // flag and profile checks pass, OfferDecider maps that null to Skip(markSeen = false).
            val entitlement = withTimeoutOrNull(ENTITLEMENT_TIMEOUT_MS) {
                entitlements.observeCurrentState().filterNotNull().first()
            }
            val decision = OfferDecider.decide(
                featureEnabled = featureEnabled,
                profile = profile,
                entitlement = entitlement,
                showProOffer = featureFlags.hasProAccess(),
                nowMs = getTimeMillis(),
            )
            Napier.i(tag = "PremiumIntroViewModel") {
                "Premium intro decision: $decision"
            }
            mutableState.value = when (decision) {
                is PremiumOffer.Skip -> {
                    // Only a skip that carries markSeen writes the flag here, for example for a
                    // PREMIUM subscription. Every other skip leaves the flag unset.
                    if (decision.markSeen) persistIntroSeen()
                    PremiumIntroState.Finished
                }

                is PremiumOffer.TrialCongrats ->
                    PremiumIntroState.TrialCongrats(decision.daysRemaining)

                PremiumOffer.ProOffer -> PremiumIntroState.ProOffer()
            }
        }
    }
}
