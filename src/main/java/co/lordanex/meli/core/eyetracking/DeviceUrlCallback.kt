package co.lordanex.meli.core.eyetracking

import com.sun.jna.Callback
import com.sun.jna.Pointer

/**
 * JNA functional interface for the device URL enumeration callback.
 *
 * Registered via [tobii_enumerate_local_device_urls] to receive each
 * locally-connected Tobii device's URL as a [String].
 */
@Suppress("FunctionName")
fun interface DeviceUrlCallback : Callback {
    /**
     * Called once per discovered device URL.
     *
     * @param url Device URL.
     * @param userData Opaque pointer forwarded from the caller of
     *   [tobii_enumerate_local_device_urls].
     */
    fun invoke(
        url: String,
        userData: Pointer?,
    )
}
