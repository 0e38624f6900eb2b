/*
 * Serializable entitlement record whose defaults let missing keys decode to plan "free", status
 * "none", no entitlements and no renewal.
 */
package co.lordanex.meli.core.entitlements.data

import kotlinx.serialization.Serializable

/**
 * When absent, the timestamp, source and store fields decode as null, and updatedAt decodes as
 * zero.
 */
@Serializable
data class FirestoreEntitlement(
    val plan: String = "free",
    val status: String = "none",
    val entitlementIds: List<String> = emptyList(),
    val trialEndsAtMs: Long? = null,
    val expiresAtMs: Long? = null,
    val willRenew: Boolean = false,
    val source: String? = null,
    val store: String? = null,
    val updatedAt: Long = 0L
)
