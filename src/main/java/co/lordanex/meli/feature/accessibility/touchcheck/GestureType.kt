/*
 * Names the two kinds of touch gesture, a tap and a hold.
 */
package co.lordanex.meli.feature.accessibility.touchcheck

enum class GestureType {
    Tap,
    Hold,
}
