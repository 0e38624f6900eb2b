/*
 * Applies each global settings snapshot to the repository and marks global settings loaded once
 * parsing succeeds. If the document is missing before any load, it calls resetSettings once,
 * guarded by the shared missingReported flag.
 */
package co.lordanex.meli.feature.settings.data

import dev.gitlive.firebase.firestore.DocumentSnapshot
import io.github.aakira.napier.Napier
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.FlowCollector

@Suppress("TooGenericExceptionCaught")
internal class GlobalSnapshotHandler(
    private val repository: SettingsRepository,
    private val missingReported: Ref.BooleanRef
) :
    FlowCollector<DocumentSnapshot> {
    override suspend fun emit(value: DocumentSnapshot) {
        try {
            if (value.exists) {
                val settings = repository.parseGlobalSettings(value)
                // A null parse leaves globalLoaded unchanged, so a later missing snapshot can
                // still trigger the reset.
                if (settings != null) {
                    repository.applyGlobalSettings(settings)
                    repository.globalLoaded.value = true
                }
            } else if (!repository.globalLoaded.value && !missingReported.element) {
                missingReported.element = true
                Napier.w(tag = "SettingsRepository") {
                    "Global settings doc missing at listener; attempting one-shot self-heal"
                }
                repository.resetSettings()
            }
        } catch (e: Exception) {
            Napier.e(tag = "SettingsRepository") { "Failed to handle global settings snapshot: ${e.message}" }
        }
    }
}
