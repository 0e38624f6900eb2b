package app.resources.strings

import org.jetbrains.compose.resources.LanguageQualifier
import org.jetbrains.compose.resources.ResourceItem
import org.jetbrains.compose.resources.StringResource

/**
 * This accessor only forwards to the lazy entry of the same name in CommonMainString0, so every
 * read returns one shared StringResource. Kotlin's default lazy is synchronized, so a first read
 * from two threads still builds it once. Building it only records a path, an offset and a size per
 * language. No bytes are read at that point.
 */
val ResourceLoader.FontResources.contactsTitle: StringResource get() = CommonMainString0.contactsTitle

val ResourceLoader.FontResources.conversationWelcomeGreeting: StringResource get() = CommonMainString0.conversationWelcomeGreeting

val ResourceLoader.FontResources.conversationWelcomeSelectContactHint: StringResource get() = CommonMainString0.conversationWelcomeSelectContactHint

val ResourceLoader.FontResources.conversationTalkingWith: StringResource get() = CommonMainString0.conversationTalkingWith

val ResourceLoader.FontResources.conversationSend: StringResource get() = CommonMainString0.conversationSend

val ResourceLoader.FontResources.conversationSelectContactButton: StringResource get() = CommonMainString0.conversationSelectContactButton

val ResourceLoader.FontResources.conversationSelectContactContinue: StringResource get() = CommonMainString0.conversationSelectContactContinue

val ResourceLoader.FontResources.conversationSelectContactNew: StringResource get() = CommonMainString0.conversationSelectContactNew

val ResourceLoader.FontResources.conversationAddContactsHint: StringResource get() = CommonMainString0.conversationAddContactsHint

val ResourceLoader.FontResources.conversationVolumeLowHint: StringResource get() = CommonMainString0.conversationVolumeLowHint

val ResourceLoader.FontResources.conversationActionsMenu: StringResource get() = CommonMainString0.conversationActionsMenu

val ResourceLoader.FontResources.conversationClearChatConfirm: StringResource get() = CommonMainString0.conversationClearChatConfirm

val ResourceLoader.FontResources.conversationClearChat: StringResource get() = CommonMainString0.conversationClearChat

val ResourceLoader.FontResources.conversationOpenMenu: StringResource get() = CommonMainString0.conversationOpenMenu

val ResourceLoader.FontResources.conversationOfflineSound: StringResource get() = CommonMainString0.conversationOfflineSound

val ResourceLoader.FontResources.exitAppCancel: StringResource get() = CommonMainString0.exitAppCancel

val ResourceLoader.FontResources.exitAppConfirm: StringResource get() = CommonMainString0.exitAppConfirm

val ResourceLoader.FontResources.developerBadge: StringResource get() = CommonMainString0.developerBadge

val ResourceLoader.FontResources.developerSettingsTitle: StringResource get() = CommonMainString0.developerSettingsTitle

val ResourceLoader.FontResources.desktopUpdateAvailableTitle: StringResource get() = CommonMainString0.desktopUpdateAvailableTitle

val ResourceLoader.FontResources.desktopUpdateAvailableMessage: StringResource get() = CommonMainString0.desktopUpdateAvailableMessage

val ResourceLoader.FontResources.desktopUpdateForcedMessage: StringResource get() = CommonMainString0.desktopUpdateForcedMessage

val ResourceLoader.FontResources.desktopUpdateOpenDownload: StringResource get() = CommonMainString0.desktopUpdateOpenDownload

val ResourceLoader.FontResources.desktopUpdateReadyTitle: StringResource get() = CommonMainString0.desktopUpdateReadyTitle

val ResourceLoader.FontResources.desktopUpdateReadyMessage: StringResource get() = CommonMainString0.desktopUpdateReadyMessage

val ResourceLoader.FontResources.desktopUpdateRestartNow: StringResource get() = CommonMainString0.desktopUpdateRestartNow

val ResourceLoader.FontResources.desktopUpdateInstalling: StringResource get() = CommonMainString0.desktopUpdateInstalling

val ResourceLoader.FontResources.customizeDialogResetDefaults: StringResource get() = CommonMainString0.customizeDialogResetDefaults

val ResourceLoader.FontResources.customizeDialogTitle: StringResource get() = CommonMainString0.customizeDialogTitle

val ResourceLoader.FontResources.customizeDialogShowYesNo: StringResource get() = CommonMainString0.customizeDialogShowYesNo

val ResourceLoader.FontResources.customizeDialogShowRepeat: StringResource get() = CommonMainString0.customizeDialogShowRepeat

val ResourceLoader.FontResources.customizeDialogShowNavigation: StringResource get() = CommonMainString0.customizeDialogShowNavigation

val ResourceLoader.FontResources.customizeDialogPreviewTitle: StringResource get() = CommonMainString0.customizeDialogPreviewTitle

val ResourceLoader.FontResources.customizeDialogPreviewYesNo: StringResource get() = CommonMainString0.customizeDialogPreviewYesNo

val ResourceLoader.FontResources.customizeDialogPreviewResponse: StringResource get() = CommonMainString0.customizeDialogPreviewResponse

val ResourceLoader.FontResources.customizeDialogPreviewRepeat: StringResource get() = CommonMainString0.customizeDialogPreviewRepeat

val ResourceLoader.FontResources.customizeDialogPreviewNavigation: StringResource get() = CommonMainString0.customizeDialogPreviewNavigation

val ResourceLoader.FontResources.customizeDialogPreviewHeader: StringResource get() = CommonMainString0.customizeDialogPreviewHeader

val ResourceLoader.FontResources.customizeDialogPreviewClose: StringResource get() = CommonMainString0.customizeDialogPreviewClose

val ResourceLoader.FontResources.editContactPhoneLabel: StringResource get() = CommonMainString0.editContactPhoneLabel

val ResourceLoader.FontResources.editContactPhoneHint: StringResource get() = CommonMainString0.editContactPhoneHint

val ResourceLoader.FontResources.editProfileAccessibilityNeeds: StringResource get() = CommonMainString0.editProfileAccessibilityNeeds

val ResourceLoader.FontResources.editProfileAccessibilityNeedsHint: StringResource get() = CommonMainString0.editProfileAccessibilityNeedsHint

val ResourceLoader.FontResources.editProfileTitle: StringResource get() = CommonMainString0.editProfileTitle

val ResourceLoader.FontResources.editProfileBasicInfo: StringResource get() = CommonMainString0.editProfileBasicInfo

val ResourceLoader.FontResources.editProfileAgeRange: StringResource get() = CommonMainString0.editProfileAgeRange

val ResourceLoader.FontResources.editProfileGender: StringResource get() = CommonMainString0.editProfileGender

val ResourceLoader.FontResources.editProfileProfession: StringResource get() = CommonMainString0.editProfileProfession

val ResourceLoader.FontResources.editProfileProfessionHint: StringResource get() = CommonMainString0.editProfileProfessionHint

val ResourceLoader.FontResources.editProfilePreferredName: StringResource get() = CommonMainString0.editProfilePreferredName

val ResourceLoader.FontResources.editProfilePreferredNameHint: StringResource get() = CommonMainString0.editProfilePreferredNameHint

val ResourceLoader.FontResources.editProfileInterests: StringResource get() = CommonMainString0.editProfileInterests

val ResourceLoader.FontResources.editProfileInterestsHint: StringResource get() = CommonMainString0.editProfileInterestsHint

val ResourceLoader.FontResources.editProfileAboutMe: StringResource get() = CommonMainString0.editProfileAboutMe

val ResourceLoader.FontResources.editProfileAboutMeHint: StringResource get() = CommonMainString0.editProfileAboutMeHint

val ResourceLoader.FontResources.editProfilePreferences: StringResource get() = CommonMainString0.editProfilePreferences

val ResourceLoader.FontResources.editProfileMotionControl: StringResource get() = CommonMainString0.editProfileMotionControl

val ResourceLoader.FontResources.editProfileSave: StringResource get() = CommonMainString0.editProfileSave

val ResourceLoader.FontResources.emailAuthTitle: StringResource get() = CommonMainString0.emailAuthTitle

val ResourceLoader.FontResources.emailAuthEmailLabel: StringResource get() = CommonMainString0.emailAuthEmailLabel

val ResourceLoader.FontResources.emailAuthPasswordLabel: StringResource get() = CommonMainString0.emailAuthPasswordLabel

val ResourceLoader.FontResources.emailAuthShowPassword: StringResource get() = CommonMainString0.emailAuthShowPassword

val ResourceLoader.FontResources.emailAuthHidePassword: StringResource get() = CommonMainString0.emailAuthHidePassword

val ResourceLoader.FontResources.emailAuthSignInButton: StringResource get() = CommonMainString0.emailAuthSignInButton

val ResourceLoader.FontResources.emailAuthSignUpButton: StringResource get() = CommonMainString0.emailAuthSignUpButton

