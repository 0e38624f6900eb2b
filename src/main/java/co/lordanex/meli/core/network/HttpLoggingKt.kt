/*
 * Installs Ktor Logging through the public install(String) extension, which passes the string on
 * as the Napier tag, logging everything when isDebugEnabled() is true and nothing otherwise.
 */
package co.lordanex.meli.core.network

import co.lordanex.meli.core.isDebugEnabled
import io.ktor.client.HttpClientConfig
import io.ktor.client.plugins.logging.LogLevel
import io.ktor.client.plugins.logging.Logging

fun HttpClientConfig<*>.install(feature: String) {
    installLogging(feature)
}

/**
 * Installs Ktor logging through Napier under [tag]; auth headers are masked.
 */
private fun HttpClientConfig<*>.installLogging(tag: String) {
    install(Logging) {
        logger = NapierLogger(tag)
        level = if (isDebugEnabled()) LogLevel.ALL else LogLevel.NONE
        // Matching ignores case, so a lowercase authorization header is masked too.
        sanitizeHeader { header ->
            header.equals("Authorization", ignoreCase = true) ||
                header.equals("X-Firebase-AppCheck", ignoreCase = true)
        }
    }
}
