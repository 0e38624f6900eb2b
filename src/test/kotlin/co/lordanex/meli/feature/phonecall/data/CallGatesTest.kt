/*
 * Checks how call attempts and wallet reads react to what is stored in a local Firebase, which
 * each test opens with `LocalFirebase().use` and closes at the end. Wallet documents are written
 * with `setWallet` before each check. `blockReason` runs a real `PhoneCallService.startCall` and
 * turns its failure into a `CallBlockReason`. The wallet tests build `CallWalletRepository` from
 * Firestore, a remote config supplier and two proxy-made interfaces, `signedInUser` and
 * `entitlements`, which other test files in the feature reuse. They then compare the seconds that
 * `fetchWalletState` returns.
 */
package co.lordanex.meli.feature.phonecall.data

import backend.Callables
import backend.startPhoneCall
import co.lordanex.meli.core.entitlements.access.EntitlementSource
import co.lordanex.meli.core.entitlements.access.EntitlementState
import co.lordanex.meli.feature.auth.provider.AuthProvider
import co.lordanex.meli.feature.phonecall.LocalFirebase
import co.lordanex.meli.feature.phonecall.calling.CallBlockReason
import co.lordanex.meli.feature.phonecall.calling.CallBlockedException
import com.google.firebase.functions.FirebaseFunctionsException
import firebase.FirebaseProvider
import java.lang.reflect.Proxy
import kotlin.test.Test
import kotlin.test.assertEquals
import kotlin.test.assertNull
import kotlin.test.assertTrue
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.runBlocking

class CallGatesTest {
    /**
     * Gives null both when the call succeeds and when it fails with anything other than
     * `CallBlockedException`, so a null result alone does not prove the call went through.
     */
    private suspend fun blockReason(phone: String): CallBlockReason? =
        (PhoneCallService(FirebaseProvider.functions()).startCall(StartCallRequest(phoneNumber = phone)).exceptionOrNull() as? CallBlockedException)?.reason

    @Test
    fun theServerGateComesBackAsTheReasonTheCallWasBlocked() = LocalFirebase().use { firebase ->
        runBlocking {
            // A schema 2 wallet with zero free seconds is expected to be blocked as `UPGRADE_PRO`.
            // With only a monthly grant set (6000), the next check expects `BUY_MINUTES` instead.
            firebase.setWallet(fields = arrayOf("schema" to 2L, "freeSeconds" to 0L))
            assertEquals(CallBlockReason.UPGRADE_PRO, blockReason("0501234567"))
            firebase.setWallet(fields = arrayOf("schema" to 2L, "monthlyGrantSeconds" to 6000L))
            assertEquals(CallBlockReason.BUY_MINUTES, blockReason("0501234567"))
            // With 60 purchased seconds the wallet is no longer the reason, so the next two checks
            // show the number itself being rejected: "112" as an emergency number and an empty
            // string as invalid.
            firebase.setWallet(fields = arrayOf("schema" to 2L, "purchasedSeconds" to 60L))
            assertEquals(CallBlockReason.EMERGENCY_NUMBER, blockReason("112"))
            assertEquals(CallBlockReason.INVALID_NUMBER, blockReason(""))
            // The `try`/`finally` re-registers the normal `startPhoneCall` handler even if an
            // assertion fails, so the replaced handlers below do not reach code that runs later.
            try {
                Callables.register("startPhoneCall") {
                    // A `RESOURCE_EXHAUSTED` error whose details carry gate "premium" is expected
                    // to map to `DAILY_QUOTA`.
                    throw FirebaseFunctionsException("quota", FirebaseFunctionsException.Code.RESOURCE_EXHAUSTED, mapOf("gate" to "premium"))
                }
                assertEquals(CallBlockReason.DAILY_QUOTA, blockReason("0501234567"))
                // An `UNAVAILABLE` error with no details is not a gate. The check below expects
                // the `FirebaseFunctionsException` itself as the failure, and prints it in the
                // assertion message when it is not.
                Callables.register("startPhoneCall") { throw FirebaseFunctionsException("down", FirebaseFunctionsException.Code.UNAVAILABLE, null) }
                val failure = PhoneCallService(FirebaseProvider.functions()).startCall(StartCallRequest(phoneNumber = "0501234567")).exceptionOrNull()
                assertTrue(failure is FirebaseFunctionsException, "$failure")
            } finally {
                Callables.register("startPhoneCall", ::startPhoneCall)
            }
        }
    }

