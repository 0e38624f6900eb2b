package co.lordanex.meli.feature.contacts.contactimport

/** Outcome of a contacts permission request ([DeviceContactsReader.requestPermission]). */
enum class PermissionResult {
    /**
     * Access granted, so no further request is needed.
     */
    GRANTED,

    /** Declined this time; can be asked again. */
    DENIED,

    /** Declined permanently. */
    DENIED_ALWAYS,

    /** Reading the phone book is not supported on this platform. */
    UNSUPPORTED,
}
