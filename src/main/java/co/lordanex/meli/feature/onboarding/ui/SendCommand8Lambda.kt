package co.lordanex.meli.feature.onboarding.ui

import androidx.compose.b.h.F
import kotlinx.coroutines.CoroutineScope

/**
 * Suspend callback that passes 8 to state.a and never uses scope.
 */
internal class SendCommand8Lambda(private val state: F) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        state.a(8)
    }
}
