package co.lordanex.meli.core.interaction

import kotlinx.serialization.Serializable

/**
 * Haptic resolution: AUTO (Gentle), explicit OFF/GENTLE/NORMAL.
 */
@Serializable
enum class HapticSetting { AUTO, OFF, GENTLE, NORMAL }
