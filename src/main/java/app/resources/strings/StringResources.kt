package app.resources.strings

import org.jetbrains.compose.resources.LanguageQualifier
import org.jetbrains.compose.resources.ResourceItem
import org.jetbrains.compose.resources.StringResource

/**
 * Each ResourceItem points at one entry of a .cvr file. The first number is where the entry starts
 * in that file and the second is how many bytes it takes. This key's en entry covers 10 to 55 and
 * its default entry covers 10 to 59. Both files place their first key at offset 10, and each file
 * counts its offsets separately.
 */
public val Res.string.a11y_chip_not_selected: StringResource by
        lazy {
          // The id is the key with a "string:" prefix, and the key is the same as the property
          // name. Every declaration here follows this pattern, so a rename has to change the
          // property, the id and the key together.
          StringResource(
            id = "string:a11y_chip_not_selected",
            key = "a11y_chip_not_selected",
            items = setOf(
ResourceItem(setOf(LanguageQualifier("en")), "composeResources/lordanex.composeapp.generated.resources/values-en/strings.commonMain.cvr", 10, 46), 
            ResourceItem(setOf(), "composeResources/lordanex.composeapp.generated.resources/values/strings.commonMain.cvr", 10, 50)
            )
          )
        }

/**
 * Each entry starts one byte after the previous entry in the same file ends. For example,
 * a11y_chip_not_selected's en entry spans offsets 10 to 55, and this key's en entry starts at 57,
 * which is 10 + 46 + 1. The default file follows the same rule: 10 + 50 + 1 = 61. Changing the
 * length of any entry shifts every later offset in that file, so these numbers must change
 * together with the .cvr files, never one at a time.
 */
public val Res.string.a11y_chip_selected: StringResource by
        lazy {
          // The two items differ only in qualifier and file. The LanguageQualifier("en") item is
          // chosen when the current language is English. The item with the empty qualifier set is
          // the fallback for every other locale, so without it no item would match a non-English
          // environment. Here both entries happen to be 38 bytes.
          StringResource(
            id = "string:a11y_chip_selected",
            key = "a11y_chip_selected",
            items = setOf(
ResourceItem(setOf(LanguageQualifier("en")), "composeResources/lordanex.composeapp.generated.resources/values-en/strings.commonMain.cvr", 57, 38), 
            ResourceItem(setOf(), "composeResources/lordanex.composeapp.generated.resources/values/strings.commonMain.cvr", 61, 38)
            )
          )
        }

/**
 * by lazy builds this StringResource only the first time the property is read, and every later
 * read reuses that instance. Kotlin's default lazy mode is synchronized, so two threads reading at
 * the same moment still end up with a single object. The object only records where the text lives;
 * the text is read from the file when the resource is resolved.
 */
public val Res.string.about_app_name_android: StringResource by
        lazy {
          StringResource(
            id = "string:about_app_name_android",
            key = "about_app_name_android",
            items = setOf(
ResourceItem(setOf(LanguageQualifier("en")), "composeResources/lordanex.composeapp.generated.resources/values-en/strings.commonMain.cvr", 96, 58), 
            ResourceItem(setOf(), "composeResources/lordanex.composeapp.generated.resources/values/strings.commonMain.cvr", 100, 58)
            )
          )
        }

public val Res.string.about_app_name_desktop: StringResource by
        lazy {
          StringResource(
            id = "string:about_app_name_desktop",
            key = "about_app_name_desktop",
            items = setOf(
ResourceItem(setOf(LanguageQualifier("en")), "composeResources/lordanex.composeapp.generated.resources/values-en/strings.commonMain.cvr", 155, 58), 
            ResourceItem(setOf(), "composeResources/lordanex.composeapp.generated.resources/values/strings.commonMain.cvr", 159, 58)
            )
          )
        }

public val Res.string.about_app_name_ios: StringResource by
        lazy {
          StringResource(
            id = "string:about_app_name_ios",
            key = "about_app_name_ios",
            items = setOf(
ResourceItem(setOf(LanguageQualifier("en")), "composeResources/lordanex.composeapp.generated.resources/values-en/strings.commonMain.cvr", 214, 50), 
            ResourceItem(setOf(), "composeResources/lordanex.composeapp.generated.resources/values/strings.commonMain.cvr", 218, 50)
            )
          )
        }

/**
 * The en entry covers 265 to 292 and the default covers 269 to 304, so about_description starts at
 * 294 in the en file and 306 in the default file.
 */
public val Res.string.about_button: StringResource by
        lazy {
          StringResource(
            id = "string:about_button",
            key = "about_button",
            items = setOf(
ResourceItem(setOf(LanguageQualifier("en")), "composeResources/lordanex.composeapp.generated.resources/values-en/strings.commonMain.cvr", 265, 28), 
            ResourceItem(setOf(), "composeResources/lordanex.composeapp.generated.resources/values/strings.commonMain.cvr", 269, 36)
            )
          )
        }

/**
 * The en and default entries are separate texts with their own sizes, here 65 and 77 bytes, so a
 * size from one file must never be paired with an offset from the other. The en entry spans 294 to
 * 358, and the default spans 306 to 382.
 */
public val Res.string.about_description: StringResource by
        lazy {
          StringResource(
            id = "string:about_description",
            key = "about_description",
            items = setOf(
ResourceItem(setOf(LanguageQualifier("en")), "composeResources/lordanex.composeapp.generated.resources/values-en/strings.commonMain.cvr", 294, 65), 
            ResourceItem(setOf(), "composeResources/lordanex.composeapp.generated.resources/values/strings.commonMain.cvr", 306, 77)
            )
          )
        }

/**
 * The en entry starts at 294 + 65 + 1 = 360, right after about_description. The default starts at
 * 306 + 77 + 1 = 384. The two files drift apart because their sizes differ, so by this point the
 * same key sits 24 bytes further into the default file.
 */
public val Res.string.about_developer_title: StringResource by
        lazy {
          StringResource(
            id = "string:about_developer_title",
            key = "about_developer_title",
            items = setOf(
ResourceItem(setOf(LanguageQualifier("en")), "composeResources/lordanex.composeapp.generated.resources/values-en/strings.commonMain.cvr", 360, 53), 
            ResourceItem(setOf(), "composeResources/lordanex.composeapp.generated.resources/values/strings.commonMain.cvr", 384, 61)
            )
          )
        }

public val Res.string.about_licenses_description: StringResource by
        lazy {
          StringResource(
            id = "string:about_licenses_description",
            key = "about_licenses_description",
            items = setOf(
ResourceItem(setOf(LanguageQualifier("en")), "composeResources/lordanex.composeapp.generated.resources/values-en/strings.commonMain.cvr", 414, 86), 
            ResourceItem(setOf(), "composeResources/lordanex.composeapp.generated.resources/values/strings.commonMain.cvr", 446, 126)
            )
          )
        }

/**
 * The en entry covers 501 to 556, so about_privacy_description's en entry starts at 558. The
 * default entry covers 573 to 644 and the next one starts at 646.
 */
public val Res.string.about_licenses_title: StringResource by
        lazy {
          StringResource(
            id = "string:about_licenses_title",
            key = "about_licenses_title",
            items = setOf(
ResourceItem(setOf(LanguageQualifier("en")), "composeResources/lordanex.composeapp.generated.resources/values-en/strings.commonMain.cvr", 501, 56), 
            ResourceItem(setOf(), "composeResources/lordanex.composeapp.generated.resources/values/strings.commonMain.cvr", 573, 72)
            )
          )
        }

