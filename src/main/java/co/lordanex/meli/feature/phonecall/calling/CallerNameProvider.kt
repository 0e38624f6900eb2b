/*
 * Suspends to fetch the caller's name as a non-null String.
 */
package co.lordanex.meli.feature.phonecall.calling

interface CallerNameProvider {
    suspend fun fetchCallerName(): String
}
