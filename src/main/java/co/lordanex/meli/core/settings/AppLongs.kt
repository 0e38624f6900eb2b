package co.lordanex.meli.core.settings

import co.lordanex.meli.AppSettings

/**
 * Delegates to AppSettings.BuildSecrets and returns its value unchanged.
 */
fun longValue(): Long = AppSettings.BuildSecrets.longValue()

/** Version code of this build. */
fun appVersionCode(): Long = AppSettings.BuildSecrets.secrets.appVersionCode.toLong()