val ResourceLoader.FontResources.emailAuthSecondaryButton: StringResource get() = CommonMainString0.emailAuthSecondaryButton

val ResourceLoader.FontResources.emailAuthSwitchToSignUp: StringResource get() = CommonMainString0.emailAuthSwitchToSignUp

val ResourceLoader.FontResources.emailAuthSwitchToSignIn: StringResource get() = CommonMainString0.emailAuthSwitchToSignIn

/**
 * The key and offsets live only in CommonMainString0, so a renamed key needs both the id and the
 * key changed there, not here.
 */
val ResourceLoader.FontResources.errorContactNotFound: StringResource get() = CommonMainString0.errorContactNotFound

// Each string points at a byte range (offset, size) inside the English and the default compiled string files.
private object CommonMainString0 {
    /**
     * Each language's bytes here run from 20792 to 20825 (20792 + 34 − 1) in the en file and from
     * 24780 to 24817 in the default file. The two files hold different bytes for the same key, so
     * an offset or size from one file never fits the other. The en item applies when the locale
     * carries the "en" qualifier. The item with an empty qualifier set is the fallback for every
     * other locale. Removing it leaves other locales with nothing to match.
     */
    val contactsTitle: StringResource by lazy {
        StringResource(
            "string:contacts_title", "contacts_title",
            setOf(
                ResourceItem(setOf(LanguageQualifier("en")),
                    "composeResources/lordanex.composeapp.generated.resources/values-en/strings.commonMain.cvr", 20792, 34),
                ResourceItem(emptySet(),
                    "composeResources/lordanex.composeapp.generated.resources/values/strings.commonMain.cvr", 24780, 38)))
    }

    /**
     * In both files an entry ends one byte before the next begins. Here en 20739 + 52 = 20791, and
     * contactsTitle starts at 20792. In the default file 24723 + 56 = 24779, and the next entry
     * starts at 24780. A size change to one string therefore shifts the offsets of every later
     * entry in that file.
     */
    val contactsSearchHint: StringResource by lazy {
        StringResource(
            "string:contacts_search_hint", "contacts_search_hint",
            setOf(
                ResourceItem(setOf(LanguageQualifier("en")),
                    "composeResources/lordanex.composeapp.generated.resources/values-en/strings.commonMain.cvr", 20739, 52),
                ResourceItem(emptySet(),
                    "composeResources/lordanex.composeapp.generated.resources/values/strings.commonMain.cvr", 24723, 56)))
    }

    /**
     * en bytes 21914 to 21963, directly after conversationWelcomeGreeting; default bytes 26106 to
     * 26159.
     */
    val conversationWelcomeHello: StringResource by lazy {
        StringResource(
            "string:conversation_welcome_hello", "conversation_welcome_hello",
            setOf(
                ResourceItem(setOf(LanguageQualifier("en")),
                    "composeResources/lordanex.composeapp.generated.resources/values-en/strings.commonMain.cvr", 21914, 50),
                ResourceItem(emptySet(),
                    "composeResources/lordanex.composeapp.generated.resources/values/strings.commonMain.cvr", 26106, 54)))
    }

    /**
     * en bytes 21868 to 21912, ending one byte before conversationWelcomeHello at 21914; default
     * bytes 26056 to 26104.
     */
    val conversationWelcomeGreeting: StringResource by lazy {
        StringResource(
            "string:conversation_welcome_greeting", "conversation_welcome_greeting",
            setOf(
                ResourceItem(setOf(LanguageQualifier("en")),
                    "composeResources/lordanex.composeapp.generated.resources/values-en/strings.commonMain.cvr", 21868, 45),
                ResourceItem(emptySet(),
                    "composeResources/lordanex.composeapp.generated.resources/values/strings.commonMain.cvr", 26056, 49)))
    }

    /**
     * en bytes 21965 to 22068 (104 bytes); default bytes 26161 to 26272 (112 bytes);
     * conversationWelcomeStartChat follows in both.
     */
    val conversationWelcomeSelectContactHint: StringResource by lazy {
        StringResource(
            "string:conversation_welcome_select_contact_hint", "conversation_welcome_select_contact_hint",
            setOf(
                ResourceItem(setOf(LanguageQualifier("en")),
                    "composeResources/lordanex.composeapp.generated.resources/values-en/strings.commonMain.cvr", 21965, 104),
                ResourceItem(emptySet(),
                    "composeResources/lordanex.composeapp.generated.resources/values/strings.commonMain.cvr", 26161, 112)))
    }

    /**
     * en bytes 22070 to 22160; default bytes 26274 to 26372; customizeDialogPreviewClose starts
     * one byte later in each file.
     */
    val conversationWelcomeStartChat: StringResource by lazy {
        StringResource(
            "string:conversation_welcome_start_chat", "conversation_welcome_start_chat",
            setOf(
                ResourceItem(setOf(LanguageQualifier("en")),
                    "composeResources/lordanex.composeapp.generated.resources/values-en/strings.commonMain.cvr", 22070, 91),
                ResourceItem(emptySet(),
                    "composeResources/lordanex.composeapp.generated.resources/values/strings.commonMain.cvr", 26274, 99)))
    }

    /**
     * en bytes 21705 to 21753; default bytes 25841 to 25897, the default entry being 8 bytes
     * longer.
     */
    val conversationTalkingWith: StringResource by lazy {
        StringResource(
            "string:conversation_talking_with", "conversation_talking_with",
            setOf(
                ResourceItem(setOf(LanguageQualifier("en")),
                    "composeResources/lordanex.composeapp.generated.resources/values-en/strings.commonMain.cvr", 21705, 49),
                ResourceItem(emptySet(),
                    "composeResources/lordanex.composeapp.generated.resources/values/strings.commonMain.cvr", 25841, 57)))
    }

    /**
     * en bytes 21663 to 21703; default bytes 25791 to 25839; conversationTalkingWith starts at
     * 21705 and 25841.
     */
    val conversationSend: StringResource by lazy {
        StringResource(
            "string:conversation_send", "conversation_send",
            setOf(
                ResourceItem(setOf(LanguageQualifier("en")),
                    "composeResources/lordanex.composeapp.generated.resources/values-en/strings.commonMain.cvr", 21663, 41),
                ResourceItem(emptySet(),
                    "composeResources/lordanex.composeapp.generated.resources/values/strings.commonMain.cvr", 25791, 49)))
    }

    /**
     * Both sizes are 79, yet the offsets still differ (21583 in en, 25711 in default), because
     * earlier entries differ in length.
     */
    val conversationSelectContact: StringResource by lazy {
        StringResource(
            "string:conversation_select_contact", "conversation_select_contact",
            setOf(
                ResourceItem(setOf(LanguageQualifier("en")),
                    "composeResources/lordanex.composeapp.generated.resources/values-en/strings.commonMain.cvr", 21583, 79),
                ResourceItem(emptySet(),
                    "composeResources/lordanex.composeapp.generated.resources/values/strings.commonMain.cvr", 25711, 79)))
    }

    /**
     * en bytes 21363 to 21424; default bytes 25483 to 25552; conversationSelectContactContinue
     * follows in both files.
     */
    val conversationSelectContactButton: StringResource by lazy {
        StringResource(
            "string:conversation_select_contact_button", "conversation_select_contact_button",
            setOf(
                ResourceItem(setOf(LanguageQualifier("en")),
                    "composeResources/lordanex.composeapp.generated.resources/values-en/strings.commonMain.cvr", 21363, 62),
                ResourceItem(emptySet(),
                    "composeResources/lordanex.composeapp.generated.resources/values/strings.commonMain.cvr", 25483, 70)))
    }

    /**
     * Here the en entry (84 bytes, 21426 to 21509) is longer than the default one (80 bytes, 25554
     * to 25633). Neither file is always the longer one.
     */
    val conversationSelectContactContinue: StringResource by lazy {
        StringResource(
            "string:conversation_select_contact_continue", "conversation_select_contact_continue",
            setOf(
                ResourceItem(setOf(LanguageQualifier("en")),
                    "composeResources/lordanex.composeapp.generated.resources/values-en/strings.commonMain.cvr", 21426, 84),
                ResourceItem(emptySet(),
                    "composeResources/lordanex.composeapp.generated.resources/values/strings.commonMain.cvr", 25554, 80)))
    }

    /**
     * en bytes 21511 to 21581; default bytes 25635 to 25709. Declaration order here does not
     * follow byte order, so moving a declaration changes no offset.
     */
    val conversationSelectContactNew: StringResource by lazy {
        StringResource(
            "string:conversation_select_contact_new", "conversation_select_contact_new",
            setOf(
                ResourceItem(setOf(LanguageQualifier("en")),
                    "composeResources/lordanex.composeapp.generated.resources/values-en/strings.commonMain.cvr", 21511, 71),
                ResourceItem(emptySet(),
                    "composeResources/lordanex.composeapp.generated.resources/values/strings.commonMain.cvr", 25635, 75)))
    }

