/*
 * Drives DwellController with pointer or gaze samples in virtual test time and records each time a
 * registered button's action fires. Every test registers one 100×100 target at the origin, so
 * (50,50) is inside it and (500,500) is outside. The timing is checked against the 400 + 2500 =
 * 2900 ms from first sample to activation, including leaving, a short glance away and a
 * suppression.
 */
package co.lordanex.meli.core.dwell

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import kotlin.test.Test
import kotlin.test.assertEquals
import kotlinx.coroutines.test.TestScope
import kotlinx.coroutines.test.advanceTimeBy
import kotlinx.coroutines.test.runCurrent
import kotlinx.coroutines.test.runTest

class DwellControllerTest {
    // 400 ms start delay + 2500 ms dwell, 150 ms exit grace.
    private val config = DwellConfig()
    private val inside = Offset(50f, 50f)
    private val outside = Offset(500f, 500f)

    private fun TestScope.controllerWithButton(clicks: MutableList<String>): DwellController {
        // backgroundScope runs the controller's coroutines on the test scheduler and cancels them
        // when the test ends, without failing it.
        val controller = DwellController(config, backgroundScope)
        controller.registry.register(DwellTarget("button", Rect(0f, 0f, 100f, 100f), false) { clicks += "button" })
        return controller
    }

    @Test
    fun buttonUnderThePointerIsActivatedOnceAfterTheDwellTime() = runTest {
        val clicks = mutableListOf<String>()
        val controller = controllerWithButton(clicks)
        controller.onSample(inside)
        // 2899 + 2 = 2901 ms crosses the 2900 ms mark. runCurrent runs the tasks due exactly at
        // the new time, which advanceTimeBy leaves pending.
        advanceTimeBy(2_899); runCurrent()
        assertEquals(emptyList(), clicks)
        advanceTimeBy(2); runCurrent()
        assertEquals(listOf("button"), clicks)
        // A move inside the same button after it fired must not fire it again, even 10 s later.
        controller.onSample(inside.copy(x = 60f))
        advanceTimeBy(10_000); runCurrent()
        assertEquals(listOf("button"), clicks)
    }

    @Test
    fun gazeDrivesTheDwellWhileTracking() = runTest {
        val clicks = mutableListOf<String>()
        val controller = controllerWithButton(clicks)
        // In GAZE mode the position comes from updateGazePosition instead of onSample, with the
        // same 2900 ms timing.
        controller.setInputSource(InputSource.GAZE)
        controller.updateGazePosition(inside)
        advanceTimeBy(2_901); runCurrent()
        assertEquals(listOf("button"), clicks)
    }

    @Test
    fun leavingTheButtonCancelsItsDwell() = runTest {
        val clicks = mutableListOf<String>()
        val controller = controllerWithButton(clicks)
        controller.onSample(inside)
        advanceTimeBy(2_000); runCurrent()
        // Leaving for far longer than the 150 ms grace drops the dwell, so nothing fires.
        controller.onSample(outside)
        advanceTimeBy(10_000); runCurrent()
        assertEquals(emptyList(), clicks)
    }

    @Test
    fun aGlanceAwayShorterThanTheExitGraceKeepsTheDwell() = runTest {
        val clicks = mutableListOf<String>()
        val controller = controllerWithButton(clicks)
        controller.onSample(inside)
        advanceTimeBy(2_000); runCurrent()
        controller.onSample(outside)
        // Out for only 100 ms, under the 150 ms grace. The 2000 + 1100 = 3100 ms spent inside is
        // past 2900 ms, so the dwell completes.
        advanceTimeBy(100); runCurrent()
        controller.onSample(inside)
        advanceTimeBy(1_100); runCurrent()
        assertEquals(listOf("button"), clicks)
    }

    @Test
    fun aDwellHeldUnderASuppressionNeedsAFullDwellAfterIt() = runTest {
        val clicks = mutableListOf<String>()
        val controller = controllerWithButton(clicks)
        controller.onSample(inside)
        // No click may fire during the 4000 ms the suppression is held. After decrement the whole
        // 2900 ms runs again: nothing at 2899 ms, a click by 2999 ms.
        controller.suppression.increment()
        advanceTimeBy(4_000); runCurrent()
        controller.suppression.decrement()
        advanceTimeBy(2_899); runCurrent()
        assertEquals(emptyList(), clicks)
        advanceTimeBy(100); runCurrent()
        assertEquals(listOf("button"), clicks)
    }
}
