package co.lordanex.meli.feature.account.domain.models

import kotlinx.serialization.Serializable

/**
 * Desired response length.
 * @deprecated Use ResponseVerbosity instead.
 */
@Deprecated("Use ResponseVerbosity instead")
@Serializable
enum class ResponseLength {
    /**
     * Names are the encoded form, so they must stay unchanged while encoded values remain.
     */
    SHORT_CONCISE,
    DETAILED_THOROUGH,
    ADAPTIVE_CONTEXTUAL,
}