    /**
     * en bytes 20877 to 20978; default bytes 24885 to 25006, directly after
     * conversationActionsMenu in each file.
     */
    val conversationAddContactsHint: StringResource by lazy {
        StringResource(
            "string:conversation_add_contacts_hint", "conversation_add_contacts_hint",
            setOf(
                ResourceItem(setOf(LanguageQualifier("en")),
                    "composeResources/lordanex.composeapp.generated.resources/values-en/strings.commonMain.cvr", 20877, 102),
                ResourceItem(emptySet(),
                    "composeResources/lordanex.composeapp.generated.resources/values/strings.commonMain.cvr", 24885, 122)))
    }

    /**
     * en bytes 21124 to 21209 (86 bytes); default bytes 25180 to 25293 (114 bytes).
     */
    val conversationContactSelectedQuestion: StringResource by lazy {
        StringResource(
            "string:conversation_contact_selected_question", "conversation_contact_selected_question",
            setOf(
                ResourceItem(setOf(LanguageQualifier("en")),
                    "composeResources/lordanex.composeapp.generated.resources/values-en/strings.commonMain.cvr", 21124, 86),
                ResourceItem(emptySet(),
                    "composeResources/lordanex.composeapp.generated.resources/values/strings.commonMain.cvr", 25180, 114)))
    }

    /**
     * en bytes 21755 to 21866; default bytes 25899 to 26054, a gap of 44 bytes between the two
     * sizes.
     */
    val conversationVolumeLowHint: StringResource by lazy {
        StringResource(
            "string:conversation_volume_low_hint", "conversation_volume_low_hint",
            setOf(
                ResourceItem(setOf(LanguageQualifier("en")),
                    "composeResources/lordanex.composeapp.generated.resources/values-en/strings.commonMain.cvr", 21755, 112),
                ResourceItem(emptySet(),
                    "composeResources/lordanex.composeapp.generated.resources/values/strings.commonMain.cvr", 25899, 156)))
    }

    /**
     * en bytes 20827 to 20875, starting one byte after contactsTitle ends at 20825; default bytes
     * 24819 to 24883.
     */
    val conversationActionsMenu: StringResource by lazy {
        StringResource(
            "string:conversation_actions_menu", "conversation_actions_menu",
            setOf(
                ResourceItem(setOf(LanguageQualifier("en")),
                    "composeResources/lordanex.composeapp.generated.resources/values-en/strings.commonMain.cvr", 20827, 49),
                ResourceItem(emptySet(),
                    "composeResources/lordanex.composeapp.generated.resources/values/strings.commonMain.cvr", 24819, 65)))
    }

    /**
     * en bytes 21211 to 21251; default bytes 25295 to 25347; conversationOfflineSound follows at
     * 21253 and 25349.
     */
    val conversationNewChat: StringResource by lazy {
        StringResource(
            "string:conversation_new_chat", "conversation_new_chat",
            setOf(
                ResourceItem(setOf(LanguageQualifier("en")),
                    "composeResources/lordanex.composeapp.generated.resources/values-en/strings.commonMain.cvr", 21211, 41),
                ResourceItem(emptySet(),
                    "composeResources/lordanex.composeapp.generated.resources/values/strings.commonMain.cvr", 25295, 53)))
    }

    /**
     * en bytes 20980 to 21074; default bytes 25008 to 25126. Although its key extends
     * conversation_clear_chat, its bytes come first in both files.
     */
    val conversationClearChatConfirm: StringResource by lazy {
        StringResource(
            "string:conversation_clear_chat_confirm", "conversation_clear_chat_confirm",
            setOf(
                ResourceItem(setOf(LanguageQualifier("en")),
                    "composeResources/lordanex.composeapp.generated.resources/values-en/strings.commonMain.cvr", 20980, 95),
                ResourceItem(emptySet(),
                    "composeResources/lordanex.composeapp.generated.resources/values/strings.commonMain.cvr", 25008, 119)))
    }

    /**
     * en bytes 21076 to 21122; default bytes 25128 to 25178, directly after
     * conversationClearChatConfirm.
     */
    val conversationClearChat: StringResource by lazy {
        StringResource(
            "string:conversation_clear_chat", "conversation_clear_chat",
            setOf(
                ResourceItem(setOf(LanguageQualifier("en")),
                    "composeResources/lordanex.composeapp.generated.resources/values-en/strings.commonMain.cvr", 21076, 47),
                ResourceItem(emptySet(),
                    "composeResources/lordanex.composeapp.generated.resources/values/strings.commonMain.cvr", 25128, 51)))
    }

    /**
     * en bytes 21308 to 21361; default bytes 25416 to 25481; conversationSelectContactButton
     * follows in each file.
     */
    val conversationOpenMenu: StringResource by lazy {
        StringResource(
            "string:conversation_open_menu", "conversation_open_menu",
            setOf(
                ResourceItem(setOf(LanguageQualifier("en")),
                    "composeResources/lordanex.composeapp.generated.resources/values-en/strings.commonMain.cvr", 21308, 54),
                ResourceItem(emptySet(),
                    "composeResources/lordanex.composeapp.generated.resources/values/strings.commonMain.cvr", 25416, 66)))
    }

    /**
     * en bytes 21253 to 21306; default bytes 25349 to 25414.
     */
    val conversationOfflineSound: StringResource by lazy {
        StringResource(
            "string:conversation_offline_sound", "conversation_offline_sound",
            setOf(
                ResourceItem(setOf(LanguageQualifier("en")),
                    "composeResources/lordanex.composeapp.generated.resources/values-en/strings.commonMain.cvr", 21253, 54),
                ResourceItem(emptySet(),
                    "composeResources/lordanex.composeapp.generated.resources/values/strings.commonMain.cvr", 25349, 66)))
    }

    /**
     * en bytes 26969 to 26999; default bytes 31969 to 32007. Unlike most entries, the next offset
     * shown (exitAppConfirm) is not one byte later.
     */
    val exitAppCancel: StringResource by lazy {
        StringResource(
            "string:exit_app_cancel", "exit_app_cancel",
            setOf(
                ResourceItem(setOf(LanguageQualifier("en")),
                    "composeResources/lordanex.composeapp.generated.resources/values-en/strings.commonMain.cvr", 26969, 31),
                ResourceItem(emptySet(),
                    "composeResources/lordanex.composeapp.generated.resources/values/strings.commonMain.cvr", 31969, 39)))
    }

    /**
     * en bytes 27041 to 27120; default bytes 32057 to 32160, the highest offsets in this object.
     */
    val exitAppConfirm: StringResource by lazy {
        StringResource(
            "string:exit_app_confirm", "exit_app_confirm",
            setOf(
                ResourceItem(setOf(LanguageQualifier("en")),
                    "composeResources/lordanex.composeapp.generated.resources/values-en/strings.commonMain.cvr", 27041, 80),
                ResourceItem(emptySet(),
                    "composeResources/lordanex.composeapp.generated.resources/values/strings.commonMain.cvr", 32057, 104)))
    }

    /**
     * Both sizes are 35. en bytes 23640 to 23674; default bytes 28112 to 28146.
     */
    val developerBadge: StringResource by lazy {
        StringResource(
            "string:developer_badge", "developer_badge",
            setOf(
                ResourceItem(setOf(LanguageQualifier("en")),
                    "composeResources/lordanex.composeapp.generated.resources/values-en/strings.commonMain.cvr", 23640, 35),
                ResourceItem(emptySet(),
                    "composeResources/lordanex.composeapp.generated.resources/values/strings.commonMain.cvr", 28112, 35)))
    }

    /**
     * en bytes 23813 to 23868; default bytes 28297 to 28356; editContactDescriptionLabel follows
     * in both.
     */
    val developerSettingsTitle: StringResource by lazy {
        StringResource(
            "string:developer_settings_title", "developer_settings_title",
            setOf(
                ResourceItem(setOf(LanguageQualifier("en")),
                    "composeResources/lordanex.composeapp.generated.resources/values-en/strings.commonMain.cvr", 23813, 56),
                ResourceItem(emptySet(),
                    "composeResources/lordanex.composeapp.generated.resources/values/strings.commonMain.cvr", 28297, 60)))
    }

    /**
     * en bytes 23730 to 23811; default bytes 28202 to 28295, located between the button and title
     * entries.
     */
    val developerSettingsDescription: StringResource by lazy {
        StringResource(
            "string:developer_settings_description", "developer_settings_description",
            setOf(
                ResourceItem(setOf(LanguageQualifier("en")),
                    "composeResources/lordanex.composeapp.generated.resources/values-en/strings.commonMain.cvr", 23730, 82),
                ResourceItem(emptySet(),
                    "composeResources/lordanex.composeapp.generated.resources/values/strings.commonMain.cvr", 28202, 94)))
    }

