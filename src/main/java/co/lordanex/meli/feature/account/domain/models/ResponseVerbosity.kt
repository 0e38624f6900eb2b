/*
 * Serializable response verbosity levels, which the deprecated ResponseLength enum points callers
 * to instead.
 */
package co.lordanex.meli.feature.account.domain.models

import kotlinx.serialization.Serializable

@Serializable
enum class ResponseVerbosity {
    MINI,
    MEDIUM,
    CONCISE,
    FULL
}
