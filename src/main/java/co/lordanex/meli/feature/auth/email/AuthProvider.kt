/*
 * Lists the sign-in providers, each carrying the lowercase name reported to analytics.
 */
package co.lordanex.meli.feature.auth.email

enum class AuthProvider(val analyticsName: String) {
    GOOGLE("google"),
    APPLE("apple")
}
