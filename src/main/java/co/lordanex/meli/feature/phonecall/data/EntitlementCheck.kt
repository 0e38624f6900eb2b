package co.lordanex.meli.feature.phonecall.data

import co.lordanex.meli.core.entitlements.access.EntitlementState
import io.github.aakira.napier.Napier
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withTimeoutOrNull

/**
 * Whether the entitlement held by [flow] is paid. When no value is present yet,
 * waits up to [timeoutMs] for one; an entitlement still unknown after that
 * fails open.
 */
suspend fun isEntitled(
    flow: StateFlow<EntitlementState?>,
    timeoutMs: Long,
): Boolean {
    val current = flow.value
    if (current != null) return current.isPaid

    val resolved = withTimeoutOrNull(timeoutMs) { flow.filterNotNull().first() }
    if (resolved == null) {
        Napier.w(tag = "CallWalletRepository") {
            "⚠️ entitlement unknown after ${timeoutMs}ms — fail-open"
        }
    }
    return resolved?.isPaid ?: true
}
