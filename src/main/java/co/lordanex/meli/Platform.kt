/*
 * Contract for reporting a human-readable name of the running platform.
 */
package co.lordanex.meli

interface Platform {
    fun platformName(): String
}