/**
 * The en entry starts at 501 + 56 + 1 = 558 and the default at 573 + 72 + 1 = 646. In the default
 * file this key has reached 646 while en is only at 558, because the default texts before it are
 * longer.
 */
public val Res.string.about_privacy_description: StringResource by
        lazy {
          StringResource(
            id = "string:about_privacy_description",
            key = "about_privacy_description",
            items = setOf(
ResourceItem(setOf(LanguageQualifier("en")), "composeResources/lordanex.composeapp.generated.resources/values-en/strings.commonMain.cvr", 558, 65), 
            ResourceItem(setOf(), "composeResources/lordanex.composeapp.generated.resources/values/strings.commonMain.cvr", 646, 101)
            )
          )
        }

public val Res.string.about_privacy_title: StringResource by
        lazy {
          StringResource(
            id = "string:about_privacy_title",
            key = "about_privacy_title",
            items = setOf(
ResourceItem(setOf(LanguageQualifier("en")), "composeResources/lordanex.composeapp.generated.resources/values-en/strings.commonMain.cvr", 624, 47), 
            ResourceItem(setOf(), "composeResources/lordanex.composeapp.generated.resources/values/strings.commonMain.cvr", 748, 63)
            )
          )
        }

public val Res.string.about_terms_description: StringResource by
        lazy {
          StringResource(
            id = "string:about_terms_description",
            key = "about_terms_description",
            items = setOf(
ResourceItem(setOf(LanguageQualifier("en")), "composeResources/lordanex.composeapp.generated.resources/values-en/strings.commonMain.cvr", 672, 59), 
            ResourceItem(setOf(), "composeResources/lordanex.composeapp.generated.resources/values/strings.commonMain.cvr", 812, 91)
            )
          )
        }

public val Res.string.about_terms_title: StringResource by
        lazy {
          StringResource(
            id = "string:about_terms_title",
            key = "about_terms_title",
            items = setOf(
ResourceItem(setOf(LanguageQualifier("en")), "composeResources/lordanex.composeapp.generated.resources/values-en/strings.commonMain.cvr", 732, 41), 
            ResourceItem(setOf(), "composeResources/lordanex.composeapp.generated.resources/values/strings.commonMain.cvr", 904, 57)
            )
          )
        }

public val Res.string.about_title: StringResource by
        lazy {
          StringResource(
            id = "string:about_title",
            key = "about_title",
            items = setOf(
ResourceItem(setOf(LanguageQualifier("en")), "composeResources/lordanex.composeapp.generated.resources/values-en/strings.commonMain.cvr", 774, 27), 
            ResourceItem(setOf(), "composeResources/lordanex.composeapp.generated.resources/values/strings.commonMain.cvr", 962, 35)
            )
          )
        }

public val Res.string.accessibility_mic_off: StringResource by
        lazy {
          StringResource(
            id = "string:accessibility_mic_off",
            key = "accessibility_mic_off",
            items = setOf(
ResourceItem(setOf(LanguageQualifier("en")), "composeResources/lordanex.composeapp.generated.resources/values-en/strings.commonMain.cvr", 802, 49), 
            ResourceItem(setOf(), "composeResources/lordanex.composeapp.generated.resources/values/strings.commonMain.cvr", 998, 65)
            )
          )
        }

public val Res.string.accessibility_mic_on: StringResource by
        lazy {
          StringResource(
            id = "string:accessibility_mic_on",
            key = "accessibility_mic_on",
            items = setOf(
ResourceItem(setOf(LanguageQualifier("en")), "composeResources/lordanex.composeapp.generated.resources/values-en/strings.commonMain.cvr", 852, 48), 
            ResourceItem(setOf(), "composeResources/lordanex.composeapp.generated.resources/values/strings.commonMain.cvr", 1064, 64)
            )
          )
        }

public val Res.string.accessibility_open_sidebar: StringResource by
        lazy {
          StringResource(
            id = "string:accessibility_open_sidebar",
            key = "accessibility_open_sidebar",
            items = setOf(
ResourceItem(setOf(LanguageQualifier("en")), "composeResources/lordanex.composeapp.generated.resources/values-en/strings.commonMain.cvr", 901, 46), 
            ResourceItem(setOf(), "composeResources/lordanex.composeapp.generated.resources/values/strings.commonMain.cvr", 1129, 58)
            )
          )
        }

/**
 * The en entry is 54 bytes and the default is 50. This is one of the few keys where the en entry
 * is larger.
 */
public val Res.string.accessibility_screen_title: StringResource by
        lazy {
          StringResource(
            id = "string:accessibility_screen_title",
            key = "accessibility_screen_title",
            items = setOf(
ResourceItem(setOf(LanguageQualifier("en")), "composeResources/lordanex.composeapp.generated.resources/values-en/strings.commonMain.cvr", 948, 54), 
            ResourceItem(setOf(), "composeResources/lordanex.composeapp.generated.resources/values/strings.commonMain.cvr", 1188, 50)
            )
          )
        }

/**
 * The en entry starts at 948 + 54 + 1 = 1003 and the default at 1188 + 50 + 1 = 1239, following
 * accessibility_screen_title in both files.
 */
public val Res.string.account_app_settings: StringResource by
        lazy {
          StringResource(
            id = "string:account_app_settings",
            key = "account_app_settings",
            items = setOf(
ResourceItem(setOf(LanguageQualifier("en")), "composeResources/lordanex.composeapp.generated.resources/values-en/strings.commonMain.cvr", 1003, 44), 
            ResourceItem(setOf(), "composeResources/lordanex.composeapp.generated.resources/values/strings.commonMain.cvr", 1239, 68)
            )
          )
        }

public val Res.string.account_conversation_content: StringResource by
        lazy {
          StringResource(
            id = "string:account_conversation_content",
            key = "account_conversation_content",
            items = setOf(
ResourceItem(setOf(LanguageQualifier("en")), "composeResources/lordanex.composeapp.generated.resources/values-en/strings.commonMain.cvr", 1048, 64), 
            ResourceItem(setOf(), "composeResources/lordanex.composeapp.generated.resources/values/strings.commonMain.cvr", 1308, 64)
            )
          )
        }

public val Res.string.account_delete_back: StringResource by
        lazy {
          StringResource(
            id = "string:account_delete_back",
            key = "account_delete_back",
            items = setOf(
ResourceItem(setOf(LanguageQualifier("en")), "composeResources/lordanex.composeapp.generated.resources/values-en/strings.commonMain.cvr", 1113, 35), 
            ResourceItem(setOf(), "composeResources/lordanex.composeapp.generated.resources/values/strings.commonMain.cvr", 1373, 39)
            )
          )
        }

public val Res.string.account_delete_close: StringResource by
        lazy {
          StringResource(
            id = "string:account_delete_close",
            key = "account_delete_close",
            items = setOf(
ResourceItem(setOf(LanguageQualifier("en")), "composeResources/lordanex.composeapp.generated.resources/values-en/strings.commonMain.cvr", 1149, 36), 
            ResourceItem(setOf(), "composeResources/lordanex.composeapp.generated.resources/values/strings.commonMain.cvr", 1413, 44)
            )
          )
        }

/**
 * The en entry covers 1186 to 1293 and the default covers 1458 to 1585, 108 and 128 bytes.
 */
public val Res.string.account_delete_final_ack: StringResource by
        lazy {
          StringResource(
            id = "string:account_delete_final_ack",
            key = "account_delete_final_ack",
            items = setOf(
ResourceItem(setOf(LanguageQualifier("en")), "composeResources/lordanex.composeapp.generated.resources/values-en/strings.commonMain.cvr", 1186, 108), 
            ResourceItem(setOf(), "composeResources/lordanex.composeapp.generated.resources/values/strings.commonMain.cvr", 1458, 128)
            )
          )
        }

