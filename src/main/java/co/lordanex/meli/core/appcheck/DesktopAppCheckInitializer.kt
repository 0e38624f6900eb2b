/*
 * On desktop, App Check does nothing: initialize only logs a warning, and getToken logs a warning
 * and always returns null, so callers must handle a missing token.
 */
package co.lordanex.meli.core.appcheck

import io.github.aakira.napier.Napier

object AppCheckInitializer {
    private const val log_TAG: String = "AppCheckInitializer.Desktop"

    fun initialize() {
        Napier.w(tag = log_TAG) {
            "App Check Debug is not available on Desktop - skipping initialization"
        }
    }

    suspend fun getToken(): String? {
        Napier.w(tag = log_TAG) {
            "App Check getToken() not available on Desktop - returning null"
        }
        return null
    }
}
