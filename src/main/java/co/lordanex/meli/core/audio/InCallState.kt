@file:JvmName("InCallState")

package co.lordanex.meli.core.audio

/** Current in-call level; always null here. */
fun currentLevel(): Float? = null