public val Res.string.account_delete_final_back: StringResource by
        lazy {
          StringResource(
            id = "string:account_delete_final_back",
            key = "account_delete_final_back",
            items = setOf(
ResourceItem(setOf(LanguageQualifier("en")), "composeResources/lordanex.composeapp.generated.resources/values-en/strings.commonMain.cvr", 1295, 45), 
            ResourceItem(setOf(), "composeResources/lordanex.composeapp.generated.resources/values/strings.commonMain.cvr", 1587, 53)
            )
          )
        }

/**
 * This is the largest entry in this block: 253 bytes in the en file (1341 to 1593) and 321 bytes
 * in the default file (1641 to 1961). The next key starts at 1595 in the en file and at 1963 in
 * the default file.
 */
public val Res.string.account_delete_final_body: StringResource by
        lazy {
          StringResource(
            id = "string:account_delete_final_body",
            key = "account_delete_final_body",
            items = setOf(
ResourceItem(setOf(LanguageQualifier("en")), "composeResources/lordanex.composeapp.generated.resources/values-en/strings.commonMain.cvr", 1341, 253), 
            ResourceItem(setOf(), "composeResources/lordanex.composeapp.generated.resources/values/strings.commonMain.cvr", 1641, 321)
            )
          )
        }

public val Res.string.account_delete_final_confirm: StringResource by
        lazy {
          StringResource(
            id = "string:account_delete_final_confirm",
            key = "account_delete_final_confirm",
            items = setOf(
ResourceItem(setOf(LanguageQualifier("en")), "composeResources/lordanex.composeapp.generated.resources/values-en/strings.commonMain.cvr", 1595, 60), 
            ResourceItem(setOf(), "composeResources/lordanex.composeapp.generated.resources/values/strings.commonMain.cvr", 1963, 68)
            )
          )
        }

public val Res.string.account_delete_final_title: StringResource by
        lazy {
          StringResource(
            id = "string:account_delete_final_title",
            key = "account_delete_final_title",
            items = setOf(
ResourceItem(setOf(LanguageQualifier("en")), "composeResources/lordanex.composeapp.generated.resources/values-en/strings.commonMain.cvr", 1656, 58), 
            ResourceItem(setOf(), "composeResources/lordanex.composeapp.generated.resources/values/strings.commonMain.cvr", 2032, 62)
            )
          )
        }

/**
 * The en entry is 118 bytes, from 1715 to 1832. The default is 146 bytes, from 2095 to 2240.
 */
public val Res.string.account_delete_impact_contacts_sub: StringResource by
        lazy {
          StringResource(
            id = "string:account_delete_impact_contacts_sub",
            key = "account_delete_impact_contacts_sub",
            items = setOf(
ResourceItem(setOf(LanguageQualifier("en")), "composeResources/lordanex.composeapp.generated.resources/values-en/strings.commonMain.cvr", 1715, 118), 
            ResourceItem(setOf(), "composeResources/lordanex.composeapp.generated.resources/values/strings.commonMain.cvr", 2095, 146)
            )
          )
        }

public val Res.string.account_delete_impact_contacts_title: StringResource by
        lazy {
          StringResource(
            id = "string:account_delete_impact_contacts_title",
            key = "account_delete_impact_contacts_title",
            items = setOf(
ResourceItem(setOf(LanguageQualifier("en")), "composeResources/lordanex.composeapp.generated.resources/values-en/strings.commonMain.cvr", 1834, 56), 
            ResourceItem(setOf(), "composeResources/lordanex.composeapp.generated.resources/values/strings.commonMain.cvr", 2242, 68)
            )
          )
        }

public val Res.string.account_delete_impact_continue: StringResource by
        lazy {
          StringResource(
            id = "string:account_delete_impact_continue",
            key = "account_delete_impact_continue",
            items = setOf(
ResourceItem(setOf(LanguageQualifier("en")), "composeResources/lordanex.composeapp.generated.resources/values-en/strings.commonMain.cvr", 1891, 66), 
            ResourceItem(setOf(), "composeResources/lordanex.composeapp.generated.resources/values/strings.commonMain.cvr", 2311, 74)
            )
          )
        }

/**
 * The en entry starts at 1891 + 66 + 1 = 1958 and the default at 2311 + 74 + 1 = 2386.
 */
public val Res.string.account_delete_impact_conversations_sub: StringResource by
        lazy {
          StringResource(
            id = "string:account_delete_impact_conversations_sub",
            key = "account_delete_impact_conversations_sub",
            items = setOf(
ResourceItem(setOf(LanguageQualifier("en")), "composeResources/lordanex.composeapp.generated.resources/values-en/strings.commonMain.cvr", 1958, 143), 
            ResourceItem(setOf(), "composeResources/lordanex.composeapp.generated.resources/values/strings.commonMain.cvr", 2386, 151)
            )
          )
        }

public val Res.string.account_delete_impact_conversations_title: StringResource by
        lazy {
          StringResource(
            id = "string:account_delete_impact_conversations_title",
            key = "account_delete_impact_conversations_title",
            items = setOf(
ResourceItem(setOf(LanguageQualifier("en")), "composeResources/lordanex.composeapp.generated.resources/values-en/strings.commonMain.cvr", 2102, 85), 
            ResourceItem(setOf(), "composeResources/lordanex.composeapp.generated.resources/values/strings.commonMain.cvr", 2538, 89)
            )
          )
        }

public val Res.string.account_delete_impact_profile_sub: StringResource by
        lazy {
          StringResource(
            id = "string:account_delete_impact_profile_sub",
            key = "account_delete_impact_profile_sub",
            items = setOf(
ResourceItem(setOf(LanguageQualifier("en")), "composeResources/lordanex.composeapp.generated.resources/values-en/strings.commonMain.cvr", 2188, 121), 
            ResourceItem(setOf(), "composeResources/lordanex.composeapp.generated.resources/values/strings.commonMain.cvr", 2628, 137)
            )
          )
        }

public val Res.string.account_delete_impact_profile_title: StringResource by
        lazy {
          StringResource(
            id = "string:account_delete_impact_profile_title",
            key = "account_delete_impact_profile_title",
            items = setOf(
ResourceItem(setOf(LanguageQualifier("en")), "composeResources/lordanex.composeapp.generated.resources/values-en/strings.commonMain.cvr", 2310, 75), 
            ResourceItem(setOf(), "composeResources/lordanex.composeapp.generated.resources/values/strings.commonMain.cvr", 2766, 87)
            )
          )
        }

public val Res.string.account_delete_impact_stay: StringResource by
        lazy {
          StringResource(
            id = "string:account_delete_impact_stay",
            key = "account_delete_impact_stay",
            items = setOf(
ResourceItem(setOf(LanguageQualifier("en")), "composeResources/lordanex.composeapp.generated.resources/values-en/strings.commonMain.cvr", 2386, 58), 
            ResourceItem(setOf(), "composeResources/lordanex.composeapp.generated.resources/values/strings.commonMain.cvr", 2854, 62)
            )
          )
        }

/**
 * The en entry covers 2445 to 2602 and the default covers 2917 to 3118, 158 and 202 bytes.
 */
public val Res.string.account_delete_impact_subtitle: StringResource by
        lazy {
          StringResource(
            id = "string:account_delete_impact_subtitle",
            key = "account_delete_impact_subtitle",
            items = setOf(
ResourceItem(setOf(LanguageQualifier("en")), "composeResources/lordanex.composeapp.generated.resources/values-en/strings.commonMain.cvr", 2445, 158), 
            ResourceItem(setOf(), "composeResources/lordanex.composeapp.generated.resources/values/strings.commonMain.cvr", 2917, 202)
            )
          )
        }

