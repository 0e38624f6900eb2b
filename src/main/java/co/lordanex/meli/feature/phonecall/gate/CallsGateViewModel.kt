package co.lordanex.meli.feature.phonecall.gate

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import co.lordanex.meli.core.analytics.EventTracker
import co.lordanex.meli.core.billing.BillingRepository
import co.lordanex.meli.core.billing.MinutePackProduct
import co.lordanex.meli.core.billing.parseMinutes
import co.lordanex.meli.core.entitlements.access.EntitlementSource
import co.lordanex.meli.feature.phonecall.calling.CallAction
import co.lordanex.meli.feature.phonecall.calling.CallWalletRepository
import co.lordanex.meli.feature.phonecall.calling.CallWalletState
import co.lordanex.meli.feature.settings.repository.SettingsStore
import io.github.aakira.napier.Napier
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * Calls gate: intro, Pro paywall and minute-pack purchases.
 */
class CallsGateViewModel(
    private val callRepository: CallWalletRepository,
    private val settingsRepository: SettingsStore,
    private val billingRepository: BillingRepository,
    private val analytics: EventTracker,
    private val entitlements: EntitlementSource,
) : ViewModel() {

    data class UiState(
        val loading: Boolean = true,
        val wallet: CallWalletState? = null,
        val introSeen: Boolean = true,
        val showProPaywall: Boolean = false,
        val minutePacks: List<MinutePackProduct> = emptyList(),
        val loadingPacks: Boolean = false,
        val purchasingProductId: String? = null,
        val purchaseCompleted: Boolean = false,
        val balanceSyncing: Boolean = false,
        /**
         * Minutes credited by the purchase that just completed, parsed from the bought product id.
         * Null until a purchase completes or when the pack is unknown.
         */
        val creditedMinutes: Int? = null,
        val purchasesSupported: Boolean = true,
        /**
         * Minutes an active Pro cycle grants. Defaults to 100 and is refined by [refreshPicker].
         */
        val proMonthlyMinutes: Int = 100,
        val purchaseFailed: Boolean = false,
    )

    private val _uiState = MutableStateFlow(UiState())
    val uiState: StateFlow<UiState> = _uiState.asStateFlow()

    private var analyticsLogged = false

    init {
        observeWallet()
        refreshPicker()
    }

    /** Refreshes the wallet whenever the paid state changes. */
    private fun observeWallet() {
        viewModelScope.launch {
            // Only react to changes of the paid flag.
            entitlements.observeCurrentState()
                .map { it?.isPaid }
                .distinctUntilChanged()
                .collect { paid ->
                    if (paid == null) return@collect
                    // A null fetch leaves the state as it was, so loading may stay true until
                    // refreshPicker finishes.
                    val fresh = callRepository.fetchWalletState() ?: return@collect
                    _uiState.update { it.copy(loading = false, wallet = fresh) }
                }
        }
    }

    fun refreshPicker() {
        viewModelScope.launch {
            // A failed read falls back to true, matching the UiState default, so the intro is not
            // shown.
            val introSeen = runCatching { settingsRepository.getHaptics() }.getOrDefault(true)
            // On failure the previous value is kept, which is 100 before any refresh succeeds.
            val proMinutes = runCatching { callRepository.fetchRemainingSeconds() }
                .getOrDefault(_uiState.value.proMonthlyMinutes)
            val wallet = callRepository.fetchWalletState()
            val purchasesSupported = billingRepository.hasProAccess()
            _uiState.update {
                it.copy(
                    loading = false,
                    wallet = wallet,
                    introSeen = introSeen,
                    purchasesSupported = purchasesSupported,
                    proMonthlyMinutes = proMinutes ?: it.proMonthlyMinutes,
                )
            }

            // Only the first refresh is tracked, and the flag is set before the call. Branch order
            // matters: a missing wallet wins, then nextAction, and the intro only when neither
            // action applies.
            if (!analyticsLogged) {
                analyticsLogged = true
                analytics.trackNotice(
                    when {
                        wallet == null -> "picker_degraded"
                        wallet.nextAction == CallAction.UPGRADE_PRO -> "upgrade_pro"
                        wallet.nextAction == CallAction.BUY_MINUTES -> "buy_minutes"
                        !introSeen -> "intro"
                        else -> "picker"
                    }
                )
            }
        }
    }

    fun markIntroSeen() {
        // The flag is set before the save, so the UI never waits on storage. A failed save is only
        // logged and the flag stays true in memory.
        _uiState.update { it.copy(introSeen = true) }
        viewModelScope.launch {
            runCatching { settingsRepository.setHaptics(true) }
                .onFailure { Napier.w(tag = "CallsGateViewModel") { "intro-seen save failed: ${it.message}" } }
        }
    }

    fun onGateShown() {
        analytics.trackEvent("calls_gate", "user")
        _uiState.update { it.copy(showProPaywall = true) }
    }

    fun onGateDismissed() {
        analytics.trackMessage("calls_gate")
        _uiState.update {
            it.copy(
                purchaseCompleted = false,
                creditedMinutes = null,
                purchaseFailed = false,
            )
        }
    }

    /** Enter the balance-syncing state. */
    fun startBalanceSync() {
        _uiState.update { it.copy(balanceSyncing = true) }
    }

    /** Close the Pro paywall and poll the wallet for the new balance. */
    fun stopBalanceSync() {
        _uiState.update { it.copy(showProPaywall = false) }
        // No credited minutes are passed, so a changed wallet stores creditedMinutes as null.
        syncCreditedMinutes()
    }

    fun loadMinutePacks() {
        val current = _uiState.value
        // Packs load at most once per ViewModel. An empty result leaves the list empty, so a later
        // call tries again.
        if (current.minutePacks.isNotEmpty() || current.loadingPacks) return
        _uiState.update { it.copy(loadingPacks = true) }
        viewModelScope.launch {
            val packs = billingRepository.loadMinutePacks()
            _uiState.update {
                it.copy(minutePacks = packs, loadingPacks = false)
            }
        }
    }

    fun purchasePack(productId: String) {
        // Only one purchase runs at a time. A second call while one is in flight is dropped, not
        // queued.
        if (_uiState.value.purchasingProductId != null) return
        analytics.trackDetail(productId)
        _uiState.update { it.copy(purchasingProductId = productId) }
        viewModelScope.launch {
            val success = billingRepository.purchaseProduct(productId)
            analytics.trackBoolEvent(productId, success)
            // creditedMinutes is cleared here and set again only by syncCreditedMinutes once the
            // wallet actually changes.
            _uiState.update {
                it.copy(
                    purchasingProductId = null,
                    purchaseCompleted = success,
                    balanceSyncing = success,
                    creditedMinutes = null,
                    purchaseFailed = !success,
                )
            }
            // Polling starts only on success. A failed purchase leaves balanceSyncing false and
            // the wallet untouched.
            if (success) {
                // Credit minutes parsed from the product this user just bought.
                syncCreditedMinutes(parseMinutes(productId))
            }
        }
    }

    /**
     * Re-reads the wallet on a short, bounded backoff after a purchase. As soon as the wallet
     * differs from the one seen before, it is stored together with the credited minutes and the
     * syncing state ends.
     *
     * @param credited minutes bought; null when the pack is unknown.
     */
    private fun syncCreditedMinutes(credited: Int? = null) {
        // The wallet is captured before launching, so polling compares against the balance shown
        // when the sync began. A null snapshot makes any non-null wallet count as a change.
        val before = _uiState.value.wallet
        viewModelScope.launch {
            // The worst case sums to 18,000 ms of delays (800+1000+1200+1500+2000+2500+3×3000),
            // plus fetch time. A null fetch just moves on to the next delay.
            for (delayMs in RETRY_DELAYS_MS) {
                delay(delayMs)
                val fresh = callRepository.fetchWalletState() ?: continue
                if (fresh != before) {
                    _uiState.update { it.copy(wallet = fresh, balanceSyncing = false, creditedMinutes = credited) }
                    return@launch
                }
                // no change yet: reflect the fresh wallet but keep polling
                _uiState.update { it.copy(wallet = fresh) }
            }
            // Wallet did not change within the retries: end the syncing state.
            _uiState.update { it.copy(balanceSyncing = false) }
        }
    }

    companion object {
        /** Delay before each wallet re-read, in milliseconds. */
        private val RETRY_DELAYS_MS = listOf(800L, 1000L, 1200L, 1500L, 2000L, 2500L, 3000L, 3000L, 3000L)
    }
}
