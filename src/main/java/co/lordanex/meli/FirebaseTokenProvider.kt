package co.lordanex.meli

import co.lordanex.meli.feature.phonecall.calling.CallerNameProvider
import firebase.FirebaseProvider

object FirebaseTokenProvider : CallerNameProvider {
    /**
     * Returns the current user's ID token without forcing a refresh, or an empty string when nobody
     * is signed in.
     */
    override suspend fun fetchCallerName(): String {
        val user = FirebaseProvider.getAuthInstance().currentUser
        return user?.getIdToken(false).orEmpty()
    }
}
