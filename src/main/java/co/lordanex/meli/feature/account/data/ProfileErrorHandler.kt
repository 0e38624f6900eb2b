package co.lordanex.meli.feature.account.data

import co.lordanex.meli.feature.account.domain.models.UserProfile
import io.github.aakira.napier.Napier
import kotlinx.coroutines.flow.FlowCollector

// Logs a listener failure and emits null instead of propagating it.
internal class ProfileErrorHandler {
    /**
     * Runs inside catch, so the snapshot flow has already ended and this null is its last value.
     */
    suspend fun FlowCollector<UserProfile?>.create(cause: Throwable) {
        Napier.e(tag = "ProfileRepository", throwable = cause) {
            ListenerErrorLog(cause).buildMessage()
        }
        emit(null)
    }
}