public val Res.string.account_delete_impact_title: StringResource by
        lazy {
          StringResource(
            id = "string:account_delete_impact_title",
            key = "account_delete_impact_title",
            items = setOf(
ResourceItem(setOf(LanguageQualifier("en")), "composeResources/lordanex.composeapp.generated.resources/values-en/strings.commonMain.cvr", 2604, 55), 
            ResourceItem(setOf(), "composeResources/lordanex.composeapp.generated.resources/values/strings.commonMain.cvr", 3120, 75)
            )
          )
        }

public val Res.string.account_delete_impact_voice_sub: StringResource by
        lazy {
          StringResource(
            id = "string:account_delete_impact_voice_sub",
            key = "account_delete_impact_voice_sub",
            items = setOf(
ResourceItem(setOf(LanguageQualifier("en")), "composeResources/lordanex.composeapp.generated.resources/values-en/strings.commonMain.cvr", 2660, 135), 
            ResourceItem(setOf(), "composeResources/lordanex.composeapp.generated.resources/values/strings.commonMain.cvr", 3196, 159)
            )
          )
        }

/**
 * Both entries are 69 bytes, but they are still separate entries at different offsets, 2796 in the
 * en file and 3356 in the default file. Equal sizes do not mean one offset can stand in for the
 * other.
 */
public val Res.string.account_delete_impact_voice_title: StringResource by
        lazy {
          StringResource(
            id = "string:account_delete_impact_voice_title",
            key = "account_delete_impact_voice_title",
            items = setOf(
ResourceItem(setOf(LanguageQualifier("en")), "composeResources/lordanex.composeapp.generated.resources/values-en/strings.commonMain.cvr", 2796, 69), 
            ResourceItem(setOf(), "composeResources/lordanex.composeapp.generated.resources/values/strings.commonMain.cvr", 3356, 69)
            )
          )
        }

public val Res.string.account_delete_in_progress: StringResource by
        lazy {
          StringResource(
            id = "string:account_delete_in_progress",
            key = "account_delete_in_progress",
            items = setOf(
ResourceItem(setOf(LanguageQualifier("en")), "composeResources/lordanex.composeapp.generated.resources/values-en/strings.commonMain.cvr", 2866, 66), 
            ResourceItem(setOf(), "composeResources/lordanex.composeapp.generated.resources/values/strings.commonMain.cvr", 3426, 78)
            )
          )
        }

/**
 * The en entry starts at 2866 + 66 + 1 = 2933 and the default at 3426 + 78 + 1 = 3505.
 */
public val Res.string.account_delete_reason_accuracy: StringResource by
        lazy {
          StringResource(
            id = "string:account_delete_reason_accuracy",
            key = "account_delete_reason_accuracy",
            items = setOf(
ResourceItem(setOf(LanguageQualifier("en")), "composeResources/lordanex.composeapp.generated.resources/values-en/strings.commonMain.cvr", 2933, 90), 
            ResourceItem(setOf(), "composeResources/lordanex.composeapp.generated.resources/values/strings.commonMain.cvr", 3505, 106)
            )
          )
        }

public val Res.string.account_delete_reason_continue: StringResource by
        lazy {
          StringResource(
            id = "string:account_delete_reason_continue",
            key = "account_delete_reason_continue",
            items = setOf(
ResourceItem(setOf(LanguageQualifier("en")), "composeResources/lordanex.composeapp.generated.resources/values-en/strings.commonMain.cvr", 3024, 50), 
            ResourceItem(setOf(), "composeResources/lordanex.composeapp.generated.resources/values/strings.commonMain.cvr", 3612, 50)
            )
          )
        }

public val Res.string.account_delete_reason_hard_to_use: StringResource by
        lazy {
          StringResource(
            id = "string:account_delete_reason_hard_to_use",
            key = "account_delete_reason_hard_to_use",
            items = setOf(
ResourceItem(setOf(LanguageQualifier("en")), "composeResources/lordanex.composeapp.generated.resources/values-en/strings.commonMain.cvr", 3075, 81), 
            ResourceItem(setOf(), "composeResources/lordanex.composeapp.generated.resources/values/strings.commonMain.cvr", 3663, 101)
            )
          )
        }

public val Res.string.account_delete_reason_not_useful: StringResource by
        lazy {
          StringResource(
            id = "string:account_delete_reason_not_useful",
            key = "account_delete_reason_not_useful",
            items = setOf(
ResourceItem(setOf(LanguageQualifier("en")), "composeResources/lordanex.composeapp.generated.resources/values-en/strings.commonMain.cvr", 3157, 76), 
            ResourceItem(setOf(), "composeResources/lordanex.composeapp.generated.resources/values/strings.commonMain.cvr", 3765, 92)
            )
          )
        }

public val Res.string.account_delete_reason_other: StringResource by
        lazy {
          StringResource(
            id = "string:account_delete_reason_other",
            key = "account_delete_reason_other",
            items = setOf(
ResourceItem(setOf(LanguageQualifier("en")), "composeResources/lordanex.composeapp.generated.resources/values-en/strings.commonMain.cvr", 3234, 55), 
            ResourceItem(setOf(), "composeResources/lordanex.composeapp.generated.resources/values/strings.commonMain.cvr", 3858, 59)
            )
          )
        }

public val Res.string.account_delete_reason_price: StringResource by
        lazy {
          StringResource(
            id = "string:account_delete_reason_price",
            key = "account_delete_reason_price",
            items = setOf(
ResourceItem(setOf(LanguageQualifier("en")), "composeResources/lordanex.composeapp.generated.resources/values-en/strings.commonMain.cvr", 3290, 59), 
            ResourceItem(setOf(), "composeResources/lordanex.composeapp.generated.resources/values/strings.commonMain.cvr", 3918, 71)
            )
          )
        }

public val Res.string.account_delete_reason_privacy: StringResource by
        lazy {
          StringResource(
            id = "string:account_delete_reason_privacy",
            key = "account_delete_reason_privacy",
            items = setOf(
ResourceItem(setOf(LanguageQualifier("en")), "composeResources/lordanex.composeapp.generated.resources/values-en/strings.commonMain.cvr", 3350, 69), 
            ResourceItem(setOf(), "composeResources/lordanex.composeapp.generated.resources/values/strings.commonMain.cvr", 3990, 81)
            )
          )
        }

public val Res.string.account_delete_reason_skip: StringResource by
        lazy {
          StringResource(
            id = "string:account_delete_reason_skip",
            key = "account_delete_reason_skip",
            items = setOf(
ResourceItem(setOf(LanguageQualifier("en")), "composeResources/lordanex.composeapp.generated.resources/values-en/strings.commonMain.cvr", 3420, 58), 
            ResourceItem(setOf(), "composeResources/lordanex.composeapp.generated.resources/values/strings.commonMain.cvr", 4072, 70)
            )
          )
        }

public val Res.string.account_delete_reason_subtitle: StringResource by
        lazy {
          StringResource(
            id = "string:account_delete_reason_subtitle",
            key = "account_delete_reason_subtitle",
            items = setOf(
ResourceItem(setOf(LanguageQualifier("en")), "composeResources/lordanex.composeapp.generated.resources/values-en/strings.commonMain.cvr", 3479, 102), 
            ResourceItem(setOf(), "composeResources/lordanex.composeapp.generated.resources/values/strings.commonMain.cvr", 4143, 130)
            )
          )
        }

