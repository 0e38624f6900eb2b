package co.lordanex.meli

/**
 * Build settings of the desktop app. No key of an outside service is part of the source: each
 * one is empty unless a system property names it, and an empty key keeps its service off.
 */
object AppSettings {

    /** In-app update mode: "off", "flexible" (or "true") or "forced"; system property meli.update.mode. */
    fun inAppUpdateMode(): String = System.getProperty("meli.update.mode") ?: "flexible"

    object BuildSecrets {
        const val APP_NAME: String = "Corvana"
        const val APP_VERSION_NAME: String = "1.0.0"
        const val APP_VERSION_CODE: Int = 1

        /** The values the desktop updater reads. */
        val secrets: Secrets = Secrets

        object Secrets {
            /** Empty, so update checks run only where meli.update.manifestUrl names a manifest. */
            const val updateManifestDesktopUrl: String = ""
            const val appVersionCode: Int = APP_VERSION_CODE
        }

        /** GA4 measurement id (meli.analytics.measurementId). */
        fun analyticsMeasurementId(): String = System.getProperty("meli.analytics.measurementId").orEmpty()

        /** GA4 Measurement Protocol secret (meli.analytics.apiSecret). */
        fun analyticsApiSecret(): String = System.getProperty("meli.analytics.apiSecret").orEmpty()

        /** OAuth client secret of the Google sign-in (meli.google.clientSecret). */
        fun googleClientSecret(): String = System.getProperty("meli.google.clientSecret").orEmpty()

        fun appVersion(): String = APP_VERSION_NAME

        fun longValue(): Long = APP_VERSION_CODE.toLong()

        fun stringValue(): String = APP_VERSION_NAME
    }
}

typealias BuildSecrets = AppSettings.BuildSecrets
