/*
 * Carries the required model and voice for a token request, with optional timezone, app version
 * and platform fields that default to null.
 */
package co.lordanex.meli.feature.conversation.data

import kotlinx.serialization.Serializable

@Serializable
internal data class RealtimeTokenRequest(
    val model: String,
    val voice: String,
    val timezone: String? = null,
    val appVersionCode: Long? = null,
    val appVersionName: String? = null,
    val platform: String? = null
)