    @Test
    fun theWalletReadsSchema2BucketsOrTheLegacyBalanceOrTheRemoteConfigGrant() = LocalFirebase(props = mapOf("call_free_initial_seconds" to "600")).use { firebase ->
        runBlocking {
            // A mutable flow, so the test can switch the entitlement to premium halfway through
            // and read the same repository again.
            val paid = MutableStateFlow<EntitlementState?>(EntitlementState.FREE)
            val wallet = CallWalletRepository(FirebaseProvider.firestore(), { FirebaseProvider.remoteConfig }, signedInUser(), entitlements(paid))

            // No wallet document exists yet, so the 600 seconds can only come from the remote
            // config value `call_free_initial_seconds` given to `LocalFirebase`.
            val fresh = wallet.fetchWalletState()!!
            assertEquals(600L, fresh.totalSeconds)

            // A schema 2 wallet on the free tier: 60 free + 30 purchased = 90. The 600 monthly
            // seconds and the 9999 `balanceSeconds` are left out of the total.
            firebase.setWallet(fields = arrayOf("schema" to 2L, "freeSeconds" to 60L, "monthlySeconds" to 600L, "purchasedSeconds" to 30L, "balanceSeconds" to 9999L))
            assertEquals(90L, wallet.fetchWalletState()!!.totalSeconds)
            // Once the status is `PREMIUM`, the monthly bucket counts too: 60 + 600 + 30 = 690.
            paid.value = EntitlementState.FREE.copy(status = co.lordanex.meli.core.entitlements.access.SubscriptionStatus.PREMIUM)
            assertEquals(690L, wallet.fetchWalletState()!!.totalSeconds)

            // Without a schema field the wallet is read as legacy. `balanceSeconds` 120 becomes
            // `freeSeconds` and `initialGrantSeconds` 300 becomes `freeGrantSeconds`, while the
            // stored `freeSeconds` of 5000 is not used.
            firebase.setWallet(fields = arrayOf("balanceSeconds" to 120L, "initialGrantSeconds" to 300L, "freeSeconds" to 5000L))
            val legacy = wallet.fetchWalletState()!!
            assertEquals(120L, legacy.freeSeconds)
            assertEquals(300L, legacy.freeGrantSeconds)
        }
    }

    @Test
    fun withoutAWalletAndWithoutAFreeGrantThereIsNoWallet() = LocalFirebase().use {
        runBlocking {
            // With no wallet document, no remote config grant and a null entitlement state,
            // `fetchWalletState` is expected to return null rather than an empty wallet.
            val wallet = CallWalletRepository(FirebaseProvider.firestore(), { FirebaseProvider.remoteConfig }, signedInUser(), entitlements(MutableStateFlow(null)))
            assertNull(wallet.fetchWalletState())
        }
    }
}

/** The auth the app has: whoever is signed in to the local Firebase. */
fun signedInUser(): AuthProvider =
    Proxy.newProxyInstance(AuthProvider::class.java.classLoader, arrayOf(AuthProvider::class.java)) { _, method, _ ->
        when (method.name) {
            "currentUser" -> FirebaseProvider.auth.currentUser
            "currentUserId" -> FirebaseProvider.auth.currentUser?.uid
            else -> null
        }
    } as AuthProvider

/**
 * A `java.lang.reflect.Proxy` answers `observeCurrentState` with the given flow and `hasAccess`
 * with true, and every other method with null. Any method whose return type is a primitive would
 * therefore throw a `NullPointerException` when called.
 */
fun entitlements(state: MutableStateFlow<EntitlementState?>): EntitlementSource =
    Proxy.newProxyInstance(EntitlementSource::class.java.classLoader, arrayOf(EntitlementSource::class.java)) { _, method, _ ->
        when (method.name) {
            "observeCurrentState" -> state
            "hasAccess" -> true
            else -> null
        }
    } as EntitlementSource
