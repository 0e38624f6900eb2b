/*
 * Turns the signed-in user's Firestore entitlement document into shared entitlement state. Auth
 * changes are reduced to a user id, and each new id swaps the live document listener, while a
 * signed-out user gets FREE. The result is held in a nullable state flow started eagerly on the
 * given scope, and a non-null view that defaults to FREE is derived from it. Access checks read
 * the nullable state, so gated features stay denied until a state has been resolved.
 */
package co.lordanex.meli.core.entitlements.data

import co.lordanex.meli.core.entitlements.access.EntitlementSource
import co.lordanex.meli.core.entitlements.access.EntitlementState
import co.lordanex.meli.core.entitlements.access.PremiumConfig
import co.lordanex.meli.core.entitlements.access.PremiumConfigLoader
import co.lordanex.meli.core.entitlements.access.PremiumFeature
import co.lordanex.meli.feature.auth.provider.AuthProvider
import co.lordanex.meli.feature.auth.provider.AuthState
import dev.gitlive.firebase.firestore.DocumentReference
import dev.gitlive.firebase.firestore.FirebaseFirestore
import io.github.aakira.napier.Napier
import io.ktor.util.date.getTimeMillis
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn

/**
 * Single-source data provider for user entitlement state, backed by Firestore.
 *
 * Entitlement state is read from:
 * `users/{uid}/entitlements/current`
 */
@OptIn(ExperimentalCoroutinesApi::class)
class EntitlementRepository(
    private val firestore: FirebaseFirestore,
    private val authRepository: AuthProvider,
    scope: CoroutineScope
) : EntitlementSource {

    /**
     * States other than Authenticated map to a null id; distinctUntilChanged stops repeated auth
     * emissions for the same user from restarting the listener, and flatMapLatest cancels the
     * previous user's listener when the id changes.
     */
    private val entitlementsFlow: Flow<EntitlementState> = authRepository.observeAuthState()
        .map { state -> (state as? AuthState.Authenticated)?.let { authRepository.currentUserId() } }
        .distinctUntilChanged()
        .flatMapLatest { uid ->
            if (uid == null) {
                flowOf(EntitlementState.FREE)
            } else {
                userEntitlementDoc(uid).snapshots.map { snapshot ->
                    if (!snapshot.exists) {
                        EntitlementState.FREE
                    } else {
                        try {
                            // The conversion is given the clock time at which each snapshot
                            // arrives.
                            snapshot.data<FirestoreEntitlement>().toEntitlement(getTimeMillis())
                        } catch (e: Exception) {
                            Napier.e(e, "EntitlementManager") { "Failed to parse entitlement snapshot" }
                            // A malformed document falls back to FREE instead of ending the
                            // stream.
                            EntitlementState.FREE
                        }
                    }
                }.withRetry()
            }
        }

    // Null until the first entitlement state has been resolved
    private val currentState: StateFlow<EntitlementState?> = entitlementsFlow
        .stateIn(scope, SharingStarted.Eagerly, null)

    override fun observeCurrentState(): StateFlow<EntitlementState?> = currentState

    /**
     * Merges the unresolved null into FREE, so consumers of this flow cannot tell loading apart
     * from a free user.
     */
    private val states: StateFlow<EntitlementState> = currentState
        .map { it ?: EntitlementState.FREE }
        .stateIn(scope, SharingStarted.Eagerly, EntitlementState.FREE)

    override fun observeStates(): StateFlow<EntitlementState> = states

    /**
     * The config is loaded again on every call, including each hasAccess check.
     */
    override fun getPremiumConfig(): PremiumConfig = PremiumConfigLoader.load()

    override fun hasAccess(feature: PremiumFeature): Boolean {
        // Features that need no entitlement are always accessible
        if (!getPremiumConfig().isFeatureAvailable(feature)) return true
        // Access is denied while the state is still unknown
        val state = currentState.value ?: return false
        return state.isPaid
    }

    private fun userEntitlementDoc(uid: String): DocumentReference =
        firestore.collection("users")
            .document(uid)
            .collection("entitlements")
            .document("current")
}
