package co.lordanex.meli.core.interaction

import kotlinx.serialization.Serializable

/**
 * Confirmation resolution: AUTO (resolves to ON), explicit ON/OFF.
 */
@Serializable
enum class ConfirmSetting { AUTO, ON, OFF }
