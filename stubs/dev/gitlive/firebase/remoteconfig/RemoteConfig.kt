// Stand-in for GitLive's Remote Config (dev.gitlive.firebase.remoteconfig): the defaults the app
// sets, overridden by <meli.firebase.dir>/remote-config.properties (read at start and on
// fetchAndActivate) and by system properties meli.remoteConfig.<key> (e.g.
// -Dmeli.remoteConfig.min_required_version_code=99), which win.
package dev.gitlive.firebase.remoteconfig

import dev.gitlive.firebase.Firebase
import dev.gitlive.firebase.LocalInstances
import java.io.File
import java.util.Properties
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

private val instances = LocalInstances { FirebaseRemoteConfig(it) }

val Firebase.remoteConfig: FirebaseRemoteConfig get() = instances.current()

class FirebaseRemoteConfig internal constructor(dir: File) {
    private val file = File(dir, "remote-config.properties")
    private val defaults = ConcurrentHashMap<String, String>()

    @Volatile
    private var activated = fetch()

    private fun fetch(): Map<String, String> =
        if (!file.isFile) emptyMap()
        else Properties().apply { file.reader().use(::load) }.let { p -> p.stringPropertyNames().associateWith(p::getProperty) }

    suspend fun setDefaults(vararg defaults: Pair<String, Any?>) {
        defaults.forEach { (key, value) -> if (value != null) this.defaults[key] = value.toString() }
    }

    /** True when the fetched values differ from the active ones. */
    suspend fun fetchAndActivate(): Boolean {
        val fetched = withContext(Dispatchers.IO) { fetch() }
        return (fetched != activated).also { activated = fetched }
    }

    fun getValue(key: String) =
        FirebaseRemoteConfigValue(key, System.getProperty("meli.remoteConfig.$key") ?: activated[key] ?: defaults[key])
}

/** A key with no value reads as "", false, 0; a value of the wrong form throws, as the SDK does. */
class FirebaseRemoteConfigValue internal constructor(private val key: String, private val value: String?) {
    fun asString(): String = value ?: ""

    fun asBoolean(): Boolean = when (value?.trim()?.lowercase()) {
        null, "", "0", "false", "f", "no", "n", "off" -> false
        "1", "true", "t", "yes", "y", "on" -> true
        else -> throw IllegalArgumentException("[$value] for $key is not a boolean")
    }

    fun asLong(): Long = if (value == null) 0L
        else value.trim().toLongOrNull() ?: throw IllegalArgumentException("[$value] for $key is not a long")

    fun asDouble(): Double = if (value == null) 0.0
        else value.trim().toDoubleOrNull() ?: throw IllegalArgumentException("[$value] for $key is not a double")
}
