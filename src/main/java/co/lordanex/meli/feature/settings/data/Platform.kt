package co.lordanex.meli.feature.settings.data

/**
 * Supported target platforms.
 */
enum class Platform(val firestoreKey: String) {
    /**
     * firestoreKey is lowercase, so it differs from the enum name.
     */
    ANDROID("android"),
    IOS("ios"),
    DESKTOP("desktop"),
}

/** True for the desktop build, the one platform whose dwell and speech settings are supported here. */
fun Platform.isDesktop(): Boolean = this == Platform.DESKTOP
