/*
 * Adapts Ktor's Logger to Napier, sending each message at verbose level under the tag.
 */
package co.lordanex.meli.core.network

import io.github.aakira.napier.Napier
import io.ktor.client.plugins.logging.Logger

internal class NapierLogger(private val tag: String) : Logger {
    override fun log(message: String) {
        Napier.v(message = message, tag = tag)
    }
}