public val Res.string.account_delete_reason_title: StringResource by
        lazy {
          StringResource(
            id = "string:account_delete_reason_title",
            key = "account_delete_reason_title",
            items = setOf(
ResourceItem(setOf(LanguageQualifier("en")), "composeResources/lordanex.composeapp.generated.resources/values-en/strings.commonMain.cvr", 3582, 67), 
            ResourceItem(setOf(), "composeResources/lordanex.composeapp.generated.resources/values/strings.commonMain.cvr", 4274, 71)
            )
          )
        }

public val Res.string.account_delete_title: StringResource by
        lazy {
          StringResource(
            id = "string:account_delete_title",
            key = "account_delete_title",
            items = setOf(
ResourceItem(setOf(LanguageQualifier("en")), "composeResources/lordanex.composeapp.generated.resources/values-en/strings.commonMain.cvr", 3650, 48), 
            ResourceItem(setOf(), "composeResources/lordanex.composeapp.generated.resources/values/strings.commonMain.cvr", 4346, 56)
            )
          )
        }

public val Res.string.account_edit_profile: StringResource by
        lazy {
          StringResource(
            id = "string:account_edit_profile",
            key = "account_edit_profile",
            items = setOf(
ResourceItem(setOf(LanguageQualifier("en")), "composeResources/lordanex.composeapp.generated.resources/values-en/strings.commonMain.cvr", 3699, 44), 
            ResourceItem(setOf(), "composeResources/lordanex.composeapp.generated.resources/values/strings.commonMain.cvr", 4403, 60)
            )
          )
        }

/**
 * This is another pair with equal sizes, 35 and 35, at offsets 3744 and 4464. Only the file path
 * and the qualifier decide which one is read.
 */
public val Res.string.account_general: StringResource by
        lazy {
          StringResource(
            id = "string:account_general",
            key = "account_general",
            items = setOf(
ResourceItem(setOf(LanguageQualifier("en")), "composeResources/lordanex.composeapp.generated.resources/values-en/strings.commonMain.cvr", 3744, 35), 
            ResourceItem(setOf(), "composeResources/lordanex.composeapp.generated.resources/values/strings.commonMain.cvr", 4464, 35)
            )
          )
        }

public val Res.string.account_personalization: StringResource by
        lazy {
          StringResource(
            id = "string:account_personalization",
            key = "account_personalization",
            items = setOf(
ResourceItem(setOf(LanguageQualifier("en")), "composeResources/lordanex.composeapp.generated.resources/values-en/strings.commonMain.cvr", 3780, 51), 
            ResourceItem(setOf(), "composeResources/lordanex.composeapp.generated.resources/values/strings.commonMain.cvr", 4500, 59)
            )
          )
        }

public val Res.string.account_settings_feeling_today: StringResource by
        lazy {
          StringResource(
            id = "string:account_settings_feeling_today",
            key = "account_settings_feeling_today",
            items = setOf(
ResourceItem(setOf(LanguageQualifier("en")), "composeResources/lordanex.composeapp.generated.resources/values-en/strings.commonMain.cvr", 3832, 74), 
            ResourceItem(setOf(), "composeResources/lordanex.composeapp.generated.resources/values/strings.commonMain.cvr", 4560, 86)
            )
          )
        }

public val Res.string.account_settings_hello: StringResource by
        lazy {
          StringResource(
            id = "string:account_settings_hello",
            key = "account_settings_hello",
            items = setOf(
ResourceItem(setOf(LanguageQualifier("en")), "composeResources/lordanex.composeapp.generated.resources/values-en/strings.commonMain.cvr", 3907, 46), 
            ResourceItem(setOf(), "composeResources/lordanex.composeapp.generated.resources/values/strings.commonMain.cvr", 4647, 50)
            )
          )
        }

/**
 * The en entry covers 3954 to 4007 and the next entry in the file starts at 4009. That next entry
 * is account_sign_out_cancel, not account_sign_out, because sign_out comes later in file order.
 */
public val Res.string.account_settings_title: StringResource by
        lazy {
          StringResource(
            id = "string:account_settings_title",
            key = "account_settings_title",
            items = setOf(
ResourceItem(setOf(LanguageQualifier("en")), "composeResources/lordanex.composeapp.generated.resources/values-en/strings.commonMain.cvr", 3954, 54), 
            ResourceItem(setOf(), "composeResources/lordanex.composeapp.generated.resources/values/strings.commonMain.cvr", 4698, 62)
            )
          )
        }

/**
 * Properties are declared in alphabetical key order, but the entries in the file are not in that
 * order. This en entry sits at 4182, after account_sign_out_cancel (4009 + 39 + 1 = 4049),
 * account_sign_out_confirm_button (4049 + 51 + 1 = 4101) and account_sign_out_confirm (4101 + 80 +
 * 1 = 4182). The default file has the same order: 4809, 4865, 4970. So a key's offset can't be
 * worked out from the property declared just above it.
 */
public val Res.string.account_sign_out: StringResource by
        lazy {
          StringResource(
            id = "string:account_sign_out",
            key = "account_sign_out",
            items = setOf(
ResourceItem(setOf(LanguageQualifier("en")), "composeResources/lordanex.composeapp.generated.resources/values-en/strings.commonMain.cvr", 4182, 36), 
            ResourceItem(setOf(), "composeResources/lordanex.composeapp.generated.resources/values/strings.commonMain.cvr", 4970, 40)
            )
          )
        }

/**
 * This en entry starts at 3954 + 54 + 1 = 4009 and the default at 4698 + 62 + 1 = 4761. Both
 * follow account_settings_title directly.
 */
public val Res.string.account_sign_out_cancel: StringResource by
        lazy {
          StringResource(
            id = "string:account_sign_out_cancel",
            key = "account_sign_out_cancel",
            items = setOf(
ResourceItem(setOf(LanguageQualifier("en")), "composeResources/lordanex.composeapp.generated.resources/values-en/strings.commonMain.cvr", 4009, 39), 
            ResourceItem(setOf(), "composeResources/lordanex.composeapp.generated.resources/values/strings.commonMain.cvr", 4761, 47)
            )
          )
        }

/**
 * The en entry covers 4101 to 4180 and the default covers 4865 to 4968. account_sign_out comes
 * directly after in both files.
 */
public val Res.string.account_sign_out_confirm: StringResource by
        lazy {
          StringResource(
            id = "string:account_sign_out_confirm",
            key = "account_sign_out_confirm",
            items = setOf(
ResourceItem(setOf(LanguageQualifier("en")), "composeResources/lordanex.composeapp.generated.resources/values-en/strings.commonMain.cvr", 4101, 80), 
            ResourceItem(setOf(), "composeResources/lordanex.composeapp.generated.resources/values/strings.commonMain.cvr", 4865, 104)
            )
          )
        }

/**
 * In the file this entry comes before account_sign_out_confirm: en at 4009 + 39 + 1 = 4049,
 * default at 4761 + 47 + 1 = 4809.
 */
public val Res.string.account_sign_out_confirm_button: StringResource by
        lazy {
          StringResource(
            id = "string:account_sign_out_confirm_button",
            key = "account_sign_out_confirm_button",
            items = setOf(
ResourceItem(setOf(LanguageQualifier("en")), "composeResources/lordanex.composeapp.generated.resources/values-en/strings.commonMain.cvr", 4049, 51), 
            ResourceItem(setOf(), "composeResources/lordanex.composeapp.generated.resources/values/strings.commonMain.cvr", 4809, 55)
            )
          )
        }

/**
 * The en entry starts at 4182 + 36 + 1 = 4219 and the default at 4970 + 40 + 1 = 5011, right after
 * account_sign_out.
 */
