package co.lordanex.meli.feature.settings.data

/**
 * True only for DESKTOP, so ANDROID and IOS both return false.
 */
fun Platform.isDesktop(): Boolean = this == Platform.DESKTOP
