/*
 * Decodes each existing platform settings snapshot with the PlatformSettings serializer, applies
 * it and marks platform settings loaded. A missing document is ignored and triggers no reset,
 * unlike the global handler.
 */
package co.lordanex.meli.feature.settings.data

import dev.gitlive.firebase.firestore.DocumentSnapshot
import dev.gitlive.firebase.firestore.ServerTimestampBehavior
import io.github.aakira.napier.Napier
import kotlinx.coroutines.flow.FlowCollector

@Suppress("TooGenericExceptionCaught")
internal class PlatformSnapshotHandler(private val repository: SettingsRepository) :
    FlowCollector<DocumentSnapshot> {
    override suspend fun emit(value: DocumentSnapshot) {
        try {
            if (value.exists) {
                val settings: PlatformSettings =
                    value.data(
                        strategy = PlatformSettings.serializer(),
                        serverTimestampBehavior = ServerTimestampBehavior.NONE
                    )
                repository.applyPlatformSettings(settings)
                repository.platformLoaded.value = true
            }
        } catch (e: Exception) {
            Napier.e(tag = "SettingsRepository") { "Failed to parse platform settings snapshot: ${e.message}" }
        }
    }
}
