package co.lordanex.meli.core.ui2

/**
 * Private, so only code in this file can refer to it.
 */
private enum class ActionStyle { NEUTRAL, DESTRUCTIVE }
