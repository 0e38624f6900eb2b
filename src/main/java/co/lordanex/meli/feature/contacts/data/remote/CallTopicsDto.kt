/*
 * Serializable record of call topics, openers and their metadata.
 */
package co.lordanex.meli.feature.contacts.data.remote

import kotlinx.serialization.Serializable

/**
 * Every field has a default, so absent keys decode to empty, zero or null.
 */
@Serializable
data class CallTopicsDto(
    val topics: List<String> = emptyList(),
    val openers: List<String> = emptyList(),
    val updatedAtMs: Long = 0L,
    val sourceCallId: String? = null,
    val language: String? = null,
)
