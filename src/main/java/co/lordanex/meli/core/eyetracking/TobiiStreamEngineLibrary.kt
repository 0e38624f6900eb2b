/*
 * Declares JNA bindings for the native Tobii stream engine library, plus the integer codes its
 * functions use. Handles are passed as opaque Pointers: the create functions write a new handle
 * into a PointerByReference, and the caller passes that value to later calls. An api handle must
 * exist before local device URLs can be enumerated or a device created from one of those URLs.
 * Gaze samples reach GazePointCallback once a device is subscribed and its callbacks are
 * processed. Most functions return an Int status that is checked against the companion constants.
 */
package co.lordanex.meli.core.eyetracking

import com.sun.jna.Library
import com.sun.jna.Pointer
import com.sun.jna.ptr.PointerByReference

/**
 * JNA interface for the libtobii_stream_engine dynamic library.
 *
 * [Pointer] is used for opaque handles.
 */
@Suppress("TooManyFunctions")
interface TobiiStreamEngineLibrary : Library {
    // ── API lifecycle ──────────────────────────────────────────────────────────

    fun tobii_api_create(
        api: PointerByReference,
        customAlloc: Pointer?,
        customFree: Pointer?,
    ): Int

    /**
     * Pass the handle read out of the PointerByReference filled by tobii_api_create, not the
     * reference object itself.
     */
    fun tobii_api_destroy(api: Pointer): Int

    /**
     * Each discovered URL arrives through DeviceUrlCallback.invoke together with userData, and
     * that URL string is what tobii_device_create takes.
     */
    fun tobii_enumerate_local_device_urls(
        api: Pointer,
        callback: DeviceUrlCallback,
        userData: Pointer?,
    ): Int

    // ── Device lifecycle ───────────────────────────────────────────────────────

    fun tobii_device_create(
        api: Pointer,
        url: String,
        fieldOfUse: Int,
        device: PointerByReference,
    ): Int

    /**
     * Device handles are created from an api handle, so destroy them before calling
     * tobii_api_destroy on that api.
     */
    fun tobii_device_destroy(device: Pointer): Int

    // ── Gaze points ────────────────────────────────────────────────────────────

    fun tobii_gaze_point_subscribe(
        device: Pointer,
        callback: GazePointCallback,
        userData: Pointer?,
    ): Int

    fun tobii_gaze_point_unsubscribe(device: Pointer): Int

    // ── Event loop ─────────────────────────────────────────────────────────────

    fun tobii_wait_for_callbacks(
        deviceCount: Int,
        devices: Pointer,
    ): Int

    /**
     * Pairs with tobii_wait_for_callbacks, whose devices pointer and deviceCount describe the
     * device handles to wait on.
     */
    fun tobii_device_process_callbacks(device: Pointer): Int

    fun tobii_device_reconnect(device: Pointer): Int

    // ── Error handling ──────────────────────────────────────────────────────────

    /**
     * Returns a human-readable error message for the given [error] code.
     */
    fun tobii_error_message(error: Int): String

    // ── Device state ───────────────────────────────────────────────────────────

    fun tobii_device_get_state_bool(
        device: Pointer,
        state: Int,
        value: PointerByReference,
    ): Int

    /**
     * TOBII_ERROR_NO_ERROR (0) means success, and tobii_error_message turns any of these codes
     * into text for logging.
     */
    companion object {
        // Error codes ────────────────────────────────────────────────────────────
        const val TOBII_ERROR_NO_ERROR = 0
        const val TOBII_ERROR_INTERNAL = 1
        const val TOBII_ERROR_INSUFFICIENT_LICENSE = 2
        const val TOBII_ERROR_NOT_SUPPORTED = 3
        const val TOBII_ERROR_NOT_AVAILABLE = 4
        const val TOBII_ERROR_CONNECTION_FAILED = 5
        const val TOBII_ERROR_TIMED_OUT = 6
        const val TOBII_ERROR_ALLOCATION_FAILED = 7
        const val TOBII_ERROR_INVALID_PARAMETER = 8
        const val TOBII_ERROR_CALIBRATION_ALREADY_STARTED = 9
        const val TOBII_ERROR_CALIBRATION_NOT_STARTED = 10
        const val TOBII_ERROR_ALREADY_SUBSCRIBED = 11
        const val TOBII_ERROR_NOT_SUBSCRIBED = 12
        const val TOBII_ERROR_OPERATION_FAILED = 13
        const val TOBII_ERROR_CONFLICTING_API_INSTANCES = 14
        const val TOBII_ERROR_CALIBRATION_BUSY = 15
        const val TOBII_ERROR_CALLBACK_IN_PROGRESS = 16
        const val TOBII_ERROR_FIRMWARE_UPGRADE_IN_PROGRESS = 17

        // Field of use ───────────────────────────────────────────────────────────
        const val TOBII_FIELD_OF_USE_INTERACTIVE = 1
        /**
         * These field-of-use values go into the fieldOfUse argument of tobii_device_create.
         */
        const val TOBII_FIELD_OF_USE_ANALYTICAL = 2
    }
}
