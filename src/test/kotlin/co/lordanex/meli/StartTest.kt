/*
 * Checks two start-up pieces. SingleInstanceGuard must refuse a second acquire in the same
 * machine, and the boot splash and boot error screens must render under their test tags, the error
 * screen with its message.
 */
package co.lordanex.meli

import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.runComposeUiTest
import co.lordanex.meli.core.ui.SingleInstanceGuard
import kotlin.test.Test
import kotlin.test.assertFalse

@OptIn(ExperimentalTestApi::class)
class StartTest {
    @Test
    fun secondAcquireInOneMachineIsRefused() {
        // The first result is not checked; only the second call must return false.
        SingleInstanceGuard.tryAcquire()
        assertFalse(SingleInstanceGuard.tryAcquire())
    }

    @Test
    fun bootScreensShowTheirStateAndMessage() = runComposeUiTest {
        setContent { BootSplash() }
        onNodeWithTag("boot_splash").assertIsDisplayed()
        // Replaces the splash, so only the error screen is in the tree for the checks that follow.
        setContent { BootError("disk full") }
        onNodeWithTag("boot_error").assertIsDisplayed()
        onNodeWithText("disk full").assertIsDisplayed()
    }
}
