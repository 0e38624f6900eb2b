/*
 * Tests `CallsGateViewModel` against a local Firebase and a `SettingsRepository` kept in a
 * DataStore file in a new temporary directory. Each `gate()` builds a fresh view model over a
 * `CallWalletRepository` for a free-tier user. `resolved()` blocks until the first `uiState` that
 * has finished loading. The first test checks which `CallAction` a wallet leads to. The second
 * checks that marking the intro seen and toggling a call setting in `SettingsViewModel` leave
 * other stored flags as they were. Both tests cancel the shared scope at the end.
 */
package co.lordanex.meli.feature.phonecall.gate

import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import co.lordanex.meli.core.billing.NoOpBillingRepository
import co.lordanex.meli.core.entitlements.access.EntitlementState
import co.lordanex.meli.feature.phonecall.LocalFirebase
import co.lordanex.meli.feature.phonecall.calling.CallAction
import co.lordanex.meli.feature.phonecall.data.CallWalletRepository
import co.lordanex.meli.feature.phonecall.data.entitlements
import co.lordanex.meli.feature.phonecall.data.signedInUser
import co.lordanex.meli.feature.phonecall.settings.SettingsViewModel
import co.lordanex.meli.feature.phonecall.silentTracker
import co.lordanex.meli.feature.settings.data.CallFlowSettings
import co.lordanex.meli.feature.settings.data.SettingsRepository
import firebase.FirebaseProvider
import java.nio.file.Files
import kotlin.test.Test
import kotlin.test.assertEquals
import kotlin.test.assertFalse
import kotlin.test.assertTrue
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import okio.Path.Companion.toOkioPath

class CallsGateViewModelTest {
    /**
     * The DataStore's own scope; `SupervisorJob` keeps one failed child from cancelling the store.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    /**
     * A new temporary directory each time, so no preferences from another run are read.
     */
    private val settings = SettingsRepository(PreferenceDataStoreFactory.createWithPath(scope = scope) {
        Files.createTempDirectory("call-settings").resolve("prefs.preferences_pb").toOkioPath()
    })

    private fun gate() = CallsGateViewModel(
        CallWalletRepository(FirebaseProvider.firestore(), { FirebaseProvider.remoteConfig }, signedInUser(), entitlements(MutableStateFlow(EntitlementState.FREE))),
        settings, NoOpBillingRepository(), silentTracker, entitlements(MutableStateFlow(EntitlementState.FREE)),
    )

    /**
     * `withTimeout` throws if no non-loading state arrives within 10,000 ms, so a view model that
     * hangs fails the test instead of blocking it.
     */
    private fun CallsGateViewModel.resolved() = runBlocking { withTimeout(10_000) { uiState.first { !it.loading } } }

    @Test
    fun freeSecondsLeadToThePickerAndNoSecondsToTheGate() {
        // No wallet document, but the remote config grants 600 free seconds, which is expected to
        // allow a direct call.
        LocalFirebase(props = mapOf("call_free_initial_seconds" to "600")).use {
            assertEquals(CallAction.CALL, gate().resolved().wallet?.nextAction)
        }
        LocalFirebase().use { firebase ->
            runBlocking { firebase.setWallet(fields = arrayOf("schema" to 2L, "freeSeconds" to 0L, "freeGrantSeconds" to 600L)) }
            val wallet = gate().resolved().wallet!!
            // Used-up free seconds lead to the upgrade gate, and the grant still reaches the UI
            // wallet as 600.
            assertEquals(CallAction.UPGRADE_PRO, wallet.nextAction)
            assertEquals(600L, wallet.freeGrantSeconds)
        }
        scope.cancel()
    }

    @Test
    fun theIntroIsSeenOnceAndTheCallSettingsKeepTheirOwnFlags() = LocalFirebase(props = mapOf("call_free_initial_seconds" to "600")).use {
        runBlocking {
            // Stored before the gate is built, so the later check shows that `markIntroSeen` did
            // not overwrite it.
            settings.setCallFlow(CallFlowSettings(callSummaryEnabled = true))
            val first = gate()
            // A fresh store has not seen the intro; the wait covers the asynchronous first load.
            withTimeout(5_000) { first.uiState.first { !it.loading && !it.introSeen } }
            first.markIntroSeen()
            assertTrue(first.uiState.value.introSeen)
            // Polls every 20 ms, for at most 5 s, until haptics reads true, which this test
            // expects once the intro has been marked seen. The write is not awaited by
            // `markIntroSeen`, hence the polling.
            withTimeout(5_000) { while (!settings.getHaptics()) kotlinx.coroutines.delay(20) }
            assertTrue(settings.getCallFlow().callSummaryEnabled)

            val callSettings = SettingsViewModel(settings)
            // The settings screen is expected to start with the stored call summary flag and with
            // `hearContactAudio` on.
            withTimeout(5_000) { callSettings.state.first { it.settings.callSummaryEnabled && it.hearContactAudio } }
            callSettings.toggleHearContactAudio()
            withTimeout(5_000) { callSettings.state.first { !it.hearContactAudio } }
            // Toggling contact audio must not switch notifications on.
            assertFalse(settings.getNotifications())
            scope.cancel()
        }
    }
}
