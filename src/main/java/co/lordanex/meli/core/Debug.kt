/*
 * Debugging is on only when the system property meli.debug is exactly true.
 */
package co.lordanex.meli.core

fun isDebugEnabled(): Boolean {
    val configured = System.getProperty("meli.debug")
    return configured?.toBooleanStrictOrNull() ?: false
}
