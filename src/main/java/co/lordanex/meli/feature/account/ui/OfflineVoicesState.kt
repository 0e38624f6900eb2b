/*
 * Holds one immutable snapshot of the offline voice list.
 */
package co.lordanex.meli.feature.account.ui

import co.lordanex.meli.feature.conversation.data.LocalVoice

/**
 * By default it starts as loading and supported, with no voice selected.
 */
data class OfflineVoicesState(
    val isLoading: Boolean = true,
    val voices: List<LocalVoice> = emptyList(),
    val selectedVoiceName: String? = null,
    val isSupported: Boolean = true
)
