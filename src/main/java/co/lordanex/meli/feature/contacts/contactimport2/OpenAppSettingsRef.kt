/*
 * Wraps the reader's openAppSettings call as a no-argument function value, for use wherever a ()
 * -> Unit callback is expected.
 */
package co.lordanex.meli.feature.contacts.contactimport2

import co.lordanex.meli.feature.contacts.contactimport.DeviceContactsReader

internal class OpenAppSettingsRef(
    private val reader: DeviceContactsReader
) : () -> Unit {
    fun openAppSettings() {
        reader.openAppSettings()
    }

    override fun invoke() = openAppSettings()
}