    /**
     * Both sizes are 53. en bytes 23676 to 23728; default bytes 28148 to 28200.
     */
    val developerSettingsButton: StringResource by lazy {
        StringResource(
            "string:developer_settings_button", "developer_settings_button",
            setOf(
                ResourceItem(setOf(LanguageQualifier("en")),
                    "composeResources/lordanex.composeapp.generated.resources/values-en/strings.commonMain.cvr", 23676, 53),
                ResourceItem(emptySet(),
                    "composeResources/lordanex.composeapp.generated.resources/values/strings.commonMain.cvr", 28148, 53)))
    }

    /**
     * en bytes 23021 to 23094; default bytes 27385 to 27462; desktopUpdateForcedMessage follows.
     */
    val desktopUpdateAvailableTitle: StringResource by lazy {
        StringResource(
            "string:desktop_update_available_title", "desktop_update_available_title",
            setOf(
                ResourceItem(setOf(LanguageQualifier("en")),
                    "composeResources/lordanex.composeapp.generated.resources/values-en/strings.commonMain.cvr", 23021, 74),
                ResourceItem(emptySet(),
                    "composeResources/lordanex.composeapp.generated.resources/values/strings.commonMain.cvr", 27385, 78)))
    }

    /**
     * en bytes 22928 to 23019; default bytes 27276 to 27383, directly after customizeDialogTitle.
     */
    val desktopUpdateAvailableMessage: StringResource by lazy {
        StringResource(
            "string:desktop_update_available_message", "desktop_update_available_message",
            setOf(
                ResourceItem(setOf(LanguageQualifier("en")),
                    "composeResources/lordanex.composeapp.generated.resources/values-en/strings.commonMain.cvr", 22928, 92),
                ResourceItem(emptySet(),
                    "composeResources/lordanex.composeapp.generated.resources/values/strings.commonMain.cvr", 27276, 108)))
    }

    /**
     * en bytes 23096 to 23220 (125 bytes); default bytes 27464 to 27644 (181 bytes), the largest
     * default entry here.
     */
    val desktopUpdateForcedMessage: StringResource by lazy {
        StringResource(
            "string:desktop_update_forced_message", "desktop_update_forced_message",
            setOf(
                ResourceItem(setOf(LanguageQualifier("en")),
                    "composeResources/lordanex.composeapp.generated.resources/values-en/strings.commonMain.cvr", 23096, 125),
                ResourceItem(emptySet(),
                    "composeResources/lordanex.composeapp.generated.resources/values/strings.commonMain.cvr", 27464, 181)))
    }

    /**
     * en bytes 23284 to 23347; default bytes 27712 to 27783.
     */
    val desktopUpdateOpenDownload: StringResource by lazy {
        StringResource(
            "string:desktop_update_open_download", "desktop_update_open_download",
            setOf(
                ResourceItem(setOf(LanguageQualifier("en")),
                    "composeResources/lordanex.composeapp.generated.resources/values-en/strings.commonMain.cvr", 23284, 64),
                ResourceItem(emptySet(),
                    "composeResources/lordanex.composeapp.generated.resources/values/strings.commonMain.cvr", 27712, 72)))
    }

    /**
     * en bytes 23514 to 23579; default bytes 27958 to 28031; desktopUpdateRestartNow follows.
     */
    val desktopUpdateReadyTitle: StringResource by lazy {
        StringResource(
            "string:desktop_update_ready_title", "desktop_update_ready_title",
            setOf(
                ResourceItem(setOf(LanguageQualifier("en")),
                    "composeResources/lordanex.composeapp.generated.resources/values-en/strings.commonMain.cvr", 23514, 66),
                ResourceItem(emptySet(),
                    "composeResources/lordanex.composeapp.generated.resources/values/strings.commonMain.cvr", 27958, 74)))
    }

    /**
     * en bytes 23349 to 23512 (164 bytes), the largest en entry here; default bytes 27785 to
     * 27956.
     */
    val desktopUpdateReadyMessage: StringResource by lazy {
        StringResource(
            "string:desktop_update_ready_message", "desktop_update_ready_message",
            setOf(
                ResourceItem(setOf(LanguageQualifier("en")),
                    "composeResources/lordanex.composeapp.generated.resources/values-en/strings.commonMain.cvr", 23349, 164),
                ResourceItem(emptySet(),
                    "composeResources/lordanex.composeapp.generated.resources/values/strings.commonMain.cvr", 27785, 172)))
    }

    /**
     * en bytes 23581 to 23638; default bytes 28033 to 28110; developerBadge follows at 23640 and
     * 28112.
     */
    val desktopUpdateRestartNow: StringResource by lazy {
        StringResource(
            "string:desktop_update_restart_now", "desktop_update_restart_now",
            setOf(
                ResourceItem(setOf(LanguageQualifier("en")),
                    "composeResources/lordanex.composeapp.generated.resources/values-en/strings.commonMain.cvr", 23581, 58),
                ResourceItem(emptySet(),
                    "composeResources/lordanex.composeapp.generated.resources/values/strings.commonMain.cvr", 28033, 78)))
    }

    /**
     * en bytes 23222 to 23282; default bytes 27646 to 27710.
     */
    val desktopUpdateInstalling: StringResource by lazy {
        StringResource(
            "string:desktop_update_installing", "desktop_update_installing",
            setOf(
                ResourceItem(setOf(LanguageQualifier("en")),
                    "composeResources/lordanex.composeapp.generated.resources/values-en/strings.commonMain.cvr", 23222, 61),
                ResourceItem(emptySet(),
                    "composeResources/lordanex.composeapp.generated.resources/values/strings.commonMain.cvr", 27646, 65)))
    }

    /**
     * en bytes 22538 to 22600; default bytes 26794 to 26876; customizeDialogShowNavigation
     * follows.
     */
    val customizeDialogResetDefaults: StringResource by lazy {
        StringResource(
            "string:customize_dialog_reset_defaults", "customize_dialog_reset_defaults",
            setOf(
                ResourceItem(setOf(LanguageQualifier("en")),
                    "composeResources/lordanex.composeapp.generated.resources/values-en/strings.commonMain.cvr", 22538, 63),
                ResourceItem(emptySet(),
                    "composeResources/lordanex.composeapp.generated.resources/values/strings.commonMain.cvr", 26794, 83)))
    }

    /**
     * en bytes 22861 to 22926; default bytes 27197 to 27274.
     */
    val customizeDialogTitle: StringResource by lazy {
        StringResource(
            "string:customize_dialog_title", "customize_dialog_title",
            setOf(
                ResourceItem(setOf(LanguageQualifier("en")),
                    "composeResources/lordanex.composeapp.generated.resources/values-en/strings.commonMain.cvr", 22861, 66),
                ResourceItem(emptySet(),
                    "composeResources/lordanex.composeapp.generated.resources/values/strings.commonMain.cvr", 27197, 78)))
    }

    /**
     * en bytes 22796 to 22859; default bytes 27120 to 27195, directly after
     * customizeDialogShowRepeat.
     */
    val customizeDialogShowYesNo: StringResource by lazy {
        StringResource(
            "string:customize_dialog_show_yes_no", "customize_dialog_show_yes_no",
            setOf(
                ResourceItem(setOf(LanguageQualifier("en")),
                    "composeResources/lordanex.composeapp.generated.resources/values-en/strings.commonMain.cvr", 22796, 64),
                ResourceItem(emptySet(),
                    "composeResources/lordanex.composeapp.generated.resources/values/strings.commonMain.cvr", 27120, 76)))
    }

    /**
     * en bytes 22707 to 22794; default bytes 27007 to 27118.
     */
    val customizeDialogShowRepeat: StringResource by lazy {
        StringResource(
            "string:customize_dialog_show_repeat", "customize_dialog_show_repeat",
            setOf(
                ResourceItem(setOf(LanguageQualifier("en")),
                    "composeResources/lordanex.composeapp.generated.resources/values-en/strings.commonMain.cvr", 22707, 88),
                ResourceItem(emptySet(),
                    "composeResources/lordanex.composeapp.generated.resources/values/strings.commonMain.cvr", 27007, 112)))
    }

    /**
     * en bytes 22602 to 22705; default bytes 26878 to 27005.
     */
    val customizeDialogShowNavigation: StringResource by lazy {
        StringResource(
            "string:customize_dialog_show_navigation", "customize_dialog_show_navigation",
            setOf(
                ResourceItem(setOf(LanguageQualifier("en")),
                    "composeResources/lordanex.composeapp.generated.resources/values-en/strings.commonMain.cvr", 22602, 104),
                ResourceItem(emptySet(),
                    "composeResources/lordanex.composeapp.generated.resources/values/strings.commonMain.cvr", 26878, 128)))
    }

    /**
     * en bytes 22435 to 22484; default bytes 26667 to 26736.
     */
    val customizeDialogPreviewTitle: StringResource by lazy {
        StringResource(
            "string:customize_dialog_preview_title", "customize_dialog_preview_title",
            setOf(
                ResourceItem(setOf(LanguageQualifier("en")),
                    "composeResources/lordanex.composeapp.generated.resources/values-en/strings.commonMain.cvr", 22435, 50),
                ResourceItem(emptySet(),
                    "composeResources/lordanex.composeapp.generated.resources/values/strings.commonMain.cvr", 26667, 70)))
    }

