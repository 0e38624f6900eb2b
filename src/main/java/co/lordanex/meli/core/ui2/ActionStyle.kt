package co.lordanex.meli.core.ui2

/**
 * Visual emphasis of a step header or action in the delete-account flow.
 */
internal enum class ActionStyle { NEUTRAL, DESTRUCTIVE }
