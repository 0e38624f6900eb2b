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
    data object Splash : Route

    @Serializable
    @SerialName("co.lordanex.meli.navigation.Route.Auth")
    data object Auth : Route

    @Serializable
    @SerialName("co.lordanex.meli.navigation.Route.EmailAuth")
    data object EmailAuth : Route

    // == Onboarding ==
    @Serializable
    @SerialName("co.lordanex.meli.navigation.Route.Onboarding")
    data object Onboarding : Route

    @Serializable
    @SerialName("co.lordanex.meli.navigation.Route.Personalization")
    data object Personalization : Route

    @Serializable
    @SerialName("co.lordanex.meli.navigation.Route.VoiceSelection")
    data object VoiceSelection : Route

    // == Core ==
    @Serializable
    @SerialName("co.lordanex.meli.navigation.Route.NeedsCustomization")
    data object NeedsCustomization : Route

    @Serializable
    @SerialName("co.lordanex.meli.navigation.Route.Conversation")
    data object Conversation : Route

    @Serializable
    @SerialName("co.lordanex.meli.navigation.Route.Settings")
    data object Settings : Route

    // == Calls ==
    @Serializable
    @SerialName("co.lordanex.meli.navigation.Route.PhoneCalls")
    data object PhoneCalls : Route

    @Serializable
    @SerialName("co.lordanex.meli.navigation.Route.ImportContacts")
    data object ImportContacts : Route

    // == Contacts ==
    @Serializable
    @SerialName("co.lordanex.meli.navigation.Route.Contacts")
    data object Contacts : Route

    @Serializable
    data class AddContact(val contactId: String? = null) : Route

    /**
     * contactId is required here, unlike AddContact. The pinned serial name keeps the encoded
     * route the same even if the class is renamed.
     */
    @Serializable
    @SerialName("co.lordanex.meli.navigation.Route.ContactDetails")
    data class ContactDetails(val contactId: String) : Route

    // == Settings Sub-screens ==
    @Serializable
    @SerialName("co.lordanex.meli.navigation.Route.QuickSentences")
    data object QuickSentences : Route

    @Serializable
    data class CategorySentences(val categoryId: String, val subCategoryId: String) : Route

    @Serializable
    @SerialName("co.lordanex.meli.navigation.Route.VoiceClone")
    data object VoiceClone : Route

    @Serializable
    @SerialName("co.lordanex.meli.navigation.Route.AccessibilitySettings")
    data object AccessibilitySettings : Route

    @Serializable
    @SerialName("co.lordanex.meli.navigation.Route.AccountSettings")
    data object AccountSettings : Route

    @Serializable
    @SerialName("co.lordanex.meli.navigation.Route.EditProfile")
    data object EditProfile : Route

    @Serializable
    @SerialName("co.lordanex.meli.navigation.Route.CallSettings")
    data object CallSettings : Route

    @Serializable
    @SerialName("co.lordanex.meli.navigation.Route.DeveloperSettings")
    data object DeveloperSettings : Route

    @Serializable
    @SerialName("co.lordanex.meli.navigation.Route.Licenses")
    data object Licenses : Route

    /**
     * The pinned serial names in this interface all follow the qualified-name pattern, so they
     * match the default names until a class is renamed or moved.
     */
    @Serializable
    @SerialName("co.lordanex.meli.navigation.Route.ForceUpdate")
    data object ForceUpdate : Route

    // == Premium ==
    @Serializable
    @SerialName("co.lordanex.meli.navigation.Route.PremiumIntro")
    data object PremiumIntro : Route

    // == About ==
    @Serializable
    @SerialName("co.lordanex.meli.navigation.Route.About")
    data object About : Route

    // == Memories ==
    @Serializable
    @SerialName("co.lordanex.meli.navigation.Route.GeneralMemories")
    data object GeneralMemories : Route

    // == Legal Consent ==
    @Serializable
    @SerialName("co.lordanex.meli.navigation.Route.LegalConsent")
    data object LegalConsent : Route

    // == Offline Voices ==
    @Serializable
    @SerialName("co.lordanex.meli.navigation.Route.OfflineVoices")
    data object OfflineVoices : Route

    // == Touch Check ==
    @Serializable
    @SerialName("co.lordanex.meli.navigation.Route.TouchCheck")
    data object TouchCheck : Route
}