    /**
     * en bytes 22486 to 22536; default bytes 26738 to 26792; customizeDialogResetDefaults follows.
     */
    val customizeDialogPreviewYesNo: StringResource by lazy {
        StringResource(
            "string:customize_dialog_preview_yes_no", "customize_dialog_preview_yes_no",
            setOf(
                ResourceItem(setOf(LanguageQualifier("en")),
                    "composeResources/lordanex.composeapp.generated.resources/values-en/strings.commonMain.cvr", 22486, 51),
                ResourceItem(emptySet(),
                    "composeResources/lordanex.composeapp.generated.resources/values/strings.commonMain.cvr", 26738, 55)))
    }

    /**
     * Both sizes are 61. en bytes 22373 to 22433; default bytes 26605 to 26665.
     */
    val customizeDialogPreviewResponse: StringResource by lazy {
        StringResource(
            "string:customize_dialog_preview_response", "customize_dialog_preview_response",
            setOf(
                ResourceItem(setOf(LanguageQualifier("en")),
                    "composeResources/lordanex.composeapp.generated.resources/values-en/strings.commonMain.cvr", 22373, 61),
                ResourceItem(emptySet(),
                    "composeResources/lordanex.composeapp.generated.resources/values/strings.commonMain.cvr", 26605, 61)))
    }

    /**
     * en bytes 22317 to 22371; default bytes 26545 to 26603.
     */
    val customizeDialogPreviewRepeat: StringResource by lazy {
        StringResource(
            "string:customize_dialog_preview_repeat", "customize_dialog_preview_repeat",
            setOf(
                ResourceItem(setOf(LanguageQualifier("en")),
                    "composeResources/lordanex.composeapp.generated.resources/values-en/strings.commonMain.cvr", 22317, 55),
                ResourceItem(emptySet(),
                    "composeResources/lordanex.composeapp.generated.resources/values/strings.commonMain.cvr", 26545, 59)))
    }

    /**
     * Both sizes are 59. en bytes 22257 to 22315; default bytes 26485 to 26543.
     */
    val customizeDialogPreviewNavigation: StringResource by lazy {
        StringResource(
            "string:customize_dialog_preview_navigation", "customize_dialog_preview_navigation",
            setOf(
                ResourceItem(setOf(LanguageQualifier("en")),
                    "composeResources/lordanex.composeapp.generated.resources/values-en/strings.commonMain.cvr", 22257, 59),
                ResourceItem(emptySet(),
                    "composeResources/lordanex.composeapp.generated.resources/values/strings.commonMain.cvr", 26485, 59)))
    }

    /**
     * en bytes 22209 to 22255; default bytes 26429 to 26483.
     */
    val customizeDialogPreviewHeader: StringResource by lazy {
        StringResource(
            "string:customize_dialog_preview_header", "customize_dialog_preview_header",
            setOf(
                ResourceItem(setOf(LanguageQualifier("en")),
                    "composeResources/lordanex.composeapp.generated.resources/values-en/strings.commonMain.cvr", 22209, 47),
                ResourceItem(emptySet(),
                    "composeResources/lordanex.composeapp.generated.resources/values/strings.commonMain.cvr", 26429, 55)))
    }

    /**
     * en bytes 22162 to 22207; default bytes 26374 to 26427, one byte after
     * conversationWelcomeStartChat in each file.
     */
    val customizeDialogPreviewClose: StringResource by lazy {
        StringResource(
            "string:customize_dialog_preview_close", "customize_dialog_preview_close",
            setOf(
                ResourceItem(setOf(LanguageQualifier("en")),
                    "composeResources/lordanex.composeapp.generated.resources/values-en/strings.commonMain.cvr", 22162, 46),
                ResourceItem(emptySet(),
                    "composeResources/lordanex.composeapp.generated.resources/values/strings.commonMain.cvr", 26374, 54)))
    }

    /**
     * en bytes 23925 to 23973; default bytes 28413 to 28465; editContactNameLabel follows.
     */
    val editContactDialogTitle: StringResource by lazy {
        StringResource(
            "string:edit_contact_dialog_title", "edit_contact_dialog_title",
            setOf(
                ResourceItem(setOf(LanguageQualifier("en")),
                    "composeResources/lordanex.composeapp.generated.resources/values-en/strings.commonMain.cvr", 23925, 49),
                ResourceItem(emptySet(),
                    "composeResources/lordanex.composeapp.generated.resources/values/strings.commonMain.cvr", 28413, 53)))
    }

    /**
     * Both sizes are 39. en bytes 23975 to 24013; default bytes 28467 to 28505.
     */
    val editContactNameLabel: StringResource by lazy {
        StringResource(
            "string:edit_contact_name_label", "edit_contact_name_label",
            setOf(
                ResourceItem(setOf(LanguageQualifier("en")),
                    "composeResources/lordanex.composeapp.generated.resources/values-en/strings.commonMain.cvr", 23975, 39),
                ResourceItem(emptySet(),
                    "composeResources/lordanex.composeapp.generated.resources/values/strings.commonMain.cvr", 28467, 39)))
    }

    /**
     * en bytes 24071 to 24110; default bytes 28579 to 28626, stored after editContactPhoneHint
     * although declared before it.
     */
    val editContactPhoneLabel: StringResource by lazy {
        StringResource(
            "string:edit_contact_phone_label", "edit_contact_phone_label",
            setOf(
                ResourceItem(setOf(LanguageQualifier("en")),
                    "composeResources/lordanex.composeapp.generated.resources/values-en/strings.commonMain.cvr", 24071, 40),
                ResourceItem(emptySet(),
                    "composeResources/lordanex.composeapp.generated.resources/values/strings.commonMain.cvr", 28579, 48)))
    }

    /**
     * en bytes 24015 to 24069; default bytes 28507 to 28577.
     */
    val editContactPhoneHint: StringResource by lazy {
        StringResource(
            "string:edit_contact_phone_hint", "edit_contact_phone_hint",
            setOf(
                ResourceItem(setOf(LanguageQualifier("en")),
                    "composeResources/lordanex.composeapp.generated.resources/values-en/strings.commonMain.cvr", 24015, 55),
                ResourceItem(emptySet(),
                    "composeResources/lordanex.composeapp.generated.resources/values/strings.commonMain.cvr", 28507, 71)))
    }

    /**
     * en bytes 24112 to 24166 (55 bytes); default bytes 28628 to 28674 (47 bytes), shorter than
     * en.
     */
    val editContactRelationshipLabel: StringResource by lazy {
        StringResource(
            "string:edit_contact_relationship_label", "edit_contact_relationship_label",
            setOf(
                ResourceItem(setOf(LanguageQualifier("en")),
                    "composeResources/lordanex.composeapp.generated.resources/values-en/strings.commonMain.cvr", 24112, 55),
                ResourceItem(emptySet(),
                    "composeResources/lordanex.composeapp.generated.resources/values/strings.commonMain.cvr", 28628, 47)))
    }

    /**
     * Both sizes are 58. en bytes 24210 to 24267; default bytes 28734 to 28791.
     */
    val editContactSubtypeLabel: StringResource by lazy {
        StringResource(
            "string:edit_contact_subtype_label", "edit_contact_subtype_label",
            setOf(
                ResourceItem(setOf(LanguageQualifier("en")),
                    "composeResources/lordanex.composeapp.generated.resources/values-en/strings.commonMain.cvr", 24210, 58),
                ResourceItem(emptySet(),
                    "composeResources/lordanex.composeapp.generated.resources/values/strings.commonMain.cvr", 28734, 58)))
    }

    /**
     * Both sizes are 54. en bytes 23870 to 23923; default bytes 28358 to 28411.
     */
    val editContactDescriptionLabel: StringResource by lazy {
        StringResource(
            "string:edit_contact_description_label", "edit_contact_description_label",
            setOf(
                ResourceItem(setOf(LanguageQualifier("en")),
                    "composeResources/lordanex.composeapp.generated.resources/values-en/strings.commonMain.cvr", 23870, 54),
                ResourceItem(emptySet(),
                    "composeResources/lordanex.composeapp.generated.resources/values/strings.commonMain.cvr", 28358, 54)))
    }

    /**
     * en bytes 24168 to 24208; default bytes 28676 to 28732.
     */
    val editContactSave: StringResource by lazy {
        StringResource(
            "string:edit_contact_save", "edit_contact_save",
            setOf(
                ResourceItem(setOf(LanguageQualifier("en")),
                    "composeResources/lordanex.composeapp.generated.resources/values-en/strings.commonMain.cvr", 24168, 41),
                ResourceItem(emptySet(),
                    "composeResources/lordanex.composeapp.generated.resources/values/strings.commonMain.cvr", 28676, 57)))
    }

