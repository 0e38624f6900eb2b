/*
 * Runs the touch check's view model end to end against a signed-in Firebase user and a temp
 * preferences store. Recorded taps and holds produce a stability recommendation. Applying it
 * writes interaction overrides and a history entry, and a later check is compared with the stored
 * one. The second test feeds misses, quick taps and early lifts to raise the level. Every state
 * change is awaited on a StateFlow, which blocks up to 20 s per condition.
 */
package co.lordanex.meli.feature.accessibility.touchcheck

import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import co.lordanex.meli.core.interaction.StabilitySetting
import co.lordanex.meli.core.interaction.TouchTuningSource
import co.lordanex.meli.feature.accessibility.data.TouchCheckHistoryRepository
import co.lordanex.meli.feature.accessibility.domain.HoldSample
import co.lordanex.meli.feature.accessibility.domain.TapSample
import co.lordanex.meli.feature.account.StandInAuth
import co.lordanex.meli.feature.account.await
import co.lordanex.meli.feature.account.dropFirebase
import co.lordanex.meli.feature.account.signedInFirebase
import co.lordanex.meli.feature.settings.data.SettingsRepository
import firebase.FirebaseProvider
import java.io.File
import java.nio.file.Files
import kotlin.test.AfterTest
import kotlin.test.BeforeTest
import kotlin.test.Test
import kotlin.test.assertEquals
import kotlin.test.assertNull
import kotlin.test.assertTrue
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.runBlocking
import okio.Path.Companion.toOkioPath

class TouchCheckTest {
    private lateinit var dir: File
    /**
     * The IO dispatcher backs the DataStore, and SupervisorJob keeps one failed child from
     * cancelling the others. cleanUp cancels the scope.
     */
    private val scope = CoroutineScope(Dispatchers.IO + SupervisorJob())
    private lateinit var settings: SettingsRepository
    private lateinit var history: TouchCheckHistoryRepository

    @BeforeTest
    fun setUp() {
        // Signs in uid u3 against a fresh Firebase folder that cleanUp removes.
        dir = signedInFirebase("u3")
        // Each store gets a file in a new temp folder, so settings start empty.
        val store = PreferenceDataStoreFactory.createWithPath(scope = scope) {
            Files.createTempDirectory("prefs").resolve("p.preferences_pb").toOkioPath()
        }
        settings = SettingsRepository(store)
        history = TouchCheckHistoryRepository(FirebaseProvider.firestore(), StandInAuth())
    }

    @AfterTest
    fun cleanUp() {
        scope.cancel()
        dropFirebase(dir)
    }

    /** Five on-target taps that slip [slipDp] each, 300 ms apart, then one completed hold. */
    private fun TouchCheckViewModel2.runCheck(slipDp: Float): TouchCheckState.ResultState {
        // reset starts a new run. The taps press at 0, 400, 800, 1200 and 1600 ms, each lifted 120
        // ms later, so 280 ms pass between a release and the next press.
        reset()
        repeat(5) { i -> recordTap(TapSample(i * 400L, i * 400L + 120, slipDp, landedInTarget = true, extraPointerCount = 0)) }
        // Waits for the hold phase before recording the hold, then waits for the result that
        // follows it.
        stateFlow.await { it is TouchCheckState.HoldState }
        recordHold(HoldSample(heldMillis = 3000, maxDriftDp = 4f, completed = true, extraPointerCount = 0))
        return stateFlow.await { it is TouchCheckState.ResultState } as TouchCheckState.ResultState
    }

    @Test
    fun measuredRecommendationIsAppliedAndKeptInHistory() {
        val vm = TouchCheckViewModel2(settings, history)
        // A 12 dp slip gives STABLE. This history has no earlier check, so previous is null.
        val first = vm.runCheck(slipDp = 12f)
        assertEquals(StabilitySetting.STABLE, first.result.recommendation)
        assertNull(first.previous)

        // A tuned recommendation asks for three practice taps before it is applied.
        vm.retryTuning()
        assertTrue(vm.stateFlow.value is TouchCheckState.PracticeState)
        repeat(3) { vm.onRetryFailed() }
        vm.stateFlow.await { it == TouchCheckState.AppliedState }

        // Reads what applying wrote: the STABLE level with MEASURED as its source. !! fails the
        // test if no overrides were stored.
        val overrides = runBlocking { settings.getInteractionOverrides()!! }
        assertEquals(StabilitySetting.STABLE, overrides.stability)
        assertEquals(TouchTuningSource.MEASURED, overrides.stabilitySource)
        // The history holds one entry, and it is marked applied.
        val entries = runBlocking { history.loadHistory().getOrThrow() }
        assertEquals(listOf(StabilitySetting.STABLE), entries.map { it.recommendation })
        assertTrue(entries.single().applied)

        // The accessibility settings screen shows the applied level and the kept check.
        val accessibility = TouchCheckViewModel(settings, history)
        val state = accessibility.state.await { it.hasPreviousTouchCheck && it.touchType == StabilitySetting.STABLE }
        assertEquals(StabilitySetting.STABLE, state.lastTouchCheck?.recommendation)

        // The next check is compared with the stored one.
        vm.clear()
        val second = vm.runCheck(slipDp = 2f)
        // With only a 2 dp slip the level is NORMAL.
        assertEquals(StabilitySetting.NORMAL, second.result.recommendation)
        assertEquals(StabilitySetting.STABLE, second.previous?.recommendation)
    }

    @Test
    fun burstsAndMissesRaiseTheRecommendation() {
        val vm = TouchCheckViewModel2(settings, history)
        vm.reset()
        // Two off-target taps, then five on-target taps each pressed 50 ms after the last release.
        vm.recordTap(TapSample(0, 100, 30f, landedInTarget = false, extraPointerCount = 0))
        vm.recordTap(TapSample(150, 250, 30f, landedInTarget = false, extraPointerCount = 0))
        // Tap i (0..4) presses at 300 + 150i and lifts at 400 + 150i. For example, the lift at 400
        // is followed by a press at 450.
        repeat(5) { i -> vm.recordTap(TapSample(300L + i * 150, 400L + i * 150, 3f, landedInTarget = true, extraPointerCount = 0)) }
        vm.stateFlow.await { it is TouchCheckState.HoldState }
        // A hold lifted early three times ends the check without a completed hold.
        repeat(3) { vm.recordHold(HoldSample(heldMillis = 800, maxDriftDp = 20f, completed = false, extraPointerCount = 0)) }
        val result = (vm.stateFlow.await { it is TouchCheckState.ResultState } as TouchCheckState.ResultState).result
        // Two misses, quick taps and three early lifts are expected to give the highest level,
        // VERY_STABLE.
        assertEquals(StabilitySetting.VERY_STABLE, result.recommendation)
        assertEquals(2, result.missCount)
        assertEquals(3, result.prematureLifts)
    }
}
