/*
 * Defines the closed set of screens the app can navigate to as kotlinx.serialization types under
 * one sealed interface, so a when over Route can cover every destination exhaustively. Screens
 * without arguments are data objects, which encode with no fields and compare equal by identity.
 * Screens that need input are data classes whose constructor properties become the encoded fields.
 * Most members pin their encoded name with @SerialName, while the two data classes without it take
 * the default name derived from their fully qualified Kotlin class name.
 */
package co.lordanex.meli.navigation

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Type-safe navigation routes.
 * Uses Kotlin sealed interface with @Serializable.
 */
@Serializable
sealed interface Route {

    // == Auth ==
    @Serializable
    @SerialName("co.lordanex.meli.navigation.Route.Splash")
    data object SplashRoute : Route

    /**
     * The SerialName ends in Auth rather than the Kotlin name AuthRoute, so renaming the object
     * leaves the encoded identifier unchanged, but editing the string means values encoded under
     * the old name no longer decode.
     */
    @Serializable
    @SerialName("co.lordanex.meli.navigation.Route.Auth")
    data object AuthRoute : Route

    @Serializable
    @SerialName("co.lordanex.meli.navigation.Route.EmailAuth")
    data object EmailAuthRoute : Route

    // == Onboarding ==
    @Serializable
    @SerialName("co.lordanex.meli.navigation.Route.Onboarding")
    data object OnboardingRoute : Route

    @Serializable
    @SerialName("co.lordanex.meli.navigation.Route.Personalization")
    data object PersonalizationRoute : Route

    @Serializable
    @SerialName("co.lordanex.meli.navigation.Route.VoiceSelection")
    data object VoiceSelectionRoute : Route

    // == Core ==
    @Serializable
    @SerialName("co.lordanex.meli.navigation.Route.NeedsCustomization")
    data object NeedsCustomizationRoute : Route

    @Serializable
    @SerialName("co.lordanex.meli.navigation.Route.Conversation")
    data object ConversationRoute : Route

    @Serializable
    @SerialName("co.lordanex.meli.navigation.Route.Settings")
    data object SettingsRoute : Route

    // == Calls ==
    @Serializable
    @SerialName("co.lordanex.meli.navigation.Route.PhoneCalls")
    data object PhoneCallsRoute : Route

    @Serializable
    @SerialName("co.lordanex.meli.navigation.Route.ImportContacts")
    data object ImportContactsRoute : Route

    // == Contacts ==
    @Serializable
    @SerialName("co.lordanex.meli.navigation.Route.Contacts")
    data object ContactsRoute : Route

    /**
     * With no SerialName, the encoded name follows the qualified class name, so moving or renaming
     * this class changes it. contactId defaults to null, so decoding input that lacks the field
     * still yields an AddContact; AddContact() and AddContact("42") are both valid and are not
     * equal.
     */
    @Serializable
    data class AddContact(val contactId: String? = null) : Route

    /**
     * Unlike AddContact, contactId has no default, so decoding input that lacks it fails with a
     * missing-field error instead of producing a value.
     */
    @Serializable
    @SerialName("co.lordanex.meli.navigation.Route.ContactDetails")
    data class ContactDetails(val contactId: String) : Route

    // == Settings Sub-screens ==
    @Serializable
    @SerialName("co.lordanex.meli.navigation.Route.QuickSentences")
    data object QuickSentencesRoute : Route

    /**
     * Both ids are required and the generated equals compares them together, so
     * CategorySentences("a", "b") and CategorySentences("a", "c") are distinct destinations. Like
     * AddContact, its encoded name tracks the Kotlin class name.
     */
    @Serializable
    data class CategorySentences(val categoryId: String, val subCategoryId: String) : Route

    @Serializable
    @SerialName("co.lordanex.meli.navigation.Route.VoiceClone")
    data object VoiceCloneRoute : Route

    @Serializable
    @SerialName("co.lordanex.meli.navigation.Route.AccessibilitySettings")
    data object AccessibilitySettingsRoute : Route

    @Serializable
    @SerialName("co.lordanex.meli.navigation.Route.AccountSettings")
    data object AccountSettingsRoute : Route

    @Serializable
    @SerialName("co.lordanex.meli.navigation.Route.EditProfile")
    data object EditProfileRoute : Route

    @Serializable
    @SerialName("co.lordanex.meli.navigation.Route.CallSettings")
    data object CallSettingsRoute : Route

    @Serializable
    @SerialName("co.lordanex.meli.navigation.Route.DeveloperSettings")
    data object DeveloperSettingsRoute : Route

    @Serializable
    @SerialName("co.lordanex.meli.navigation.Route.Licenses")
    data object LicensesRoute : Route

    @Serializable
    @SerialName("co.lordanex.meli.navigation.Route.ForceUpdate")
    data object ForceUpdateRoute : Route

    // == Premium ==
    @Serializable
    @SerialName("co.lordanex.meli.navigation.Route.PremiumIntro")
    data object PremiumIntroRoute : Route

    /** The PRO paywall, opened from voice cloning; it returns with back. */
    @Serializable
    @SerialName("co.lordanex.meli.navigation.Route.Paywall")
    data object PaywallRoute : Route

    // == About ==
    @Serializable
    @SerialName("co.lordanex.meli.navigation.Route.About")
    data object AboutRoute : Route

    // == Memories ==
    @Serializable
    @SerialName("co.lordanex.meli.navigation.Route.GeneralMemories")
    data object GeneralMemoriesRoute : Route

    // == Legal Consent ==
    @Serializable
    @SerialName("co.lordanex.meli.navigation.Route.LegalConsent")
    data object LegalConsentRoute : Route

    // == Offline Voices ==
    @Serializable
    @SerialName("co.lordanex.meli.navigation.Route.OfflineVoices")
    data object OfflineVoicesRoute : Route

    // == Touch Check ==
    @Serializable
    @SerialName("co.lordanex.meli.navigation.Route.TouchCheck")
    data object TouchCheckRoute : Route
}