    /**
     * en bytes 25428 to 25469; default bytes 30100 to 30157; emailAuthEmailLabel follows.
     */
    val editProfileTitle: StringResource by lazy {
        StringResource(
            "string:edit_profile_title", "edit_profile_title",
            setOf(
                ResourceItem(setOf(LanguageQualifier("en")),
                    "composeResources/lordanex.composeapp.generated.resources/values-en/strings.commonMain.cvr", 25428, 42),
                ResourceItem(emptySet(),
                    "composeResources/lordanex.composeapp.generated.resources/values/strings.commonMain.cvr", 30100, 58)))
    }

    /**
     * en bytes 24687 to 24741; default bytes 29267 to 29325.
     */
    val editProfileBasicInfo: StringResource by lazy {
        StringResource(
            "string:edit_profile_basic_info", "edit_profile_basic_info",
            setOf(
                ResourceItem(setOf(LanguageQualifier("en")),
                    "composeResources/lordanex.composeapp.generated.resources/values-en/strings.commonMain.cvr", 24687, 55),
                ResourceItem(emptySet(),
                    "composeResources/lordanex.composeapp.generated.resources/values/strings.commonMain.cvr", 29267, 59)))
    }

    /**
     * en bytes 24644 to 24685; default bytes 29216 to 29265.
     */
    val editProfileAgeRange: StringResource by lazy {
        StringResource(
            "string:edit_profile_age_range", "edit_profile_age_range",
            setOf(
                ResourceItem(setOf(LanguageQualifier("en")),
                    "composeResources/lordanex.composeapp.generated.resources/values-en/strings.commonMain.cvr", 24644, 42),
                ResourceItem(emptySet(),
                    "composeResources/lordanex.composeapp.generated.resources/values/strings.commonMain.cvr", 29216, 50)))
    }

    /**
     * en bytes 24779 to 24813; default bytes 29371 to 29409, directly after editProfileCancel.
     */
    val editProfileGender: StringResource by lazy {
        StringResource(
            "string:edit_profile_gender", "edit_profile_gender",
            setOf(
                ResourceItem(setOf(LanguageQualifier("en")),
                    "composeResources/lordanex.composeapp.generated.resources/values-en/strings.commonMain.cvr", 24779, 35),
                ResourceItem(emptySet(),
                    "composeResources/lordanex.composeapp.generated.resources/values/strings.commonMain.cvr", 29371, 39)))
    }

    /**
     * Both sizes are 47. en bytes 25273 to 25319; default bytes 29933 to 29979.
     */
    val editProfileProfession: StringResource by lazy {
        StringResource(
            "string:edit_profile_profession", "edit_profile_profession",
            setOf(
                ResourceItem(setOf(LanguageQualifier("en")),
                    "composeResources/lordanex.composeapp.generated.resources/values-en/strings.commonMain.cvr", 25273, 47),
                ResourceItem(emptySet(),
                    "composeResources/lordanex.composeapp.generated.resources/values/strings.commonMain.cvr", 29933, 47)))
    }

    /**
     * en bytes 25192 to 25271; default bytes 29840 to 29931.
     */
    val editProfileProfessionHint: StringResource by lazy {
        StringResource(
            "string:edit_profile_profession_hint", "edit_profile_profession_hint",
            setOf(
                ResourceItem(setOf(LanguageQualifier("en")),
                    "composeResources/lordanex.composeapp.generated.resources/values-en/strings.commonMain.cvr", 25192, 80),
                ResourceItem(emptySet(),
                    "composeResources/lordanex.composeapp.generated.resources/values/strings.commonMain.cvr", 29840, 92)))
    }

    /**
     * Both sizes are 55. en bytes 25136 to 25190; default bytes 29784 to 29838.
     */
    val editProfilePreferredName: StringResource by lazy {
        StringResource(
            "string:edit_profile_preferred_name", "edit_profile_preferred_name",
            setOf(
                ResourceItem(setOf(LanguageQualifier("en")),
                    "composeResources/lordanex.composeapp.generated.resources/values-en/strings.commonMain.cvr", 25136, 55),
                ResourceItem(emptySet(),
                    "composeResources/lordanex.composeapp.generated.resources/values/strings.commonMain.cvr", 29784, 55)))
    }

    /**
     * en bytes 25047 to 25134 (88 bytes); default bytes 29699 to 29782 (84 bytes).
     */
    val editProfilePreferredNameHint: StringResource by lazy {
        StringResource(
            "string:edit_profile_preferred_name_hint", "edit_profile_preferred_name_hint",
            setOf(
                ResourceItem(setOf(LanguageQualifier("en")),
                    "composeResources/lordanex.composeapp.generated.resources/values-en/strings.commonMain.cvr", 25047, 88),
                ResourceItem(emptySet(),
                    "composeResources/lordanex.composeapp.generated.resources/values/strings.commonMain.cvr", 29699, 84)))
    }

    /**
     * en bytes 24899 to 24940; default bytes 29523 to 29580.
     */
    val editProfileInterests: StringResource by lazy {
        StringResource(
            "string:edit_profile_interests", "edit_profile_interests",
            setOf(
                ResourceItem(setOf(LanguageQualifier("en")),
                    "composeResources/lordanex.composeapp.generated.resources/values-en/strings.commonMain.cvr", 24899, 42),
                ResourceItem(emptySet(),
                    "composeResources/lordanex.composeapp.generated.resources/values/strings.commonMain.cvr", 29523, 58)))
    }

    /**
     * en bytes 24815 to 24897; default bytes 29411 to 29521.
     */
    val editProfileInterestsHint: StringResource by lazy {
        StringResource(
            "string:edit_profile_interests_hint", "edit_profile_interests_hint",
            setOf(
                ResourceItem(setOf(LanguageQualifier("en")),
                    "composeResources/lordanex.composeapp.generated.resources/values-en/strings.commonMain.cvr", 24815, 83),
                ResourceItem(emptySet(),
                    "composeResources/lordanex.composeapp.generated.resources/values/strings.commonMain.cvr", 29411, 111)))
    }

    /**
     * en bytes 24396 to 24436; default bytes 28944 to 29000.
     */
    val editProfileAboutMe: StringResource by lazy {
        StringResource(
            "string:edit_profile_about_me", "edit_profile_about_me",
            setOf(
                ResourceItem(setOf(LanguageQualifier("en")),
                    "composeResources/lordanex.composeapp.generated.resources/values-en/strings.commonMain.cvr", 24396, 41),
                ResourceItem(emptySet(),
                    "composeResources/lordanex.composeapp.generated.resources/values/strings.commonMain.cvr", 28944, 57)))
    }

    /**
     * en bytes 24269 to 24394; default bytes 28793 to 28942.
     */
    val editProfileAboutMeHint: StringResource by lazy {
        StringResource(
            "string:edit_profile_about_me_hint", "edit_profile_about_me_hint",
            setOf(
                ResourceItem(setOf(LanguageQualifier("en")),
                    "composeResources/lordanex.composeapp.generated.resources/values-en/strings.commonMain.cvr", 24269, 126),
                ResourceItem(emptySet(),
                    "composeResources/lordanex.composeapp.generated.resources/values/strings.commonMain.cvr", 28793, 150)))
    }

    /**
     * Both sizes are 48. en bytes 24998 to 25045; default bytes 29650 to 29697.
     */
    val editProfilePreferences: StringResource by lazy {
        StringResource(
            "string:edit_profile_preferences", "edit_profile_preferences",
            setOf(
                ResourceItem(setOf(LanguageQualifier("en")),
                    "composeResources/lordanex.composeapp.generated.resources/values-en/strings.commonMain.cvr", 24998, 48),
                ResourceItem(emptySet(),
                    "composeResources/lordanex.composeapp.generated.resources/values/strings.commonMain.cvr", 29650, 48)))
    }

    /**
     * en bytes 25321 to 25392; default bytes 29981 to 30060; editProfileSave follows.
     */
    val editProfileResponseLength: StringResource by lazy {
        StringResource(
            "string:edit_profile_response_length", "edit_profile_response_length",
            setOf(
                ResourceItem(setOf(LanguageQualifier("en")),
                    "composeResources/lordanex.composeapp.generated.resources/values-en/strings.commonMain.cvr", 25321, 72),
                ResourceItem(emptySet(),
                    "composeResources/lordanex.composeapp.generated.resources/values/strings.commonMain.cvr", 29981, 80)))
    }

    /**
     * en bytes 24942 to 24996; default bytes 29582 to 29648.
     */
    val editProfileMotionControl: StringResource by lazy {
        StringResource(
            "string:edit_profile_motion_control", "edit_profile_motion_control",
            setOf(
                ResourceItem(setOf(LanguageQualifier("en")),
                    "composeResources/lordanex.composeapp.generated.resources/values-en/strings.commonMain.cvr", 24942, 55),
                ResourceItem(emptySet(),
                    "composeResources/lordanex.composeapp.generated.resources/values/strings.commonMain.cvr", 29582, 67)))
    }

