/*
 * Gathers user-side inputs into one immutable snapshot: history, typed query, profile, error text,
 * dwell timings in milliseconds and display toggles.
 */
package co.lordanex.meli.feature.conversation.ui

import co.lordanex.meli.feature.account.domain.models.UserProfile
import co.lordanex.meli.feature.conversation.domain.agent.ConversationHistoryState

/**
 * No field has a default, so callers must supply all twelve values.
 */
internal data class UserDataState(
    val historyState: ConversationHistoryState,
    val typedQuery: String,
    val userProfile: UserProfile?,
    val error: String?,
    val dwellEnabled: Boolean,
    val dwellStartDelayMs: Long,
    val dwellTimeMs: Long,
    val dwellExitGraceMs: Long,
    val showImmediateNeedsFlow: Boolean,
    val isMonsterModeEnabled: Boolean,
    val isSidebarCollapsed: Boolean,
    val showEyeTrackingDebug: Boolean
)
