/*
 * Checks that a reply-suggestion request made while a call is in progress carries the phone-call
 * mode and the call's goal. The test registers a recording wrapper around the real
 * generateResponsesWithGenkitLean handler, starts Koin and sets the call manager's state directly.
 * In finally it puts back the real handler, stops Koin and restores user.home, even if an
 * assertion fails.
 */
package co.lordanex.meli.feature.phonecall.calling

import backend.Callables
import backend.generateResponsesWithGenkitLean
import co.lordanex.meli.feature.contacts.model.ContactPerson
import co.lordanex.meli.feature.conversation.data.ConversationApi
import co.lordanex.meli.feature.phonecall.LocalFirebase
import co.lordanex.meli.feature.phonecall.playback.model.CallState
import co.lordanex.meli.feature.phonecall.playback.model.PhoneCallUiState
import co.lordanex.meli.initKoin
import kotlin.test.Test
import kotlin.test.assertEquals
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import org.koin.core.context.stopKoin

class CallGoalSuggestionsTest {
    @Test
    fun suggestionsDuringACallAreAskedForWithTheCallsGoal() = LocalFirebase().use { firebase ->
        val home = System.getProperty("user.home")
        // Points user.home at the local Firebase folder, so files written under home stay inside
        // it and are deleted with it.
        System.setProperty("user.home", firebase.dir.path)
        val sent = mutableListOf<JsonObject>()
        // Records each request's data, then passes it to the real handler so the call still
        // returns a normal response.
        Callables.register("generateResponsesWithGenkitLean") { sent += it.data.jsonObject; generateResponsesWithGenkitLean(it) }
        try {
            val koin = initKoin().koin
            // Sets an in-call state directly instead of placing a call, and the request's callGoal
            // is checked against this state.
            koin.get<PhoneCallManager>().currentState.value =
                PhoneCallUiState(status = CallState.IN_CALL, callId = "call-1", contact = ContactPerson(name = "Avi"), callGoal = "Invite Avi to dinner")
            runBlocking { koin.get<ConversationApi>().generateResponsesFromHistory(emptyList(), "Hello?", null, "en", null, false, 3, "CONCISE") }

            // single() also checks that exactly one request was sent.
            assertEquals("phone_call", sent.single()["conversationMode"]?.jsonPrimitive?.content)
            assertEquals("Invite Avi to dinner", sent.single()["callGoal"]?.jsonPrimitive?.content)
        } finally {
            // Puts back the real handler, so later tests do not run through this test's recording
            // wrapper.
            Callables.register("generateResponsesWithGenkitLean", ::generateResponsesWithGenkitLean)
            stopKoin()
            System.setProperty("user.home", home)
        }
    }
}
