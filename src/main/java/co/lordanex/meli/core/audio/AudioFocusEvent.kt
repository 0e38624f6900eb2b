/*
 * Kinds of audio focus change passed to an AudioFocusRequester callback.
 */
package co.lordanex.meli.core.audio

enum class AudioFocusEvent { LostTransient, Gained, Lost }
