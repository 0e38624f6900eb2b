package co.lordanex.meli.feature.phonecall.data

import co.lordanex.meli.core.entitlements.access.EntitlementState
import io.github.aakira.napier.Napier
import kotlinx.coroutines.a.M
import kotlinx.coroutines.a.j
import kotlinx.coroutines.ba

/**
 * Whether the entitlement held by [flow] is paid. When no value is present yet,
 * waits up to [timeoutMs] for one; an entitlement still unknown after that
 * fails open.
 */
suspend fun isEntitled(
    flow: M<EntitlementState>,
    timeoutMs: Long,
): Boolean {
    val current = flow.c()
    if (current != null) return current.isPaid()

    val resolved = ba.b(timeoutMs) { j.b(j.c(flow)) }
    if (resolved == null) {
        Napier.w(tag = "CallWalletRepository") {
            "⚠️ entitlement unknown after ${timeoutMs}ms — fail-open"
        }
    }
    return resolved?.isPaid() ?: true
}
