/*
 * Runs a full outgoing call through PhoneCallManager against local Firebase with
 * call_free_initial_seconds set. The call dials, connects and receives the other party's first
 * utterance. It then speaks a sentence, receives an utterance with those words and hangs up. Two
 * collectors on one shared scope turn partner utterances into a channel and status changes into a
 * list. The test checks the stored call document, the order of the statuses and what the summary
 * view model shows. The scope is cancelled at the end.
 */
package co.lordanex.meli.feature.phonecall.calling

import co.lordanex.meli.FirebaseTokenProvider
import co.lordanex.meli.core.network.HttpClientFactory
import co.lordanex.meli.feature.contacts.model.ContactPerson
import co.lordanex.meli.feature.phonecall.LocalFirebase
import co.lordanex.meli.feature.phonecall.data.CallBridgeSocket
import co.lordanex.meli.feature.phonecall.data.CallStatusRepository
import co.lordanex.meli.feature.phonecall.data.CallSummaryRepository
import co.lordanex.meli.feature.phonecall.data.PhoneCallService
import co.lordanex.meli.feature.phonecall.playback.model.CallEvent
import co.lordanex.meli.feature.phonecall.playback.model.CallState
import co.lordanex.meli.feature.phonecall.silentTracker
import co.lordanex.meli.feature.phonecall.summary.CallSummaryViewModel
import firebase.FirebaseProvider
import io.ktor.client.engine.cio.CIO
import kotlin.test.Test
import kotlin.test.assertEquals
import kotlin.test.assertFalse
import kotlin.test.assertNotNull
import kotlin.test.assertTrue
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout

class PhoneCallManagerTest {
    @Test
    fun aCallDialsConnectsHearsTheOtherPartySpeaksAndEndsInItsSummary() = LocalFirebase(props = mapOf("call_free_initial_seconds" to "600")).use {
        runBlocking {
            // SupervisorJob keeps a failure in one collector from cancelling the manager's other
            // work on this scope.
            val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
            val manager = PhoneCallManager(
                PhoneCallService(FirebaseProvider.functions()),
                CallBridgeSocket(HttpClientFactory.createClient(CIO.create())),
                FirebaseTokenProvider,
                CallStatusRepository(FirebaseProvider.firestore()),
                scope,
                silentTracker,
            )
            // Unlimited capacity, so the collector never waits on send when the test is not
            // receiving.
            val heard = Channel<String>(Channel.UNLIMITED)
            val statuses = mutableListOf<CallState>()
            scope.launch { manager.events.collect { if (it is CallEvent.PartnerUtterance) heard.send(it.text) } }
            // A status is added only when it differs from the last one, so repeated states with
            // the same status appear once.
            scope.launch { manager.state.collect { if (statuses.lastOrNull() != it.status) statuses += it.status } }
            val dana = ContactPerson(id = "c1", name = "Dana", phone = "050-1234567")

            // startCall returns a Result, and it is included in the message so a failure shows its
            // cause.
            val started = manager.startCall(dana, "en", "female", "Ask about dinner", null, false, true, null, null, null)

            assertTrue(started.isSuccess, "$started")
            withTimeout(10_000) { manager.state.first { it.status == CallState.IN_CALL } }
            // The first partner utterance must contain the contact's name.
            assertTrue("Dana" in withTimeout(10_000) { heard.receive() })
            assertNotNull(manager.speak("Are you free for dinner tonight?"))
            // The next utterance must contain words from the spoken sentence.
            assertTrue("dinner tonight" in withTimeout(10_000) { heard.receive() })
            manager.hangUp()
            // Waits for ENDED, then reads the stored calls document by the id the manager
            // assigned.
            val ended = withTimeout(10_000) { manager.state.first { it.status == CallState.ENDED } }
            val doc = FirebaseProvider.firestore().collection("calls").document(ended.callId!!).get()
            assertEquals("ended", doc.get<String?>("status"))
            // The statuses are recorded on another thread, which may not have seen ENDED yet.
            withTimeout(5_000) { while (CallState.ENDED !in statuses) delay(20) }
            // Filtering to these steps ignores any other status in the list. The five must still
            // appear in this order, each exactly once, for example PREPARING, DIALING, RINGING,
            // IN_CALL, ENDED.
            val steps = listOf(CallState.PREPARING, CallState.DIALING, CallState.RINGING, CallState.IN_CALL, CallState.ENDED)
            assertEquals(steps, statuses.filter { it in steps })

            val summary = CallSummaryViewModel(manager, CallSummaryRepository(FirebaseProvider.firestore()))
            // The summary fills in after the call ends, so the test waits for a contact name and
            // for summaryPending to be false.
            val shown = withTimeout(5_000) { summary.uiState.first { it.contactName.isNotEmpty() && !it.summaryPending } }
            assertEquals("Dana", shown.contactName)
            // speak was called once, so one sentence is counted.
            assertEquals(1, shown.sentencesSpoken)
            assertEquals("Ask about dinner", shown.callGoal)
            assertFalse(shown.failed)
            assertNotNull(shown.durationText)
            // Cancels both collectors and anything the manager started on this scope.
            scope.cancel()
        }
    }
}
