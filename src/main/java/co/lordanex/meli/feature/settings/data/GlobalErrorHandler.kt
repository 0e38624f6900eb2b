/*
 * Handles global settings listener failures by logging the error message only; it emits nothing to
 * the collector and does not rethrow the error.
 */
package co.lordanex.meli.feature.settings.data

import dev.gitlive.firebase.firestore.DocumentSnapshot
import io.github.aakira.napier.Napier
import kotlinx.coroutines.flow.FlowCollector

internal object GlobalErrorHandler {
    suspend fun handleError(
        collector: FlowCollector<DocumentSnapshot>,
        error: Throwable
    ) {
        Napier.e(tag = "SettingsRepository") { "Global settings listener error: ${error.message}" }
    }
}
