package co.lordanex.meli.feature.contacts.editor

import androidx.compose.material3.a.a.W

/**
 * The out projection lets a W of any subtype of T be read as T.
 */
fun <T> W<out T>.readValue(): T = b()
