/*
 * Subscription states; only TRIAL and PREMIUM count as paid.
 */
package co.lordanex.meli.core.entitlements.access

enum class SubscriptionStatus {
    NONE,
    TRIAL,
    PREMIUM,
    EXPIRED,
}
