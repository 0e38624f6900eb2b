package co.lordanex.meli.feature.contacts.contactimport

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import co.lordanex.meli.feature.contacts.model.DeviceContact

/**
 * The reader is a single object, so every call site gets the same instance.
 */
@Composable
fun rememberDeviceContactsReader(): DeviceContactsReader = remember { UnsupportedDeviceContactsReader }

/** Reader for a platform without phone-book access: no permission, no contacts. */
private object UnsupportedDeviceContactsReader : DeviceContactsReader {

    private var permissionGranted: Boolean = false

    /**
     * Always false, because nothing in this object sets permissionGranted.
     */
    override fun hasPermission(): Boolean = permissionGranted

    override suspend fun requestPermission(): PermissionResult = PermissionResult.UNSUPPORTED

    override suspend fun requestPermissionAgain(): PermissionResult = PermissionResult.UNSUPPORTED

    override suspend fun readContacts(): List<DeviceContact> = emptyList()

    override suspend fun readPhoto(contactId: String): ByteArray? = null

    /**
     * Holds no resources, so there is nothing to release.
     */
    override fun release() {}

    /** There are no settings to open for a reader without phone-book access. */
    override fun openAppSettings() {}
}
