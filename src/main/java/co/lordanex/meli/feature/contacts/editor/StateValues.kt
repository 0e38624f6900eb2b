package co.lordanex.meli.feature.contacts.editor

import androidx.compose.runtime.State

/**
 * The out projection lets a State of any subtype of T be read as T.
 */
fun <T> State<out T>.readValue(): T = value
