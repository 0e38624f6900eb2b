// Stand-in for GitLive's Analytics (dev.gitlive.firebase.analytics): each event is written to the
// app's log (Napier, tag "Analytics") instead of being sent.
package dev.gitlive.firebase.analytics

import dev.gitlive.firebase.Firebase
import io.github.aakira.napier.Napier

private val instance = FirebaseAnalytics()

val Firebase.analytics: FirebaseAnalytics get() = instance

class FirebaseAnalytics internal constructor() {
    fun logEvent(name: String, parameters: Map<String, Any>? = null) {
        Napier.i(tag = "Analytics") { "logEvent $name ${parameters.orEmpty()}" }
    }
}

fun FirebaseAnalytics.logEvent(name: String, block: FirebaseAnalyticsParameters.() -> Unit) =
    logEvent(name, FirebaseAnalyticsParameters().apply(block).parameters)

class FirebaseAnalyticsParameters {
    val parameters = mutableMapOf<String, Any>()

    fun param(key: String, value: String) { parameters[key] = value }
    fun param(key: String, value: Long) { parameters[key] = value }
    fun param(key: String, value: Double) { parameters[key] = value }
}