    /**
     * en bytes 24589 to 24642 (54 bytes); default bytes 29165 to 29214 (50 bytes).
     */
    val editProfileAccessibility: StringResource by lazy {
        StringResource(
            "string:edit_profile_accessibility", "edit_profile_accessibility",
            setOf(
                ResourceItem(setOf(LanguageQualifier("en")),
                    "composeResources/lordanex.composeapp.generated.resources/values-en/strings.commonMain.cvr", 24589, 54),
                ResourceItem(emptySet(),
                    "composeResources/lordanex.composeapp.generated.resources/values/strings.commonMain.cvr", 29165, 50)))
    }

    /**
     * Both sizes are 68. en bytes 24520 to 24587; default bytes 29096 to 29163.
     */
    val editProfileAccessibilityNeeds: StringResource by lazy {
        StringResource(
            "string:edit_profile_accessibility_needs", "edit_profile_accessibility_needs",
            setOf(
                ResourceItem(setOf(LanguageQualifier("en")),
                    "composeResources/lordanex.composeapp.generated.resources/values-en/strings.commonMain.cvr", 24520, 68),
                ResourceItem(emptySet(),
                    "composeResources/lordanex.composeapp.generated.resources/values/strings.commonMain.cvr", 29096, 68)))
    }

    /**
     * en bytes 24438 to 24518; default bytes 29002 to 29094.
     */
    val editProfileAccessibilityNeedsHint: StringResource by lazy {
        StringResource(
            "string:edit_profile_accessibility_needs_hint", "edit_profile_accessibility_needs_hint",
            setOf(
                ResourceItem(setOf(LanguageQualifier("en")),
                    "composeResources/lordanex.composeapp.generated.resources/values-en/strings.commonMain.cvr", 24438, 81),
                ResourceItem(emptySet(),
                    "composeResources/lordanex.composeapp.generated.resources/values/strings.commonMain.cvr", 29002, 93)))
    }

    /**
     * en bytes 24743 to 24777; default bytes 29327 to 29369.
     */
    val editProfileCancel: StringResource by lazy {
        StringResource(
            "string:edit_profile_cancel", "edit_profile_cancel",
            setOf(
                ResourceItem(setOf(LanguageQualifier("en")),
                    "composeResources/lordanex.composeapp.generated.resources/values-en/strings.commonMain.cvr", 24743, 35),
                ResourceItem(emptySet(),
                    "composeResources/lordanex.composeapp.generated.resources/values/strings.commonMain.cvr", 29327, 43)))
    }

    /**
     * en bytes 25394 to 25426; default bytes 30062 to 30098; editProfileTitle follows.
     */
    val editProfileSave: StringResource by lazy {
        StringResource(
            "string:edit_profile_save", "edit_profile_save",
            setOf(
                ResourceItem(setOf(LanguageQualifier("en")),
                    "composeResources/lordanex.composeapp.generated.resources/values-en/strings.commonMain.cvr", 25394, 33),
                ResourceItem(emptySet(),
                    "composeResources/lordanex.composeapp.generated.resources/values/strings.commonMain.cvr", 30062, 37)))
    }

    /**
     * en bytes 26004 to 26051; default bytes 30780 to 30847.
     */
    val emailAuthTitle: StringResource by lazy {
        StringResource(
            "string:email_auth_title", "email_auth_title",
            setOf(
                ResourceItem(setOf(LanguageQualifier("en")),
                    "composeResources/lordanex.composeapp.generated.resources/values-en/strings.commonMain.cvr", 26004, 48),
                ResourceItem(emptySet(),
                    "composeResources/lordanex.composeapp.generated.resources/values/strings.commonMain.cvr", 30780, 68)))
    }

    /**
     * en bytes 25471 to 25508; default bytes 30159 to 30204.
     */
    val emailAuthEmailLabel: StringResource by lazy {
        StringResource(
            "string:email_auth_email_label", "email_auth_email_label",
            setOf(
                ResourceItem(setOf(LanguageQualifier("en")),
                    "composeResources/lordanex.composeapp.generated.resources/values-en/strings.commonMain.cvr", 25471, 38),
                ResourceItem(emptySet(),
                    "composeResources/lordanex.composeapp.generated.resources/values/strings.commonMain.cvr", 30159, 46)))
    }

    /**
     * en bytes 25563 to 25607; default bytes 30267 to 30315.
     */
    val emailAuthPasswordLabel: StringResource by lazy {
        StringResource(
            "string:email_auth_password_label", "email_auth_password_label",
            setOf(
                ResourceItem(setOf(LanguageQualifier("en")),
                    "composeResources/lordanex.composeapp.generated.resources/values-en/strings.commonMain.cvr", 25563, 45),
                ResourceItem(emptySet(),
                    "composeResources/lordanex.composeapp.generated.resources/values/strings.commonMain.cvr", 30267, 49)))
    }

    /**
     * en bytes 25689 to 25740; default bytes 30413 to 30468.
     */
    val emailAuthShowPassword: StringResource by lazy {
        StringResource(
            "string:email_auth_show_password", "email_auth_show_password",
            setOf(
                ResourceItem(setOf(LanguageQualifier("en")),
                    "composeResources/lordanex.composeapp.generated.resources/values-en/strings.commonMain.cvr", 25689, 52),
                ResourceItem(emptySet(),
                    "composeResources/lordanex.composeapp.generated.resources/values/strings.commonMain.cvr", 30413, 56)))
    }

    /**
     * en bytes 25510 to 25561; default bytes 30206 to 30265, ahead of emailAuthPasswordLabel.
     */
    val emailAuthHidePassword: StringResource by lazy {
        StringResource(
            "string:email_auth_hide_password", "email_auth_hide_password",
            setOf(
                ResourceItem(setOf(LanguageQualifier("en")),
                    "composeResources/lordanex.composeapp.generated.resources/values-en/strings.commonMain.cvr", 25510, 52),
                ResourceItem(emptySet(),
                    "composeResources/lordanex.composeapp.generated.resources/values/strings.commonMain.cvr", 30206, 60)))
    }

    /**
     * en bytes 25742 to 25786; default bytes 30470 to 30522.
     */
    val emailAuthSignInButton: StringResource by lazy {
        StringResource(
            "string:email_auth_sign_in_button", "email_auth_sign_in_button",
            setOf(
                ResourceItem(setOf(LanguageQualifier("en")),
                    "composeResources/lordanex.composeapp.generated.resources/values-en/strings.commonMain.cvr", 25742, 45),
                ResourceItem(emptySet(),
                    "composeResources/lordanex.composeapp.generated.resources/values/strings.commonMain.cvr", 30470, 53)))
    }

    /**
     * en bytes 25788 to 25840; default bytes 30524 to 30584.
     */
    val emailAuthSignUpButton: StringResource by lazy {
        StringResource(
            "string:email_auth_sign_up_button", "email_auth_sign_up_button",
            setOf(
                ResourceItem(setOf(LanguageQualifier("en")),
                    "composeResources/lordanex.composeapp.generated.resources/values-en/strings.commonMain.cvr", 25788, 53),
                ResourceItem(emptySet(),
                    "composeResources/lordanex.composeapp.generated.resources/values/strings.commonMain.cvr", 30524, 61)))
    }

    /**
     * en bytes 25609 to 25687; default bytes 30317 to 30411.
     */
    val emailAuthSecondaryButton: StringResource by lazy {
        StringResource(
            "string:email_auth_secondary_button", "email_auth_secondary_button",
            setOf(
                ResourceItem(setOf(LanguageQualifier("en")),
                    "composeResources/lordanex.composeapp.generated.resources/values-en/strings.commonMain.cvr", 25609, 79),
                ResourceItem(emptySet(),
                    "composeResources/lordanex.composeapp.generated.resources/values/strings.commonMain.cvr", 30317, 95)))
    }

    /**
     * Both sizes are 80 (en) and 96 (default), the same as emailAuthSwitchToSignIn. en bytes 25923
     * to 26002; default bytes 30683 to 30778.
     */
    val emailAuthSwitchToSignUp: StringResource by lazy {
        StringResource(
            "string:email_auth_switch_to_sign_up", "email_auth_switch_to_sign_up",
            setOf(
                ResourceItem(setOf(LanguageQualifier("en")),
                    "composeResources/lordanex.composeapp.generated.resources/values-en/strings.commonMain.cvr", 25923, 80),
                ResourceItem(emptySet(),
                    "composeResources/lordanex.composeapp.generated.resources/values/strings.commonMain.cvr", 30683, 96)))
    }

    /**
     * en bytes 25842 to 25921; default bytes 30586 to 30681.
     */
    val emailAuthSwitchToSignIn: StringResource by lazy {
        StringResource(
            "string:email_auth_switch_to_sign_in", "email_auth_switch_to_sign_in",
            setOf(
                ResourceItem(setOf(LanguageQualifier("en")),
                    "composeResources/lordanex.composeapp.generated.resources/values-en/strings.commonMain.cvr", 25842, 80),
                ResourceItem(emptySet(),
                    "composeResources/lordanex.composeapp.generated.resources/values/strings.commonMain.cvr", 30586, 96)))
    }

