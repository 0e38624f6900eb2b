/*
 * Builds a CallWalletState for the signed-in user from the Firestore document
 * users/{uid}/wallet/call_minutes and tags it with the user's entitlement. fetchWalletState
 * resolves the user ID first, then runs the entitlement check with a 3000 ms argument, and only
 * then reads Firestore, so a slow entitlement source delays the read. fetchRemainingSeconds is
 * independent of the wallet and reads only Remote Config.
 */
package co.lordanex.meli.feature.phonecall.data

import co.lordanex.meli.core.entitlements.access.EntitlementSource
import co.lordanex.meli.feature.auth.provider.AuthProvider
import co.lordanex.meli.feature.phonecall.calling.CallWalletState
import co.lordanex.meli.feature.phonecall.calling.CallWalletRepository as WalletRepository
import dev.gitlive.firebase.firestore.DocumentSnapshot
import dev.gitlive.firebase.firestore.FirebaseFirestore
import dev.gitlive.firebase.remoteconfig.FirebaseRemoteConfig
import io.github.aakira.napier.Napier
import kotlin.coroutines.cancellation.CancellationException

/**
 * Reads the user's call-minutes wallet.
 *
 * Wallet state is schema-aware:
 * - v2 (`schema == 2`) uses `freeSeconds` + `monthlySeconds` + `purchasedSeconds`
 *   and ignores `balanceSeconds`.
 * - Other schemas use `balanceSeconds` + `initialGrantSeconds`.
 * - Without a wallet document the Remote Config initial grant is used.
 */
class CallWalletRepository(
    private val firestore: FirebaseFirestore,
    private val remoteConfigProvider: () -> FirebaseRemoteConfig,
    private val authProvider: AuthProvider,
    private val entitlementsProvider: EntitlementSource
) : WalletRepository {

    override suspend fun fetchWalletState(): CallWalletState? {
        // With no signed-in user the method returns null before doing any entitlement or Firestore
        // work.
        val uid = authProvider.currentUserId() ?: return null

        val isPro = isEntitled(entitlementsProvider.observeCurrentState(), 3000L)

        return try {
            val doc = firestore
                .collection("users")
                .document(uid)
                .collection("wallet")
                .document("call_minutes")
            val snapshot = doc.get()
            if (snapshot.exists) {
                val schema = snapshot.get<Long?>("schema")
                // Only an exact schema of 2 selects the split buckets. A missing or different
                // schema takes the legacy branch, where balanceSeconds becomes the free bucket and
                // the monthly and purchased buckets are not set here.
                if (schema == 2L) {
                    CallWalletState(
                        freeSeconds = snapshot.readSeconds("freeSeconds"),
                        freeGrantSeconds = snapshot.readSeconds("freeGrantSeconds"),
                        monthlySeconds = snapshot.readSeconds("monthlySeconds"),
                        monthlyGrantSeconds = snapshot.readSeconds("monthlyGrantSeconds"),
                        purchasedSeconds = snapshot.readSeconds("purchasedSeconds"),
                        isPro = isPro
                    )
                } else {
                    CallWalletState(
                        freeSeconds = snapshot.readSeconds("balanceSeconds"),
                        freeGrantSeconds = snapshot.readSeconds("initialGrantSeconds"),
                        isPro = isPro
                    )
                }
            } else {
                // No wallet document yet: fall back to the Remote Config initial grant.
                val initialSeconds = remoteConfigProvider()
                    .getValue("call_free_initial_seconds")
                    .asLong()
                // A positive value such as 300 gives a 300-second free bucket with a matching
                // 300-second grant. Zero or a negative value yields null, so callers see no wallet
                // rather than an empty one.
                if (initialSeconds > 0L) {
                    CallWalletState(
                        freeSeconds = initialSeconds,
                        freeGrantSeconds = initialSeconds,
                        isPro = isPro
                    )
                } else {
                    null
                }
            }
        } catch (e: CancellationException) {
            // Cancellation is rethrown so it is never swallowed as a read failure that returns
            // null.
            throw e
        } catch (e: Exception) {
            Napier.w(tag = "CallWalletRepository") {
                "⚠️ wallet read failed: ${e.message}"
            }
            null
        }
    }

    /**
     * The result is in minutes, not seconds. For example, 6000 seconds in Remote Config gives 100,
     * and because integer division drops leftover seconds, 90 gives 1.
     */
    override suspend fun fetchRemainingSeconds(): Int {
        // A Remote Config read that throws counts as 0, which then falls back to 100.
        val monthlySeconds = runCatching {
            remoteConfigProvider().getValue("call_pro_monthly_seconds").asLong()
        }.getOrDefault(0L)
        // Monthly Pro allowance in minutes; 100 when Remote Config has no positive value.
        return if (monthlySeconds > 0L) (monthlySeconds / 60L).toInt() else 100
    }

    /**
     * A missing or null field reads as 0, and a negative stored value is clamped to 0, so -30
     * becomes 0.
     */
    private fun DocumentSnapshot.readSeconds(field: String): Long =
        (get<Long?>(field) ?: 0L).coerceAtLeast(0L)

    companion object
}
