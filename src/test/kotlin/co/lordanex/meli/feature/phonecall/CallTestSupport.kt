/*
 * Shared setup for the phone call tests. It provides a local Firebase folder with a signed-in user
 * and chosen config values, writes a caller's call-minute wallet, and supplies an analytics
 * tracker that records nothing. LocalFirebase sets system properties when it is built and clears
 * exactly those keys in close, so tests wrap it in use.
 */
package co.lordanex.meli.feature.phonecall

import co.lordanex.meli.core.analytics.EventTracker
import dev.gitlive.firebase.auth.mintCustomToken
import firebase.FirebaseProvider
import java.io.File
import java.lang.reflect.Proxy
import java.nio.file.Files
import kotlinx.coroutines.runBlocking

/** A fresh local Firebase folder with [uid] signed in; call [close] to drop it. */
class LocalFirebase(uid: String = "caller-1", props: Map<String, String> = emptyMap()) : AutoCloseable {
    val dir: File = Files.createTempDirectory("calls-firebase").toFile()
    /**
     * Built up front so close clears the same keys that init sets, including every remote config
     * override.
     */
    private val keys = props.keys.map { "meli.remoteConfig.$it" } + "meli.firebase.dir" + "meli.telephony.stepMs"

    init {
        System.setProperty("meli.firebase.dir", dir.path)
        System.setProperty("meli.telephony.stepMs", "50")
        props.forEach { (key, value) -> System.setProperty("meli.remoteConfig.$key", value) }
        // Blocks until sign-in finishes, so each test starts with a user already present.
        runBlocking { FirebaseProvider.auth.signInWithCustomToken(mintCustomToken(uid, emptyMap())) }
    }

    /** users/{uid}/wallet/call_minutes */
    suspend fun setWallet(uid: String = "caller-1", vararg fields: Pair<String, Any?>) =
        FirebaseProvider.firestore().collection("users").document(uid).collection("wallet").document("call_minutes")
            .set(mapOf(*fields))

    /**
     * Clears only the keys this instance set, then deletes its temporary folder.
     */
    override fun close() {
        keys.forEach(System::clearProperty)
        dir.deleteRecursively()
    }
}

/** Analytics that record nothing. */
val silentTracker: EventTracker =
    Proxy.newProxyInstance(EventTracker::class.java.classLoader, arrayOf(EventTracker::class.java)) { _, _, _ -> null } as EventTracker
