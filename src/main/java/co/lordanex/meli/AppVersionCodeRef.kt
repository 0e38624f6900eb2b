/*
 * Wraps the appVersionCode settings function as a reusable function value returning Long.
 */
package co.lordanex.meli

import co.lordanex.meli.core.settings.appVersionCode

internal object AppVersionCodeRef {
    val appVersionCode2: () -> Long = ::appVersionCode
}
