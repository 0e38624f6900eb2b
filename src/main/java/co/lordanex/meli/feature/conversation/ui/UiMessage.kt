/*
 * Holds one chat message for display: its kind, role, nullable text and status flags, with every
 * flag defaulting to false.
 */
package co.lordanex.meli.feature.conversation.ui

import co.lordanex.meli.feature.conversation.domain.models.ChatRole
import co.lordanex.meli.feature.conversation.domain.models.MessageItem
import kotlin.time.Clock
import kotlin.time.Instant

/**
 * The timestamp defaults to the moment of construction, and copy() keeps it unless a new one is
 * given.
 */
data class UiMessage(
    val type: MessageItem.Type,
    val role: ChatRole,
    val text: String?,
    val isIncomplete: Boolean = false,
    val timestamp: Instant = Clock.System.now(),
    // Playback state
    val isPlayLoading: Boolean = false,
    val isPlaying: Boolean = false,
    // Save sentence state
    val isSavedSentence: Boolean = false
)
