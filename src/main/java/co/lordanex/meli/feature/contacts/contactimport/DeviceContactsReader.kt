package co.lordanex.meli.feature.contacts.contactimport

import co.lordanex.meli.feature.contacts.model.DeviceContact

/**
 * Reads contacts and photos from the device phone book.
 */
interface DeviceContactsReader {

    /** Whether the contacts permission is currently granted. */
    fun hasPermission(): Boolean

    /** Requests the contacts permission. */
    suspend fun requestPermission(): PermissionResult

    /** Requests the contacts permission again. */
    suspend fun requestPermissionAgain(): PermissionResult

    /** Reads the device contacts. */
    suspend fun readContacts(): List<DeviceContact>

    /** Photo bytes for one contact, or null when it has none. */
    suspend fun readPhoto(contactId: String): ByteArray?

    /** Releases the reader. */
    fun release()

    /** Opens the system settings where the contacts permission is granted. */
    fun openAppSettings()
}
