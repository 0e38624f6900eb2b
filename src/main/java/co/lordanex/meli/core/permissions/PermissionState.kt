package co.lordanex.meli.core.permissions

/**
 * Represents the cross-platform microphone permissions state.
 */
enum class PermissionState {
    GRANTED,
    /**
     * The gate treats both denied values alike.
     */
    DENIED,
    DENIED_ALWAYS,
}
