/*
 * Names the three screens a successful sign-in can navigate to.
 */
package co.lordanex.meli.feature.auth.email

enum class PostAuthDestination {
    Main,
    Onboarding,
    LegalConsent
}
