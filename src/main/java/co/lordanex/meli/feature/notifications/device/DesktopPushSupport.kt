/*
 * Desktop push support reports that no permission is needed, always fails to fetch a token, and
 * always succeeds at deleting one.
 */
package co.lordanex.meli.feature.notifications.device

class DesktopPushSupport {
    suspend fun checkPermission(): PushPermission = PushPermission.NotRequired
    suspend fun fetchToken(): Result<String> = Result.failure(UnsupportedOperationException("Desktop push not supported"))
    suspend fun deleteToken(): Result<Unit> = Result.success(Unit)
}