public val Res.string.account_speech: StringResource by
        lazy {
          StringResource(
            id = "string:account_speech",
            key = "account_speech",
            items = setOf(
ResourceItem(setOf(LanguageQualifier("en")), "composeResources/lordanex.composeapp.generated.resources/values-en/strings.commonMain.cvr", 4219, 30), 
            ResourceItem(setOf(), "composeResources/lordanex.composeapp.generated.resources/values/strings.commonMain.cvr", 5011, 38)
            )
          )
        }

/**
 * This is another place where file order differs from declaration order. account_trial_badge_days
 * runs from 4250 for 56 bytes, so this shorter key starts after it at 4250 + 56 + 1 = 4307. In the
 * default file it is 5050 + 72 + 1 = 5123.
 */
public val Res.string.account_trial_badge: StringResource by
        lazy {
          StringResource(
            id = "string:account_trial_badge",
            key = "account_trial_badge",
            items = setOf(
ResourceItem(setOf(LanguageQualifier("en")), "composeResources/lordanex.composeapp.generated.resources/values-en/strings.commonMain.cvr", 4307, 35), 
            ResourceItem(setOf(), "composeResources/lordanex.composeapp.generated.resources/values/strings.commonMain.cvr", 5123, 43)
            )
          )
        }

/**
 * The en entry starts at 4219 + 30 + 1 = 4250 and the default at 5011 + 38 + 1 = 5050. In both
 * files it comes before account_trial_badge.
 */
public val Res.string.account_trial_badge_days: StringResource by
        lazy {
          StringResource(
            id = "string:account_trial_badge_days",
            key = "account_trial_badge_days",
            items = setOf(
ResourceItem(setOf(LanguageQualifier("en")), "composeResources/lordanex.composeapp.generated.resources/values-en/strings.commonMain.cvr", 4250, 56), 
            ResourceItem(setOf(), "composeResources/lordanex.composeapp.generated.resources/values/strings.commonMain.cvr", 5050, 72)
            )
          )
        }

/**
 * The en entry starts at 4307 + 35 + 1 = 4343 and the default at 5123 + 43 + 1 = 5167. From here
 * the file order matches declaration order again.
 */
public val Res.string.action_i_need: StringResource by
        lazy {
          StringResource(
            id = "string:action_i_need",
            key = "action_i_need",
            items = setOf(
ResourceItem(setOf(LanguageQualifier("en")), "composeResources/lordanex.composeapp.generated.resources/values-en/strings.commonMain.cvr", 4343, 29), 
            ResourceItem(setOf(), "composeResources/lordanex.composeapp.generated.resources/values/strings.commonMain.cvr", 5167, 41)
            )
          )
        }

public val Res.string.action_repeat_last_message: StringResource by
        lazy {
          StringResource(
            id = "string:action_repeat_last_message",
            key = "action_repeat_last_message",
            items = setOf(
ResourceItem(setOf(LanguageQualifier("en")), "composeResources/lordanex.composeapp.generated.resources/values-en/strings.commonMain.cvr", 4373, 46), 
            ResourceItem(setOf(), "composeResources/lordanex.composeapp.generated.resources/values/strings.commonMain.cvr", 5209, 54)
            )
          )
        }

public val Res.string.add_contact_button: StringResource by
        lazy {
          StringResource(
            id = "string:add_contact_button",
            key = "add_contact_button",
            items = setOf(
ResourceItem(setOf(LanguageQualifier("en")), "composeResources/lordanex.composeapp.generated.resources/values-en/strings.commonMain.cvr", 4420, 42), 
            ResourceItem(setOf(), "composeResources/lordanex.composeapp.generated.resources/values/strings.commonMain.cvr", 5264, 46)
            )
          )
        }

public val Res.string.add_contact_cancel: StringResource by
        lazy {
          StringResource(
            id = "string:add_contact_cancel",
            key = "add_contact_cancel",
            items = setOf(
ResourceItem(setOf(LanguageQualifier("en")), "composeResources/lordanex.composeapp.generated.resources/values-en/strings.commonMain.cvr", 4463, 34), 
            ResourceItem(setOf(), "composeResources/lordanex.composeapp.generated.resources/values/strings.commonMain.cvr", 5311, 42)
            )
          )
        }

public val Res.string.add_contact_description_hint: StringResource by
        lazy {
          StringResource(
            id = "string:add_contact_description_hint",
            key = "add_contact_description_hint",
            items = setOf(
ResourceItem(setOf(LanguageQualifier("en")), "composeResources/lordanex.composeapp.generated.resources/values-en/strings.commonMain.cvr", 4498, 84), 
            ResourceItem(setOf(), "composeResources/lordanex.composeapp.generated.resources/values/strings.commonMain.cvr", 5354, 92)
            )
          )
        }

public val Res.string.add_contact_description_label: StringResource by
        lazy {
          StringResource(
            id = "string:add_contact_description_label",
            key = "add_contact_description_label",
            items = setOf(
ResourceItem(setOf(LanguageQualifier("en")), "composeResources/lordanex.composeapp.generated.resources/values-en/strings.commonMain.cvr", 4583, 53), 
            ResourceItem(setOf(), "composeResources/lordanex.composeapp.generated.resources/values/strings.commonMain.cvr", 5447, 53)
            )
          )
        }

public val Res.string.add_contact_dialog_title: StringResource by
        lazy {
          StringResource(
            id = "string:add_contact_dialog_title",
            key = "add_contact_dialog_title",
            items = setOf(
ResourceItem(setOf(LanguageQualifier("en")), "composeResources/lordanex.composeapp.generated.resources/values-en/strings.commonMain.cvr", 4637, 52), 
            ResourceItem(setOf(), "composeResources/lordanex.composeapp.generated.resources/values/strings.commonMain.cvr", 5501, 64)
            )
          )
        }

public val Res.string.add_contact_error_dismiss: StringResource by
        lazy {
          StringResource(
            id = "string:add_contact_error_dismiss",
            key = "add_contact_error_dismiss",
            items = setOf(
ResourceItem(setOf(LanguageQualifier("en")), "composeResources/lordanex.composeapp.generated.resources/values-en/strings.commonMain.cvr", 4690, 37), 
            ResourceItem(setOf(), "composeResources/lordanex.composeapp.generated.resources/values/strings.commonMain.cvr", 5566, 49)
            )
          )
        }

public val Res.string.add_contact_incomplete_error: StringResource by
        lazy {
          StringResource(
            id = "string:add_contact_incomplete_error",
            key = "add_contact_incomplete_error",
            items = setOf(
ResourceItem(setOf(LanguageQualifier("en")), "composeResources/lordanex.composeapp.generated.resources/values-en/strings.commonMain.cvr", 4728, 100), 
            ResourceItem(setOf(), "composeResources/lordanex.composeapp.generated.resources/values/strings.commonMain.cvr", 5616, 116)
            )
          )
        }

public val Res.string.add_contact_invalid_name_error: StringResource by
        lazy {
          StringResource(
            id = "string:add_contact_invalid_name_error",
            key = "add_contact_invalid_name_error",
            items = setOf(
ResourceItem(setOf(LanguageQualifier("en")), "composeResources/lordanex.composeapp.generated.resources/values-en/strings.commonMain.cvr", 4829, 74), 
            ResourceItem(setOf(), "composeResources/lordanex.composeapp.generated.resources/values/strings.commonMain.cvr", 5733, 102)
            )
          )
        }

/**
 * The en entry covers 4904 to 5034 and the default covers 5836 to 5982, 131 and 147 bytes.
 */
