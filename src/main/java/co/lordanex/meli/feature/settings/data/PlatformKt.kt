package co.lordanex.meli.feature.settings.data

/** The platform this build runs on: the desktop app. */
fun getPlatform(): Platform = Platform.DESKTOP
