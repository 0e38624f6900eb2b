package firebase

import dev.gitlive.firebase.Firebase
import dev.gitlive.firebase.analytics.FirebaseAnalytics
import dev.gitlive.firebase.analytics.analytics
import dev.gitlive.firebase.auth.FirebaseAuth
import dev.gitlive.firebase.auth.auth
import dev.gitlive.firebase.firestore.FirebaseFirestore
import dev.gitlive.firebase.firestore.firestore
import dev.gitlive.firebase.functions.FirebaseFunctions
import dev.gitlive.firebase.functions.functions
import dev.gitlive.firebase.remoteconfig.FirebaseRemoteConfig
import dev.gitlive.firebase.remoteconfig.remoteConfig
import dev.gitlive.firebase.storage.FirebaseStorage
import dev.gitlive.firebase.storage.storage

/**
 * The app's one way to the Firebase services. Callers use either the property or the function
 * form; both return the same instance.
 */
object FirebaseProvider {
    val firestore: FirebaseFirestore get() = Firebase.firestore
    fun firestore(): FirebaseFirestore = firestore
    fun provideFirestore(): FirebaseFirestore = firestore

    val auth: FirebaseAuth get() = Firebase.auth
    fun getAuthInstance(): FirebaseAuth = auth

    val functions: FirebaseFunctions get() = Firebase.functions
    fun functions(): FirebaseFunctions = functions

    val storage: FirebaseStorage get() = Firebase.storage
    fun storage(): FirebaseStorage = storage

    val analytics: FirebaseAnalytics get() = Firebase.analytics

    val remoteConfig: FirebaseRemoteConfig get() = Firebase.remoteConfig
    fun remoteConfig(): FirebaseRemoteConfig = remoteConfig

    /**
     * The in-code values the readers fall back to (PremiumConfig.DEFAULT, the default
     * transcription pipeline); keys not listed read as "", false or 0.
     */
    private val remoteConfigDefaults = arrayOf(
        "premium_enabled" to true,
        "premium_feature_enabled" to true,
        "paywall_enabled" to true,
        "transcription_filter_enabled" to true,
        "transcription_filter_empty_text_enabled" to true,
        "transcription_filter_confidence_enabled" to true,
        "transcription_filter_confidence_short_min" to 0.75,
        "transcription_filter_confidence_long_min" to 0.4,
        "transcription_filter_confidence_short_word_count" to 2L,
    )

    /** Sets the defaults, then fetches and activates the current values. */
    suspend fun initRemoteConfig() {
        remoteConfig.setDefaults(*remoteConfigDefaults)
        remoteConfig.fetchAndActivate()
    }

    suspend fun fetchAndActivate(): Boolean = remoteConfig.fetchAndActivate()
}