public val Res.string.add_contact_load_error_body: StringResource by
        lazy {
          StringResource(
            id = "string:add_contact_load_error_body",
            key = "add_contact_load_error_body",
            items = setOf(
ResourceItem(setOf(LanguageQualifier("en")), "composeResources/lordanex.composeapp.generated.resources/values-en/strings.commonMain.cvr", 4904, 131), 
            ResourceItem(setOf(), "composeResources/lordanex.composeapp.generated.resources/values/strings.commonMain.cvr", 5836, 147)
            )
          )
        }

public val Res.string.add_contact_load_error_title: StringResource by
        lazy {
          StringResource(
            id = "string:add_contact_load_error_title",
            key = "add_contact_load_error_title",
            items = setOf(
ResourceItem(setOf(LanguageQualifier("en")), "composeResources/lordanex.composeapp.generated.resources/values-en/strings.commonMain.cvr", 5036, 76), 
            ResourceItem(setOf(), "composeResources/lordanex.composeapp.generated.resources/values/strings.commonMain.cvr", 5984, 104)
            )
          )
        }

public val Res.string.add_contact_name_hint: StringResource by
        lazy {
          StringResource(
            id = "string:add_contact_name_hint",
            key = "add_contact_name_hint",
            items = setOf(
ResourceItem(setOf(LanguageQualifier("en")), "composeResources/lordanex.composeapp.generated.resources/values-en/strings.commonMain.cvr", 5113, 49), 
            ResourceItem(setOf(), "composeResources/lordanex.composeapp.generated.resources/values/strings.commonMain.cvr", 6089, 57)
            )
          )
        }

public val Res.string.add_contact_name_label: StringResource by
        lazy {
          StringResource(
            id = "string:add_contact_name_label",
            key = "add_contact_name_label",
            items = setOf(
ResourceItem(setOf(LanguageQualifier("en")), "composeResources/lordanex.composeapp.generated.resources/values-en/strings.commonMain.cvr", 5163, 38), 
            ResourceItem(setOf(), "composeResources/lordanex.composeapp.generated.resources/values/strings.commonMain.cvr", 6147, 38)
            )
          )
        }

public val Res.string.add_contact_phone_hint: StringResource by
        lazy {
          StringResource(
            id = "string:add_contact_phone_hint",
            key = "add_contact_phone_hint",
            items = setOf(
ResourceItem(setOf(LanguageQualifier("en")), "composeResources/lordanex.composeapp.generated.resources/values-en/strings.commonMain.cvr", 5202, 54), 
            ResourceItem(setOf(), "composeResources/lordanex.composeapp.generated.resources/values/strings.commonMain.cvr", 6186, 58)
            )
          )
        }

public val Res.string.add_contact_phone_label: StringResource by
        lazy {
          StringResource(
            id = "string:add_contact_phone_label",
            key = "add_contact_phone_label",
            items = setOf(
ResourceItem(setOf(LanguageQualifier("en")), "composeResources/lordanex.composeapp.generated.resources/values-en/strings.commonMain.cvr", 5257, 47), 
            ResourceItem(setOf(), "composeResources/lordanex.composeapp.generated.resources/values/strings.commonMain.cvr", 6245, 59)
            )
          )
        }

public val Res.string.add_contact_photo_label: StringResource by
        lazy {
          StringResource(
            id = "string:add_contact_photo_label",
            key = "add_contact_photo_label",
            items = setOf(
ResourceItem(setOf(LanguageQualifier("en")), "composeResources/lordanex.composeapp.generated.resources/values-en/strings.commonMain.cvr", 5305, 39), 
            ResourceItem(setOf(), "composeResources/lordanex.composeapp.generated.resources/values/strings.commonMain.cvr", 6305, 47)
            )
          )
        }

public val Res.string.add_contact_photo_placeholder: StringResource by
        lazy {
          StringResource(
            id = "string:add_contact_photo_placeholder",
            key = "add_contact_photo_placeholder",
            items = setOf(
ResourceItem(setOf(LanguageQualifier("en")), "composeResources/lordanex.composeapp.generated.resources/values-en/strings.commonMain.cvr", 5345, 49), 
            ResourceItem(setOf(), "composeResources/lordanex.composeapp.generated.resources/values/strings.commonMain.cvr", 6353, 65)
            )
          )
        }

/**
 * Here the default entry is shorter than the en entry, 93 bytes against 97. The default is not
 * always the longer one, so each size must be checked against its own file.
 */
public val Res.string.add_contact_relationship_hint: StringResource by
        lazy {
          StringResource(
            id = "string:add_contact_relationship_hint",
            key = "add_contact_relationship_hint",
            items = setOf(
ResourceItem(setOf(LanguageQualifier("en")), "composeResources/lordanex.composeapp.generated.resources/values-en/strings.commonMain.cvr", 5395, 97), 
            ResourceItem(setOf(), "composeResources/lordanex.composeapp.generated.resources/values/strings.commonMain.cvr", 6419, 93)
            )
          )
        }

/**
 * The sizes go the other way again here: 54 bytes for en and 46 for the default. The default entry
 * is at 6419 + 93 + 1 = 6513, right after add_contact_relationship_hint.
 */
public val Res.string.add_contact_relationship_label: StringResource by
        lazy {
          StringResource(
            id = "string:add_contact_relationship_label",
            key = "add_contact_relationship_label",
            items = setOf(
ResourceItem(setOf(LanguageQualifier("en")), "composeResources/lordanex.composeapp.generated.resources/values-en/strings.commonMain.cvr", 5493, 54), 
            ResourceItem(setOf(), "composeResources/lordanex.composeapp.generated.resources/values/strings.commonMain.cvr", 6513, 46)
            )
          )
        }

public val Res.string.add_contact_retry: StringResource by
        lazy {
          StringResource(
            id = "string:add_contact_retry",
            key = "add_contact_retry",
            items = setOf(
ResourceItem(setOf(LanguageQualifier("en")), "composeResources/lordanex.composeapp.generated.resources/values-en/strings.commonMain.cvr", 5548, 37), 
            ResourceItem(setOf(), "composeResources/lordanex.composeapp.generated.resources/values/strings.commonMain.cvr", 6560, 53)
            )
          )
        }

/**
 * add_contact_save comes after the two add_contact_save_error keys in both files. Its en entry is
 * at 5710 + 72 + 1 = 5783, and its default entry is at 6774 + 104 + 1 = 6879. The save_error
 * offsets therefore sit below this one even though those properties are declared after it.
 */
public val Res.string.add_contact_save: StringResource by
        lazy {
          StringResource(
            id = "string:add_contact_save",
            key = "add_contact_save",
            items = setOf(
ResourceItem(setOf(LanguageQualifier("en")), "composeResources/lordanex.composeapp.generated.resources/values-en/strings.commonMain.cvr", 5783, 32), 
            ResourceItem(setOf(), "composeResources/lordanex.composeapp.generated.resources/values/strings.commonMain.cvr", 6879, 36)
            )
          )
        }

/**
 * The en entry starts at 5548 + 37 + 1 = 5586 and the default at 6560 + 53 + 1 = 6614, right after
 * add_contact_retry, so it comes before add_contact_save.
 */
public val Res.string.add_contact_save_error_body: StringResource by
        lazy {
          StringResource(
            id = "string:add_contact_save_error_body",
            key = "add_contact_save_error_body",
            items = setOf(
ResourceItem(setOf(LanguageQualifier("en")), "composeResources/lordanex.composeapp.generated.resources/values-en/strings.commonMain.cvr", 5586, 123), 
            ResourceItem(setOf(), "composeResources/lordanex.composeapp.generated.resources/values/strings.commonMain.cvr", 6614, 159)
            )
          )
        }

