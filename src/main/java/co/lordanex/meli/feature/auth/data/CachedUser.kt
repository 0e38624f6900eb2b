package co.lordanex.meli.feature.auth.data

/**
 * User info of the desktop session, kept in memory and in ~/.meli/desktop_user_info.properties.
 */
data class CachedUser(
    val uid: String,
    val email: String?,
    val displayName: String?,
)
