package co.lordanex.meli.core.entitlements.data

import co.lordanex.meli.core.entitlements.access.EntitlementState
import co.lordanex.meli.core.entitlements.access.SubscriptionStatus
import io.github.aakira.napier.Napier
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.retryWhen

/**
 * Adds a Napier-logged retry with exponential backoff to the entitlement stream,
 * emitting the default [EntitlementState] before each retry.
 */
internal fun Flow<EntitlementState>.withRetry(
    initialDelayMs: Long = 1000L,
    maxDelayMs: Long = 60000L,
): Flow<EntitlementState> =
    retryWhen { cause, attempt ->
        Napier.e(cause, tag = "EntitlementManager") {
            "Entitlement listener error (retry #${attempt + 1}): ${cause.message}"
        }
        emit(EntitlementState.FREE)
        // Doubling backoff: the shift is capped at 6 and the result at maxDelayMs.
        delay((initialDelayMs shl attempt.coerceAtMost(6L).toInt()).coerceAtMost(maxDelayMs))
        // Returning true retries without limit, so errors never reach the collector. Delays:
        // attempt 0 waits 1000 ms, attempt 3 waits 8000 ms, attempt 6 and later 64000 ms capped to
        // 60000 ms.
        true
    }

/**
 * Maps a raw [FirestoreEntitlement] to the domain [EntitlementState], evaluating
 * liveness against [nowMs] (the caller's current epoch-millis).
 */
internal fun FirestoreEntitlement.toEntitlement(nowMs: Long): EntitlementState {
    val entitlementIdsSet = entitlementIds.toSet()
    val isPremium = entitlementIdsSet.contains("premium")
    val isTrialStatus = status == "trial"

    val subEnd = expiresAtMs
    val isActive =
        if (isTrialStatus) {
            val trialEnd = trialEndsAtMs
            // A trial is live only while every known end date is in the future; with both null the
            // list is empty and all() yields true.
            listOfNotNull(trialEnd, subEnd).all { it > nowMs }
        } else {
            // Outside a trial, a null expiry means no end date and counts as active.
            subEnd != null && subEnd > nowMs || subEnd == null
        }

    val subscriptionStatus =
        when {
            // TRIAL must be tested before PREMIUM, since an active premium trial matches both
            // branches.
            isPremium && isActive && isTrialStatus -> SubscriptionStatus.TRIAL
            isPremium && isActive -> SubscriptionStatus.PREMIUM
            isPremium && !isActive -> SubscriptionStatus.EXPIRED
            else -> SubscriptionStatus.NONE
        }

    return EntitlementState(
        status = subscriptionStatus,
        entitlementIds = entitlementIdsSet,
        trialEndsAtMs = trialEndsAtMs,
        expiresAtMs = subEnd,
        willRenew = willRenew,
        plan = plan,
    )
}