/**
 * The en entry covers 5710 to 5781 and the default covers 6774 to 6877. add_contact_save follows
 * at 5783 and 6879.
 */
public val Res.string.add_contact_save_error_title: StringResource by
        lazy {
          StringResource(
            id = "string:add_contact_save_error_title",
            key = "add_contact_save_error_title",
            items = setOf(
ResourceItem(setOf(LanguageQualifier("en")), "composeResources/lordanex.composeapp.generated.resources/values-en/strings.commonMain.cvr", 5710, 72), 
            ResourceItem(setOf(), "composeResources/lordanex.composeapp.generated.resources/values/strings.commonMain.cvr", 6774, 104)
            )
          )
        }

/**
 * The en entry starts at 5783 + 32 + 1 = 5816 and the default at 6879 + 36 + 1 = 6916, after
 * add_contact_save.
 */
public val Res.string.add_contact_subtype_hint: StringResource by
        lazy {
          StringResource(
            id = "string:add_contact_subtype_hint",
            key = "add_contact_subtype_hint",
            items = setOf(
ResourceItem(setOf(LanguageQualifier("en")), "composeResources/lordanex.composeapp.generated.resources/values-en/strings.commonMain.cvr", 5816, 80), 
            ResourceItem(setOf(), "composeResources/lordanex.composeapp.generated.resources/values/strings.commonMain.cvr", 6916, 92)
            )
          )
        }

public val Res.string.add_contact_subtype_label: StringResource by
        lazy {
          StringResource(
            id = "string:add_contact_subtype_label",
            key = "add_contact_subtype_label",
            items = setOf(
ResourceItem(setOf(LanguageQualifier("en")), "composeResources/lordanex.composeapp.generated.resources/values-en/strings.commonMain.cvr", 5897, 57), 
            ResourceItem(setOf(), "composeResources/lordanex.composeapp.generated.resources/values/strings.commonMain.cvr", 7009, 57)
            )
          )
        }

public val Res.string.add_contact_type_label: StringResource by
        lazy {
          StringResource(
            id = "string:add_contact_type_label",
            key = "add_contact_type_label",
            items = setOf(
ResourceItem(setOf(LanguageQualifier("en")), "composeResources/lordanex.composeapp.generated.resources/values-en/strings.commonMain.cvr", 5955, 46), 
            ResourceItem(setOf(), "composeResources/lordanex.composeapp.generated.resources/values/strings.commonMain.cvr", 7067, 50)
            )
          )
        }

public val Res.string.add_contact_wizard_avatar_choose: StringResource by
        lazy {
          StringResource(
            id = "string:add_contact_wizard_avatar_choose",
            key = "add_contact_wizard_avatar_choose",
            items = setOf(
ResourceItem(setOf(LanguageQualifier("en")), "composeResources/lordanex.composeapp.generated.resources/values-en/strings.commonMain.cvr", 6002, 76), 
            ResourceItem(setOf(), "composeResources/lordanex.composeapp.generated.resources/values/strings.commonMain.cvr", 7118, 84)
            )
          )
        }

public val Res.string.add_contact_wizard_avatar_have_photo: StringResource by
        lazy {
          StringResource(
            id = "string:add_contact_wizard_avatar_have_photo",
            key = "add_contact_wizard_avatar_have_photo",
            items = setOf(
ResourceItem(setOf(LanguageQualifier("en")), "composeResources/lordanex.composeapp.generated.resources/values-en/strings.commonMain.cvr", 6079, 76), 
            ResourceItem(setOf(), "composeResources/lordanex.composeapp.generated.resources/values/strings.commonMain.cvr", 7203, 84)
            )
          )
        }

public val Res.string.add_contact_wizard_avatar_option: StringResource by
        lazy {
          StringResource(
            id = "string:add_contact_wizard_avatar_option",
            key = "add_contact_wizard_avatar_option",
            items = setOf(
ResourceItem(setOf(LanguageQualifier("en")), "composeResources/lordanex.composeapp.generated.resources/values-en/strings.commonMain.cvr", 6156, 72), 
            ResourceItem(setOf(), "composeResources/lordanex.composeapp.generated.resources/values/strings.commonMain.cvr", 7288, 76)
            )
          )
        }

public val Res.string.add_contact_wizard_avatar_q: StringResource by
        lazy {
          StringResource(
            id = "string:add_contact_wizard_avatar_q",
            key = "add_contact_wizard_avatar_q",
            items = setOf(
ResourceItem(setOf(LanguageQualifier("en")), "composeResources/lordanex.composeapp.generated.resources/values-en/strings.commonMain.cvr", 6229, 67), 
            ResourceItem(setOf(), "composeResources/lordanex.composeapp.generated.resources/values/strings.commonMain.cvr", 7365, 91)
            )
          )
        }

/**
 * The en entry is 97 bytes and the default is 129, so the default file moves a further 32 bytes
 * ahead of en after this key.
 */
public val Res.string.add_contact_wizard_avatar_sub: StringResource by
        lazy {
          StringResource(
            id = "string:add_contact_wizard_avatar_sub",
            key = "add_contact_wizard_avatar_sub",
            items = setOf(
ResourceItem(setOf(LanguageQualifier("en")), "composeResources/lordanex.composeapp.generated.resources/values-en/strings.commonMain.cvr", 6297, 97), 
            ResourceItem(setOf(), "composeResources/lordanex.composeapp.generated.resources/values/strings.commonMain.cvr", 7457, 129)
            )
          )
        }

/**
 * The en entry spans 6395 to 6544 and the default spans 7587 to 7804. The default is 68 bytes
 * longer, so every later default offset moves ahead by that much relative to en.
 */
public val Res.string.add_contact_wizard_desc_example_family: StringResource by
        lazy {
          StringResource(
            id = "string:add_contact_wizard_desc_example_family",
            key = "add_contact_wizard_desc_example_family",
            items = setOf(
ResourceItem(setOf(LanguageQualifier("en")), "composeResources/lordanex.composeapp.generated.resources/values-en/strings.commonMain.cvr", 6395, 150), 
            ResourceItem(setOf(), "composeResources/lordanex.composeapp.generated.resources/values/strings.commonMain.cvr", 7587, 218)
            )
          )
        }

/**
 * The en entry starts at 6395 + 150 + 1 = 6546 and the default at 7587 + 218 + 1 = 7806, both
 * right after the family example.
 */
public val Res.string.add_contact_wizard_desc_example_friends: StringResource by
        lazy {
          StringResource(
            id = "string:add_contact_wizard_desc_example_friends",
            key = "add_contact_wizard_desc_example_friends",
            items = setOf(
ResourceItem(setOf(LanguageQualifier("en")), "composeResources/lordanex.composeapp.generated.resources/values-en/strings.commonMain.cvr", 6546, 155), 
            ResourceItem(setOf(), "composeResources/lordanex.composeapp.generated.resources/values/strings.commonMain.cvr", 7806, 215)
            )
          )
        }

/**
 * The en entry starts at 6546 + 155 + 1 = 6702 and the default at 7806 + 215 + 1 = 8022. If either
 * example above changes length, this offset changes with it.
 */
public val Res.string.add_contact_wizard_desc_example_label: StringResource by
        lazy {
          StringResource(
            id = "string:add_contact_wizard_desc_example_label",
            key = "add_contact_wizard_desc_example_label",
            items = setOf(
ResourceItem(setOf(LanguageQualifier("en")), "composeResources/lordanex.composeapp.generated.resources/values-en/strings.commonMain.cvr", 6702, 61), 
            ResourceItem(setOf(), "composeResources/lordanex.composeapp.generated.resources/values/strings.commonMain.cvr", 8022, 65)
            )
          )
        }
