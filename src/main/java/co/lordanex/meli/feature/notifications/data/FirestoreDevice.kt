/*
 * Describes one device as a serializable record whose fields all have defaults, so decoding
 * tolerates missing keys.
 */
package co.lordanex.meli.feature.notifications.data

import io.ktor.util.date.getTimeMillis
import kotlinx.serialization.Serializable

/**
 * Missing timestamps take the current epoch milliseconds at construction, not any earlier stored
 * value.
 */
@Serializable
data class FirestoreDevice(
    val token: String = "",
    val platform: String = "",
    val appVersion: String = "",
    val osVersion: String = "",
    val locale: String = "",
    val model: String = "",
    val fcmProjectId: String? = null,
    val createdAt: Long = getTimeMillis(),
    val lastSeen: Long = getTimeMillis(),
)
