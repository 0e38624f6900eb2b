package co.lordanex.meli.feature.conversation.ui

import co.lordanex.meli.feature.contacts.model.ContactPerson
import co.lordanex.meli.feature.conversation.domain.models.Voice

/**
 * Event handlers for conversation UI interactions.
 */
data class ConversationEvents(
    val onNavigateToAccountSettings: () -> Unit = {},
    val onNavigateToMemories: () -> Unit = {},
    val onNavigateToQuickSentences: () -> Unit = {},
    val onNavigateToSettings: () -> Unit = {},
    val onContactSelected: (ContactPerson, String) -> Unit = { _, _ -> },
    val showContactSelectionBottomSheet: () -> Unit = {},
    val hideContactSelectionBottomSheet: () -> Unit = {},
    val onUserQuestionReceived: (String) -> Unit = {},
    val onAnswerQuestion: (String) -> Unit = {},
    val showContactSelectionForNewConversation: () -> Unit = {},
    val repeatLastMessage: () -> Unit = {},
    val onClearChatKeepContact: () -> Unit = {},
    val onDisconnect: () -> Unit = {},
    val onConnect: () -> Unit = {},
    val onToggleMic: () -> Unit = {},
    val selectVoice: (Voice) -> Unit = {},
    val onResponseSelected: (String) -> Unit = {},
    val onFixedResponseSelected: (String, String) -> Unit = { _, _ -> },
    val onNextResponsePage: () -> Unit = {},
    val onPreviousResponsePage: () -> Unit = {},
    val onDismissResponsePicker: () -> Unit = {},
    val showImmediateNeedsFlow: () -> Unit = {},
    val playMessage: (String, String) -> Unit = { _, _ -> },
    val onTypedQueryChanged: (String) -> Unit = {},
    val onSubmitTypedQuery: () -> Unit = {},
    val onStartPhoneCall: (ContactPerson, String) -> Unit = { _, _ -> },
    val onEndPhoneCall: () -> Unit = {},
    val onDismissEndedPhoneCall: () -> Unit = {},
    val onTogglePhoneCallListening: (Boolean) -> Unit = {},
    val onOpenPhoneCallsFlow: () -> Unit = {},
)
