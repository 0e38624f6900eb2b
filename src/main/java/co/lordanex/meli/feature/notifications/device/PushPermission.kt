/*
 * Permission outcomes a push check can report: not needed, or refused.
 */
package co.lordanex.meli.feature.notifications.device

sealed class PushPermission {
    data object NotRequired : PushPermission()
    data object Denied : PushPermission()
}
