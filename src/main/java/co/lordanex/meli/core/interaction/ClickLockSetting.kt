package co.lordanex.meli.core.interaction

import kotlinx.serialization.Serializable

/**
 * Serialized by constant name; renaming a value breaks previously stored settings.
 */
@Serializable
enum class ClickLockSetting {
    AUTO,

    /** Force normal click-lock. */
    NORMAL,

    /** Force long click-lock. */
    LONG,
}
