/*
 * Exposes the reader's readPhoto as a suspend function value from a contact id to photo bytes,
 * returning whatever the reader returns, null included.
 */
package co.lordanex.meli.feature.contacts.contactimport2

import co.lordanex.meli.feature.contacts.contactimport.DeviceContactsReader

internal class ReadPhotoRef(
    private val reader: DeviceContactsReader
) : suspend (String) -> ByteArray? {
    suspend fun readPhoto(id: String): ByteArray? {
        return reader.readPhoto(id)
    }

    override suspend fun invoke(id: String): ByteArray? = readPhoto(id)
}