    /**
     * en bytes 26110 to 26173; default bytes 30918 to 30993.
     */
    val errorBackendConnection: StringResource by lazy {
        StringResource(
            "string:error_backend_connection", "error_backend_connection",
            setOf(
                ResourceItem(setOf(LanguageQualifier("en")),
                    "composeResources/lordanex.composeapp.generated.resources/values-en/strings.commonMain.cvr", 26110, 64),
                ResourceItem(emptySet(),
                    "composeResources/lordanex.composeapp.generated.resources/values/strings.commonMain.cvr", 30918, 76)))
    }

    /**
     * en bytes 26336 to 26397; default bytes 31176 to 31253.
     */
    val errorLoadingContacts: StringResource by lazy {
        StringResource(
            "string:error_loading_contacts", "error_loading_contacts",
            setOf(
                ResourceItem(setOf(LanguageQualifier("en")),
                    "composeResources/lordanex.composeapp.generated.resources/values-en/strings.commonMain.cvr", 26336, 62),
                ResourceItem(emptySet(),
                    "composeResources/lordanex.composeapp.generated.resources/values/strings.commonMain.cvr", 31176, 78)))
    }

    /**
     * en bytes 26294 to 26334; default bytes 31126 to 31174.
     */
    val errorGeneric: StringResource by lazy {
        StringResource(
            "string:error_generic", "error_generic",
            setOf(
                ResourceItem(setOf(LanguageQualifier("en")),
                    "composeResources/lordanex.composeapp.generated.resources/values-en/strings.commonMain.cvr", 26294, 41),
                ResourceItem(emptySet(),
                    "composeResources/lordanex.composeapp.generated.resources/values/strings.commonMain.cvr", 31126, 49)))
    }

    /**
     * en bytes 26053 to 26108; default bytes 30849 to 30916.
     */
    val errorAddingContact: StringResource by lazy {
        StringResource(
            "string:error_adding_contact", "error_adding_contact",
            setOf(
                ResourceItem(setOf(LanguageQualifier("en")),
                    "composeResources/lordanex.composeapp.generated.resources/values-en/strings.commonMain.cvr", 26053, 56),
                ResourceItem(emptySet(),
                    "composeResources/lordanex.composeapp.generated.resources/values/strings.commonMain.cvr", 30849, 68)))
    }

    /**
     * en bytes 26175 to 26229; default bytes 30995 to 31053.
     */
    val errorContactNotFound: StringResource by lazy {
        StringResource(
            "string:error_contact_not_found", "error_contact_not_found",
            setOf(
                ResourceItem(setOf(LanguageQualifier("en")),
                    "composeResources/lordanex.composeapp.generated.resources/values-en/strings.commonMain.cvr", 26175, 55),
                ResourceItem(emptySet(),
                    "composeResources/lordanex.composeapp.generated.resources/values/strings.commonMain.cvr", 30995, 59)))
    }

    /**
     * en bytes 26399 to 26455; default bytes 31255 to 31327.
     */
    val errorLoadingContact: StringResource by lazy {
        StringResource(
            "string:error_loading_contact", "error_loading_contact",
            setOf(
                ResourceItem(setOf(LanguageQualifier("en")),
                    "composeResources/lordanex.composeapp.generated.resources/values-en/strings.commonMain.cvr", 26399, 57),
                ResourceItem(emptySet(),
                    "composeResources/lordanex.composeapp.generated.resources/values/strings.commonMain.cvr", 31255, 73)))
    }

    /**
     * en bytes 26791 to 26852; default bytes 31743 to 31812.
     */
    val errorUpdatingContact: StringResource by lazy {
        StringResource(
            "string:error_updating_contact", "error_updating_contact",
            setOf(
                ResourceItem(setOf(LanguageQualifier("en")),
                    "composeResources/lordanex.composeapp.generated.resources/values-en/strings.commonMain.cvr", 26791, 62),
                ResourceItem(emptySet(),
                    "composeResources/lordanex.composeapp.generated.resources/values/strings.commonMain.cvr", 31743, 70)))
    }

    /**
     * en bytes 26231 to 26292; default bytes 31055 to 31124.
     */
    val errorDeletingContact: StringResource by lazy {
        StringResource(
            "string:error_deleting_contact", "error_deleting_contact",
            setOf(
                ResourceItem(setOf(LanguageQualifier("en")),
                    "composeResources/lordanex.composeapp.generated.resources/values-en/strings.commonMain.cvr", 26231, 62),
                ResourceItem(emptySet(),
                    "composeResources/lordanex.composeapp.generated.resources/values/strings.commonMain.cvr", 31055, 70)))
    }

    /**
     * en bytes 26911 to 26967; default bytes 31891 to 31967; exitAppCancel follows at 26969 and
     * 31969.
     */
    val errorUploadingImage: StringResource by lazy {
        StringResource(
            "string:error_uploading_image", "error_uploading_image",
            setOf(
                ResourceItem(setOf(LanguageQualifier("en")),
                    "composeResources/lordanex.composeapp.generated.resources/values-en/strings.commonMain.cvr", 26911, 57),
                ResourceItem(emptySet(),
                    "composeResources/lordanex.composeapp.generated.resources/values/strings.commonMain.cvr", 31891, 77)))
    }

    /**
     * en bytes 26854 to 26909; default bytes 31814 to 31889.
     */
    val errorUpdatingImage: StringResource by lazy {
        StringResource(
            "string:error_updating_image", "error_updating_image",
            setOf(
                ResourceItem(setOf(LanguageQualifier("en")),
                    "composeResources/lordanex.composeapp.generated.resources/values-en/strings.commonMain.cvr", 26854, 56),
                ResourceItem(emptySet(),
                    "composeResources/lordanex.composeapp.generated.resources/values/strings.commonMain.cvr", 31814, 76)))
    }

    /**
     * en bytes 26457 to 26513; default bytes 31329 to 31409.
     */
    val errorLoadingProfile: StringResource by lazy {
        StringResource(
            "string:error_loading_profile", "error_loading_profile",
            setOf(
                ResourceItem(setOf(LanguageQualifier("en")),
                    "composeResources/lordanex.composeapp.generated.resources/values-en/strings.commonMain.cvr", 26457, 57),
                ResourceItem(emptySet(),
                    "composeResources/lordanex.composeapp.generated.resources/values/strings.commonMain.cvr", 31329, 81)))
    }

    /**
     * en bytes 26567 to 26622; default bytes 31475 to 31554.
     */
    val errorSavingProfile: StringResource by lazy {
        StringResource(
            "string:error_saving_profile", "error_saving_profile",
            setOf(
                ResourceItem(setOf(LanguageQualifier("en")),
                    "composeResources/lordanex.composeapp.generated.resources/values-en/strings.commonMain.cvr", 26567, 56),
                ResourceItem(emptySet(),
                    "composeResources/lordanex.composeapp.generated.resources/values/strings.commonMain.cvr", 31475, 80)))
    }

    /**
     * en bytes 26515 to 26565; default bytes 31411 to 31473.
     */
    val errorNameRequired: StringResource by lazy {
        StringResource(
            "string:error_name_required", "error_name_required",
            setOf(
                ResourceItem(setOf(LanguageQualifier("en")),
                    "composeResources/lordanex.composeapp.generated.resources/values-en/strings.commonMain.cvr", 26515, 51),
                ResourceItem(emptySet(),
                    "composeResources/lordanex.composeapp.generated.resources/values/strings.commonMain.cvr", 31411, 63)))
    }

    /**
     * en bytes 26624 to 26722; default bytes 31556 to 31658.
     */
    val errorSpeechRecognitionFailed: StringResource by lazy {
        StringResource(
            "string:error_speech_recognition_failed", "error_speech_recognition_failed",
            setOf(
                ResourceItem(setOf(LanguageQualifier("en")),
                    "composeResources/lordanex.composeapp.generated.resources/values-en/strings.commonMain.cvr", 26624, 99),
                ResourceItem(emptySet(),
                    "composeResources/lordanex.composeapp.generated.resources/values/strings.commonMain.cvr", 31556, 103)))
    }

    /**
     * en bytes 26724 to 26789; default bytes 31660 to 31741; errorUpdatingContact follows in both.
     */
    val errorTranscriptionFailed: StringResource by lazy {
        StringResource(
            "string:error_transcription_failed", "error_transcription_failed",
            setOf(
                ResourceItem(setOf(LanguageQualifier("en")),
                    "composeResources/lordanex.composeapp.generated.resources/values-en/strings.commonMain.cvr", 26724, 66),
                ResourceItem(emptySet(),
                    "composeResources/lordanex.composeapp.generated.resources/values/strings.commonMain.cvr", 31660, 82)))
    }
}
