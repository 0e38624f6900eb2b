package co.lordanex.meli.feature.conversation.domain.agent

import co.lordanex.meli.feature.contacts.model.ContactPerson
import io.github.aakira.napier.Napier
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * Manages the contact selection flow for starting new conversations.
 * Handles contact selection bottom sheet and initial question generation.
 */
class ContactFlowManager {

    private val mutableState: MutableStateFlow<ContactFlowState> =
        MutableStateFlow(ContactFlowState())
    val state: StateFlow<ContactFlowState> = mutableState.asStateFlow()

    /**
     * With replay = 1, a late collector receives only the newest event. After a new-conversation
     * selection, that is InitialQuestionGenerated rather than ContactSelected. The extra buffer
     * lets tryEmit avoid suspending when collectors are slow.
     */
    private val mutableEvents = MutableSharedFlow<ContactSelectionEvent>(replay = 1, extraBufferCapacity = 64)
    val events: SharedFlow<ContactSelectionEvent> = mutableEvents.asSharedFlow()

    /**
     * Shows the contact selection bottom sheet (existing conversation mode).
     */
    fun showContactSelection() {
        // Opening in regular mode clears any earlier new-conversation flag.
        mutableState.value = mutableState.value.copy(
            showBottomSheet = true,
            newConversationFlow = false
        )
        Napier.d(tag = TAG) { "📋 Showing contact selection (regular mode)" }
    }

    /**
     * Shows the contact selection bottom sheet for new conversation mode.
     */
    fun showNewConversationSelection() {
        mutableState.value = mutableState.value.copy(
            showBottomSheet = true,
            newConversationFlow = true
        )
        Napier.d(tag = TAG) { "📋 Showing contact selection (new conversation mode)" }
    }

    /**
     * Hides the contact selection bottom sheet.
     */
    fun hideContactSelection() {
        // Resetting the flag here keeps a later regular selection from being treated as a new
        // conversation.
        mutableState.value = mutableState.value.copy(
            showBottomSheet = false,
            newConversationFlow = false
        )
        Napier.d(tag = TAG) { "📋 Hiding contact selection" }
    }

    /**
     * Handles contact selection with optional initial question generation.
     *
     * @param contact The selected contact
     * @param questionTemplate Optional question template for new conversations
     */
    fun selectContact(contact: ContactPerson, questionTemplate: String?) {
        // Read the mode before the copy below resets newConversationFlow to false.
        val isNewConversation = mutableState.value.newConversationFlow

        mutableState.value = mutableState.value.copy(
            selectedContact = contact,
            showBottomSheet = false,
            newConversationFlow = false
        )

        Napier.d(tag = TAG) { "👤 Contact selected: ${contact.name}, isNewConversation: $isNewConversation, questionTemplate: ${questionTemplate != null}" }

        // Emit contact selected event
        mutableEvents.tryEmit(ContactSelectionEvent.ContactSelected(contact, isNewConversation))

        // Generate initial question if we have a template and this is a new conversation
        if (questionTemplate != null && isNewConversation) {
            val initialQuestion = generateInitialQuestion(contact, questionTemplate)
            mutableEvents.tryEmit(ContactSelectionEvent.InitialQuestionGenerated(initialQuestion, contact))
            Napier.d(tag = TAG) { "📞 Generated and emitted question for ${contact.name}: $initialQuestion" }
        }
    }

    /**
     * Clears the selected contact.
     */
    fun clearContactSelection() {
        mutableState.value = mutableState.value.copy(selectedContact = null)
        Napier.d(tag = TAG) { "🧹 Contact selection cleared" }
    }

    /**
     * Generates the initial question text for a specific contact.
     *
     * @param contact The contact to generate question for
     * @param questionTemplate The question template to use
     * @return The complete question text
     */
    fun generateInitialQuestion(contact: ContactPerson, questionTemplate: String): String {
        // The template is returned unchanged. The contact is used only in the log line.
        val question = questionTemplate
        Napier.d(tag = TAG) { "❓ Generated question for ${contact.name}: $question" }
        return question
    }

    /**
     * Gets the currently selected contact.
     */
    val selectedContact: ContactPerson? get() {
        return mutableState.value.selectedContact
    }

    /**
     * Resets the contact flow state to initial values.
     * This clears all contact selection, pending questions, and modal states.
     */
    fun clearState() {
        mutableState.value = ContactFlowState()
        // Clearing the replay cache keeps collectors that subscribe after the reset from receiving
        // the last selection event.
        mutableEvents.resetReplayCache()
        Napier.d(tag = TAG) { "🧹 Contact flow state cleared on sign-out" }
    }

    companion object {
        private const val TAG = "ContactFlowManager"
    }
}
