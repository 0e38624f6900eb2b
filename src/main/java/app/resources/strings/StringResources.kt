@file:OptIn(InternalResourceApi::class)

package app.resources.strings

import org.jetbrains.compose.resources.InternalResourceApi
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

val ResourceLoader.FontResources.conversationNewChat: StringResource get() = CommonMainString0.conversationNewChat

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

// Each string points at its entry (byte offset, size) in the English and the default .cvr string files.

val Res.string.add_contact_wizard_desc_example_medical: StringResource by lazy { StringResource("string:add_contact_wizard_desc_example_medical", "add_contact_wizard_desc_example_medical",
    setOf(ResourceItem(setOf(LanguageQualifier("en")), "composeResources/lordanex.composeapp.generated.resources/values-en/strings.commonMain.cvr", 6764, 171),
            ResourceItem(setOf(), "composeResources/lordanex.composeapp.generated.resources/values/strings.commonMain.cvr", 8088, 243))) }

/**
 * Entries in each file are packed with one byte between them. Medical in en covers 6764 to 6934
 * (6764 + 171 = 6935), and this entry starts at 6936. In the default file, 8088 + 243 = 8331, so
 * this entry starts at 8332. A stale offset or size reads part of a neighbouring entry, so every
 * offset after a changed entry in the same file moves with it.
 */
val Res.string.add_contact_wizard_desc_example_other: StringResource by lazy { StringResource("string:add_contact_wizard_desc_example_other", "add_contact_wizard_desc_example_other",
    setOf(ResourceItem(setOf(LanguageQualifier("en")), "composeResources/lordanex.composeapp.generated.resources/values-en/strings.commonMain.cvr", 6936, 133),
            ResourceItem(setOf(), "composeResources/lordanex.composeapp.generated.resources/values/strings.commonMain.cvr", 8332, 185))) }

/**
 * The two items differ only in their qualifier set. The one with LanguageQualifier("en") is chosen
 * when the resource environment's language is English. The empty set matches any environment, so
 * the values entry is the fallback for every other language.
 */
val Res.string.add_contact_wizard_desc_q: StringResource by lazy { StringResource("string:add_contact_wizard_desc_q", "add_contact_wizard_desc_q",
    setOf(ResourceItem(setOf(LanguageQualifier("en")), "composeResources/lordanex.composeapp.generated.resources/values-en/strings.commonMain.cvr", 7070, 89),
            ResourceItem(setOf(), "composeResources/lordanex.composeapp.generated.resources/values/strings.commonMain.cvr", 8518, 97))) }

/**
 * By lazy builds the StringResource on first read and then returns that same instance. The default
 * lazy mode is synchronized, so several threads reading it for the first time still get one
 * object.
 */
val Res.string.add_contact_wizard_desc_sub: StringResource by lazy { StringResource("string:add_contact_wizard_desc_sub", "add_contact_wizard_desc_sub",
    setOf(ResourceItem(setOf(LanguageQualifier("en")), "composeResources/lordanex.composeapp.generated.resources/values-en/strings.commonMain.cvr", 7160, 107),
            ResourceItem(setOf(), "composeResources/lordanex.composeapp.generated.resources/values/strings.commonMain.cvr", 8616, 167))) }

/**
 * Private limits this property to this file, so Res.string.add_contact_wizard_gender_label cannot
 * be read from any other file.
 */
private val Res.string.add_contact_wizard_gender_label: StringResource by lazy { StringResource("string:add_contact_wizard_gender_label", "add_contact_wizard_gender_label",
    setOf(ResourceItem(setOf(LanguageQualifier("en")), "composeResources/lordanex.composeapp.generated.resources/values-en/strings.commonMain.cvr", 7268, 47),
            ResourceItem(setOf(), "composeResources/lordanex.composeapp.generated.resources/values/strings.commonMain.cvr", 8784, 51))) }

/**
 * The first argument is always "string:" followed by the key, and the second is the bare key.
 * Throughout this file, both match the property name.
 */
val Res.string.add_contact_wizard_gender_q: StringResource by lazy { StringResource("string:add_contact_wizard_gender_q", "add_contact_wizard_gender_q",
    setOf(ResourceItem(setOf(LanguageQualifier("en")), "composeResources/lordanex.composeapp.generated.resources/values-en/strings.commonMain.cvr", 7316, 67),
            ResourceItem(setOf(), "composeResources/lordanex.composeapp.generated.resources/values/strings.commonMain.cvr", 8836, 71))) }

/**
 * Both paths share the same generated-resources prefix. Only the values-en versus values directory
 * separates the English file from the default one, and the offsets apply only to the file named
 * beside them.
 */
val Res.string.add_contact_wizard_gender_sub: StringResource by lazy { StringResource("string:add_contact_wizard_gender_sub", "add_contact_wizard_gender_sub",
    setOf(ResourceItem(setOf(LanguageQualifier("en")), "composeResources/lordanex.composeapp.generated.resources/values-en/strings.commonMain.cvr", 7384, 97),
            ResourceItem(setOf(), "composeResources/lordanex.composeapp.generated.resources/values/strings.commonMain.cvr", 8908, 121))) }

val Res.string.add_contact_wizard_name_q: StringResource by lazy { StringResource("string:add_contact_wizard_name_q", "add_contact_wizard_name_q",
    setOf(ResourceItem(setOf(LanguageQualifier("en")), "composeResources/lordanex.composeapp.generated.resources/values-en/strings.commonMain.cvr", 7482, 85),
            ResourceItem(setOf(), "composeResources/lordanex.composeapp.generated.resources/values/strings.commonMain.cvr", 9030, 113))) }

val Res.string.add_contact_wizard_name_sub: StringResource by lazy { StringResource("string:add_contact_wizard_name_sub", "add_contact_wizard_name_sub",
    setOf(ResourceItem(setOf(LanguageQualifier("en")), "composeResources/lordanex.composeapp.generated.resources/values-en/strings.commonMain.cvr", 7568, 79),
            ResourceItem(setOf(), "composeResources/lordanex.composeapp.generated.resources/values/strings.commonMain.cvr", 9144, 87))) }

val Res.string.add_contact_wizard_next: StringResource by lazy { StringResource("string:add_contact_wizard_next", "add_contact_wizard_next",
    setOf(ResourceItem(setOf(LanguageQualifier("en")), "composeResources/lordanex.composeapp.generated.resources/values-en/strings.commonMain.cvr", 7648, 43),
            ResourceItem(setOf(), "composeResources/lordanex.composeapp.generated.resources/values/strings.commonMain.cvr", 9232, 43))) }

val Res.string.add_contact_wizard_phone_q: StringResource by lazy { StringResource("string:add_contact_wizard_phone_q", "add_contact_wizard_phone_q",
    setOf(ResourceItem(setOf(LanguageQualifier("en")), "composeResources/lordanex.composeapp.generated.resources/values-en/strings.commonMain.cvr", 7692, 74),
            ResourceItem(setOf(), "composeResources/lordanex.composeapp.generated.resources/values/strings.commonMain.cvr", 9276, 86))) }

val Res.string.add_contact_wizard_phone_skip: StringResource by lazy { StringResource("string:add_contact_wizard_phone_skip", "add_contact_wizard_phone_skip",
    setOf(ResourceItem(setOf(LanguageQualifier("en")), "composeResources/lordanex.composeapp.generated.resources/values-en/strings.commonMain.cvr", 7767, 57),
            ResourceItem(setOf(), "composeResources/lordanex.composeapp.generated.resources/values/strings.commonMain.cvr", 9363, 69))) }

val Res.string.add_contact_wizard_phone_sub: StringResource by lazy { StringResource("string:add_contact_wizard_phone_sub", "add_contact_wizard_phone_sub",
    setOf(ResourceItem(setOf(LanguageQualifier("en")), "composeResources/lordanex.composeapp.generated.resources/values-en/strings.commonMain.cvr", 7825, 108),
            ResourceItem(setOf(), "composeResources/lordanex.composeapp.generated.resources/values/strings.commonMain.cvr", 9433, 160))) }

val Res.string.add_contact_wizard_photo_caption: StringResource by lazy { StringResource("string:add_contact_wizard_photo_caption", "add_contact_wizard_photo_caption",
    setOf(ResourceItem(setOf(LanguageQualifier("en")), "composeResources/lordanex.composeapp.generated.resources/values-en/strings.commonMain.cvr", 7934, 80),
            ResourceItem(setOf(), "composeResources/lordanex.composeapp.generated.resources/values/strings.commonMain.cvr", 9594, 108))) }

val Res.string.add_contact_wizard_photo_no_photo: StringResource by lazy { StringResource("string:add_contact_wizard_photo_no_photo", "add_contact_wizard_photo_no_photo",
    setOf(ResourceItem(setOf(LanguageQualifier("en")), "composeResources/lordanex.composeapp.generated.resources/values-en/strings.commonMain.cvr", 8015, 69),
            ResourceItem(setOf(), "composeResources/lordanex.composeapp.generated.resources/values/strings.commonMain.cvr", 9703, 73))) }

val Res.string.add_contact_wizard_photo_pick: StringResource by lazy { StringResource("string:add_contact_wizard_photo_pick", "add_contact_wizard_photo_pick",
    setOf(ResourceItem(setOf(LanguageQualifier("en")), "composeResources/lordanex.composeapp.generated.resources/values-en/strings.commonMain.cvr", 8085, 53),
            ResourceItem(setOf(), "composeResources/lordanex.composeapp.generated.resources/values/strings.commonMain.cvr", 9777, 65))) }

val Res.string.add_contact_wizard_photo_q: StringResource by lazy { StringResource("string:add_contact_wizard_photo_q", "add_contact_wizard_photo_q",
    setOf(ResourceItem(setOf(LanguageQualifier("en")), "composeResources/lordanex.composeapp.generated.resources/values-en/strings.commonMain.cvr", 8139, 74),
            ResourceItem(setOf(), "composeResources/lordanex.composeapp.generated.resources/values/strings.commonMain.cvr", 9843, 78))) }

val Res.string.add_contact_wizard_photo_replace: StringResource by lazy { StringResource("string:add_contact_wizard_photo_replace", "add_contact_wizard_photo_replace",
    setOf(ResourceItem(setOf(LanguageQualifier("en")), "composeResources/lordanex.composeapp.generated.resources/values-en/strings.commonMain.cvr", 8214, 60),
            ResourceItem(setOf(), "composeResources/lordanex.composeapp.generated.resources/values/strings.commonMain.cvr", 9922, 68))) }

private val Res.string.add_contact_wizard_photo_skip: StringResource by lazy { StringResource("string:add_contact_wizard_photo_skip", "add_contact_wizard_photo_skip",
    setOf(ResourceItem(setOf(LanguageQualifier("en")), "composeResources/lordanex.composeapp.generated.resources/values-en/strings.commonMain.cvr", 8275, 65),
            ResourceItem(setOf(), "composeResources/lordanex.composeapp.generated.resources/values/strings.commonMain.cvr", 9991, 81))) }

val Res.string.add_contact_wizard_photo_sub: StringResource by lazy { StringResource("string:add_contact_wizard_photo_sub", "add_contact_wizard_photo_sub",
    setOf(ResourceItem(setOf(LanguageQualifier("en")), "composeResources/lordanex.composeapp.generated.resources/values-en/strings.commonMain.cvr", 8341, 96),
            ResourceItem(setOf(), "composeResources/lordanex.composeapp.generated.resources/values/strings.commonMain.cvr", 10073, 104))) }

val Res.string.add_contact_wizard_progress: StringResource by lazy { StringResource("string:add_contact_wizard_progress", "add_contact_wizard_progress",
    setOf(ResourceItem(setOf(LanguageQualifier("en")), "composeResources/lordanex.composeapp.generated.resources/values-en/strings.commonMain.cvr", 8438, 59),
            ResourceItem(setOf(), "composeResources/lordanex.composeapp.generated.resources/values/strings.commonMain.cvr", 10178, 71))) }

/**
 * The en entry (50 bytes) is longer than the default one (46 bytes) here. Neither size can be
 * derived from the other, and each file keeps its own offset and size.
 */
val Res.string.add_contact_wizard_rel_brother: StringResource by lazy { StringResource("string:add_contact_wizard_rel_brother", "add_contact_wizard_rel_brother",
    setOf(ResourceItem(setOf(LanguageQualifier("en")), "composeResources/lordanex.composeapp.generated.resources/values-en/strings.commonMain.cvr", 8498, 50),
            ResourceItem(setOf(), "composeResources/lordanex.composeapp.generated.resources/values/strings.commonMain.cvr", 10250, 46))) }

val Res.string.add_contact_wizard_rel_caregiver: StringResource by lazy { StringResource("string:add_contact_wizard_rel_caregiver", "add_contact_wizard_rel_caregiver",
    setOf(ResourceItem(setOf(LanguageQualifier("en")), "composeResources/lordanex.composeapp.generated.resources/values-en/strings.commonMain.cvr", 8549, 52),
            ResourceItem(setOf(), "composeResources/lordanex.composeapp.generated.resources/values/strings.commonMain.cvr", 10297, 56))) }

val Res.string.add_contact_wizard_rel_daughter: StringResource by lazy { StringResource("string:add_contact_wizard_rel_daughter", "add_contact_wizard_rel_daughter",
    setOf(ResourceItem(setOf(LanguageQualifier("en")), "composeResources/lordanex.composeapp.generated.resources/values-en/strings.commonMain.cvr", 8602, 51),
            ResourceItem(setOf(), "composeResources/lordanex.composeapp.generated.resources/values/strings.commonMain.cvr", 10354, 47))) }

val Res.string.add_contact_wizard_rel_doctor: StringResource by lazy { StringResource("string:add_contact_wizard_rel_doctor", "add_contact_wizard_rel_doctor",
    setOf(ResourceItem(setOf(LanguageQualifier("en")), "composeResources/lordanex.composeapp.generated.resources/values-en/strings.commonMain.cvr", 8654, 45),
            ResourceItem(setOf(), "composeResources/lordanex.composeapp.generated.resources/values/strings.commonMain.cvr", 10402, 53))) }

val Res.string.add_contact_wizard_rel_father: StringResource by lazy { StringResource("string:add_contact_wizard_rel_father", "add_contact_wizard_rel_father",
    setOf(ResourceItem(setOf(LanguageQualifier("en")), "composeResources/lordanex.composeapp.generated.resources/values-en/strings.commonMain.cvr", 8700, 41),
            ResourceItem(setOf(), "composeResources/lordanex.composeapp.generated.resources/values/strings.commonMain.cvr", 10456, 45))) }

val Res.string.add_contact_wizard_rel_friend: StringResource by lazy { StringResource("string:add_contact_wizard_rel_friend", "add_contact_wizard_rel_friend",
    setOf(ResourceItem(setOf(LanguageQualifier("en")), "composeResources/lordanex.composeapp.generated.resources/values-en/strings.commonMain.cvr", 8742, 45),
            ResourceItem(setOf(), "composeResources/lordanex.composeapp.generated.resources/values/strings.commonMain.cvr", 10502, 49))) }

val Res.string.add_contact_wizard_rel_mother: StringResource by lazy { StringResource("string:add_contact_wizard_rel_mother", "add_contact_wizard_rel_mother",
    setOf(ResourceItem(setOf(LanguageQualifier("en")), "composeResources/lordanex.composeapp.generated.resources/values-en/strings.commonMain.cvr", 8788, 41),
            ResourceItem(setOf(), "composeResources/lordanex.composeapp.generated.resources/values/strings.commonMain.cvr", 10552, 45))) }

/**
 * Plain partner is stored after both partner_f and partner_m. In the default file it starts at
 * 10655 + 56 + 1 = 10712.
 */
val Res.string.add_contact_wizard_rel_partner: StringResource by lazy { StringResource("string:add_contact_wizard_rel_partner", "add_contact_wizard_rel_partner",
    setOf(ResourceItem(setOf(LanguageQualifier("en")), "composeResources/lordanex.composeapp.generated.resources/values-en/strings.commonMain.cvr", 8936, 50),
            ResourceItem(setOf(), "composeResources/lordanex.composeapp.generated.resources/values/strings.commonMain.cvr", 10712, 62))) }

/**
 * Entries in the files do not follow the order of declarations here. In the en file, partner_f
 * starts at 8830 and ends at 8830 + 52 = 8882. Partner_m starts at 8883, and plain partner comes
 * third at 8883 + 52 + 1 = 8936. An entry's offset therefore has to come from the file layout, not
 * from its neighbour in this list.
 */
val Res.string.add_contact_wizard_rel_partner_f: StringResource by lazy { StringResource("string:add_contact_wizard_rel_partner_f", "add_contact_wizard_rel_partner_f",
    setOf(ResourceItem(setOf(LanguageQualifier("en")), "composeResources/lordanex.composeapp.generated.resources/values-en/strings.commonMain.cvr", 8830, 52),
            ResourceItem(setOf(), "composeResources/lordanex.composeapp.generated.resources/values/strings.commonMain.cvr", 10598, 56))) }

val Res.string.add_contact_wizard_rel_partner_m: StringResource by lazy { StringResource("string:add_contact_wizard_rel_partner_m", "add_contact_wizard_rel_partner_m",
    setOf(ResourceItem(setOf(LanguageQualifier("en")), "composeResources/lordanex.composeapp.generated.resources/values-en/strings.commonMain.cvr", 8883, 52),
            ResourceItem(setOf(), "composeResources/lordanex.composeapp.generated.resources/values/strings.commonMain.cvr", 10655, 56))) }

val Res.string.add_contact_wizard_rel_sister: StringResource by lazy { StringResource("string:add_contact_wizard_rel_sister", "add_contact_wizard_rel_sister",
    setOf(ResourceItem(setOf(LanguageQualifier("en")), "composeResources/lordanex.composeapp.generated.resources/values-en/strings.commonMain.cvr", 8987, 45),
            ResourceItem(setOf(), "composeResources/lordanex.composeapp.generated.resources/values/strings.commonMain.cvr", 10775, 49))) }

/**
 * Son is the shortest relation entry, at 38 and 42 bytes. In the files it comes before the
 * relation_other entries, not after rel_sister's neighbours in this list.
 */
val Res.string.add_contact_wizard_rel_son: StringResource by lazy { StringResource("string:add_contact_wizard_rel_son", "add_contact_wizard_rel_son",
    setOf(ResourceItem(setOf(LanguageQualifier("en")), "composeResources/lordanex.composeapp.generated.resources/values-en/strings.commonMain.cvr", 9033, 38),
            ResourceItem(setOf(), "composeResources/lordanex.composeapp.generated.resources/values/strings.commonMain.cvr", 10825, 42))) }

val Res.string.add_contact_wizard_relation_other: StringResource by lazy { StringResource("string:add_contact_wizard_relation_other", "add_contact_wizard_relation_other",
    setOf(ResourceItem(setOf(LanguageQualifier("en")), "composeResources/lordanex.composeapp.generated.resources/values-en/strings.commonMain.cvr", 9152, 53),
            ResourceItem(setOf(), "composeResources/lordanex.composeapp.generated.resources/values/strings.commonMain.cvr", 10936, 53))) }

/**
 * The label entry comes before relation_other in both files. In en, son ends at 9033 + 38 = 9071,
 * the label starts at 9072 and ends at 9072 + 79 = 9151, and relation_other starts at 9152. In the
 * default file the same chain runs 10825 + 42 + 1 = 10868, then 10868 + 67 + 1 = 10936.
 */
val Res.string.add_contact_wizard_relation_other_label: StringResource by lazy { StringResource("string:add_contact_wizard_relation_other_label", "add_contact_wizard_relation_other_label",
    setOf(ResourceItem(setOf(LanguageQualifier("en")), "composeResources/lordanex.composeapp.generated.resources/values-en/strings.commonMain.cvr", 9072, 79),
            ResourceItem(setOf(), "composeResources/lordanex.composeapp.generated.resources/values/strings.commonMain.cvr", 10868, 67))) }

val Res.string.add_contact_wizard_relation_q: StringResource by lazy { StringResource("string:add_contact_wizard_relation_q", "add_contact_wizard_relation_q",
    setOf(ResourceItem(setOf(LanguageQualifier("en")), "composeResources/lordanex.composeapp.generated.resources/values-en/strings.commonMain.cvr", 9206, 65),
            ResourceItem(setOf(), "composeResources/lordanex.composeapp.generated.resources/values/strings.commonMain.cvr", 10990, 69))) }

val Res.string.add_contact_wizard_relation_sub: StringResource by lazy { StringResource("string:add_contact_wizard_relation_sub", "add_contact_wizard_relation_sub",
    setOf(ResourceItem(setOf(LanguageQualifier("en")), "composeResources/lordanex.composeapp.generated.resources/values-en/strings.commonMain.cvr", 9272, 71),
            ResourceItem(setOf(), "composeResources/lordanex.composeapp.generated.resources/values/strings.commonMain.cvr", 11060, 87))) }

/**
 * Save follows relation_sub directly in en: 9272 + 71 + 1 = 9344. In default, 11060 + 87 + 1 =
 * 11148.
 */
val Res.string.add_contact_wizard_save: StringResource by lazy { StringResource("string:add_contact_wizard_save", "add_contact_wizard_save",
    setOf(ResourceItem(setOf(LanguageQualifier("en")), "composeResources/lordanex.composeapp.generated.resources/values-en/strings.commonMain.cvr", 9344, 39),
            ResourceItem(setOf(), "composeResources/lordanex.composeapp.generated.resources/values/strings.commonMain.cvr", 11148, 47))) }

val Res.string.add_contact_wizard_title: StringResource by lazy { StringResource("string:add_contact_wizard_title", "add_contact_wizard_title",
    setOf(ResourceItem(setOf(LanguageQualifier("en")), "composeResources/lordanex.composeapp.generated.resources/values-en/strings.commonMain.cvr", 9384, 48),
            ResourceItem(setOf(), "composeResources/lordanex.composeapp.generated.resources/values/strings.commonMain.cvr", 11196, 60))) }

/**
 * Add_item_hint starts right after the wizard title in en, at 9384 + 48 + 1 = 9433. In default it
 * starts at 11196 + 60 + 1 = 11257.
 */
val Res.string.add_item_hint: StringResource by lazy { StringResource("string:add_item_hint", "add_item_hint",
    setOf(ResourceItem(setOf(LanguageQualifier("en")), "composeResources/lordanex.composeapp.generated.resources/values-en/strings.commonMain.cvr", 9433, 37),
            ResourceItem(setOf(), "composeResources/lordanex.composeapp.generated.resources/values/strings.commonMain.cvr", 11257, 53))) }

val Res.string.add_memory: StringResource by lazy { StringResource("string:add_memory", "add_memory",
    setOf(ResourceItem(setOf(LanguageQualifier("en")), "composeResources/lordanex.composeapp.generated.resources/values-en/strings.commonMain.cvr", 9471, 34),
            ResourceItem(setOf(), "composeResources/lordanex.composeapp.generated.resources/values/strings.commonMain.cvr", 11311, 46))) }

val Res.string.add_permanent_memory_title: StringResource by lazy { StringResource("string:add_permanent_memory_title", "add_permanent_memory_title",
    setOf(ResourceItem(setOf(LanguageQualifier("en")), "composeResources/lordanex.composeapp.generated.resources/values-en/strings.commonMain.cvr", 9506, 62),
            ResourceItem(setOf(), "composeResources/lordanex.composeapp.generated.resources/values/strings.commonMain.cvr", 11358, 74))) }

private val Res.string.add_profile_image: StringResource by lazy { StringResource("string:add_profile_image", "add_profile_image",
    setOf(ResourceItem(setOf(LanguageQualifier("en")), "composeResources/lordanex.composeapp.generated.resources/values-en/strings.commonMain.cvr", 9569, 49),
            ResourceItem(setOf(), "composeResources/lordanex.composeapp.generated.resources/values/strings.commonMain.cvr", 11433, 69))) }

val Res.string.add_recent_memory_title: StringResource by lazy { StringResource("string:add_recent_memory_title", "add_recent_memory_title",
    setOf(ResourceItem(setOf(LanguageQualifier("en")), "composeResources/lordanex.composeapp.generated.resources/values-en/strings.commonMain.cvr", 9619, 59),
            ResourceItem(setOf(), "composeResources/lordanex.composeapp.generated.resources/values/strings.commonMain.cvr", 11503, 71))) }

/**
 * The age ranges have equal sizes in both files: 31 bytes each, and 29 for 60_plus. Their en
 * offsets step by 32 (9679, 9711, 9743, 9775, 9807), which is 31 bytes of entry plus the one-byte
 * separator.
 */
val Res.string.age_range_18_24: StringResource by lazy { StringResource("string:age_range_18_24", "age_range_18_24",
    setOf(ResourceItem(setOf(LanguageQualifier("en")), "composeResources/lordanex.composeapp.generated.resources/values-en/strings.commonMain.cvr", 9679, 31),
            ResourceItem(setOf(), "composeResources/lordanex.composeapp.generated.resources/values/strings.commonMain.cvr", 11575, 31))) }

val Res.string.age_range_25_34: StringResource by lazy { StringResource("string:age_range_25_34", "age_range_25_34",
    setOf(ResourceItem(setOf(LanguageQualifier("en")), "composeResources/lordanex.composeapp.generated.resources/values-en/strings.commonMain.cvr", 9711, 31),
            ResourceItem(setOf(), "composeResources/lordanex.composeapp.generated.resources/values/strings.commonMain.cvr", 11607, 31))) }

val Res.string.age_range_35_44: StringResource by lazy { StringResource("string:age_range_35_44", "age_range_35_44",
    setOf(ResourceItem(setOf(LanguageQualifier("en")), "composeResources/lordanex.composeapp.generated.resources/values-en/strings.commonMain.cvr", 9743, 31),
            ResourceItem(setOf(), "composeResources/lordanex.composeapp.generated.resources/values/strings.commonMain.cvr", 11639, 31))) }

val Res.string.age_range_45_59: StringResource by lazy { StringResource("string:age_range_45_59", "age_range_45_59",
    setOf(ResourceItem(setOf(LanguageQualifier("en")), "composeResources/lordanex.composeapp.generated.resources/values-en/strings.commonMain.cvr", 9775, 31),
            ResourceItem(setOf(), "composeResources/lordanex.composeapp.generated.resources/values/strings.commonMain.cvr", 11671, 31))) }

/**
 * The last age range ends at 9807 + 29 = 9836 in en, and the apple sign-in entry begins at 9837.
 * In the default file, 11703 + 29 = 11732, so the next entry starts at 11733.
 */
val Res.string.age_range_60_plus: StringResource by lazy { StringResource("string:age_range_60_plus", "age_range_60_plus",
    setOf(ResourceItem(setOf(LanguageQualifier("en")), "composeResources/lordanex.composeapp.generated.resources/values-en/strings.commonMain.cvr", 9807, 29),
            ResourceItem(setOf(), "composeResources/lordanex.composeapp.generated.resources/values/strings.commonMain.cvr", 11703, 29))) }

/**
 * The offset gap between the two files grows through this list. At the first entry it is 8088 -
 * 6764 = 1324, and here it is 11733 - 9837 = 1896. This is because most default entries are longer
 * than their en counterparts. Both files give this entry the same size, 60, yet its offsets still
 * differ by that accumulated gap.
 */
val Res.string.auth_apple_signin_button: StringResource by lazy { StringResource("string:auth_apple_signin_button", "auth_apple_signin_button",
    setOf(ResourceItem(setOf(LanguageQualifier("en")), "composeResources/lordanex.composeapp.generated.resources/values-en/strings.commonMain.cvr", 9837, 60),
            ResourceItem(setOf(), "composeResources/lordanex.composeapp.generated.resources/values/strings.commonMain.cvr", 11733, 60))) }

/**
 * This is one of the longest entries in the list. The packing rule still holds: en ends at 9898 +
 * 184 = 10082 with the next entry at 10083, and default ends at 11794 + 232 = 12026 with the next
 * at 12027.
 */
val Res.string.auth_error_account_exists_other_provider: StringResource by lazy { StringResource("string:auth_error_account_exists_other_provider", "auth_error_account_exists_other_provider",
    setOf(ResourceItem(setOf(LanguageQualifier("en")), "composeResources/lordanex.composeapp.generated.resources/values-en/strings.commonMain.cvr", 9898, 184),
            ResourceItem(setOf(), "composeResources/lordanex.composeapp.generated.resources/values/strings.commonMain.cvr", 11794, 232))) }

val Res.string.auth_google_signin_button: StringResource by lazy { StringResource("string:auth_google_signin_button", "auth_google_signin_button",
    setOf(ResourceItem(setOf(LanguageQualifier("en")), "composeResources/lordanex.composeapp.generated.resources/values-en/strings.commonMain.cvr", 10083, 61),
            ResourceItem(setOf(), "composeResources/lordanex.composeapp.generated.resources/values/strings.commonMain.cvr", 12027, 61))) }

private val Res.string.auth_login_error_message: StringResource by lazy { StringResource("string:auth_login_error_message", "auth_login_error_message",
    setOf(ResourceItem(setOf(LanguageQualifier("en")), "composeResources/lordanex.composeapp.generated.resources/values-en/strings.commonMain.cvr", 10145, 100),
            ResourceItem(setOf(), "composeResources/lordanex.composeapp.generated.resources/values/strings.commonMain.cvr", 12089, 128))) }

private val Res.string.auth_login_error_title: StringResource by lazy { StringResource("string:auth_login_error_title", "auth_login_error_title",
    setOf(ResourceItem(setOf(LanguageQualifier("en")), "composeResources/lordanex.composeapp.generated.resources/values-en/strings.commonMain.cvr", 10246, 46),
            ResourceItem(setOf(), "composeResources/lordanex.composeapp.generated.resources/values/strings.commonMain.cvr", 12218, 66))) }

private val Res.string.auth_login_success_message: StringResource by lazy { StringResource("string:auth_login_success_message", "auth_login_success_message",
    setOf(ResourceItem(setOf(LanguageQualifier("en")), "composeResources/lordanex.composeapp.generated.resources/values-en/strings.commonMain.cvr", 10293, 98),
            ResourceItem(setOf(), "composeResources/lordanex.composeapp.generated.resources/values/strings.commonMain.cvr", 12285, 134))) }

private val Res.string.auth_login_success_title: StringResource by lazy { StringResource("string:auth_login_success_title", "auth_login_success_title",
    setOf(ResourceItem(setOf(LanguageQualifier("en")), "composeResources/lordanex.composeapp.generated.resources/values-en/strings.commonMain.cvr", 10392, 60),
            ResourceItem(setOf(), "composeResources/lordanex.composeapp.generated.resources/values/strings.commonMain.cvr", 12420, 92))) }

val Res.string.auth_welcome_message: StringResource by lazy { StringResource("string:auth_welcome_message", "auth_welcome_message",
    setOf(ResourceItem(setOf(LanguageQualifier("en")), "composeResources/lordanex.composeapp.generated.resources/values-en/strings.commonMain.cvr", 10453, 40),
            ResourceItem(setOf(), "composeResources/lordanex.composeapp.generated.resources/values/strings.commonMain.cvr", 12513, 60))) }

val Res.string.auth_welcome_subtitle: StringResource by lazy { StringResource("string:auth_welcome_subtitle", "auth_welcome_subtitle",
    setOf(ResourceItem(setOf(LanguageQualifier("en")), "composeResources/lordanex.composeapp.generated.resources/values-en/strings.commonMain.cvr", 10494, 85),
            ResourceItem(setOf(), "composeResources/lordanex.composeapp.generated.resources/values/strings.commonMain.cvr", 12574, 109))) }

val Res.string.buy_minutes_balance: StringResource by lazy { StringResource("string:buy_minutes_balance", "buy_minutes_balance",
    setOf(ResourceItem(setOf(LanguageQualifier("en")), "composeResources/lordanex.composeapp.generated.resources/values-en/strings.commonMain.cvr", 10580, 63),
            ResourceItem(setOf(), "composeResources/lordanex.composeapp.generated.resources/values/strings.commonMain.cvr", 12684, 71))) }

val Res.string.buy_minutes_best_value: StringResource by lazy { StringResource("string:buy_minutes_best_value", "buy_minutes_best_value",
    setOf(ResourceItem(setOf(LanguageQualifier("en")), "composeResources/lordanex.composeapp.generated.resources/values-en/strings.commonMain.cvr", 10644, 46),
            ResourceItem(setOf(), "composeResources/lordanex.composeapp.generated.resources/values/strings.commonMain.cvr", 12756, 54))) }

val Res.string.buy_minutes_credited: StringResource by lazy { StringResource("string:buy_minutes_credited", "buy_minutes_credited",
    setOf(ResourceItem(setOf(LanguageQualifier("en")), "composeResources/lordanex.composeapp.generated.resources/values-en/strings.commonMain.cvr", 10691, 56),
            ResourceItem(setOf(), "composeResources/lordanex.composeapp.generated.resources/values/strings.commonMain.cvr", 12811, 64))) }

val Res.string.buy_minutes_loading: StringResource by lazy { StringResource("string:buy_minutes_loading", "buy_minutes_loading",
    setOf(ResourceItem(setOf(LanguageQualifier("en")), "composeResources/lordanex.composeapp.generated.resources/values-en/strings.commonMain.cvr", 10748, 71),
            ResourceItem(setOf(), "composeResources/lordanex.composeapp.generated.resources/values/strings.commonMain.cvr", 12876, 79))) }

val Res.string.buy_minutes_pack: StringResource by lazy { StringResource("string:buy_minutes_pack", "buy_minutes_pack",
    setOf(ResourceItem(setOf(LanguageQualifier("en")), "composeResources/lordanex.composeapp.generated.resources/values-en/strings.commonMain.cvr", 10820, 40),
            ResourceItem(setOf(), "composeResources/lordanex.composeapp.generated.resources/values/strings.commonMain.cvr", 12956, 44))) }

val Res.string.buy_minutes_per_minute: StringResource by lazy { StringResource("string:buy_minutes_per_minute", "buy_minutes_per_minute",
    setOf(ResourceItem(setOf(LanguageQualifier("en")), "composeResources/lordanex.composeapp.generated.resources/values-en/strings.commonMain.cvr", 10861, 50),
            ResourceItem(setOf(), "composeResources/lordanex.composeapp.generated.resources/values/strings.commonMain.cvr", 13001, 54))) }

val Res.string.buy_minutes_popular: StringResource by lazy { StringResource("string:buy_minutes_popular", "buy_minutes_popular",
    setOf(ResourceItem(setOf(LanguageQualifier("en")), "composeResources/lordanex.composeapp.generated.resources/values-en/strings.commonMain.cvr", 10912, 43),
            ResourceItem(setOf(), "composeResources/lordanex.composeapp.generated.resources/values/strings.commonMain.cvr", 13056, 55))) }

val Res.string.buy_minutes_purchased_title: StringResource by lazy { StringResource("string:buy_minutes_purchased_title", "buy_minutes_purchased_title",
    setOf(ResourceItem(setOf(LanguageQualifier("en")), "composeResources/lordanex.composeapp.generated.resources/values-en/strings.commonMain.cvr", 10956, 59),
            ResourceItem(setOf(), "composeResources/lordanex.composeapp.generated.resources/values/strings.commonMain.cvr", 13112, 71))) }

/**
 * The default entry is 46 bytes, shorter than the 50-byte en entry, as with rel_brother.
 */
val Res.string.buy_minutes_purchasing: StringResource by lazy { StringResource("string:buy_minutes_purchasing", "buy_minutes_purchasing",
    setOf(ResourceItem(setOf(LanguageQualifier("en")), "composeResources/lordanex.composeapp.generated.resources/values-en/strings.commonMain.cvr", 11016, 50),
            ResourceItem(setOf(), "composeResources/lordanex.composeapp.generated.resources/values/strings.commonMain.cvr", 13184, 46))) }

val Res.string.buy_minutes_savings: StringResource by lazy { StringResource("string:buy_minutes_savings", "buy_minutes_savings",
    setOf(ResourceItem(setOf(LanguageQualifier("en")), "composeResources/lordanex.composeapp.generated.resources/values-en/strings.commonMain.cvr", 11067, 39),
            ResourceItem(setOf(), "composeResources/lordanex.composeapp.generated.resources/values/strings.commonMain.cvr", 13231, 59))) }

val Res.string.buy_minutes_success: StringResource by lazy { StringResource("string:buy_minutes_success", "buy_minutes_success",
    setOf(ResourceItem(setOf(LanguageQualifier("en")), "composeResources/lordanex.composeapp.generated.resources/values-en/strings.commonMain.cvr", 11107, 87),
            ResourceItem(setOf(), "composeResources/lordanex.composeapp.generated.resources/values/strings.commonMain.cvr", 13291, 99))) }

val Res.string.buy_minutes_syncing: StringResource by lazy { StringResource("string:buy_minutes_syncing", "buy_minutes_syncing",
    setOf(ResourceItem(setOf(LanguageQualifier("en")), "composeResources/lordanex.composeapp.generated.resources/values-en/strings.commonMain.cvr", 11195, 83),
            ResourceItem(setOf(), "composeResources/lordanex.composeapp.generated.resources/values/strings.commonMain.cvr", 13391, 95))) }

val Res.string.buy_minutes_title: StringResource by lazy { StringResource("string:buy_minutes_title", "buy_minutes_title",
    setOf(ResourceItem(setOf(LanguageQualifier("en")), "composeResources/lordanex.composeapp.generated.resources/values-en/strings.commonMain.cvr", 11279, 49),
            ResourceItem(setOf(), "composeResources/lordanex.composeapp.generated.resources/values/strings.commonMain.cvr", 13487, 65))) }

val Res.string.buy_minutes_unavailable: StringResource by lazy { StringResource("string:buy_minutes_unavailable", "buy_minutes_unavailable",
    setOf(ResourceItem(setOf(LanguageQualifier("en")), "composeResources/lordanex.composeapp.generated.resources/values-en/strings.commonMain.cvr", 11329, 107),
            ResourceItem(setOf(), "composeResources/lordanex.composeapp.generated.resources/values/strings.commonMain.cvr", 13553, 139))) }

/**
 * Here too the en size, 82, exceeds the default, 78. The gap between the two files' offsets is not
 * fixed and shrinks at entries like this one.
 */
val Res.string.call_error_connection_lost: StringResource by lazy { StringResource("string:call_error_connection_lost", "call_error_connection_lost",
    setOf(ResourceItem(setOf(LanguageQualifier("en")), "composeResources/lordanex.composeapp.generated.resources/values-en/strings.commonMain.cvr", 11437, 82),
            ResourceItem(setOf(), "composeResources/lordanex.composeapp.generated.resources/values/strings.commonMain.cvr", 13693, 78))) }

/**
 * Both files give this entry 70 bytes. Its offsets still differ by 13772 - 11520 = 2252 because of
 * the longer default entries before it.
 */
val Res.string.call_error_generic: StringResource by lazy { StringResource("string:call_error_generic", "call_error_generic",
    setOf(ResourceItem(setOf(LanguageQualifier("en")), "composeResources/lordanex.composeapp.generated.resources/values-en/strings.commonMain.cvr", 11520, 70),
            ResourceItem(setOf(), "composeResources/lordanex.composeapp.generated.resources/values/strings.commonMain.cvr", 13772, 70))) }

val Res.string.call_error_not_authenticated: StringResource by lazy { StringResource("string:call_error_not_authenticated", "call_error_not_authenticated",
    setOf(ResourceItem(setOf(LanguageQualifier("en")), "composeResources/lordanex.composeapp.generated.resources/values-en/strings.commonMain.cvr", 11591, 80),
            ResourceItem(setOf(), "composeResources/lordanex.composeapp.generated.resources/values/strings.commonMain.cvr", 13843, 104))) }

val Res.string.call_error_not_connected: StringResource by lazy { StringResource("string:call_error_not_connected", "call_error_not_connected",
    setOf(ResourceItem(setOf(LanguageQualifier("en")), "composeResources/lordanex.composeapp.generated.resources/values-en/strings.commonMain.cvr", 11672, 92),
            ResourceItem(setOf(), "composeResources/lordanex.composeapp.generated.resources/values/strings.commonMain.cvr", 13948, 84))) }

val Res.string.call_error_not_spoken: StringResource by lazy { StringResource("string:call_error_not_spoken", "call_error_not_spoken",
    setOf(ResourceItem(setOf(LanguageQualifier("en")), "composeResources/lordanex.composeapp.generated.resources/values-en/strings.commonMain.cvr", 11765, 125),
            ResourceItem(setOf(), "composeResources/lordanex.composeapp.generated.resources/values/strings.commonMain.cvr", 14033, 141))) }

/**
 * This is the longest entry here, at 290 bytes in en and 314 in default. The following title
 * starts at 11891 + 290 + 1 = 12182 in en and 14175 + 314 + 1 = 14490 in default.
 */
val Res.string.call_settings_announce_description: StringResource by lazy { StringResource("string:call_settings_announce_description", "call_settings_announce_description",
    setOf(ResourceItem(setOf(LanguageQualifier("en")), "composeResources/lordanex.composeapp.generated.resources/values-en/strings.commonMain.cvr", 11891, 290),
            ResourceItem(setOf(), "composeResources/lordanex.composeapp.generated.resources/values/strings.commonMain.cvr", 14175, 314))) }

val Res.string.call_settings_announce_title: StringResource by lazy { StringResource("string:call_settings_announce_title", "call_settings_announce_title",
    setOf(ResourceItem(setOf(LanguageQualifier("en")), "composeResources/lordanex.composeapp.generated.resources/values-en/strings.commonMain.cvr", 12182, 76),
            ResourceItem(setOf(), "composeResources/lordanex.composeapp.generated.resources/values/strings.commonMain.cvr", 14490, 80))) }

val Res.string.call_settings_keyboard_description: StringResource by lazy { StringResource("string:call_settings_keyboard_description", "call_settings_keyboard_description",
    setOf(ResourceItem(setOf(LanguageQualifier("en")), "composeResources/lordanex.composeapp.generated.resources/values-en/strings.commonMain.cvr", 12259, 134),
            ResourceItem(setOf(), "composeResources/lordanex.composeapp.generated.resources/values/strings.commonMain.cvr", 14571, 186))) }

val Res.string.call_settings_keyboard_title: StringResource by lazy { StringResource("string:call_settings_keyboard_title", "call_settings_keyboard_title",
    setOf(ResourceItem(setOf(LanguageQualifier("en")), "composeResources/lordanex.composeapp.generated.resources/values-en/strings.commonMain.cvr", 12394, 76),
            ResourceItem(setOf(), "composeResources/lordanex.composeapp.generated.resources/values/strings.commonMain.cvr", 14758, 88))) }

/**
 * In both files this entry follows keyboard_title directly. In en, 12394 + 76 + 1 = 12471; in
 * default, 14758 + 88 + 1 = 14847.
 */
val Res.string.call_settings_nav_description: StringResource by lazy { StringResource("string:call_settings_nav_description", "call_settings_nav_description",
    setOf(ResourceItem(setOf(LanguageQualifier("en")), "composeResources/lordanex.composeapp.generated.resources/values-en/strings.commonMain.cvr", 12471, 105),
            ResourceItem(setOf(), "composeResources/lordanex.composeapp.generated.resources/values/strings.commonMain.cvr", 14847, 133))) }

val Res.string.call_settings_prepare_description: StringResource by lazy { StringResource("string:call_settings_prepare_description", "call_settings_prepare_description",
    setOf(ResourceItem(setOf(LanguageQualifier("en")), "composeResources/lordanex.composeapp.generated.resources/values-en/strings.commonMain.cvr", 12577, 145),
            ResourceItem(setOf(), "composeResources/lordanex.composeapp.generated.resources/values/strings.commonMain.cvr", 14981, 181))) }

val Res.string.call_settings_prepare_title: StringResource by lazy { StringResource("string:call_settings_prepare_title", "call_settings_prepare_title",
    setOf(ResourceItem(setOf(LanguageQualifier("en")), "composeResources/lordanex.composeapp.generated.resources/values-en/strings.commonMain.cvr", 12723, 71),
            ResourceItem(setOf(), "composeResources/lordanex.composeapp.generated.resources/values/strings.commonMain.cvr", 15163, 79))) }

val Res.string.call_settings_recency_description: StringResource by lazy { StringResource("string:call_settings_recency_description", "call_settings_recency_description",
    setOf(ResourceItem(setOf(LanguageQualifier("en")), "composeResources/lordanex.composeapp.generated.resources/values-en/strings.commonMain.cvr", 12795, 101),
            ResourceItem(setOf(), "composeResources/lordanex.composeapp.generated.resources/values/strings.commonMain.cvr", 15243, 141))) }

val Res.string.call_settings_recency_title: StringResource by lazy { StringResource("string:call_settings_recency_title", "call_settings_recency_title",
    setOf(ResourceItem(setOf(LanguageQualifier("en")), "composeResources/lordanex.composeapp.generated.resources/values-en/strings.commonMain.cvr", 12897, 71),
            ResourceItem(setOf(), "composeResources/lordanex.composeapp.generated.resources/values/strings.commonMain.cvr", 15385, 95))) }

val Res.string.call_settings_summary_description: StringResource by lazy { StringResource("string:call_settings_summary_description", "call_settings_summary_description",
    setOf(ResourceItem(setOf(LanguageQualifier("en")), "composeResources/lordanex.composeapp.generated.resources/values-en/strings.commonMain.cvr", 12969, 133),
            ResourceItem(setOf(), "composeResources/lordanex.composeapp.generated.resources/values/strings.commonMain.cvr", 15481, 145))) }

val Res.string.call_settings_summary_title: StringResource by lazy { StringResource("string:call_settings_summary_title", "call_settings_summary_title",
    setOf(ResourceItem(setOf(LanguageQualifier("en")), "composeResources/lordanex.composeapp.generated.resources/values-en/strings.commonMain.cvr", 13103, 71),
            ResourceItem(setOf(), "composeResources/lordanex.composeapp.generated.resources/values/strings.commonMain.cvr", 15627, 87))) }

val Res.string.call_settings_title: StringResource by lazy { StringResource("string:call_settings_title", "call_settings_title",
    setOf(ResourceItem(setOf(LanguageQualifier("en")), "composeResources/lordanex.composeapp.generated.resources/values-en/strings.commonMain.cvr", 13175, 47),
            ResourceItem(setOf(), "composeResources/lordanex.composeapp.generated.resources/values/strings.commonMain.cvr", 15715, 59))) }

/**
 * The screens read this balance entry. The other balance entries below are private, so they stay
 * inside this file.
 */
val Res.string.calls_balance_free: StringResource by lazy { StringResource("string:calls_balance_free", "calls_balance_free",
    setOf(ResourceItem(setOf(LanguageQualifier("en")), "composeResources/lordanex.composeapp.generated.resources/values-en/strings.commonMain.cvr", 13298, 62),
            ResourceItem(setOf(), "composeResources/lordanex.composeapp.generated.resources/values/strings.commonMain.cvr", 15858, 70))) }

/**
 * The low-balance entry sits before calls_balance_free in the files, although it is declared after
 * it. In en, call_settings_title ends at 13175 + 47 = 13222, free_low takes 13223 to 13296, and
 * free starts at 13223 + 74 + 1 = 13298. In the default file the chain is 15715 + 59 + 1 = 15775,
 * then 15775 + 82 + 1 = 15858.
 */
private val Res.string.calls_balance_free_low: StringResource by lazy { StringResource("string:calls_balance_free_low", "calls_balance_free_low",
    setOf(ResourceItem(setOf(LanguageQualifier("en")), "composeResources/lordanex.composeapp.generated.resources/values-en/strings.commonMain.cvr", 13223, 74),
            ResourceItem(setOf(), "composeResources/lordanex.composeapp.generated.resources/values/strings.commonMain.cvr", 15775, 82))) }

private val Res.string.calls_balance_monthly: StringResource by lazy { StringResource("string:calls_balance_monthly", "calls_balance_monthly",
    setOf(ResourceItem(setOf(LanguageQualifier("en")), "composeResources/lordanex.composeapp.generated.resources/values-en/strings.commonMain.cvr", 13361, 81),
            ResourceItem(setOf(), "composeResources/lordanex.composeapp.generated.resources/values/strings.commonMain.cvr", 15929, 101))) }

private val Res.string.calls_balance_purchased: StringResource by lazy { StringResource("string:calls_balance_purchased", "calls_balance_purchased",
    setOf(ResourceItem(setOf(LanguageQualifier("en")), "composeResources/lordanex.composeapp.generated.resources/values-en/strings.commonMain.cvr", 13443, 75),
            ResourceItem(setOf(), "composeResources/lordanex.composeapp.generated.resources/values/strings.commonMain.cvr", 16031, 83))) }

val Res.string.calls_buy_failed: StringResource by lazy { StringResource("string:calls_buy_failed", "calls_buy_failed",
    setOf(ResourceItem(setOf(LanguageQualifier("en")), "composeResources/lordanex.composeapp.generated.resources/values-en/strings.commonMain.cvr", 13519, 92),
            ResourceItem(setOf(), "composeResources/lordanex.composeapp.generated.resources/values/strings.commonMain.cvr", 16115, 104))) }

val Res.string.calls_buy_more: StringResource by lazy { StringResource("string:calls_buy_more", "calls_buy_more",
    setOf(ResourceItem(setOf(LanguageQualifier("en")), "composeResources/lordanex.composeapp.generated.resources/values-en/strings.commonMain.cvr", 13612, 46),
            ResourceItem(setOf(), "composeResources/lordanex.composeapp.generated.resources/values/strings.commonMain.cvr", 16220, 66))) }

val Res.string.calls_buy_never_expire: StringResource by lazy { StringResource("string:calls_buy_never_expire", "calls_buy_never_expire",
    setOf(ResourceItem(setOf(LanguageQualifier("en")), "composeResources/lordanex.composeapp.generated.resources/values-en/strings.commonMain.cvr", 13659, 78),
            ResourceItem(setOf(), "composeResources/lordanex.composeapp.generated.resources/values/strings.commonMain.cvr", 16287, 98))) }

val Res.string.calls_buy_title: StringResource by lazy { StringResource("string:calls_buy_title", "calls_buy_title",
    setOf(ResourceItem(setOf(LanguageQualifier("en")), "composeResources/lordanex.composeapp.generated.resources/values-en/strings.commonMain.cvr", 13738, 83),
            ResourceItem(setOf(), "composeResources/lordanex.composeapp.generated.resources/values/strings.commonMain.cvr", 16386, 99))) }

val Res.string.calls_gate_loading: StringResource by lazy { StringResource("string:calls_gate_loading", "calls_gate_loading",
    setOf(ResourceItem(setOf(LanguageQualifier("en")), "composeResources/lordanex.composeapp.generated.resources/values-en/strings.commonMain.cvr", 13822, 58),
            ResourceItem(setOf(), "composeResources/lordanex.composeapp.generated.resources/values/strings.commonMain.cvr", 16486, 82))) }

val Res.string.calls_intro_body: StringResource by lazy { StringResource("string:calls_intro_body", "calls_intro_body",
    setOf(ResourceItem(setOf(LanguageQualifier("en")), "composeResources/lordanex.composeapp.generated.resources/values-en/strings.commonMain.cvr", 13881, 120),
            ResourceItem(setOf(), "composeResources/lordanex.composeapp.generated.resources/values/strings.commonMain.cvr", 16569, 152))) }

/**
 * This is the last declaration in the list. Its bytes end at 14002 + 164 = 14166 in en and at
 * 16722 + 208 = 16930 in default.
 */
val Res.string.calls_intro_disclosure_emergency: StringResource by lazy { StringResource("string:calls_intro_disclosure_emergency", "calls_intro_disclosure_emergency",
    setOf(ResourceItem(setOf(LanguageQualifier("en")), "composeResources/lordanex.composeapp.generated.resources/values-en/strings.commonMain.cvr", 14002, 164),
            ResourceItem(setOf(), "composeResources/lordanex.composeapp.generated.resources/values/strings.commonMain.cvr", 16722, 208))) }

private val callsIntroDisclosureNumberLazy = lazy { StringResource("string:calls_intro_disclosure_number", "calls_intro_disclosure_number", setOf(
        ResourceItem(setOf(LanguageQualifier("en")), "composeResources/lordanex.composeapp.generated.resources/values-en/strings.commonMain.cvr", 14167, 161),
        ResourceItem(setOf(), "composeResources/lordanex.composeapp.generated.resources/values/strings.commonMain.cvr", 16931, 173),
    )) }

/**
 * Offsets are absolute positions in the file. If any text earlier in the same .cvr changes length,
 * every later entry moves. For this key the English entry ends at 14329 + 189 = 14518 and the
 * fallback at 17105 + 217 = 17322. Each ends one byte before calls_intro_free, at 14519 and 17323.
 * The numbers here and the .cvr files therefore have to be produced together. Editing either one
 * alone leaves these ranges pointing at the wrong bytes.
 */
private val callsIntroDisclosureTranscriptLazy = lazy { StringResource("string:calls_intro_disclosure_transcript", "calls_intro_disclosure_transcript", setOf(
        ResourceItem(setOf(LanguageQualifier("en")), "composeResources/lordanex.composeapp.generated.resources/values-en/strings.commonMain.cvr", 14329, 189),
        ResourceItem(setOf(), "composeResources/lordanex.composeapp.generated.resources/values/strings.commonMain.cvr", 17105, 217),
    )) }

/**
 * The English and fallback lengths differ (84 against 96 bytes), so the two files hold different
 * text for this key. Changing the English wording does not change what users in any other language
 * see.
 */
private val callsIntroFreeLazy = lazy { StringResource("string:calls_intro_free", "calls_intro_free", setOf(
        ResourceItem(setOf(LanguageQualifier("en")), "composeResources/lordanex.composeapp.generated.resources/values-en/strings.commonMain.cvr", 14519, 84),
        ResourceItem(setOf(), "composeResources/lordanex.composeapp.generated.resources/values/strings.commonMain.cvr", 17323, 96),
    )) }

private val callsIntroStartLazy = lazy { StringResource("string:calls_intro_start", "calls_intro_start", setOf(
        ResourceItem(setOf(LanguageQualifier("en")), "composeResources/lordanex.composeapp.generated.resources/values-en/strings.commonMain.cvr", 14604, 45),
        ResourceItem(setOf(), "composeResources/lordanex.composeapp.generated.resources/values/strings.commonMain.cvr", 17420, 61),
    )) }

private val callsIntroTitleLazy = lazy { StringResource("string:calls_intro_title", "calls_intro_title", setOf(
        ResourceItem(setOf(LanguageQualifier("en")), "composeResources/lordanex.composeapp.generated.resources/values-en/strings.commonMain.cvr", 14650, 69),
        ResourceItem(setOf(), "composeResources/lordanex.composeapp.generated.resources/values/strings.commonMain.cvr", 17482, 73),
    )) }

/**
 * The first argument is the key with a "string:" prefix, and the second is the bare key. When
 * renaming, keep the id, the key, the lazy's name and the Res.string property in step.
 */
private val callsPaywallB1Lazy = lazy { StringResource("string:calls_paywall_b1", "calls_paywall_b1", setOf(
        ResourceItem(setOf(LanguageQualifier("en")), "composeResources/lordanex.composeapp.generated.resources/values-en/strings.commonMain.cvr", 14720, 68),
        ResourceItem(setOf(), "composeResources/lordanex.composeapp.generated.resources/values/strings.commonMain.cvr", 17556, 80),
    )) }

private val callsPaywallB2Lazy = lazy { StringResource("string:calls_paywall_b2", "calls_paywall_b2", setOf(
        ResourceItem(setOf(LanguageQualifier("en")), "composeResources/lordanex.composeapp.generated.resources/values-en/strings.commonMain.cvr", 14789, 80),
        ResourceItem(setOf(), "composeResources/lordanex.composeapp.generated.resources/values/strings.commonMain.cvr", 17637, 136),
    )) }

private val callsPaywallB3Lazy = lazy { StringResource("string:calls_paywall_b3", "calls_paywall_b3", setOf(
        ResourceItem(setOf(LanguageQualifier("en")), "composeResources/lordanex.composeapp.generated.resources/values-en/strings.commonMain.cvr", 14870, 60),
        ResourceItem(setOf(), "composeResources/lordanex.composeapp.generated.resources/values/strings.commonMain.cvr", 17774, 72),
    )) }

private val callsPaywallCtaLazy = lazy { StringResource("string:calls_paywall_cta", "calls_paywall_cta", setOf(
        ResourceItem(setOf(LanguageQualifier("en")), "composeResources/lordanex.composeapp.generated.resources/values-en/strings.commonMain.cvr", 14931, 45),
        ResourceItem(setOf(), "composeResources/lordanex.composeapp.generated.resources/values/strings.commonMain.cvr", 17847, 49),
    )) }

/**
 * The English entry runs 14977 + 122 = 15099, one byte before calls_paywall_price at 15100. The
 * fallback runs 17897 + 170 = 18067, one byte before 18068.
 */
private val callsPaywallFineLazy = lazy { StringResource("string:calls_paywall_fine", "calls_paywall_fine", setOf(
        ResourceItem(setOf(LanguageQualifier("en")), "composeResources/lordanex.composeapp.generated.resources/values-en/strings.commonMain.cvr", 14977, 122),
        ResourceItem(setOf(), "composeResources/lordanex.composeapp.generated.resources/values/strings.commonMain.cvr", 17897, 170),
    )) }

private val callsPaywallPriceLazy = lazy { StringResource("string:calls_paywall_price", "calls_paywall_price", setOf(
        ResourceItem(setOf(LanguageQualifier("en")), "composeResources/lordanex.composeapp.generated.resources/values-en/strings.commonMain.cvr", 15100, 47),
        ResourceItem(setOf(), "composeResources/lordanex.composeapp.generated.resources/values/strings.commonMain.cvr", 18068, 51),
    )) }

private val callsPaywallTitleLazy = lazy { StringResource("string:calls_paywall_title", "calls_paywall_title", setOf(
        ResourceItem(setOf(LanguageQualifier("en")), "composeResources/lordanex.composeapp.generated.resources/values-en/strings.commonMain.cvr", 15148, 79),
        ResourceItem(setOf(), "composeResources/lordanex.composeapp.generated.resources/values/strings.commonMain.cvr", 18120, 83),
    )) }

private val callsPaywallUpgradeElsewhereLazy = lazy { StringResource("string:calls_paywall_upgrade_elsewhere", "calls_paywall_upgrade_elsewhere", setOf(
        ResourceItem(setOf(LanguageQualifier("en")), "composeResources/lordanex.composeapp.generated.resources/values-en/strings.commonMain.cvr", 15228, 103),
        ResourceItem(setOf(), "composeResources/lordanex.composeapp.generated.resources/values/strings.commonMain.cvr", 18204, 123),
    )) }

/**
 * Both files give this entry 90 bytes. Equal lengths say nothing about the text being the same,
 * only that the byte ranges are the same size.
 */
private val callsPaywallUsedLazy = lazy { StringResource("string:calls_paywall_used", "calls_paywall_used", setOf(
        ResourceItem(setOf(LanguageQualifier("en")), "composeResources/lordanex.composeapp.generated.resources/values-en/strings.commonMain.cvr", 15332, 90),
        ResourceItem(setOf(), "composeResources/lordanex.composeapp.generated.resources/values/strings.commonMain.cvr", 18328, 90),
    )) }

/**
 * The English range ends at 15423 + 93 = 15516, just before camera_permission_required at 15517
 * rather than before camera. Entries inside the .cvr file are laid out in a different order from
 * the declarations here. The fallback shows the same thing: 18419 + 105 = 18524, then
 * camera_permission_required at 18525.
 */
private val callsProSyncingLazy = lazy { StringResource("string:calls_pro_syncing", "calls_pro_syncing", setOf(
        ResourceItem(setOf(LanguageQualifier("en")), "composeResources/lordanex.composeapp.generated.resources/values-en/strings.commonMain.cvr", 15423, 93),
        ResourceItem(setOf(), "composeResources/lordanex.composeapp.generated.resources/values/strings.commonMain.cvr", 18419, 105),
    )) }

/**
 * This entry starts where camera_permission_required ends in both files. In English that is 15517
 * + 70 = 15587, then 15588. In the fallback it is 18525 + 82 = 18607, then 18608. Lookup never
 * depends on where a declaration sits in this file, because each item carries its own offset.
 */
private val cameraLazy = lazy { StringResource("string:camera", "camera", setOf(
        ResourceItem(setOf(LanguageQualifier("en")), "composeResources/lordanex.composeapp.generated.resources/values-en/strings.commonMain.cvr", 15588, 22),
        ResourceItem(setOf(), "composeResources/lordanex.composeapp.generated.resources/values/strings.commonMain.cvr", 18608, 30),
    )) }

private val cameraPermissionRequiredLazy = lazy { StringResource("string:camera_permission_required", "camera_permission_required", setOf(
        ResourceItem(setOf(LanguageQualifier("en")), "composeResources/lordanex.composeapp.generated.resources/values-en/strings.commonMain.cvr", 15517, 70),
        ResourceItem(setOf(), "composeResources/lordanex.composeapp.generated.resources/values/strings.commonMain.cvr", 18525, 82),
    )) }

/**
 * cancel and common_cancel are two separate keys with their own ranges, starting at 15611 and
 * 15857 in English. Changing the text of one leaves the other as it is.
 */
private val cancelLazy = lazy { StringResource("string:cancel", "cancel", setOf(
        ResourceItem(setOf(LanguageQualifier("en")), "composeResources/lordanex.composeapp.generated.resources/values-en/strings.commonMain.cvr", 15611, 22),
        ResourceItem(setOf(), "composeResources/lordanex.composeapp.generated.resources/values/strings.commonMain.cvr", 18639, 30),
    )) }

private val capturePhotoLazy = lazy { StringResource("string:capture_photo", "capture_photo", setOf(
        ResourceItem(setOf(LanguageQualifier("en")), "composeResources/lordanex.composeapp.generated.resources/values-en/strings.commonMain.cvr", 15634, 41),
        ResourceItem(setOf(), "composeResources/lordanex.composeapp.generated.resources/values/strings.commonMain.cvr", 18670, 45),
    )) }

private val changeProfileImageLazy = lazy { StringResource("string:change_profile_image", "change_profile_image", setOf(
        ResourceItem(setOf(LanguageQualifier("en")), "composeResources/lordanex.composeapp.generated.resources/values-en/strings.commonMain.cvr", 15676, 56),
        ResourceItem(setOf(), "composeResources/lordanex.composeapp.generated.resources/values/strings.commonMain.cvr", 18716, 68),
    )) }

/**
 * Both files use 31 bytes for this key. A wording change in only one file breaks that match, and
 * that is fine, since each item's length is read independently.
 */
private val chatFieldSendLazy = lazy { StringResource("string:chat_field_send", "chat_field_send", setOf(
        ResourceItem(setOf(LanguageQualifier("en")), "composeResources/lordanex.composeapp.generated.resources/values-en/strings.commonMain.cvr", 15733, 31),
        ResourceItem(setOf(), "composeResources/lordanex.composeapp.generated.resources/values/strings.commonMain.cvr", 18785, 31),
    )) }

private val chooseImageSourceDescriptionLazy = lazy { StringResource("string:choose_image_source_description", "choose_image_source_description", setOf(
        ResourceItem(setOf(LanguageQualifier("en")), "composeResources/lordanex.composeapp.generated.resources/values-en/strings.commonMain.cvr", 15765, 91),
        ResourceItem(setOf(), "composeResources/lordanex.composeapp.generated.resources/values/strings.commonMain.cvr", 18817, 111),
    )) }

private val commonCancelLazy = lazy { StringResource("string:common_cancel", "common_cancel", setOf(
        ResourceItem(setOf(LanguageQualifier("en")), "composeResources/lordanex.composeapp.generated.resources/values-en/strings.commonMain.cvr", 15857, 29),
        ResourceItem(setOf(), "composeResources/lordanex.composeapp.generated.resources/values/strings.commonMain.cvr", 18929, 37),
    )) }

private val commonCloseLazy = lazy { StringResource("string:common_close", "common_close", setOf(
        ResourceItem(setOf(LanguageQualifier("en")), "composeResources/lordanex.composeapp.generated.resources/values-en/strings.commonMain.cvr", 15887, 28),
        ResourceItem(setOf(), "composeResources/lordanex.composeapp.generated.resources/values/strings.commonMain.cvr", 18967, 32),
    )) }

private val commonDeleteLazy = lazy { StringResource("string:common_delete", "common_delete", setOf(
        ResourceItem(setOf(LanguageQualifier("en")), "composeResources/lordanex.composeapp.generated.resources/values-en/strings.commonMain.cvr", 15916, 29),
        ResourceItem(setOf(), "composeResources/lordanex.composeapp.generated.resources/values/strings.commonMain.cvr", 19000, 37),
    )) }

private val commonEditLazy = lazy { StringResource("string:common_edit", "common_edit", setOf(
        ResourceItem(setOf(LanguageQualifier("en")), "composeResources/lordanex.composeapp.generated.resources/values-en/strings.commonMain.cvr", 15946, 27),
        ResourceItem(setOf(), "composeResources/lordanex.composeapp.generated.resources/values/strings.commonMain.cvr", 19038, 35),
    )) }

private val commonNoLazy = lazy { StringResource("string:common_no", "common_no", setOf(
        ResourceItem(setOf(LanguageQualifier("en")), "composeResources/lordanex.composeapp.generated.resources/values-en/strings.commonMain.cvr", 15974, 21),
        ResourceItem(setOf(), "composeResources/lordanex.composeapp.generated.resources/values/strings.commonMain.cvr", 19074, 25),
    )) }

private val commonSaveLazy = lazy { StringResource("string:common_save", "common_save", setOf(
        ResourceItem(setOf(LanguageQualifier("en")), "composeResources/lordanex.composeapp.generated.resources/values-en/strings.commonMain.cvr", 15996, 27),
        ResourceItem(setOf(), "composeResources/lordanex.composeapp.generated.resources/values/strings.commonMain.cvr", 19100, 35),
    )) }

private val commonYesLazy = lazy { StringResource("string:common_yes", "common_yes", setOf(
        ResourceItem(setOf(LanguageQualifier("en")), "composeResources/lordanex.composeapp.generated.resources/values-en/strings.commonMain.cvr", 16024, 22),
        ResourceItem(setOf(), "composeResources/lordanex.composeapp.generated.resources/values/strings.commonMain.cvr", 19136, 26),
    )) }

/**
 * The English and fallback lengths are both 56 here. The offsets still differ (16047 against
 * 19163), because everything before this key in each file has its own length.
 */
private val connectionButtonConnectingLazy = lazy { StringResource("string:connection_button_connecting", "connection_button_connecting", setOf(
        ResourceItem(setOf(LanguageQualifier("en")), "composeResources/lordanex.composeapp.generated.resources/values-en/strings.commonMain.cvr", 16047, 56),
        ResourceItem(setOf(), "composeResources/lordanex.composeapp.generated.resources/values/strings.commonMain.cvr", 19163, 56),
    )) }

private val connectionButtonEndConversationLazy = lazy { StringResource("string:connection_button_end_conversation", "connection_button_end_conversation", setOf(
        ResourceItem(setOf(LanguageQualifier("en")), "composeResources/lordanex.composeapp.generated.resources/values-en/strings.commonMain.cvr", 16104, 66),
        ResourceItem(setOf(), "composeResources/lordanex.composeapp.generated.resources/values/strings.commonMain.cvr", 19220, 66),
    )) }

/**
 * The fallback entry is 20 bytes longer than the English one (101 against 81). That shift
 * accumulates, which is why fallback offsets in this file run roughly 3000 to 4000 bytes ahead of
 * the English ones.
 */
private val connectionButtonSelectContactHintLazy = lazy { StringResource("string:connection_button_select_contact_hint", "connection_button_select_contact_hint", setOf(
        ResourceItem(setOf(LanguageQualifier("en")), "composeResources/lordanex.composeapp.generated.resources/values-en/strings.commonMain.cvr", 16171, 81),
        ResourceItem(setOf(), "composeResources/lordanex.composeapp.generated.resources/values/strings.commonMain.cvr", 19287, 101),
    )) }

private val connectionButtonStartConversationLazy = lazy { StringResource("string:connection_button_start_conversation", "connection_button_start_conversation", setOf(
        ResourceItem(setOf(LanguageQualifier("en")), "composeResources/lordanex.composeapp.generated.resources/values-en/strings.commonMain.cvr", 16253, 68),
        ResourceItem(setOf(), "composeResources/lordanex.composeapp.generated.resources/values/strings.commonMain.cvr", 19389, 68),
    )) }

/**
 * In English the connection entries are stored in this order: connected (16322), connecting
 * (16363), connect (16413), disconnected (16452), disconnect (16500). Each starts one byte past
 * the previous end, for example 16363 + 49 = 16412 and then connect at 16413. Do not assume the
 * .cvr follows the declaration order used here.
 */
private val connectionConnectLazy = lazy { StringResource("string:connection_connect", "connection_connect", setOf(
        ResourceItem(setOf(LanguageQualifier("en")), "composeResources/lordanex.composeapp.generated.resources/values-en/strings.commonMain.cvr", 16413, 38),
        ResourceItem(setOf(), "composeResources/lordanex.composeapp.generated.resources/values/strings.commonMain.cvr", 19553, 42),
    )) }

private val connectionConnectedLazy = lazy { StringResource("string:connection_connected", "connection_connected", setOf(
        ResourceItem(setOf(LanguageQualifier("en")), "composeResources/lordanex.composeapp.generated.resources/values-en/strings.commonMain.cvr", 16322, 40),
        ResourceItem(setOf(), "composeResources/lordanex.composeapp.generated.resources/values/strings.commonMain.cvr", 19458, 44),
    )) }

private val connectionConnectingLazy = lazy { StringResource("string:connection_connecting", "connection_connecting", setOf(
        ResourceItem(setOf(LanguageQualifier("en")), "composeResources/lordanex.composeapp.generated.resources/values-en/strings.commonMain.cvr", 16363, 49),
        ResourceItem(setOf(), "composeResources/lordanex.composeapp.generated.resources/values/strings.commonMain.cvr", 19503, 49),
    )) }

private val connectionDisconnectLazy = lazy { StringResource("string:connection_disconnect", "connection_disconnect", setOf(
        ResourceItem(setOf(LanguageQualifier("en")), "composeResources/lordanex.composeapp.generated.resources/values-en/strings.commonMain.cvr", 16500, 45),
        ResourceItem(setOf(), "composeResources/lordanex.composeapp.generated.resources/values/strings.commonMain.cvr", 19648, 45),
    )) }

private val connectionDisconnectedLazy = lazy { StringResource("string:connection_disconnected", "connection_disconnected", setOf(
        ResourceItem(setOf(LanguageQualifier("en")), "composeResources/lordanex.composeapp.generated.resources/values-en/strings.commonMain.cvr", 16452, 47),
        ResourceItem(setOf(), "composeResources/lordanex.composeapp.generated.resources/values/strings.commonMain.cvr", 19596, 51),
    )) }

private val contactCardAddMoreLazy = lazy { StringResource("string:contact_card_add_more", "contact_card_add_more", setOf(
        ResourceItem(setOf(LanguageQualifier("en")), "composeResources/lordanex.composeapp.generated.resources/values-en/strings.commonMain.cvr", 16546, 33),
        ResourceItem(setOf(), "composeResources/lordanex.composeapp.generated.resources/values/strings.commonMain.cvr", 19694, 33),
    )) }

private val contactCardDefaultImageLazy = lazy { StringResource("string:contact_card_default_image", "contact_card_default_image", setOf(
        ResourceItem(setOf(LanguageQualifier("en")), "composeResources/lordanex.composeapp.generated.resources/values-en/strings.commonMain.cvr", 16580, 54),
        ResourceItem(setOf(), "composeResources/lordanex.composeapp.generated.resources/values/strings.commonMain.cvr", 19728, 74),
    )) }

private val contactDeleteDetailLazy = lazy { StringResource("string:contact_delete_detail", "contact_delete_detail", setOf(
        ResourceItem(setOf(LanguageQualifier("en")), "composeResources/lordanex.composeapp.generated.resources/values-en/strings.commonMain.cvr", 16635, 49),
        ResourceItem(setOf(), "composeResources/lordanex.composeapp.generated.resources/values/strings.commonMain.cvr", 19803, 49),
    )) }

private val contactDetailsAddInfoLazy = lazy { StringResource("string:contact_details_add_info", "contact_details_add_info", setOf(
        ResourceItem(setOf(LanguageQualifier("en")), "composeResources/lordanex.composeapp.generated.resources/values-en/strings.commonMain.cvr", 16685, 52),
        ResourceItem(setOf(), "composeResources/lordanex.composeapp.generated.resources/values/strings.commonMain.cvr", 19853, 56),
    )) }

private val contactDetailsCancelLazy = lazy { StringResource("string:contact_details_cancel", "contact_details_cancel", setOf(
        ResourceItem(setOf(LanguageQualifier("en")), "composeResources/lordanex.composeapp.generated.resources/values-en/strings.commonMain.cvr", 16738, 38),
        ResourceItem(setOf(), "composeResources/lordanex.composeapp.generated.resources/values/strings.commonMain.cvr", 19910, 46),
    )) }

/**
 * This entry is stored after contact_details_delete_confirm_button (16777 + 53 = 16830) and
 * contact_details_delete_confirm (16831 + 98 = 16929). It therefore starts at 16930 in English and
 * at 20134 in the fallback.
 */
private val contactDetailsDeleteLazy = lazy { StringResource("string:contact_details_delete", "contact_details_delete", setOf(
        ResourceItem(setOf(LanguageQualifier("en")), "composeResources/lordanex.composeapp.generated.resources/values-en/strings.commonMain.cvr", 16930, 50),
        ResourceItem(setOf(), "composeResources/lordanex.composeapp.generated.resources/values/strings.commonMain.cvr", 20134, 50),
    )) }

private val contactDetailsDeleteConfirmLazy = lazy { StringResource("string:contact_details_delete_confirm", "contact_details_delete_confirm", setOf(
        ResourceItem(setOf(LanguageQualifier("en")), "composeResources/lordanex.composeapp.generated.resources/values-en/strings.commonMain.cvr", 16831, 98),
        ResourceItem(setOf(), "composeResources/lordanex.composeapp.generated.resources/values/strings.commonMain.cvr", 20011, 122),
    )) }

/**
 * This key and contact_details_delete_confirm are distinct entries. The shorter name is not
 * derived from the longer one, so each needs its own text in both files.
 */
private val contactDetailsDeleteConfirmButtonLazy = lazy { StringResource("string:contact_details_delete_confirm_button", "contact_details_delete_confirm_button", setOf(
        ResourceItem(setOf(LanguageQualifier("en")), "composeResources/lordanex.composeapp.generated.resources/values-en/strings.commonMain.cvr", 16777, 53),
        ResourceItem(setOf(), "composeResources/lordanex.composeapp.generated.resources/values/strings.commonMain.cvr", 19957, 53),
    )) }

private val contactDetailsDescriptionEmptyLazy = lazy { StringResource("string:contact_details_description_empty", "contact_details_description_empty", setOf(
        ResourceItem(setOf(LanguageQualifier("en")), "composeResources/lordanex.composeapp.generated.resources/values-en/strings.commonMain.cvr", 16981, 65),
        ResourceItem(setOf(), "composeResources/lordanex.composeapp.generated.resources/values/strings.commonMain.cvr", 20185, 77),
    )) }

private val contactDetailsDescriptionLabelLazy = lazy { StringResource("string:contact_details_description_label", "contact_details_description_label", setOf(
        ResourceItem(setOf(LanguageQualifier("en")), "composeResources/lordanex.composeapp.generated.resources/values-en/strings.commonMain.cvr", 17047, 57),
        ResourceItem(setOf(), "composeResources/lordanex.composeapp.generated.resources/values/strings.commonMain.cvr", 20263, 57),
    )) }

private val contactDetailsEditLazy = lazy { StringResource("string:contact_details_edit", "contact_details_edit", setOf(
        ResourceItem(setOf(LanguageQualifier("en")), "composeResources/lordanex.composeapp.generated.resources/values-en/strings.commonMain.cvr", 17207, 36),
        ResourceItem(setOf(), "composeResources/lordanex.composeapp.generated.resources/values/strings.commonMain.cvr", 20427, 40),
    )) }

/**
 * The English range ends at 17105 + 101 = 17206, one byte before contact_details_edit at 17207. In
 * the fallback, 20321 + 105 = 20426, and contact_details_edit starts at 20427.
 */
private val contactDetailsEditImageFutureLazy = lazy { StringResource("string:contact_details_edit_image_future", "contact_details_edit_image_future", setOf(
        ResourceItem(setOf(LanguageQualifier("en")), "composeResources/lordanex.composeapp.generated.resources/values-en/strings.commonMain.cvr", 17105, 101),
        ResourceItem(setOf(), "composeResources/lordanex.composeapp.generated.resources/values/strings.commonMain.cvr", 20321, 105),
    )) }

/**
 * The English range runs 17244 + 156 = 17400, and contact_details_gap_skip follows at 17401. The
 * fallback runs 20468 + 208 = 20676, followed by 20677.
 */
private val contactDetailsGapBodyLazy = lazy { StringResource("string:contact_details_gap_body", "contact_details_gap_body", setOf(
        ResourceItem(setOf(LanguageQualifier("en")), "composeResources/lordanex.composeapp.generated.resources/values-en/strings.commonMain.cvr", 17244, 156),
        ResourceItem(setOf(), "composeResources/lordanex.composeapp.generated.resources/values/strings.commonMain.cvr", 20468, 208),
    )) }

private val contactDetailsGapSkipLazy = lazy { StringResource("string:contact_details_gap_skip", "contact_details_gap_skip", setOf(
        ResourceItem(setOf(LanguageQualifier("en")), "composeResources/lordanex.composeapp.generated.resources/values-en/strings.commonMain.cvr", 17401, 44),
        ResourceItem(setOf(), "composeResources/lordanex.composeapp.generated.resources/values/strings.commonMain.cvr", 20677, 52),
    )) }

private val contactDetailsGapStartLazy = lazy { StringResource("string:contact_details_gap_start", "contact_details_gap_start", setOf(
        ResourceItem(setOf(LanguageQualifier("en")), "composeResources/lordanex.composeapp.generated.resources/values-en/strings.commonMain.cvr", 17446, 49),
        ResourceItem(setOf(), "composeResources/lordanex.composeapp.generated.resources/values/strings.commonMain.cvr", 20730, 61),
    )) }

private val contactDetailsGapTitleLazy = lazy { StringResource("string:contact_details_gap_title", "contact_details_gap_title", setOf(
        ResourceItem(setOf(LanguageQualifier("en")), "composeResources/lordanex.composeapp.generated.resources/values-en/strings.commonMain.cvr", 17496, 69),
        ResourceItem(setOf(), "composeResources/lordanex.composeapp.generated.resources/values/strings.commonMain.cvr", 20792, 77),
    )) }

private val contactDetailsNoDetailsLazy = lazy { StringResource("string:contact_details_no_details", "contact_details_no_details", setOf(
        ResourceItem(setOf(LanguageQualifier("en")), "composeResources/lordanex.composeapp.generated.resources/values-en/strings.commonMain.cvr", 17566, 62),
        ResourceItem(setOf(), "composeResources/lordanex.composeapp.generated.resources/values/strings.commonMain.cvr", 20870, 74),
    )) }

/**
 * This is the only key in this file whose fallback entry is shorter than its English one (54
 * against 58 bytes). Lengths are set per file and per key, with no fixed relation between the two.
 */
private val contactDetailsRelationshipLabelLazy = lazy { StringResource("string:contact_details_relationship_label", "contact_details_relationship_label", setOf(
        ResourceItem(setOf(LanguageQualifier("en")), "composeResources/lordanex.composeapp.generated.resources/values-en/strings.commonMain.cvr", 17629, 58),
        ResourceItem(setOf(), "composeResources/lordanex.composeapp.generated.resources/values/strings.commonMain.cvr", 20945, 54),
    )) }

private val contactDetailsTitleLazy = lazy { StringResource("string:contact_details_title", "contact_details_title", setOf(
        ResourceItem(setOf(LanguageQualifier("en")), "composeResources/lordanex.composeapp.generated.resources/values-en/strings.commonMain.cvr", 17688, 49),
        ResourceItem(setOf(), "composeResources/lordanex.composeapp.generated.resources/values/strings.commonMain.cvr", 21000, 49),
    )) }

private val contactFilterAllLazy = lazy { StringResource("string:contact_filter_all", "contact_filter_all", setOf(
        ResourceItem(setOf(LanguageQualifier("en")), "composeResources/lordanex.composeapp.generated.resources/values-en/strings.commonMain.cvr", 17738, 30),
        ResourceItem(setOf(), "composeResources/lordanex.composeapp.generated.resources/values/strings.commonMain.cvr", 21050, 34),
    )) }

/**
 * The fallback is 40 bytes longer than the English entry (173 against 133). A change to this text
 * moves every later fallback offset by the size of the change.
 */
private val contactMemoriesAutoManagedLazy = lazy { StringResource("string:contact_memories_auto_managed", "contact_memories_auto_managed", setOf(
        ResourceItem(setOf(LanguageQualifier("en")), "composeResources/lordanex.composeapp.generated.resources/values-en/strings.commonMain.cvr", 17769, 133),
        ResourceItem(setOf(), "composeResources/lordanex.composeapp.generated.resources/values/strings.commonMain.cvr", 21085, 173),
    )) }

private val contactNoMemoriesLazy = lazy { StringResource("string:contact_no_memories", "contact_no_memories", setOf(
        ResourceItem(setOf(LanguageQualifier("en")), "composeResources/lordanex.composeapp.generated.resources/values-en/strings.commonMain.cvr", 17903, 43),
        ResourceItem(setOf(), "composeResources/lordanex.composeapp.generated.resources/values/strings.commonMain.cvr", 21259, 59),
    )) }

private val contactPermanentMemoriesTitleLazy = lazy { StringResource("string:contact_permanent_memories_title", "contact_permanent_memories_title", setOf(
        ResourceItem(setOf(LanguageQualifier("en")), "composeResources/lordanex.composeapp.generated.resources/values-en/strings.commonMain.cvr", 17947, 64),
        ResourceItem(setOf(), "composeResources/lordanex.composeapp.generated.resources/values/strings.commonMain.cvr", 21319, 80),
    )) }

private val contactPhotoCropHintLazy = lazy { StringResource("string:contact_photo_crop_hint", "contact_photo_crop_hint", setOf(
        ResourceItem(setOf(LanguageQualifier("en")), "composeResources/lordanex.composeapp.generated.resources/values-en/strings.commonMain.cvr", 18012, 71),
        ResourceItem(setOf(), "composeResources/lordanex.composeapp.generated.resources/values/strings.commonMain.cvr", 21400, 91),
    )) }

private val contactRecentMemoriesTitleLazy = lazy { StringResource("string:contact_recent_memories_title", "contact_recent_memories_title", setOf(
        ResourceItem(setOf(LanguageQualifier("en")), "composeResources/lordanex.composeapp.generated.resources/values-en/strings.commonMain.cvr", 18084, 61),
        ResourceItem(setOf(), "composeResources/lordanex.composeapp.generated.resources/values/strings.commonMain.cvr", 21492, 77),
    )) }

/**
 * contact_type_all and contact_filter_all are separate keys with separate ranges (18146 and 17738
 * in English). Both have to be kept in the files even if their texts match.
 */
private val contactTypeAllLazy = lazy { StringResource("string:contact_type_all", "contact_type_all", setOf(
        ResourceItem(setOf(LanguageQualifier("en")), "composeResources/lordanex.composeapp.generated.resources/values-en/strings.commonMain.cvr", 18146, 28),
        ResourceItem(setOf(), "composeResources/lordanex.composeapp.generated.resources/values/strings.commonMain.cvr", 21570, 32),
    )) }

private val contactTypeFamilyLazy = lazy { StringResource("string:contact_type_family", "contact_type_family", setOf(
        ResourceItem(setOf(LanguageQualifier("en")), "composeResources/lordanex.composeapp.generated.resources/values-en/strings.commonMain.cvr", 18175, 35),
        ResourceItem(setOf(), "composeResources/lordanex.composeapp.generated.resources/values/strings.commonMain.cvr", 21603, 51),
    )) }

private val contactTypeFriendsLazy = lazy { StringResource("string:contact_type_friends", "contact_type_friends", setOf(
        ResourceItem(setOf(LanguageQualifier("en")), "composeResources/lordanex.composeapp.generated.resources/values-en/strings.commonMain.cvr", 18211, 40),
        ResourceItem(setOf(), "composeResources/lordanex.composeapp.generated.resources/values/strings.commonMain.cvr", 21655, 44),
    )) }

private val contactTypeMedicalStaffLazy = lazy { StringResource("string:contact_type_medical_staff", "contact_type_medical_staff", setOf(
        ResourceItem(setOf(LanguageQualifier("en")), "composeResources/lordanex.composeapp.generated.resources/values-en/strings.commonMain.cvr", 18252, 54),
        ResourceItem(setOf(), "composeResources/lordanex.composeapp.generated.resources/values/strings.commonMain.cvr", 21700, 62),
    )) }

private val contactTypeOtherLazy = lazy { StringResource("string:contact_type_other", "contact_type_other", setOf(
        ResourceItem(setOf(LanguageQualifier("en")), "composeResources/lordanex.composeapp.generated.resources/values-en/strings.commonMain.cvr", 18307, 34),
        ResourceItem(setOf(), "composeResources/lordanex.composeapp.generated.resources/values/strings.commonMain.cvr", 21763, 34),
    )) }

private val contactsAddContactLazy = lazy { StringResource("string:contacts_add_contact", "contacts_add_contact", setOf(
        ResourceItem(setOf(LanguageQualifier("en")), "composeResources/lordanex.composeapp.generated.resources/values-en/strings.commonMain.cvr", 18342, 44),
        ResourceItem(setOf(), "composeResources/lordanex.composeapp.generated.resources/values/strings.commonMain.cvr", 21798, 48),
    )) }

private val contactsAddFirstContactLazy = lazy { StringResource("string:contacts_add_first_contact", "contacts_add_first_contact", setOf(
        ResourceItem(setOf(LanguageQualifier("en")), "composeResources/lordanex.composeapp.generated.resources/values-en/strings.commonMain.cvr", 18387, 58),
        ResourceItem(setOf(), "composeResources/lordanex.composeapp.generated.resources/values/strings.commonMain.cvr", 21847, 70),
    )) }

private val contactsEmptyMessageLazy = lazy { StringResource("string:contacts_empty_message", "contacts_empty_message", setOf(
        ResourceItem(setOf(LanguageQualifier("en")), "composeResources/lordanex.composeapp.generated.resources/values-en/strings.commonMain.cvr", 18446, 50),
        ResourceItem(setOf(), "composeResources/lordanex.composeapp.generated.resources/values/strings.commonMain.cvr", 21918, 70),
    )) }

private val contactsImportAddLazy = lazy { StringResource("string:contacts_import_add", "contacts_import_add", setOf(
        ResourceItem(setOf(LanguageQualifier("en")), "composeResources/lordanex.composeapp.generated.resources/values-en/strings.commonMain.cvr", 18497, 39),
        ResourceItem(setOf(), "composeResources/lordanex.composeapp.generated.resources/values/strings.commonMain.cvr", 21989, 47),
    )) }

private val contactsImportAlreadySavedLazy = lazy { StringResource("string:contacts_import_already_saved", "contacts_import_already_saved", setOf(
        ResourceItem(setOf(LanguageQualifier("en")), "composeResources/lordanex.composeapp.generated.resources/values-en/strings.commonMain.cvr", 18537, 57),
        ResourceItem(setOf(), "composeResources/lordanex.composeapp.generated.resources/values/strings.commonMain.cvr", 22037, 69),
    )) }

/**
 * The English range runs 18595 + 170 = 18765, and contacts_import_denied_body starts at 18766. The
 * fallback runs 22107 + 214 = 22321, then 22322.
 */
private val contactsImportDeniedAlwaysBodyLazy = lazy { StringResource("string:contacts_import_denied_always_body", "contacts_import_denied_always_body", setOf(
        ResourceItem(setOf(LanguageQualifier("en")), "composeResources/lordanex.composeapp.generated.resources/values-en/strings.commonMain.cvr", 18595, 170),
        ResourceItem(setOf(), "composeResources/lordanex.composeapp.generated.resources/values/strings.commonMain.cvr", 22107, 214),
    )) }

private val contactsImportDeniedBodyLazy = lazy { StringResource("string:contacts_import_denied_body", "contacts_import_denied_body", setOf(
        ResourceItem(setOf(LanguageQualifier("en")), "composeResources/lordanex.composeapp.generated.resources/values-en/strings.commonMain.cvr", 18766, 171),
        ResourceItem(setOf(), "composeResources/lordanex.composeapp.generated.resources/values/strings.commonMain.cvr", 22322, 219),
    )) }

private val contactsImportDeniedTitleLazy = lazy { StringResource("string:contacts_import_denied_title", "contacts_import_denied_title", setOf(
        ResourceItem(setOf(LanguageQualifier("en")), "composeResources/lordanex.composeapp.generated.resources/values-en/strings.commonMain.cvr", 18938, 64),
        ResourceItem(setOf(), "composeResources/lordanex.composeapp.generated.resources/values/strings.commonMain.cvr", 22542, 84),
    )) }

private val contactsImportEntryLazy = lazy { StringResource("string:contacts_import_entry", "contacts_import_entry", setOf(
        ResourceItem(setOf(LanguageQualifier("en")), "composeResources/lordanex.composeapp.generated.resources/values-en/strings.commonMain.cvr", 19003, 53),
        ResourceItem(setOf(), "composeResources/lordanex.composeapp.generated.resources/values/strings.commonMain.cvr", 22627, 69),
    )) }

private val contactsImportFillBadgeLazy = lazy { StringResource("string:contacts_import_fill_badge", "contacts_import_fill_badge", setOf(
        ResourceItem(setOf(LanguageQualifier("en")), "composeResources/lordanex.composeapp.generated.resources/values-en/strings.commonMain.cvr", 19057, 78),
        ResourceItem(setOf(), "composeResources/lordanex.composeapp.generated.resources/values/strings.commonMain.cvr", 22697, 94),
    )) }

private val contactsImportLoadingLazy = lazy { StringResource("string:contacts_import_loading", "contacts_import_loading", setOf(
        ResourceItem(setOf(LanguageQualifier("en")), "composeResources/lordanex.composeapp.generated.resources/values-en/strings.commonMain.cvr", 19136, 63),
        ResourceItem(setOf(), "composeResources/lordanex.composeapp.generated.resources/values/strings.commonMain.cvr", 22792, 79),
    )) }

private val contactsImportNoResultsLazy = lazy { StringResource("string:contacts_import_no_results", "contacts_import_no_results", setOf(
        ResourceItem(setOf(LanguageQualifier("en")), "composeResources/lordanex.composeapp.generated.resources/values-en/strings.commonMain.cvr", 19200, 50),
        ResourceItem(setOf(), "composeResources/lordanex.composeapp.generated.resources/values/strings.commonMain.cvr", 22872, 78),
    )) }

private val contactsImportNotNowLazy = lazy { StringResource("string:contacts_import_not_now", "contacts_import_not_now", setOf(
        ResourceItem(setOf(LanguageQualifier("en")), "composeResources/lordanex.composeapp.generated.resources/values-en/strings.commonMain.cvr", 19251, 43),
        ResourceItem(setOf(), "composeResources/lordanex.composeapp.generated.resources/values/strings.commonMain.cvr", 22951, 51),
    )) }

/**
 * The fallback runs 23003 + 152 = 23155, just before contacts_import_nothing_continue at 23156.
 * The English entry runs 19295 + 112 = 19407, then 19408.
 */
private val contactsImportNothingBodyLazy = lazy { StringResource("string:contacts_import_nothing_body", "contacts_import_nothing_body", setOf(
        ResourceItem(setOf(LanguageQualifier("en")), "composeResources/lordanex.composeapp.generated.resources/values-en/strings.commonMain.cvr", 19295, 112),
        ResourceItem(setOf(), "composeResources/lordanex.composeapp.generated.resources/values/strings.commonMain.cvr", 23003, 152),
    )) }

private val contactsImportNothingContinueLazy = lazy { StringResource("string:contacts_import_nothing_continue", "contacts_import_nothing_continue", setOf(
        ResourceItem(setOf(LanguageQualifier("en")), "composeResources/lordanex.composeapp.generated.resources/values-en/strings.commonMain.cvr", 19408, 56),
        ResourceItem(setOf(), "composeResources/lordanex.composeapp.generated.resources/values/strings.commonMain.cvr", 23156, 68),
    )) }

private val contactsImportNothingTitleLazy = lazy { StringResource("string:contacts_import_nothing_title", "contacts_import_nothing_title", setOf(
        ResourceItem(setOf(LanguageQualifier("en")), "composeResources/lordanex.composeapp.generated.resources/values-en/strings.commonMain.cvr", 19465, 61),
        ResourceItem(setOf(), "composeResources/lordanex.composeapp.generated.resources/values/strings.commonMain.cvr", 23225, 69),
    )) }

private val contactsImportOnboardingSaveLazy = lazy { StringResource("string:contacts_import_onboarding_save", "contacts_import_onboarding_save", setOf(
        ResourceItem(setOf(LanguageQualifier("en")), "composeResources/lordanex.composeapp.generated.resources/values-en/strings.commonMain.cvr", 19527, 63),
        ResourceItem(setOf(), "composeResources/lordanex.composeapp.generated.resources/values/strings.commonMain.cvr", 23295, 63),
    )) }

private val contactsImportOnboardingTitleLazy = lazy { StringResource("string:contacts_import_onboarding_title", "contacts_import_onboarding_title", setOf(
        ResourceItem(setOf(LanguageQualifier("en")), "composeResources/lordanex.composeapp.generated.resources/values-en/strings.commonMain.cvr", 19591, 72),
        ResourceItem(setOf(), "composeResources/lordanex.composeapp.generated.resources/values/strings.commonMain.cvr", 23359, 84),
    )) }

private val contactsImportOpenSettingsLazy = lazy { StringResource("string:contacts_import_open_settings", "contacts_import_open_settings", setOf(
        ResourceItem(setOf(LanguageQualifier("en")), "composeResources/lordanex.composeapp.generated.resources/values-en/strings.commonMain.cvr", 19664, 57),
        ResourceItem(setOf(), "composeResources/lordanex.composeapp.generated.resources/values/strings.commonMain.cvr", 23444, 65),
    )) }

private val contactsImportPickInstructionLazy = lazy { StringResource("string:contacts_import_pick_instruction", "contacts_import_pick_instruction", setOf(
        ResourceItem(setOf(LanguageQualifier("en")), "composeResources/lordanex.composeapp.generated.resources/values-en/strings.commonMain.cvr", 19722, 88),
        ResourceItem(setOf(), "composeResources/lordanex.composeapp.generated.resources/values/strings.commonMain.cvr", 23510, 92),
    )) }

private val contactsImportPickMoreLazy = lazy { StringResource("string:contacts_import_pick_more", "contacts_import_pick_more", setOf(
        ResourceItem(setOf(LanguageQualifier("en")), "composeResources/lordanex.composeapp.generated.resources/values-en/strings.commonMain.cvr", 19811, 73),
        ResourceItem(setOf(), "composeResources/lordanex.composeapp.generated.resources/values/strings.commonMain.cvr", 23603, 85),
    )) }

/**
 * This is the longest entry in this file, at 222 bytes in English and 258 in the fallback. The
 * English range ends at 19885 + 222 = 20107, and contacts_import_rationale_continue starts at
 * 20108.
 */
private val contactsImportRationaleBodyLazy = lazy { StringResource("string:contacts_import_rationale_body", "contacts_import_rationale_body", setOf(
        ResourceItem(setOf(LanguageQualifier("en")), "composeResources/lordanex.composeapp.generated.resources/values-en/strings.commonMain.cvr", 19885, 222),
        ResourceItem(setOf(), "composeResources/lordanex.composeapp.generated.resources/values/strings.commonMain.cvr", 23689, 258),
    )) }

private val contactsImportRationaleContinueLazy = lazy { StringResource("string:contacts_import_rationale_continue", "contacts_import_rationale_continue", setOf(
        ResourceItem(setOf(LanguageQualifier("en")), "composeResources/lordanex.composeapp.generated.resources/values-en/strings.commonMain.cvr", 20108, 66),
        ResourceItem(setOf(), "composeResources/lordanex.composeapp.generated.resources/values/strings.commonMain.cvr", 23948, 78),
    )) }

private val contactsImportRationaleTitleLazy = lazy { StringResource("string:contacts_import_rationale_title", "contacts_import_rationale_title", setOf(
        ResourceItem(setOf(LanguageQualifier("en")), "composeResources/lordanex.composeapp.generated.resources/values-en/strings.commonMain.cvr", 20175, 63),
        ResourceItem(setOf(), "composeResources/lordanex.composeapp.generated.resources/values/strings.commonMain.cvr", 24027, 83),
    )) }

private val contactsImportRetryLazy = lazy { StringResource("string:contacts_import_retry", "contacts_import_retry", setOf(
        ResourceItem(setOf(LanguageQualifier("en")), "composeResources/lordanex.composeapp.generated.resources/values-en/strings.commonMain.cvr", 20239, 41),
        ResourceItem(setOf(), "composeResources/lordanex.composeapp.generated.resources/values/strings.commonMain.cvr", 24111, 49),
    )) }

private val contactsImportSaveFailedLazy = lazy { StringResource("string:contacts_import_save_failed", "contacts_import_save_failed", setOf(
        ResourceItem(setOf(LanguageQualifier("en")), "composeResources/lordanex.composeapp.generated.resources/values-en/strings.commonMain.cvr", 20281, 103),
        ResourceItem(setOf(), "composeResources/lordanex.composeapp.generated.resources/values/strings.commonMain.cvr", 24161, 139),
    )) }

private val contactsImportSearchLazy = lazy { StringResource("string:contacts_import_search", "contacts_import_search", setOf(
        ResourceItem(setOf(LanguageQualifier("en")), "composeResources/lordanex.composeapp.generated.resources/values-en/strings.commonMain.cvr", 20385, 38),
        ResourceItem(setOf(), "composeResources/lordanex.composeapp.generated.resources/values/strings.commonMain.cvr", 24301, 46),
    )) }

private val contactsImportSkipToManualLazy = lazy { StringResource("string:contacts_import_skip_to_manual", "contacts_import_skip_to_manual", setOf(
        ResourceItem(setOf(LanguageQualifier("en")), "composeResources/lordanex.composeapp.generated.resources/values-en/strings.commonMain.cvr", 20424, 90),
        ResourceItem(setOf(), "composeResources/lordanex.composeapp.generated.resources/values/strings.commonMain.cvr", 24348, 98),
    )) }

private val contactsImportSuggestionLazy = lazy { StringResource("string:contacts_import_suggestion", "contacts_import_suggestion", setOf(
        ResourceItem(setOf(LanguageQualifier("en")), "composeResources/lordanex.composeapp.generated.resources/values-en/strings.commonMain.cvr", 20515, 70),
        ResourceItem(setOf(), "composeResources/lordanex.composeapp.generated.resources/values/strings.commonMain.cvr", 24447, 90),
    )) }

private val contactsImportTitleLazy = lazy { StringResource("string:contacts_import_title", "contacts_import_title", setOf(
        ResourceItem(setOf(LanguageQualifier("en")), "composeResources/lordanex.composeapp.generated.resources/values-en/strings.commonMain.cvr", 20586, 53),
        ResourceItem(setOf(), "composeResources/lordanex.composeapp.generated.resources/values/strings.commonMain.cvr", 24538, 57),
    )) }

private val contactsImportUseNumberLazy = lazy { StringResource("string:contacts_import_use_number", "contacts_import_use_number", setOf(
        ResourceItem(setOf(LanguageQualifier("en")), "composeResources/lordanex.composeapp.generated.resources/values-en/strings.commonMain.cvr", 20640, 54),
        ResourceItem(setOf(), "composeResources/lordanex.composeapp.generated.resources/values/strings.commonMain.cvr", 24596, 74),
    )) }

/**
 * These are the highest offsets used in this file. The English entry ends at 20695 + 43 = 20738,
 * and the fallback at 24671 + 51 = 24722.
 */
private val contactsNoneShortLazy = lazy { StringResource("string:contacts_none_short", "contacts_none_short", setOf(
        ResourceItem(setOf(LanguageQualifier("en")), "composeResources/lordanex.composeapp.generated.resources/values-en/strings.commonMain.cvr", 20695, 43),
        ResourceItem(setOf(), "composeResources/lordanex.composeapp.generated.resources/values/strings.commonMain.cvr", 24671, 51),
    )) }

/**
 * Each accessor only reads .value of its lazy. The first read builds the StringResource, and every
 * later read returns that same cached object. The receiver only scopes the name and is never used
 * by the getter. Reading the property loads no text: the bytes at the recorded offsets are read
 * when the resource is resolved, for example through stringResource().
 */
val Res.string.calls_intro_disclosure_number: StringResource
  get() = callsIntroDisclosureNumberLazy.value

val Res.string.calls_intro_disclosure_transcript: StringResource
  get() = callsIntroDisclosureTranscriptLazy.value

val Res.string.calls_intro_free: StringResource
  get() = callsIntroFreeLazy.value

val Res.string.calls_intro_start: StringResource
  get() = callsIntroStartLazy.value

val Res.string.calls_intro_title: StringResource
  get() = callsIntroTitleLazy.value

val Res.string.calls_paywall_b1: StringResource
  get() = callsPaywallB1Lazy.value

val Res.string.calls_paywall_b2: StringResource
  get() = callsPaywallB2Lazy.value

val Res.string.calls_paywall_b3: StringResource
  get() = callsPaywallB3Lazy.value

val Res.string.calls_paywall_cta: StringResource
  get() = callsPaywallCtaLazy.value

val Res.string.calls_paywall_fine: StringResource
  get() = callsPaywallFineLazy.value

val Res.string.calls_paywall_price: StringResource
  get() = callsPaywallPriceLazy.value

val Res.string.calls_paywall_title: StringResource
  get() = callsPaywallTitleLazy.value

val Res.string.calls_paywall_upgrade_elsewhere: StringResource
  get() = callsPaywallUpgradeElsewhereLazy.value

val Res.string.calls_paywall_used: StringResource
  get() = callsPaywallUsedLazy.value

val Res.string.calls_pro_syncing: StringResource
  get() = callsProSyncingLazy.value

/**
 * This property and common_cancel further down return different objects, one from cancelLazy and
 * one from commonCancelLazy. Callers get whichever text belongs to the key they name.
 */
val Res.string.cancel: StringResource
  get() = cancelLazy.value

val Res.string.change_profile_image: StringResource
  get() = changeProfileImageLazy.value

val Res.string.common_cancel: StringResource
  get() = commonCancelLazy.value

val Res.string.common_close: StringResource
  get() = commonCloseLazy.value

val Res.string.common_delete: StringResource
  get() = commonDeleteLazy.value

val Res.string.common_edit: StringResource
  get() = commonEditLazy.value

val Res.string.common_no: StringResource
  get() = commonNoLazy.value

val Res.string.common_save: StringResource
  get() = commonSaveLazy.value

val Res.string.common_yes: StringResource
  get() = commonYesLazy.value

val Res.string.connection_button_connecting: StringResource
  get() = connectionButtonConnectingLazy.value

val Res.string.connection_button_end_conversation: StringResource
  get() = connectionButtonEndConversationLazy.value

val Res.string.connection_button_start_conversation: StringResource
  get() = connectionButtonStartConversationLazy.value

val Res.string.connection_connect: StringResource
  get() = connectionConnectLazy.value

val Res.string.connection_connected: StringResource
  get() = connectionConnectedLazy.value

val Res.string.connection_connecting: StringResource
  get() = connectionConnectingLazy.value

val Res.string.connection_disconnected: StringResource
  get() = connectionDisconnectedLazy.value

/**
 * Property names keep the snake_case key as written, while the private lazy uses the camelCase
 * form of the same key. A rename has to touch the id string, the key string, the lazy and this
 * property together.
 */
val Res.string.contact_card_add_more: StringResource
  get() = contactCardAddMoreLazy.value

val Res.string.contact_delete_detail: StringResource
  get() = contactDeleteDetailLazy.value

val Res.string.contact_details_cancel: StringResource
  get() = contactDetailsCancelLazy.value

val Res.string.contact_details_delete: StringResource
  get() = contactDetailsDeleteLazy.value

/**
 * This is distinct from contact_details_delete_confirm_button below. The two read different byte
 * ranges (16831 and 16777 in English) even though one name extends the other.
 */
val Res.string.contact_details_delete_confirm: StringResource
  get() = contactDetailsDeleteConfirmLazy.value

val Res.string.contact_details_delete_confirm_button: StringResource
  get() = contactDetailsDeleteConfirmButtonLazy.value

val Res.string.contact_details_description_empty: StringResource
  get() = contactDetailsDescriptionEmptyLazy.value

val Res.string.contact_details_description_label: StringResource
  get() = contactDetailsDescriptionLabelLazy.value

val Res.string.contact_details_edit: StringResource
  get() = contactDetailsEditLazy.value

val Res.string.contact_details_gap_body: StringResource
  get() = contactDetailsGapBodyLazy.value

val Res.string.contact_details_gap_skip: StringResource
  get() = contactDetailsGapSkipLazy.value

val Res.string.contact_details_gap_start: StringResource
  get() = contactDetailsGapStartLazy.value

val Res.string.contact_details_gap_title: StringResource
  get() = contactDetailsGapTitleLazy.value

val Res.string.contact_details_no_details: StringResource
  get() = contactDetailsNoDetailsLazy.value

val Res.string.contact_details_title: StringResource
  get() = contactDetailsTitleLazy.value

val Res.string.contact_filter_all: StringResource
  get() = contactFilterAllLazy.value

val Res.string.contact_no_memories: StringResource
  get() = contactNoMemoriesLazy.value

val Res.string.contact_permanent_memories_title: StringResource
  get() = contactPermanentMemoriesTitleLazy.value

val Res.string.contact_photo_crop_hint: StringResource
  get() = contactPhotoCropHintLazy.value

val Res.string.contact_recent_memories_title: StringResource
  get() = contactRecentMemoriesTitleLazy.value

val Res.string.contact_type_family: StringResource
  get() = contactTypeFamilyLazy.value

val Res.string.contact_type_friends: StringResource
  get() = contactTypeFriendsLazy.value

val Res.string.contact_type_medical_staff: StringResource
  get() = contactTypeMedicalStaffLazy.value

val Res.string.contact_type_other: StringResource
  get() = contactTypeOtherLazy.value

val Res.string.contacts_add_contact: StringResource
  get() = contactsAddContactLazy.value

val Res.string.contacts_add_first_contact: StringResource
  get() = contactsAddFirstContactLazy.value

val Res.string.contacts_empty_message: StringResource
  get() = contactsEmptyMessageLazy.value

val Res.string.contacts_import_add: StringResource
  get() = contactsImportAddLazy.value

val Res.string.contacts_import_already_saved: StringResource
  get() = contactsImportAlreadySavedLazy.value

val Res.string.contacts_import_denied_always_body: StringResource
  get() = contactsImportDeniedAlwaysBodyLazy.value

val Res.string.contacts_import_denied_body: StringResource
  get() = contactsImportDeniedBodyLazy.value

val Res.string.contacts_import_denied_title: StringResource
  get() = contactsImportDeniedTitleLazy.value

val Res.string.contacts_import_entry: StringResource
  get() = contactsImportEntryLazy.value

val Res.string.contacts_import_fill_badge: StringResource
  get() = contactsImportFillBadgeLazy.value

val Res.string.contacts_import_loading: StringResource
  get() = contactsImportLoadingLazy.value

val Res.string.contacts_import_no_results: StringResource
  get() = contactsImportNoResultsLazy.value

val Res.string.contacts_import_not_now: StringResource
  get() = contactsImportNotNowLazy.value

val Res.string.contacts_import_nothing_body: StringResource
  get() = contactsImportNothingBodyLazy.value

val Res.string.contacts_import_nothing_continue: StringResource
  get() = contactsImportNothingContinueLazy.value

val Res.string.contacts_import_nothing_title: StringResource
  get() = contactsImportNothingTitleLazy.value

val Res.string.contacts_import_onboarding_save: StringResource
  get() = contactsImportOnboardingSaveLazy.value

val Res.string.contacts_import_onboarding_title: StringResource
  get() = contactsImportOnboardingTitleLazy.value

val Res.string.contacts_import_open_settings: StringResource
  get() = contactsImportOpenSettingsLazy.value

val Res.string.contacts_import_pick_instruction: StringResource
  get() = contactsImportPickInstructionLazy.value

val Res.string.contacts_import_pick_more: StringResource
  get() = contactsImportPickMoreLazy.value

/**
 * This returns the longest text in this file, so a layout that shows it has to fit 222 bytes in
 * English and 258 in the fallback.
 */
val Res.string.contacts_import_rationale_body: StringResource
  get() = contactsImportRationaleBodyLazy.value

val Res.string.contacts_import_rationale_continue: StringResource
  get() = contactsImportRationaleContinueLazy.value

val Res.string.contacts_import_rationale_title: StringResource
  get() = contactsImportRationaleTitleLazy.value

val Res.string.contacts_import_retry: StringResource
  get() = contactsImportRetryLazy.value

val Res.string.contacts_import_save_failed: StringResource
  get() = contactsImportSaveFailedLazy.value

val Res.string.contacts_import_search: StringResource
  get() = contactsImportSearchLazy.value

val Res.string.contacts_import_skip_to_manual: StringResource
  get() = contactsImportSkipToManualLazy.value

val Res.string.contacts_import_suggestion: StringResource
  get() = contactsImportSuggestionLazy.value

val Res.string.contacts_import_title: StringResource
  get() = contactsImportTitleLazy.value

val Res.string.contacts_import_use_number: StringResource
  get() = contactsImportUseNumberLazy.value

val Res.string.contacts_none_short: StringResource
  get() = contactsNoneShortLazy.value

// Keys the screens use beyond the first 400. Their entries follow exit_app_confirm at the end of
// each .cvr file, except touch_check_dismiss, which fills the one free slot before
// exit_app_confirm.

val Res.string.account_profile_name: StringResource by lazy { StringResource("string:account_profile_name", "account_profile_name",
    setOf(ResourceItem(setOf(LanguageQualifier("en")), "composeResources/lordanex.composeapp.generated.resources/values-en/strings.commonMain.cvr", 27122, 44),
            ResourceItem(setOf(), "composeResources/lordanex.composeapp.generated.resources/values/strings.commonMain.cvr", 32162, 48))) }

val Res.string.action_what_to_respond: StringResource by lazy { StringResource("string:action_what_to_respond", "action_what_to_respond",
    setOf(ResourceItem(setOf(LanguageQualifier("en")), "composeResources/lordanex.composeapp.generated.resources/values-en/strings.commonMain.cvr", 27167, 58),
            ResourceItem(setOf(), "composeResources/lordanex.composeapp.generated.resources/values/strings.commonMain.cvr", 32211, 54))) }

val Res.string.add_sentence: StringResource by lazy { StringResource("string:add_sentence", "add_sentence",
    setOf(ResourceItem(setOf(LanguageQualifier("en")), "composeResources/lordanex.composeapp.generated.resources/values-en/strings.commonMain.cvr", 27226, 36),
            ResourceItem(setOf(), "composeResources/lordanex.composeapp.generated.resources/values/strings.commonMain.cvr", 32266, 44))) }

val Res.string.add_sentence_placeholder: StringResource by lazy { StringResource("string:add_sentence_placeholder", "add_sentence_placeholder",
    setOf(ResourceItem(setOf(LanguageQualifier("en")), "composeResources/lordanex.composeapp.generated.resources/values-en/strings.commonMain.cvr", 27263, 72),
            ResourceItem(setOf(), "composeResources/lordanex.composeapp.generated.resources/values/strings.commonMain.cvr", 32311, 112))) }

val Res.string.admin_badge: StringResource by lazy { StringResource("string:admin_badge", "admin_badge",
    setOf(ResourceItem(setOf(LanguageQualifier("en")), "composeResources/lordanex.composeapp.generated.resources/values-en/strings.commonMain.cvr", 27336, 27),
            ResourceItem(setOf(), "composeResources/lordanex.composeapp.generated.resources/values/strings.commonMain.cvr", 32424, 31))) }

val Res.string.alloy: StringResource by lazy { StringResource("string:alloy", "alloy",
    setOf(ResourceItem(setOf(LanguageQualifier("en")), "composeResources/lordanex.composeapp.generated.resources/values-en/strings.commonMain.cvr", 27364, 21),
            ResourceItem(setOf(), "composeResources/lordanex.composeapp.generated.resources/values/strings.commonMain.cvr", 32456, 25))) }

val Res.string.ash: StringResource by lazy { StringResource("string:ash", "ash",
    setOf(ResourceItem(setOf(LanguageQualifier("en")), "composeResources/lordanex.composeapp.generated.resources/values-en/strings.commonMain.cvr", 27386, 15),
            ResourceItem(setOf(), "composeResources/lordanex.composeapp.generated.resources/values/strings.commonMain.cvr", 32482, 19))) }

val Res.string.back: StringResource by lazy { StringResource("string:back", "back",
    setOf(ResourceItem(setOf(LanguageQualifier("en")), "composeResources/lordanex.composeapp.generated.resources/values-en/strings.commonMain.cvr", 27402, 20),
            ResourceItem(setOf(), "composeResources/lordanex.composeapp.generated.resources/values/strings.commonMain.cvr", 32502, 24))) }

val Res.string.ballad: StringResource by lazy { StringResource("string:ballad", "ballad",
    setOf(ResourceItem(setOf(LanguageQualifier("en")), "composeResources/lordanex.composeapp.generated.resources/values-en/strings.commonMain.cvr", 27423, 22),
            ResourceItem(setOf(), "composeResources/lordanex.composeapp.generated.resources/values/strings.commonMain.cvr", 32527, 26))) }

val Res.string.call_bar_title: StringResource by lazy { StringResource("string:call_bar_title", "call_bar_title",
    setOf(ResourceItem(setOf(LanguageQualifier("en")), "composeResources/lordanex.composeapp.generated.resources/values-en/strings.commonMain.cvr", 27446, 38),
            ResourceItem(setOf(), "composeResources/lordanex.composeapp.generated.resources/values/strings.commonMain.cvr", 32554, 50))) }

val Res.string.call_dismiss: StringResource by lazy { StringResource("string:call_dismiss", "call_dismiss",
    setOf(ResourceItem(setOf(LanguageQualifier("en")), "composeResources/lordanex.composeapp.generated.resources/values-en/strings.commonMain.cvr", 27485, 44),
            ResourceItem(setOf(), "composeResources/lordanex.composeapp.generated.resources/values/strings.commonMain.cvr", 32605, 68))) }

val Res.string.call_end: StringResource by lazy { StringResource("string:call_end", "call_end",
    setOf(ResourceItem(setOf(LanguageQualifier("en")), "composeResources/lordanex.composeapp.generated.resources/values-en/strings.commonMain.cvr", 27530, 28),
            ResourceItem(setOf(), "composeResources/lordanex.composeapp.generated.resources/values/strings.commonMain.cvr", 32674, 40))) }

val Res.string.call_history_summary_generating: StringResource by lazy { StringResource("string:call_history_summary_generating", "call_history_summary_generating",
    setOf(ResourceItem(setOf(LanguageQualifier("en")), "composeResources/lordanex.composeapp.generated.resources/values-en/strings.commonMain.cvr", 27559, 75),
            ResourceItem(setOf(), "composeResources/lordanex.composeapp.generated.resources/values/strings.commonMain.cvr", 32715, 91))) }

val Res.string.call_history_transcript_title: StringResource by lazy { StringResource("string:call_history_transcript_title", "call_history_transcript_title",
    setOf(ResourceItem(setOf(LanguageQualifier("en")), "composeResources/lordanex.composeapp.generated.resources/values-en/strings.commonMain.cvr", 27635, 53),
            ResourceItem(setOf(), "composeResources/lordanex.composeapp.generated.resources/values/strings.commonMain.cvr", 32807, 53))) }

val Res.string.call_listen_active: StringResource by lazy { StringResource("string:call_listen_active", "call_listen_active",
    setOf(ResourceItem(setOf(LanguageQualifier("en")), "composeResources/lordanex.composeapp.generated.resources/values-en/strings.commonMain.cvr", 27689, 62),
            ResourceItem(setOf(), "composeResources/lordanex.composeapp.generated.resources/values/strings.commonMain.cvr", 32861, 70))) }

val Res.string.call_listen_in: StringResource by lazy { StringResource("string:call_listen_in", "call_listen_in",
    setOf(ResourceItem(setOf(LanguageQualifier("en")), "composeResources/lordanex.composeapp.generated.resources/values-en/strings.commonMain.cvr", 27752, 46),
            ResourceItem(setOf(), "composeResources/lordanex.composeapp.generated.resources/values/strings.commonMain.cvr", 32932, 50))) }

val Res.string.call_picker_hint: StringResource by lazy { StringResource("string:call_picker_hint", "call_picker_hint",
    setOf(ResourceItem(setOf(LanguageQualifier("en")), "composeResources/lordanex.composeapp.generated.resources/values-en/strings.commonMain.cvr", 27799, 68),
            ResourceItem(setOf(), "composeResources/lordanex.composeapp.generated.resources/values/strings.commonMain.cvr", 32983, 84))) }

val Res.string.call_picker_title: StringResource by lazy { StringResource("string:call_picker_title", "call_picker_title",
    setOf(ResourceItem(setOf(LanguageQualifier("en")), "composeResources/lordanex.composeapp.generated.resources/values-en/strings.commonMain.cvr", 27868, 49),
            ResourceItem(setOf(), "composeResources/lordanex.composeapp.generated.resources/values/strings.commonMain.cvr", 33068, 53))) }

val Res.string.call_return_to_call: StringResource by lazy { StringResource("string:call_return_to_call", "call_return_to_call",
    setOf(ResourceItem(setOf(LanguageQualifier("en")), "composeResources/lordanex.composeapp.generated.resources/values-en/strings.commonMain.cvr", 27918, 51),
            ResourceItem(setOf(), "composeResources/lordanex.composeapp.generated.resources/values/strings.commonMain.cvr", 33122, 55))) }

val Res.string.call_status_busy: StringResource by lazy { StringResource("string:call_status_busy", "call_status_busy",
    setOf(ResourceItem(setOf(LanguageQualifier("en")), "composeResources/lordanex.composeapp.generated.resources/values-en/strings.commonMain.cvr", 27970, 48),
            ResourceItem(setOf(), "composeResources/lordanex.composeapp.generated.resources/values/strings.commonMain.cvr", 33178, 44))) }

val Res.string.call_status_dialing: StringResource by lazy { StringResource("string:call_status_dialing", "call_status_dialing",
    setOf(ResourceItem(setOf(LanguageQualifier("en")), "composeResources/lordanex.composeapp.generated.resources/values-en/strings.commonMain.cvr", 28019, 43),
            ResourceItem(setOf(), "composeResources/lordanex.composeapp.generated.resources/values/strings.commonMain.cvr", 33223, 47))) }

val Res.string.call_status_ended: StringResource by lazy { StringResource("string:call_status_ended", "call_status_ended",
    setOf(ResourceItem(setOf(LanguageQualifier("en")), "composeResources/lordanex.composeapp.generated.resources/values-en/strings.commonMain.cvr", 28063, 41),
            ResourceItem(setOf(), "composeResources/lordanex.composeapp.generated.resources/values/strings.commonMain.cvr", 33271, 61))) }

val Res.string.call_status_failed: StringResource by lazy { StringResource("string:call_status_failed", "call_status_failed",
    setOf(ResourceItem(setOf(LanguageQualifier("en")), "composeResources/lordanex.composeapp.generated.resources/values-en/strings.commonMain.cvr", 28105, 46),
            ResourceItem(setOf(), "composeResources/lordanex.composeapp.generated.resources/values/strings.commonMain.cvr", 33333, 54))) }

val Res.string.call_status_in_call: StringResource by lazy { StringResource("string:call_status_in_call", "call_status_in_call",
    setOf(ResourceItem(setOf(LanguageQualifier("en")), "composeResources/lordanex.composeapp.generated.resources/values-en/strings.commonMain.cvr", 28152, 39),
            ResourceItem(setOf(), "composeResources/lordanex.composeapp.generated.resources/values/strings.commonMain.cvr", 33388, 43))) }

val Res.string.call_status_no_answer: StringResource by lazy { StringResource("string:call_status_no_answer", "call_status_no_answer",
    setOf(ResourceItem(setOf(LanguageQualifier("en")), "composeResources/lordanex.composeapp.generated.resources/values-en/strings.commonMain.cvr", 28192, 41),
            ResourceItem(setOf(), "composeResources/lordanex.composeapp.generated.resources/values/strings.commonMain.cvr", 33432, 49))) }

val Res.string.call_status_reconnecting: StringResource by lazy { StringResource("string:call_status_reconnecting", "call_status_reconnecting",
    setOf(ResourceItem(setOf(LanguageQualifier("en")), "composeResources/lordanex.composeapp.generated.resources/values-en/strings.commonMain.cvr", 28234, 52),
            ResourceItem(setOf(), "composeResources/lordanex.composeapp.generated.resources/values/strings.commonMain.cvr", 33482, 64))) }

val Res.string.call_status_ringing: StringResource by lazy { StringResource("string:call_status_ringing", "call_status_ringing",
    setOf(ResourceItem(setOf(LanguageQualifier("en")), "composeResources/lordanex.composeapp.generated.resources/values-en/strings.commonMain.cvr", 28287, 43),
            ResourceItem(setOf(), "composeResources/lordanex.composeapp.generated.resources/values/strings.commonMain.cvr", 33547, 47))) }

val Res.string.call_status_speaking: StringResource by lazy { StringResource("string:call_status_speaking", "call_status_speaking",
    setOf(ResourceItem(setOf(LanguageQualifier("en")), "composeResources/lordanex.composeapp.generated.resources/values-en/strings.commonMain.cvr", 28331, 44),
            ResourceItem(setOf(), "composeResources/lordanex.composeapp.generated.resources/values/strings.commonMain.cvr", 33595, 44))) }

val Res.string.call_summary_placeholder: StringResource by lazy { StringResource("string:call_summary_placeholder", "call_summary_placeholder",
    setOf(ResourceItem(setOf(LanguageQualifier("en")), "composeResources/lordanex.composeapp.generated.resources/values-en/strings.commonMain.cvr", 28376, 92),
            ResourceItem(setOf(), "composeResources/lordanex.composeapp.generated.resources/values/strings.commonMain.cvr", 33640, 100))) }

val Res.string.calls_paywall_heading: StringResource by lazy { StringResource("string:calls_paywall_heading", "calls_paywall_heading",
    setOf(ResourceItem(setOf(LanguageQualifier("en")), "composeResources/lordanex.composeapp.generated.resources/values-en/strings.commonMain.cvr", 28469, 69),
            ResourceItem(setOf(), "composeResources/lordanex.composeapp.generated.resources/values/strings.commonMain.cvr", 33741, 69))) }

val Res.string.cedar: StringResource by lazy { StringResource("string:cedar", "cedar",
    setOf(ResourceItem(setOf(LanguageQualifier("en")), "composeResources/lordanex.composeapp.generated.resources/values-en/strings.commonMain.cvr", 28539, 21),
            ResourceItem(setOf(), "composeResources/lordanex.composeapp.generated.resources/values/strings.commonMain.cvr", 33811, 25))) }

val Res.string.change_topic: StringResource by lazy { StringResource("string:change_topic", "change_topic",
    setOf(ResourceItem(setOf(LanguageQualifier("en")), "composeResources/lordanex.composeapp.generated.resources/values-en/strings.commonMain.cvr", 28561, 36),
            ResourceItem(setOf(), "composeResources/lordanex.composeapp.generated.resources/values/strings.commonMain.cvr", 33837, 44))) }

val Res.string.chat_call_plan_pro: StringResource by lazy { StringResource("string:chat_call_plan_pro", "chat_call_plan_pro",
    setOf(ResourceItem(setOf(LanguageQualifier("en")), "composeResources/lordanex.composeapp.generated.resources/values-en/strings.commonMain.cvr", 28598, 38),
            ResourceItem(setOf(), "composeResources/lordanex.composeapp.generated.resources/values/strings.commonMain.cvr", 33882, 42))) }

val Res.string.coming_soon: StringResource by lazy { StringResource("string:coming_soon", "coming_soon",
    setOf(ResourceItem(setOf(LanguageQualifier("en")), "composeResources/lordanex.composeapp.generated.resources/values-en/strings.commonMain.cvr", 28637, 27),
            ResourceItem(setOf(), "composeResources/lordanex.composeapp.generated.resources/values/strings.commonMain.cvr", 33925, 35))) }

val Res.string.confirm: StringResource by lazy { StringResource("string:confirm", "confirm",
    setOf(ResourceItem(setOf(LanguageQualifier("en")), "composeResources/lordanex.composeapp.generated.resources/values-en/strings.commonMain.cvr", 28665, 27),
            ResourceItem(setOf(), "composeResources/lordanex.composeapp.generated.resources/values/strings.commonMain.cvr", 33961, 31))) }

val Res.string.confirm_action_message: StringResource by lazy { StringResource("string:confirm_action_message", "confirm_action_message",
    setOf(ResourceItem(setOf(LanguageQualifier("en")), "composeResources/lordanex.composeapp.generated.resources/values-en/strings.commonMain.cvr", 28693, 50),
            ResourceItem(setOf(), "composeResources/lordanex.composeapp.generated.resources/values/strings.commonMain.cvr", 33993, 62))) }

val Res.string.contact_selection_load_more_thousand_contacts: StringResource by lazy { StringResource("string:contact_selection_load_more_thousand_contacts", "contact_selection_load_more_thousand_contacts",
    setOf(ResourceItem(setOf(LanguageQualifier("en")), "composeResources/lordanex.composeapp.generated.resources/values-en/strings.commonMain.cvr", 28744, 93),
            ResourceItem(setOf(), "composeResources/lordanex.composeapp.generated.resources/values/strings.commonMain.cvr", 34056, 117))) }

val Res.string.contact_selection_load_previous_thousand_contacts: StringResource by lazy { StringResource("string:contact_selection_load_previous_thousand_contacts", "contact_selection_load_previous_thousand_contacts",
    setOf(ResourceItem(setOf(LanguageQualifier("en")), "composeResources/lordanex.composeapp.generated.resources/values-en/strings.commonMain.cvr", 28838, 101),
            ResourceItem(setOf(), "composeResources/lordanex.composeapp.generated.resources/values/strings.commonMain.cvr", 34174, 125))) }

val Res.string.contacts_import_needs_number: StringResource by lazy { StringResource("string:contacts_import_needs_number", "contacts_import_needs_number",
    setOf(ResourceItem(setOf(LanguageQualifier("en")), "composeResources/lordanex.composeapp.generated.resources/values-en/strings.commonMain.cvr", 28940, 56),
            ResourceItem(setOf(), "composeResources/lordanex.composeapp.generated.resources/values/strings.commonMain.cvr", 34300, 72))) }

val Res.string.contacts_import_saving: StringResource by lazy { StringResource("string:contacts_import_saving", "contacts_import_saving",
    setOf(ResourceItem(setOf(LanguageQualifier("en")), "composeResources/lordanex.composeapp.generated.resources/values-en/strings.commonMain.cvr", 28997, 54),
            ResourceItem(setOf(), "composeResources/lordanex.composeapp.generated.resources/values/strings.commonMain.cvr", 34373, 66))) }

val Res.string.conversation_notice: StringResource by lazy { StringResource("string:conversation_notice", "conversation_notice",
    setOf(ResourceItem(setOf(LanguageQualifier("en")), "composeResources/lordanex.composeapp.generated.resources/values-en/strings.commonMain.cvr", 29052, 107),
            ResourceItem(setOf(), "composeResources/lordanex.composeapp.generated.resources/values/strings.commonMain.cvr", 34440, 147))) }

val Res.string.coral: StringResource by lazy { StringResource("string:coral", "coral",
    setOf(ResourceItem(setOf(LanguageQualifier("en")), "composeResources/lordanex.composeapp.generated.resources/values-en/strings.commonMain.cvr", 29160, 21),
            ResourceItem(setOf(), "composeResources/lordanex.composeapp.generated.resources/values/strings.commonMain.cvr", 34588, 25))) }

val Res.string.custom_goal_clear: StringResource by lazy { StringResource("string:custom_goal_clear", "custom_goal_clear",
    setOf(ResourceItem(setOf(LanguageQualifier("en")), "composeResources/lordanex.composeapp.generated.resources/values-en/strings.commonMain.cvr", 29182, 33),
            ResourceItem(setOf(), "composeResources/lordanex.composeapp.generated.resources/values/strings.commonMain.cvr", 34614, 33))) }

val Res.string.custom_goal_placeholder: StringResource by lazy { StringResource("string:custom_goal_placeholder", "custom_goal_placeholder",
    setOf(ResourceItem(setOf(LanguageQualifier("en")), "composeResources/lordanex.composeapp.generated.resources/values-en/strings.commonMain.cvr", 29216, 91),
            ResourceItem(setOf(), "composeResources/lordanex.composeapp.generated.resources/values/strings.commonMain.cvr", 34648, 95))) }

val Res.string.custom_goal_title: StringResource by lazy { StringResource("string:custom_goal_title", "custom_goal_title",
    setOf(ResourceItem(setOf(LanguageQualifier("en")), "composeResources/lordanex.composeapp.generated.resources/values-en/strings.commonMain.cvr", 29308, 57),
            ResourceItem(setOf(), "composeResources/lordanex.composeapp.generated.resources/values/strings.commonMain.cvr", 34744, 53))) }

val Res.string.delete_sentence_title: StringResource by lazy { StringResource("string:delete_sentence_title", "delete_sentence_title",
    setOf(ResourceItem(setOf(LanguageQualifier("en")), "composeResources/lordanex.composeapp.generated.resources/values-en/strings.commonMain.cvr", 29366, 57),
            ResourceItem(setOf(), "composeResources/lordanex.composeapp.generated.resources/values/strings.commonMain.cvr", 34798, 65))) }

val Res.string.desktop_update_later_button: StringResource by lazy { StringResource("string:desktop_update_later_button", "desktop_update_later_button",
    setOf(ResourceItem(setOf(LanguageQualifier("en")), "composeResources/lordanex.composeapp.generated.resources/values-en/strings.commonMain.cvr", 29424, 43),
            ResourceItem(setOf(), "composeResources/lordanex.composeapp.generated.resources/values/strings.commonMain.cvr", 34864, 51))) }

val Res.string.echo: StringResource by lazy { StringResource("string:echo", "echo",
    setOf(ResourceItem(setOf(LanguageQualifier("en")), "composeResources/lordanex.composeapp.generated.resources/values-en/strings.commonMain.cvr", 29468, 20),
            ResourceItem(setOf(), "composeResources/lordanex.composeapp.generated.resources/values/strings.commonMain.cvr", 34916, 20))) }

val Res.string.fable: StringResource by lazy { StringResource("string:fable", "fable",
    setOf(ResourceItem(setOf(LanguageQualifier("en")), "composeResources/lordanex.composeapp.generated.resources/values-en/strings.commonMain.cvr", 29489, 21),
            ResourceItem(setOf(), "composeResources/lordanex.composeapp.generated.resources/values/strings.commonMain.cvr", 34937, 29))) }

val Res.string.first_page_title_part1: StringResource by lazy { StringResource("string:first_page_title_part1", "first_page_title_part1",
    setOf(ResourceItem(setOf(LanguageQualifier("en")), "composeResources/lordanex.composeapp.generated.resources/values-en/strings.commonMain.cvr", 29511, 54),
            ResourceItem(setOf(), "composeResources/lordanex.composeapp.generated.resources/values/strings.commonMain.cvr", 34967, 66))) }

val Res.string.first_page_title_part2: StringResource by lazy { StringResource("string:first_page_title_part2", "first_page_title_part2",
    setOf(ResourceItem(setOf(LanguageQualifier("en")), "composeResources/lordanex.composeapp.generated.resources/values-en/strings.commonMain.cvr", 29566, 54),
            ResourceItem(setOf(), "composeResources/lordanex.composeapp.generated.resources/values/strings.commonMain.cvr", 35034, 58))) }

val Res.string.fourth_page_title: StringResource by lazy { StringResource("string:fourth_page_title", "fourth_page_title",
    setOf(ResourceItem(setOf(LanguageQualifier("en")), "composeResources/lordanex.composeapp.generated.resources/values-en/strings.commonMain.cvr", 29621, 57),
            ResourceItem(setOf(), "composeResources/lordanex.composeapp.generated.resources/values/strings.commonMain.cvr", 35093, 57))) }

val Res.string.gender_female: StringResource by lazy { StringResource("string:gender_female", "gender_female",
    setOf(ResourceItem(setOf(LanguageQualifier("en")), "composeResources/lordanex.composeapp.generated.resources/values-en/strings.commonMain.cvr", 29679, 29),
            ResourceItem(setOf(), "composeResources/lordanex.composeapp.generated.resources/values/strings.commonMain.cvr", 35151, 33))) }

val Res.string.gender_male: StringResource by lazy { StringResource("string:gender_male", "gender_male",
    setOf(ResourceItem(setOf(LanguageQualifier("en")), "composeResources/lordanex.composeapp.generated.resources/values-en/strings.commonMain.cvr", 29709, 27),
            ResourceItem(setOf(), "composeResources/lordanex.composeapp.generated.resources/values/strings.commonMain.cvr", 35185, 27))) }

val Res.string.general_memories: StringResource by lazy { StringResource("string:general_memories", "general_memories",
    setOf(ResourceItem(setOf(LanguageQualifier("en")), "composeResources/lordanex.composeapp.generated.resources/values-en/strings.commonMain.cvr", 29737, 48),
            ResourceItem(setOf(), "composeResources/lordanex.composeapp.generated.resources/values/strings.commonMain.cvr", 35213, 64))) }

val Res.string.general_settings_description: StringResource by lazy { StringResource("string:general_settings_description", "general_settings_description",
    setOf(ResourceItem(setOf(LanguageQualifier("en")), "composeResources/lordanex.composeapp.generated.resources/values-en/strings.commonMain.cvr", 29786, 72),
            ResourceItem(setOf(), "composeResources/lordanex.composeapp.generated.resources/values/strings.commonMain.cvr", 35278, 72))) }

val Res.string.general_settings_title: StringResource by lazy { StringResource("string:general_settings_title", "general_settings_title",
    setOf(ResourceItem(setOf(LanguageQualifier("en")), "composeResources/lordanex.composeapp.generated.resources/values-en/strings.commonMain.cvr", 29859, 42),
            ResourceItem(setOf(), "composeResources/lordanex.composeapp.generated.resources/values/strings.commonMain.cvr", 35351, 42))) }

val Res.string.gpt_4o_transcribe: StringResource by lazy { StringResource("string:gpt_4o_transcribe", "gpt_4o_transcribe",
    setOf(ResourceItem(setOf(LanguageQualifier("en")), "composeResources/lordanex.composeapp.generated.resources/values-en/strings.commonMain.cvr", 29902, 49),
            ResourceItem(setOf(), "composeResources/lordanex.composeapp.generated.resources/values/strings.commonMain.cvr", 35394, 49))) }

val Res.string.hear_contact_audio_description: StringResource by lazy { StringResource("string:hear_contact_audio_description", "hear_contact_audio_description",
    setOf(ResourceItem(setOf(LanguageQualifier("en")), "composeResources/lordanex.composeapp.generated.resources/values-en/strings.commonMain.cvr", 29952, 126),
            ResourceItem(setOf(), "composeResources/lordanex.composeapp.generated.resources/values/strings.commonMain.cvr", 35444, 142))) }

val Res.string.hear_contact_audio_title: StringResource by lazy { StringResource("string:hear_contact_audio_title", "hear_contact_audio_title",
    setOf(ResourceItem(setOf(LanguageQualifier("en")), "composeResources/lordanex.composeapp.generated.resources/values-en/strings.commonMain.cvr", 30079, 60),
            ResourceItem(setOf(), "composeResources/lordanex.composeapp.generated.resources/values/strings.commonMain.cvr", 35587, 68))) }

val Res.string.help_tip_label: StringResource by lazy { StringResource("string:help_tip_label", "help_tip_label",
    setOf(ResourceItem(setOf(LanguageQualifier("en")), "composeResources/lordanex.composeapp.generated.resources/values-en/strings.commonMain.cvr", 30140, 46),
            ResourceItem(setOf(), "composeResources/lordanex.composeapp.generated.resources/values/strings.commonMain.cvr", 35656, 50))) }

val Res.string.ic_monster_coin: StringResource by lazy { StringResource("string:ic_monster_coin", "ic_monster_coin",
    setOf(ResourceItem(setOf(LanguageQualifier("en")), "composeResources/lordanex.composeapp.generated.resources/values-en/strings.commonMain.cvr", 30187, 31),
            ResourceItem(setOf(), "composeResources/lordanex.composeapp.generated.resources/values/strings.commonMain.cvr", 35707, 43))) }

val Res.string.idle_cta_face_subtitle: StringResource by lazy { StringResource("string:idle_cta_face_subtitle", "idle_cta_face_subtitle",
    setOf(ResourceItem(setOf(LanguageQualifier("en")), "composeResources/lordanex.composeapp.generated.resources/values-en/strings.commonMain.cvr", 30219, 90),
            ResourceItem(setOf(), "composeResources/lordanex.composeapp.generated.resources/values/strings.commonMain.cvr", 35751, 82))) }

val Res.string.idle_cta_face_title: StringResource by lazy { StringResource("string:idle_cta_face_title", "idle_cta_face_title",
    setOf(ResourceItem(setOf(LanguageQualifier("en")), "composeResources/lordanex.composeapp.generated.resources/values-en/strings.commonMain.cvr", 30310, 51),
            ResourceItem(setOf(), "composeResources/lordanex.composeapp.generated.resources/values/strings.commonMain.cvr", 35834, 71))) }

val Res.string.idle_cta_phone_subtitle: StringResource by lazy { StringResource("string:idle_cta_phone_subtitle", "idle_cta_phone_subtitle",
    setOf(ResourceItem(setOf(LanguageQualifier("en")), "composeResources/lordanex.composeapp.generated.resources/values-en/strings.commonMain.cvr", 30362, 75),
            ResourceItem(setOf(), "composeResources/lordanex.composeapp.generated.resources/values/strings.commonMain.cvr", 35906, 95))) }

val Res.string.idle_cta_phone_title: StringResource by lazy { StringResource("string:idle_cta_phone_title", "idle_cta_phone_title",
    setOf(ResourceItem(setOf(LanguageQualifier("en")), "composeResources/lordanex.composeapp.generated.resources/values-en/strings.commonMain.cvr", 30438, 52),
            ResourceItem(setOf(), "composeResources/lordanex.composeapp.generated.resources/values/strings.commonMain.cvr", 36002, 56))) }

val Res.string.ivrit_whisper_v3_turbo: StringResource by lazy { StringResource("string:ivrit_whisper_v3_turbo", "ivrit_whisper_v3_turbo",
    setOf(ResourceItem(setOf(LanguageQualifier("en")), "composeResources/lordanex.composeapp.generated.resources/values-en/strings.commonMain.cvr", 30491, 62),
            ResourceItem(setOf(), "composeResources/lordanex.composeapp.generated.resources/values/strings.commonMain.cvr", 36059, 62))) }

val Res.string.language_english: StringResource by lazy { StringResource("string:language_english", "language_english",
    setOf(ResourceItem(setOf(LanguageQualifier("en")), "composeResources/lordanex.composeapp.generated.resources/values-en/strings.commonMain.cvr", 30554, 36),
            ResourceItem(setOf(), "composeResources/lordanex.composeapp.generated.resources/values/strings.commonMain.cvr", 36122, 40))) }

val Res.string.language_hebrew: StringResource by lazy { StringResource("string:language_hebrew", "language_hebrew",
    setOf(ResourceItem(setOf(LanguageQualifier("en")), "composeResources/lordanex.composeapp.generated.resources/values-en/strings.commonMain.cvr", 30591, 31),
            ResourceItem(setOf(), "composeResources/lordanex.composeapp.generated.resources/values/strings.commonMain.cvr", 36163, 39))) }

val Res.string.language_label: StringResource by lazy { StringResource("string:language_label", "language_label",
    setOf(ResourceItem(setOf(LanguageQualifier("en")), "composeResources/lordanex.composeapp.generated.resources/values-en/strings.commonMain.cvr", 30623, 34),
            ResourceItem(setOf(), "composeResources/lordanex.composeapp.generated.resources/values/strings.commonMain.cvr", 36203, 30))) }

val Res.string.language_system_hint: StringResource by lazy { StringResource("string:language_system_hint", "language_system_hint",
    setOf(ResourceItem(setOf(LanguageQualifier("en")), "composeResources/lordanex.composeapp.generated.resources/values-en/strings.commonMain.cvr", 30658, 88),
            ResourceItem(setOf(), "composeResources/lordanex.composeapp.generated.resources/values/strings.commonMain.cvr", 36234, 96))) }

val Res.string.legal_accept: StringResource by lazy { StringResource("string:legal_accept", "legal_accept",
    setOf(ResourceItem(setOf(LanguageQualifier("en")), "composeResources/lordanex.composeapp.generated.resources/values-en/strings.commonMain.cvr", 30747, 32),
            ResourceItem(setOf(), "composeResources/lordanex.composeapp.generated.resources/values/strings.commonMain.cvr", 36331, 44))) }

val Res.string.legal_footer: StringResource by lazy { StringResource("string:legal_footer", "legal_footer",
    setOf(ResourceItem(setOf(LanguageQualifier("en")), "composeResources/lordanex.composeapp.generated.resources/values-en/strings.commonMain.cvr", 30780, 104),
            ResourceItem(setOf(), "composeResources/lordanex.composeapp.generated.resources/values/strings.commonMain.cvr", 36376, 136))) }

val Res.string.legal_intro: StringResource by lazy { StringResource("string:legal_intro", "legal_intro",
    setOf(ResourceItem(setOf(LanguageQualifier("en")), "composeResources/lordanex.composeapp.generated.resources/values-en/strings.commonMain.cvr", 30885, 91),
            ResourceItem(setOf(), "composeResources/lordanex.composeapp.generated.resources/values/strings.commonMain.cvr", 36513, 131))) }

val Res.string.legal_privacy: StringResource by lazy { StringResource("string:legal_privacy", "legal_privacy",
    setOf(ResourceItem(setOf(LanguageQualifier("en")), "composeResources/lordanex.composeapp.generated.resources/values-en/strings.commonMain.cvr", 30977, 97),
            ResourceItem(setOf(), "composeResources/lordanex.composeapp.generated.resources/values/strings.commonMain.cvr", 36645, 145))) }

val Res.string.legal_terms: StringResource by lazy { StringResource("string:legal_terms", "legal_terms",
    setOf(ResourceItem(setOf(LanguageQualifier("en")), "composeResources/lordanex.composeapp.generated.resources/values-en/strings.commonMain.cvr", 31075, 55),
            ResourceItem(setOf(), "composeResources/lordanex.composeapp.generated.resources/values/strings.commonMain.cvr", 36791, 67))) }

val Res.string.marin: StringResource by lazy { StringResource("string:marin", "marin",
    setOf(ResourceItem(setOf(LanguageQualifier("en")), "composeResources/lordanex.composeapp.generated.resources/values-en/strings.commonMain.cvr", 31131, 21),
            ResourceItem(setOf(), "composeResources/lordanex.composeapp.generated.resources/values/strings.commonMain.cvr", 36859, 25))) }

val Res.string.memory_card_icon: StringResource by lazy { StringResource("string:memory_card_icon", "memory_card_icon",
    setOf(ResourceItem(setOf(LanguageQualifier("en")), "composeResources/lordanex.composeapp.generated.resources/values-en/strings.commonMain.cvr", 31153, 32),
            ResourceItem(setOf(), "composeResources/lordanex.composeapp.generated.resources/values/strings.commonMain.cvr", 36885, 40))) }

val Res.string.memory_category_family_info: StringResource by lazy { StringResource("string:memory_category_family_info", "memory_category_family_info",
    setOf(ResourceItem(setOf(LanguageQualifier("en")), "composeResources/lordanex.composeapp.generated.resources/values-en/strings.commonMain.cvr", 31186, 43),
            ResourceItem(setOf(), "composeResources/lordanex.composeapp.generated.resources/values/strings.commonMain.cvr", 36926, 51))) }

val Res.string.memory_category_important_fact: StringResource by lazy { StringResource("string:memory_category_important_fact", "memory_category_important_fact",
    setOf(ResourceItem(setOf(LanguageQualifier("en")), "composeResources/lordanex.composeapp.generated.resources/values-en/strings.commonMain.cvr", 31230, 58),
            ResourceItem(setOf(), "composeResources/lordanex.composeapp.generated.resources/values/strings.commonMain.cvr", 36978, 66))) }

val Res.string.memory_category_medical_info: StringResource by lazy { StringResource("string:memory_category_medical_info", "memory_category_medical_info",
    setOf(ResourceItem(setOf(LanguageQualifier("en")), "composeResources/lordanex.composeapp.generated.resources/values-en/strings.commonMain.cvr", 31289, 48),
            ResourceItem(setOf(), "composeResources/lordanex.composeapp.generated.resources/values/strings.commonMain.cvr", 37045, 52))) }

val Res.string.memory_category_personal_preference: StringResource by lazy { StringResource("string:memory_category_personal_preference", "memory_category_personal_preference",
    setOf(ResourceItem(setOf(LanguageQualifier("en")), "composeResources/lordanex.composeapp.generated.resources/values-en/strings.commonMain.cvr", 31338, 59),
            ResourceItem(setOf(), "composeResources/lordanex.composeapp.generated.resources/values/strings.commonMain.cvr", 37098, 59))) }

val Res.string.memory_expires: StringResource by lazy { StringResource("string:memory_expires", "memory_expires",
    setOf(ResourceItem(setOf(LanguageQualifier("en")), "composeResources/lordanex.composeapp.generated.resources/values-en/strings.commonMain.cvr", 31398, 38),
            ResourceItem(setOf(), "composeResources/lordanex.composeapp.generated.resources/values/strings.commonMain.cvr", 37158, 46))) }

val Res.string.memory_expires_title: StringResource by lazy { StringResource("string:memory_expires_title", "memory_expires_title",
    setOf(ResourceItem(setOf(LanguageQualifier("en")), "composeResources/lordanex.composeapp.generated.resources/values-en/strings.commonMain.cvr", 31437, 44),
            ResourceItem(setOf(), "composeResources/lordanex.composeapp.generated.resources/values/strings.commonMain.cvr", 37205, 48))) }

val Res.string.memory_priority_high: StringResource by lazy { StringResource("string:memory_priority_high", "memory_priority_high",
    setOf(ResourceItem(setOf(LanguageQualifier("en")), "composeResources/lordanex.composeapp.generated.resources/values-en/strings.commonMain.cvr", 31482, 36),
            ResourceItem(setOf(), "composeResources/lordanex.composeapp.generated.resources/values/strings.commonMain.cvr", 37254, 44))) }

val Res.string.memory_priority_low: StringResource by lazy { StringResource("string:memory_priority_low", "memory_priority_low",
    setOf(ResourceItem(setOf(LanguageQualifier("en")), "composeResources/lordanex.composeapp.generated.resources/values-en/strings.commonMain.cvr", 31519, 31),
            ResourceItem(setOf(), "composeResources/lordanex.composeapp.generated.resources/values/strings.commonMain.cvr", 37299, 43))) }

val Res.string.memory_priority_medium: StringResource by lazy { StringResource("string:memory_priority_medium", "memory_priority_medium",
    setOf(ResourceItem(setOf(LanguageQualifier("en")), "composeResources/lordanex.composeapp.generated.resources/values-en/strings.commonMain.cvr", 31551, 38),
            ResourceItem(setOf(), "composeResources/lordanex.composeapp.generated.resources/values/strings.commonMain.cvr", 37343, 50))) }

val Res.string.memory_source_conversation: StringResource by lazy { StringResource("string:memory_source_conversation", "memory_source_conversation",
    setOf(ResourceItem(setOf(LanguageQualifier("en")), "composeResources/lordanex.composeapp.generated.resources/values-en/strings.commonMain.cvr", 31590, 62),
            ResourceItem(setOf(), "composeResources/lordanex.composeapp.generated.resources/values/strings.commonMain.cvr", 37394, 58))) }

val Res.string.memory_source_manual: StringResource by lazy { StringResource("string:memory_source_manual", "memory_source_manual",
    setOf(ResourceItem(setOf(LanguageQualifier("en")), "composeResources/lordanex.composeapp.generated.resources/values-en/strings.commonMain.cvr", 31653, 44),
            ResourceItem(setOf(), "composeResources/lordanex.composeapp.generated.resources/values/strings.commonMain.cvr", 37453, 56))) }

val Res.string.microphone_permission_denied_body: StringResource by lazy { StringResource("string:microphone_permission_denied_body", "microphone_permission_denied_body",
    setOf(ResourceItem(setOf(LanguageQualifier("en")), "composeResources/lordanex.composeapp.generated.resources/values-en/strings.commonMain.cvr", 31698, 173),
            ResourceItem(setOf(), "composeResources/lordanex.composeapp.generated.resources/values/strings.commonMain.cvr", 37510, 229))) }

val Res.string.microphone_permission_required: StringResource by lazy { StringResource("string:microphone_permission_required", "microphone_permission_required",
    setOf(ResourceItem(setOf(LanguageQualifier("en")), "composeResources/lordanex.composeapp.generated.resources/values-en/strings.commonMain.cvr", 31872, 74),
            ResourceItem(setOf(), "composeResources/lordanex.composeapp.generated.resources/values/strings.commonMain.cvr", 37740, 90))) }

val Res.string.minutes_purchase_pending_note: StringResource by lazy { StringResource("string:minutes_purchase_pending_note", "minutes_purchase_pending_note",
    setOf(ResourceItem(setOf(LanguageQualifier("en")), "composeResources/lordanex.composeapp.generated.resources/values-en/strings.commonMain.cvr", 31947, 117),
            ResourceItem(setOf(), "composeResources/lordanex.composeapp.generated.resources/values/strings.commonMain.cvr", 37831, 117))) }

val Res.string.monster_contact_label: StringResource by lazy { StringResource("string:monster_contact_label", "monster_contact_label",
    setOf(ResourceItem(setOf(LanguageQualifier("en")), "composeResources/lordanex.composeapp.generated.resources/values-en/strings.commonMain.cvr", 32065, 45),
            ResourceItem(setOf(), "composeResources/lordanex.composeapp.generated.resources/values/strings.commonMain.cvr", 37949, 49))) }

val Res.string.monster_contact_title: StringResource by lazy { StringResource("string:monster_contact_title", "monster_contact_title",
    setOf(ResourceItem(setOf(LanguageQualifier("en")), "composeResources/lordanex.composeapp.generated.resources/values-en/strings.commonMain.cvr", 32111, 65),
            ResourceItem(setOf(), "composeResources/lordanex.composeapp.generated.resources/values/strings.commonMain.cvr", 37999, 65))) }

val Res.string.monster_no_contact: StringResource by lazy { StringResource("string:monster_no_contact", "monster_no_contact",
    setOf(ResourceItem(setOf(LanguageQualifier("en")), "composeResources/lordanex.composeapp.generated.resources/values-en/strings.commonMain.cvr", 32177, 50),
            ResourceItem(setOf(), "composeResources/lordanex.composeapp.generated.resources/values/strings.commonMain.cvr", 38065, 62))) }

val Res.string.monster_not_connected_message: StringResource by lazy { StringResource("string:monster_not_connected_message", "monster_not_connected_message",
    setOf(ResourceItem(setOf(LanguageQualifier("en")), "composeResources/lordanex.composeapp.generated.resources/values-en/strings.commonMain.cvr", 32228, 93),
            ResourceItem(setOf(), "composeResources/lordanex.composeapp.generated.resources/values/strings.commonMain.cvr", 38128, 105))) }

val Res.string.monster_status_label: StringResource by lazy { StringResource("string:monster_status_label", "monster_status_label",
    setOf(ResourceItem(setOf(LanguageQualifier("en")), "composeResources/lordanex.composeapp.generated.resources/values-en/strings.commonMain.cvr", 32322, 36),
            ResourceItem(setOf(), "composeResources/lordanex.composeapp.generated.resources/values/strings.commonMain.cvr", 38234, 36))) }

val Res.string.motion_control_cannot: StringResource by lazy { StringResource("string:motion_control_cannot", "motion_control_cannot",
    setOf(ResourceItem(setOf(LanguageQualifier("en")), "composeResources/lordanex.composeapp.generated.resources/values-en/strings.commonMain.cvr", 32359, 57),
            ResourceItem(setOf(), "composeResources/lordanex.composeapp.generated.resources/values/strings.commonMain.cvr", 38271, 93))) }

val Res.string.motion_control_normal: StringResource by lazy { StringResource("string:motion_control_normal", "motion_control_normal",
    setOf(ResourceItem(setOf(LanguageQualifier("en")), "composeResources/lordanex.composeapp.generated.resources/values-en/strings.commonMain.cvr", 32417, 53),
            ResourceItem(setOf(), "composeResources/lordanex.composeapp.generated.resources/values/strings.commonMain.cvr", 38365, 81))) }

val Res.string.motion_control_struggling: StringResource by lazy { StringResource("string:motion_control_struggling", "motion_control_struggling",
    setOf(ResourceItem(setOf(LanguageQualifier("en")), "composeResources/lordanex.composeapp.generated.resources/values-en/strings.commonMain.cvr", 32471, 65),
            ResourceItem(setOf(), "composeResources/lordanex.composeapp.generated.resources/values/strings.commonMain.cvr", 38447, 85))) }

val Res.string.name_input_existing_hint: StringResource by lazy { StringResource("string:name_input_existing_hint", "name_input_existing_hint",
    setOf(ResourceItem(setOf(LanguageQualifier("en")), "composeResources/lordanex.composeapp.generated.resources/values-en/strings.commonMain.cvr", 32537, 92),
            ResourceItem(setOf(), "composeResources/lordanex.composeapp.generated.resources/values/strings.commonMain.cvr", 38533, 112))) }

val Res.string.name_input_label: StringResource by lazy { StringResource("string:name_input_label", "name_input_label",
    setOf(ResourceItem(setOf(LanguageQualifier("en")), "composeResources/lordanex.composeapp.generated.resources/values-en/strings.commonMain.cvr", 32630, 36),
            ResourceItem(setOf(), "composeResources/lordanex.composeapp.generated.resources/values/strings.commonMain.cvr", 38646, 44))) }

val Res.string.name_input_subtitle: StringResource by lazy { StringResource("string:name_input_subtitle", "name_input_subtitle",
    setOf(ResourceItem(setOf(LanguageQualifier("en")), "composeResources/lordanex.composeapp.generated.resources/values-en/strings.commonMain.cvr", 32667, 79),
            ResourceItem(setOf(), "composeResources/lordanex.composeapp.generated.resources/values/strings.commonMain.cvr", 38691, 87))) }

val Res.string.name_input_title: StringResource by lazy { StringResource("string:name_input_title", "name_input_title",
    setOf(ResourceItem(setOf(LanguageQualifier("en")), "composeResources/lordanex.composeapp.generated.resources/values-en/strings.commonMain.cvr", 32747, 48),
            ResourceItem(setOf(), "composeResources/lordanex.composeapp.generated.resources/values/strings.commonMain.cvr", 38779, 60))) }

val Res.string.nav_contacts: StringResource by lazy { StringResource("string:nav_contacts", "nav_contacts",
    setOf(ResourceItem(setOf(LanguageQualifier("en")), "composeResources/lordanex.composeapp.generated.resources/values-en/strings.commonMain.cvr", 32796, 32),
            ResourceItem(setOf(), "composeResources/lordanex.composeapp.generated.resources/values/strings.commonMain.cvr", 38840, 40))) }

val Res.string.nav_conversation: StringResource by lazy { StringResource("string:nav_conversation", "nav_conversation",
    setOf(ResourceItem(setOf(LanguageQualifier("en")), "composeResources/lordanex.composeapp.generated.resources/values-en/strings.commonMain.cvr", 32829, 40),
            ResourceItem(setOf(), "composeResources/lordanex.composeapp.generated.resources/values/strings.commonMain.cvr", 38881, 36))) }

val Res.string.nav_memories: StringResource by lazy { StringResource("string:nav_memories", "nav_memories",
    setOf(ResourceItem(setOf(LanguageQualifier("en")), "composeResources/lordanex.composeapp.generated.resources/values-en/strings.commonMain.cvr", 32870, 32),
            ResourceItem(setOf(), "composeResources/lordanex.composeapp.generated.resources/values/strings.commonMain.cvr", 38918, 44))) }

val Res.string.nav_quick_sentences: StringResource by lazy { StringResource("string:nav_quick_sentences", "nav_quick_sentences",
    setOf(ResourceItem(setOf(LanguageQualifier("en")), "composeResources/lordanex.composeapp.generated.resources/values-en/strings.commonMain.cvr", 32903, 47),
            ResourceItem(setOf(), "composeResources/lordanex.composeapp.generated.resources/values/strings.commonMain.cvr", 38963, 63))) }

val Res.string.nav_settings: StringResource by lazy { StringResource("string:nav_settings", "nav_settings",
    setOf(ResourceItem(setOf(LanguageQualifier("en")), "composeResources/lordanex.composeapp.generated.resources/values-en/strings.commonMain.cvr", 32951, 32),
            ResourceItem(setOf(), "composeResources/lordanex.composeapp.generated.resources/values/strings.commonMain.cvr", 39027, 36))) }

val Res.string.next: StringResource by lazy { StringResource("string:next", "next",
    setOf(ResourceItem(setOf(LanguageQualifier("en")), "composeResources/lordanex.composeapp.generated.resources/values-en/strings.commonMain.cvr", 32984, 20),
            ResourceItem(setOf(), "composeResources/lordanex.composeapp.generated.resources/values/strings.commonMain.cvr", 39064, 20))) }

val Res.string.next_page: StringResource by lazy { StringResource("string:next_page", "next_page",
    setOf(ResourceItem(setOf(LanguageQualifier("en")), "composeResources/lordanex.composeapp.generated.resources/values-en/strings.commonMain.cvr", 33005, 25),
            ResourceItem(setOf(), "composeResources/lordanex.composeapp.generated.resources/values/strings.commonMain.cvr", 39085, 25))) }

val Res.string.no_sentences: StringResource by lazy { StringResource("string:no_sentences", "no_sentences",
    setOf(ResourceItem(setOf(LanguageQualifier("en")), "composeResources/lordanex.composeapp.generated.resources/values-en/strings.commonMain.cvr", 33031, 44),
            ResourceItem(setOf(), "composeResources/lordanex.composeapp.generated.resources/values/strings.commonMain.cvr", 39111, 60))) }

val Res.string.nova: StringResource by lazy { StringResource("string:nova", "nova",
    setOf(ResourceItem(setOf(LanguageQualifier("en")), "composeResources/lordanex.composeapp.generated.resources/values-en/strings.commonMain.cvr", 33076, 20),
            ResourceItem(setOf(), "composeResources/lordanex.composeapp.generated.resources/values/strings.commonMain.cvr", 39172, 24))) }

val Res.string.offline_voices_description: StringResource by lazy { StringResource("string:offline_voices_description", "offline_voices_description",
    setOf(ResourceItem(setOf(LanguageQualifier("en")), "composeResources/lordanex.composeapp.generated.resources/values-en/strings.commonMain.cvr", 33097, 98),
            ResourceItem(setOf(), "composeResources/lordanex.composeapp.generated.resources/values/strings.commonMain.cvr", 39197, 114))) }

val Res.string.offline_voices_title: StringResource by lazy { StringResource("string:offline_voices_title", "offline_voices_title",
    setOf(ResourceItem(setOf(LanguageQualifier("en")), "composeResources/lordanex.composeapp.generated.resources/values-en/strings.commonMain.cvr", 33196, 48),
            ResourceItem(setOf(), "composeResources/lordanex.composeapp.generated.resources/values/strings.commonMain.cvr", 39312, 68))) }

val Res.string.onboarding_age_subtitle: StringResource by lazy { StringResource("string:onboarding_age_subtitle", "onboarding_age_subtitle",
    setOf(ResourceItem(setOf(LanguageQualifier("en")), "composeResources/lordanex.composeapp.generated.resources/values-en/strings.commonMain.cvr", 33245, 67),
            ResourceItem(setOf(), "composeResources/lordanex.composeapp.generated.resources/values/strings.commonMain.cvr", 39381, 103))) }

val Res.string.onboarding_age_title: StringResource by lazy { StringResource("string:onboarding_age_title", "onboarding_age_title",
    setOf(ResourceItem(setOf(LanguageQualifier("en")), "composeResources/lordanex.composeapp.generated.resources/values-en/strings.commonMain.cvr", 33313, 52),
            ResourceItem(setOf(), "composeResources/lordanex.composeapp.generated.resources/values/strings.commonMain.cvr", 39485, 56))) }

val Res.string.onyx: StringResource by lazy { StringResource("string:onyx", "onyx",
    setOf(ResourceItem(setOf(LanguageQualifier("en")), "composeResources/lordanex.composeapp.generated.resources/values-en/strings.commonMain.cvr", 33366, 20),
            ResourceItem(setOf(), "composeResources/lordanex.composeapp.generated.resources/values/strings.commonMain.cvr", 39542, 28))) }

val Res.string.open_settings: StringResource by lazy { StringResource("string:open_settings", "open_settings",
    setOf(ResourceItem(setOf(LanguageQualifier("en")), "composeResources/lordanex.composeapp.generated.resources/values-en/strings.commonMain.cvr", 33387, 41),
            ResourceItem(setOf(), "composeResources/lordanex.composeapp.generated.resources/values/strings.commonMain.cvr", 39571, 49))) }

val Res.string.page_indicator: StringResource by lazy { StringResource("string:page_indicator", "page_indicator",
    setOf(ResourceItem(setOf(LanguageQualifier("en")), "composeResources/lordanex.composeapp.generated.resources/values-en/strings.commonMain.cvr", 33429, 38),
            ResourceItem(setOf(), "composeResources/lordanex.composeapp.generated.resources/values/strings.commonMain.cvr", 39621, 46))) }

val Res.string.personalization_accessibility_needs: StringResource by lazy { StringResource("string:personalization_accessibility_needs", "personalization_accessibility_needs",
    setOf(ResourceItem(setOf(LanguageQualifier("en")), "composeResources/lordanex.composeapp.generated.resources/values-en/strings.commonMain.cvr", 33468, 71),
            ResourceItem(setOf(), "composeResources/lordanex.composeapp.generated.resources/values/strings.commonMain.cvr", 39668, 71))) }

val Res.string.personalization_accessibility_needs_placeholder: StringResource by lazy { StringResource("string:personalization_accessibility_needs_placeholder", "personalization_accessibility_needs_placeholder",
    setOf(ResourceItem(setOf(LanguageQualifier("en")), "composeResources/lordanex.composeapp.generated.resources/values-en/strings.commonMain.cvr", 33540, 111),
            ResourceItem(setOf(), "composeResources/lordanex.composeapp.generated.resources/values/strings.commonMain.cvr", 39740, 107))) }

val Res.string.personalization_customize_response_dialog: StringResource by lazy { StringResource("string:personalization_customize_response_dialog", "personalization_customize_response_dialog",
    setOf(ResourceItem(setOf(LanguageQualifier("en")), "composeResources/lordanex.composeapp.generated.resources/values-en/strings.commonMain.cvr", 33652, 85),
            ResourceItem(setOf(), "composeResources/lordanex.composeapp.generated.resources/values/strings.commonMain.cvr", 39848, 97))) }

val Res.string.personalization_discard: StringResource by lazy { StringResource("string:personalization_discard", "personalization_discard",
    setOf(ResourceItem(setOf(LanguageQualifier("en")), "composeResources/lordanex.composeapp.generated.resources/values-en/strings.commonMain.cvr", 33738, 43),
            ResourceItem(setOf(), "composeResources/lordanex.composeapp.generated.resources/values/strings.commonMain.cvr", 39946, 59))) }

val Res.string.personalization_motion_control: StringResource by lazy { StringResource("string:personalization_motion_control", "personalization_motion_control",
    setOf(ResourceItem(setOf(LanguageQualifier("en")), "composeResources/lordanex.composeapp.generated.resources/values-en/strings.commonMain.cvr", 33782, 58),
            ResourceItem(setOf(), "composeResources/lordanex.composeapp.generated.resources/values/strings.commonMain.cvr", 40006, 70))) }

val Res.string.personalization_recommended: StringResource by lazy { StringResource("string:personalization_recommended", "personalization_recommended",
    setOf(ResourceItem(setOf(LanguageQualifier("en")), "composeResources/lordanex.composeapp.generated.resources/values-en/strings.commonMain.cvr", 33841, 51),
            ResourceItem(setOf(), "composeResources/lordanex.composeapp.generated.resources/values/strings.commonMain.cvr", 40077, 51))) }

val Res.string.personalization_response_verbosity: StringResource by lazy { StringResource("string:personalization_response_verbosity", "personalization_response_verbosity",
    setOf(ResourceItem(setOf(LanguageQualifier("en")), "composeResources/lordanex.composeapp.generated.resources/values-en/strings.commonMain.cvr", 33893, 58),
            ResourceItem(setOf(), "composeResources/lordanex.composeapp.generated.resources/values/strings.commonMain.cvr", 40129, 74))) }

val Res.string.personalization_responses_per_page: StringResource by lazy { StringResource("string:personalization_responses_per_page", "personalization_responses_per_page",
    setOf(ResourceItem(setOf(LanguageQualifier("en")), "composeResources/lordanex.composeapp.generated.resources/values-en/strings.commonMain.cvr", 33952, 70),
            ResourceItem(setOf(), "composeResources/lordanex.composeapp.generated.resources/values/strings.commonMain.cvr", 40204, 82))) }

val Res.string.personalization_responses_per_page_hint: StringResource by lazy { StringResource("string:personalization_responses_per_page_hint", "personalization_responses_per_page_hint",
    setOf(ResourceItem(setOf(LanguageQualifier("en")), "composeResources/lordanex.composeapp.generated.resources/values-en/strings.commonMain.cvr", 34023, 91),
            ResourceItem(setOf(), "composeResources/lordanex.composeapp.generated.resources/values/strings.commonMain.cvr", 40287, 127))) }

val Res.string.personalization_save: StringResource by lazy { StringResource("string:personalization_save", "personalization_save",
    setOf(ResourceItem(setOf(LanguageQualifier("en")), "composeResources/lordanex.composeapp.generated.resources/values-en/strings.commonMain.cvr", 34115, 36),
            ResourceItem(setOf(), "composeResources/lordanex.composeapp.generated.resources/values/strings.commonMain.cvr", 40415, 40))) }

val Res.string.personalization_section_accessibility: StringResource by lazy { StringResource("string:personalization_section_accessibility", "personalization_section_accessibility",
    setOf(ResourceItem(setOf(LanguageQualifier("en")), "composeResources/lordanex.composeapp.generated.resources/values-en/strings.commonMain.cvr", 34152, 65),
            ResourceItem(setOf(), "composeResources/lordanex.composeapp.generated.resources/values/strings.commonMain.cvr", 40456, 61))) }

val Res.string.personalization_section_responses: StringResource by lazy { StringResource("string:personalization_section_responses", "personalization_section_responses",
    setOf(ResourceItem(setOf(LanguageQualifier("en")), "composeResources/lordanex.composeapp.generated.resources/values-en/strings.commonMain.cvr", 34218, 53),
            ResourceItem(setOf(), "composeResources/lordanex.composeapp.generated.resources/values/strings.commonMain.cvr", 40518, 57))) }

val Res.string.personalization_section_voice: StringResource by lazy { StringResource("string:personalization_section_voice", "personalization_section_voice",
    setOf(ResourceItem(setOf(LanguageQualifier("en")), "composeResources/lordanex.composeapp.generated.resources/values-en/strings.commonMain.cvr", 34272, 61),
            ResourceItem(setOf(), "composeResources/lordanex.composeapp.generated.resources/values/strings.commonMain.cvr", 40576, 57))) }

val Res.string.personalization_title: StringResource by lazy { StringResource("string:personalization_title", "personalization_title",
    setOf(ResourceItem(setOf(LanguageQualifier("en")), "composeResources/lordanex.composeapp.generated.resources/values-en/strings.commonMain.cvr", 34334, 49),
            ResourceItem(setOf(), "composeResources/lordanex.composeapp.generated.resources/values/strings.commonMain.cvr", 40634, 57))) }

val Res.string.personalization_unsaved_changes_message: StringResource by lazy { StringResource("string:personalization_unsaved_changes_message", "personalization_unsaved_changes_message",
    setOf(ResourceItem(setOf(LanguageQualifier("en")), "composeResources/lordanex.composeapp.generated.resources/values-en/strings.commonMain.cvr", 34384, 131),
            ResourceItem(setOf(), "composeResources/lordanex.composeapp.generated.resources/values/strings.commonMain.cvr", 40692, 155))) }

val Res.string.personalization_unsaved_changes_title: StringResource by lazy { StringResource("string:personalization_unsaved_changes_title", "personalization_unsaved_changes_title",
    setOf(ResourceItem(setOf(LanguageQualifier("en")), "composeResources/lordanex.composeapp.generated.resources/values-en/strings.commonMain.cvr", 34516, 65),
            ResourceItem(setOf(), "composeResources/lordanex.composeapp.generated.resources/values/strings.commonMain.cvr", 40848, 89))) }

val Res.string.personalization_voice: StringResource by lazy { StringResource("string:personalization_voice", "personalization_voice",
    setOf(ResourceItem(setOf(LanguageQualifier("en")), "composeResources/lordanex.composeapp.generated.resources/values-en/strings.commonMain.cvr", 34582, 37),
            ResourceItem(setOf(), "composeResources/lordanex.composeapp.generated.resources/values/strings.commonMain.cvr", 40938, 37))) }

val Res.string.personalization_voice_description: StringResource by lazy { StringResource("string:personalization_voice_description", "personalization_voice_description",
    setOf(ResourceItem(setOf(LanguageQualifier("en")), "composeResources/lordanex.composeapp.generated.resources/values-en/strings.commonMain.cvr", 34620, 89),
            ResourceItem(setOf(), "composeResources/lordanex.composeapp.generated.resources/values/strings.commonMain.cvr", 40976, 105))) }

val Res.string.phone: StringResource by lazy { StringResource("string:phone", "phone",
    setOf(ResourceItem(setOf(LanguageQualifier("en")), "composeResources/lordanex.composeapp.generated.resources/values-en/strings.commonMain.cvr", 34710, 21),
            ResourceItem(setOf(), "composeResources/lordanex.composeapp.generated.resources/values/strings.commonMain.cvr", 41082, 29))) }

val Res.string.phone_call_summary_details_title: StringResource by lazy { StringResource("string:phone_call_summary_details_title", "phone_call_summary_details_title",
    setOf(ResourceItem(setOf(LanguageQualifier("en")), "composeResources/lordanex.composeapp.generated.resources/values-en/strings.commonMain.cvr", 34732, 56),
            ResourceItem(setOf(), "composeResources/lordanex.composeapp.generated.resources/values/strings.commonMain.cvr", 41112, 68))) }

val Res.string.phone_call_summary_model_label: StringResource by lazy { StringResource("string:phone_call_summary_model_label", "phone_call_summary_model_label",
    setOf(ResourceItem(setOf(LanguageQualifier("en")), "composeResources/lordanex.composeapp.generated.resources/values-en/strings.commonMain.cvr", 34789, 46),
            ResourceItem(setOf(), "composeResources/lordanex.composeapp.generated.resources/values/strings.commonMain.cvr", 41181, 50))) }

val Res.string.phone_call_summary_request_label: StringResource by lazy { StringResource("string:phone_call_summary_request_label", "phone_call_summary_request_label",
    setOf(ResourceItem(setOf(LanguageQualifier("en")), "composeResources/lordanex.composeapp.generated.resources/values-en/strings.commonMain.cvr", 34836, 48),
            ResourceItem(setOf(), "composeResources/lordanex.composeapp.generated.resources/values/strings.commonMain.cvr", 41232, 52))) }

val Res.string.phone_call_summary_turns_label: StringResource by lazy { StringResource("string:phone_call_summary_turns_label", "phone_call_summary_turns_label",
    setOf(ResourceItem(setOf(LanguageQualifier("en")), "composeResources/lordanex.composeapp.generated.resources/values-en/strings.commonMain.cvr", 34885, 46),
            ResourceItem(setOf(), "composeResources/lordanex.composeapp.generated.resources/values/strings.commonMain.cvr", 41285, 54))) }

val Res.string.premium_intro_footer: StringResource by lazy { StringResource("string:premium_intro_footer", "premium_intro_footer",
    setOf(ResourceItem(setOf(LanguageQualifier("en")), "composeResources/lordanex.composeapp.generated.resources/values-en/strings.commonMain.cvr", 34932, 48),
            ResourceItem(setOf(), "composeResources/lordanex.composeapp.generated.resources/values/strings.commonMain.cvr", 41340, 68))) }

val Res.string.premium_intro_subtitle: StringResource by lazy { StringResource("string:premium_intro_subtitle", "premium_intro_subtitle",
    setOf(ResourceItem(setOf(LanguageQualifier("en")), "composeResources/lordanex.composeapp.generated.resources/values-en/strings.commonMain.cvr", 34981, 90),
            ResourceItem(setOf(), "composeResources/lordanex.composeapp.generated.resources/values/strings.commonMain.cvr", 41409, 126))) }

val Res.string.premium_intro_title: StringResource by lazy { StringResource("string:premium_intro_title", "premium_intro_title",
    setOf(ResourceItem(setOf(LanguageQualifier("en")), "composeResources/lordanex.composeapp.generated.resources/values-en/strings.commonMain.cvr", 35072, 51),
            ResourceItem(setOf(), "composeResources/lordanex.composeapp.generated.resources/values/strings.commonMain.cvr", 41536, 59))) }

val Res.string.prepare_balance_pro: StringResource by lazy { StringResource("string:prepare_balance_pro", "prepare_balance_pro",
    setOf(ResourceItem(setOf(LanguageQualifier("en")), "composeResources/lordanex.composeapp.generated.resources/values-en/strings.commonMain.cvr", 35124, 31),
            ResourceItem(setOf(), "composeResources/lordanex.composeapp.generated.resources/values/strings.commonMain.cvr", 41596, 31))) }

val Res.string.prepare_call_dialing_status: StringResource by lazy { StringResource("string:prepare_call_dialing_status", "prepare_call_dialing_status",
    setOf(ResourceItem(setOf(LanguageQualifier("en")), "composeResources/lordanex.composeapp.generated.resources/values-en/strings.commonMain.cvr", 35156, 51),
            ResourceItem(setOf(), "composeResources/lordanex.composeapp.generated.resources/values/strings.commonMain.cvr", 41628, 55))) }

val Res.string.prepare_call_dialog_text: StringResource by lazy { StringResource("string:prepare_call_dialog_text", "prepare_call_dialog_text",
    setOf(ResourceItem(setOf(LanguageQualifier("en")), "composeResources/lordanex.composeapp.generated.resources/values-en/strings.commonMain.cvr", 35208, 84),
            ResourceItem(setOf(), "composeResources/lordanex.composeapp.generated.resources/values/strings.commonMain.cvr", 41684, 112))) }

val Res.string.prepare_call_intro_primary: StringResource by lazy { StringResource("string:prepare_call_intro_primary", "prepare_call_intro_primary",
    setOf(ResourceItem(setOf(LanguageQualifier("en")), "composeResources/lordanex.composeapp.generated.resources/values-en/strings.commonMain.cvr", 35293, 66),
            ResourceItem(setOf(), "composeResources/lordanex.composeapp.generated.resources/values/strings.commonMain.cvr", 41797, 62))) }

val Res.string.prepare_call_intro_secondary: StringResource by lazy { StringResource("string:prepare_call_intro_secondary", "prepare_call_intro_secondary",
    setOf(ResourceItem(setOf(LanguageQualifier("en")), "composeResources/lordanex.composeapp.generated.resources/values-en/strings.commonMain.cvr", 35360, 88),
            ResourceItem(setOf(), "composeResources/lordanex.composeapp.generated.resources/values/strings.commonMain.cvr", 41860, 112))) }

val Res.string.prepare_call_notice: StringResource by lazy { StringResource("string:prepare_call_notice", "prepare_call_notice",
    setOf(ResourceItem(setOf(LanguageQualifier("en")), "composeResources/lordanex.composeapp.generated.resources/values-en/strings.commonMain.cvr", 35449, 71),
            ResourceItem(setOf(), "composeResources/lordanex.composeapp.generated.resources/values/strings.commonMain.cvr", 41973, 83))) }

val Res.string.prepare_call_start: StringResource by lazy { StringResource("string:prepare_call_start", "prepare_call_start",
    setOf(ResourceItem(setOf(LanguageQualifier("en")), "composeResources/lordanex.composeapp.generated.resources/values-en/strings.commonMain.cvr", 35521, 38),
            ResourceItem(setOf(), "composeResources/lordanex.composeapp.generated.resources/values/strings.commonMain.cvr", 42057, 54))) }

val Res.string.prepare_call_subtitle: StringResource by lazy { StringResource("string:prepare_call_subtitle", "prepare_call_subtitle",
    setOf(ResourceItem(setOf(LanguageQualifier("en")), "composeResources/lordanex.composeapp.generated.resources/values-en/strings.commonMain.cvr", 35560, 53),
            ResourceItem(setOf(), "composeResources/lordanex.composeapp.generated.resources/values/strings.commonMain.cvr", 42112, 57))) }

val Res.string.prepare_custom_goal_header: StringResource by lazy { StringResource("string:prepare_custom_goal_header", "prepare_custom_goal_header",
    setOf(ResourceItem(setOf(LanguageQualifier("en")), "composeResources/lordanex.composeapp.generated.resources/values-en/strings.commonMain.cvr", 35614, 46),
            ResourceItem(setOf(), "composeResources/lordanex.composeapp.generated.resources/values/strings.commonMain.cvr", 42170, 58))) }

val Res.string.prepare_just_talk: StringResource by lazy { StringResource("string:prepare_just_talk", "prepare_just_talk",
    setOf(ResourceItem(setOf(LanguageQualifier("en")), "composeResources/lordanex.composeapp.generated.resources/values-en/strings.commonMain.cvr", 35661, 37),
            ResourceItem(setOf(), "composeResources/lordanex.composeapp.generated.resources/values/strings.commonMain.cvr", 42229, 45))) }

val Res.string.prepare_minutes_left: StringResource by lazy { StringResource("string:prepare_minutes_left", "prepare_minutes_left",
    setOf(ResourceItem(setOf(LanguageQualifier("en")), "composeResources/lordanex.composeapp.generated.resources/values-en/strings.commonMain.cvr", 35699, 52),
            ResourceItem(setOf(), "composeResources/lordanex.composeapp.generated.resources/values/strings.commonMain.cvr", 42275, 60))) }

val Res.string.prepare_suggestions_selected: StringResource by lazy { StringResource("string:prepare_suggestions_selected", "prepare_suggestions_selected",
    setOf(ResourceItem(setOf(LanguageQualifier("en")), "composeResources/lordanex.composeapp.generated.resources/values-en/strings.commonMain.cvr", 35752, 64),
            ResourceItem(setOf(), "composeResources/lordanex.composeapp.generated.resources/values/strings.commonMain.cvr", 42336, 76))) }

val Res.string.prepare_urgent: StringResource by lazy { StringResource("string:prepare_urgent", "prepare_urgent",
    setOf(ResourceItem(setOf(LanguageQualifier("en")), "composeResources/lordanex.composeapp.generated.resources/values-en/strings.commonMain.cvr", 35817, 30),
            ResourceItem(setOf(), "composeResources/lordanex.composeapp.generated.resources/values/strings.commonMain.cvr", 42413, 34))) }

val Res.string.prepare_write_other_goal: StringResource by lazy { StringResource("string:prepare_write_other_goal", "prepare_write_other_goal",
    setOf(ResourceItem(setOf(LanguageQualifier("en")), "composeResources/lordanex.composeapp.generated.resources/values-en/strings.commonMain.cvr", 35848, 56),
            ResourceItem(setOf(), "composeResources/lordanex.composeapp.generated.resources/values/strings.commonMain.cvr", 42448, 68))) }

val Res.string.prepare_write_own_goal: StringResource by lazy { StringResource("string:prepare_write_own_goal", "prepare_write_own_goal",
    setOf(ResourceItem(setOf(LanguageQualifier("en")), "composeResources/lordanex.composeapp.generated.resources/values-en/strings.commonMain.cvr", 35905, 50),
            ResourceItem(setOf(), "composeResources/lordanex.composeapp.generated.resources/values/strings.commonMain.cvr", 42517, 74))) }

val Res.string.previous_page: StringResource by lazy { StringResource("string:previous_page", "previous_page",
    setOf(ResourceItem(setOf(LanguageQualifier("en")), "composeResources/lordanex.composeapp.generated.resources/values-en/strings.commonMain.cvr", 35956, 33),
            ResourceItem(setOf(), "composeResources/lordanex.composeapp.generated.resources/values/strings.commonMain.cvr", 42592, 37))) }

val Res.string.quick_sentences: StringResource by lazy { StringResource("string:quick_sentences", "quick_sentences",
    setOf(ResourceItem(setOf(LanguageQualifier("en")), "composeResources/lordanex.composeapp.generated.resources/values-en/strings.commonMain.cvr", 35990, 43),
            ResourceItem(setOf(), "composeResources/lordanex.composeapp.generated.resources/values/strings.commonMain.cvr", 42630, 59))) }

val Res.string.rate_limit_message: StringResource by lazy { StringResource("string:rate_limit_message", "rate_limit_message",
    setOf(ResourceItem(setOf(LanguageQualifier("en")), "composeResources/lordanex.composeapp.generated.resources/values-en/strings.commonMain.cvr", 36034, 98),
            ResourceItem(setOf(), "composeResources/lordanex.composeapp.generated.resources/values/strings.commonMain.cvr", 42690, 106))) }

val Res.string.repeat_request: StringResource by lazy { StringResource("string:repeat_request", "repeat_request",
    setOf(ResourceItem(setOf(LanguageQualifier("en")), "composeResources/lordanex.composeapp.generated.resources/values-en/strings.commonMain.cvr", 36133, 42),
            ResourceItem(setOf(), "composeResources/lordanex.composeapp.generated.resources/values/strings.commonMain.cvr", 42797, 50))) }

val Res.string.response_formatting_description: StringResource by lazy { StringResource("string:response_formatting_description", "response_formatting_description",
    setOf(ResourceItem(setOf(LanguageQualifier("en")), "composeResources/lordanex.composeapp.generated.resources/values-en/strings.commonMain.cvr", 36176, 99),
            ResourceItem(setOf(), "composeResources/lordanex.composeapp.generated.resources/values/strings.commonMain.cvr", 42848, 123))) }

val Res.string.retry: StringResource by lazy { StringResource("string:retry", "retry",
    setOf(ResourceItem(setOf(LanguageQualifier("en")), "composeResources/lordanex.composeapp.generated.resources/values-en/strings.commonMain.cvr", 36276, 25),
            ResourceItem(setOf(), "composeResources/lordanex.composeapp.generated.resources/values/strings.commonMain.cvr", 42972, 33))) }

val Res.string.sage: StringResource by lazy { StringResource("string:sage", "sage",
    setOf(ResourceItem(setOf(LanguageQualifier("en")), "composeResources/lordanex.composeapp.generated.resources/values-en/strings.commonMain.cvr", 36302, 20),
            ResourceItem(setOf(), "composeResources/lordanex.composeapp.generated.resources/values/strings.commonMain.cvr", 43006, 24))) }

val Res.string.second_page_subtitle: StringResource by lazy { StringResource("string:second_page_subtitle", "second_page_subtitle",
    setOf(ResourceItem(setOf(LanguageQualifier("en")), "composeResources/lordanex.composeapp.generated.resources/values-en/strings.commonMain.cvr", 36323, 112),
            ResourceItem(setOf(), "composeResources/lordanex.composeapp.generated.resources/values/strings.commonMain.cvr", 43031, 136))) }

val Res.string.second_page_title_part1: StringResource by lazy { StringResource("string:second_page_title_part1", "second_page_title_part1",
    setOf(ResourceItem(setOf(LanguageQualifier("en")), "composeResources/lordanex.composeapp.generated.resources/values-en/strings.commonMain.cvr", 36436, 47),
            ResourceItem(setOf(), "composeResources/lordanex.composeapp.generated.resources/values/strings.commonMain.cvr", 43168, 55))) }

val Res.string.second_page_title_part2: StringResource by lazy { StringResource("string:second_page_title_part2", "second_page_title_part2",
    setOf(ResourceItem(setOf(LanguageQualifier("en")), "composeResources/lordanex.composeapp.generated.resources/values-en/strings.commonMain.cvr", 36484, 51),
            ResourceItem(setOf(), "composeResources/lordanex.composeapp.generated.resources/values/strings.commonMain.cvr", 43224, 59))) }

val Res.string.settings_auto_tts_description: StringResource by lazy { StringResource("string:settings_auto_tts_description", "settings_auto_tts_description",
    setOf(ResourceItem(setOf(LanguageQualifier("en")), "composeResources/lordanex.composeapp.generated.resources/values-en/strings.commonMain.cvr", 36536, 89),
            ResourceItem(setOf(), "composeResources/lordanex.composeapp.generated.resources/values/strings.commonMain.cvr", 43284, 109))) }

val Res.string.settings_auto_tts_title: StringResource by lazy { StringResource("string:settings_auto_tts_title", "settings_auto_tts_title",
    setOf(ResourceItem(setOf(LanguageQualifier("en")), "composeResources/lordanex.composeapp.generated.resources/values-en/strings.commonMain.cvr", 36626, 59),
            ResourceItem(setOf(), "composeResources/lordanex.composeapp.generated.resources/values/strings.commonMain.cvr", 43394, 67))) }

val Res.string.settings_contact_website: StringResource by lazy { StringResource("string:settings_contact_website", "settings_contact_website",
    setOf(ResourceItem(setOf(LanguageQualifier("en")), "composeResources/lordanex.composeapp.generated.resources/values-en/strings.commonMain.cvr", 36686, 56),
            ResourceItem(setOf(), "composeResources/lordanex.composeapp.generated.resources/values/strings.commonMain.cvr", 43462, 68))) }

val Res.string.settings_contact_whatsapp: StringResource by lazy { StringResource("string:settings_contact_whatsapp", "settings_contact_whatsapp",
    setOf(ResourceItem(setOf(LanguageQualifier("en")), "composeResources/lordanex.composeapp.generated.resources/values-en/strings.commonMain.cvr", 36743, 65),
            ResourceItem(setOf(), "composeResources/lordanex.composeapp.generated.resources/values/strings.commonMain.cvr", 43531, 81))) }

val Res.string.settings_dark_mode_description: StringResource by lazy { StringResource("string:settings_dark_mode_description", "settings_dark_mode_description",
    setOf(ResourceItem(setOf(LanguageQualifier("en")), "composeResources/lordanex.composeapp.generated.resources/values-en/strings.commonMain.cvr", 36809, 78),
            ResourceItem(setOf(), "composeResources/lordanex.composeapp.generated.resources/values/strings.commonMain.cvr", 43613, 94))) }

val Res.string.settings_dark_mode_title: StringResource by lazy { StringResource("string:settings_dark_mode_title", "settings_dark_mode_title",
    setOf(ResourceItem(setOf(LanguageQualifier("en")), "composeResources/lordanex.composeapp.generated.resources/values-en/strings.commonMain.cvr", 36888, 44),
            ResourceItem(setOf(), "composeResources/lordanex.composeapp.generated.resources/values/strings.commonMain.cvr", 43708, 52))) }

val Res.string.settings_dwell_description: StringResource by lazy { StringResource("string:settings_dwell_description", "settings_dwell_description",
    setOf(ResourceItem(setOf(LanguageQualifier("en")), "composeResources/lordanex.composeapp.generated.resources/values-en/strings.commonMain.cvr", 36933, 110),
            ResourceItem(setOf(), "composeResources/lordanex.composeapp.generated.resources/values/strings.commonMain.cvr", 43761, 146))) }

val Res.string.settings_dwell_title: StringResource by lazy { StringResource("string:settings_dwell_title", "settings_dwell_title",
    setOf(ResourceItem(setOf(LanguageQualifier("en")), "composeResources/lordanex.composeapp.generated.resources/values-en/strings.commonMain.cvr", 37044, 52),
            ResourceItem(setOf(), "composeResources/lordanex.composeapp.generated.resources/values/strings.commonMain.cvr", 43908, 60))) }

val Res.string.settings_manage_subscription_description: StringResource by lazy { StringResource("string:settings_manage_subscription_description", "settings_manage_subscription_description",
    setOf(ResourceItem(setOf(LanguageQualifier("en")), "composeResources/lordanex.composeapp.generated.resources/values-en/strings.commonMain.cvr", 37097, 84),
            ResourceItem(setOf(), "composeResources/lordanex.composeapp.generated.resources/values/strings.commonMain.cvr", 43969, 100))) }

val Res.string.settings_manage_subscription_title: StringResource by lazy { StringResource("string:settings_manage_subscription_title", "settings_manage_subscription_title",
    setOf(ResourceItem(setOf(LanguageQualifier("en")), "composeResources/lordanex.composeapp.generated.resources/values-en/strings.commonMain.cvr", 37182, 70),
            ResourceItem(setOf(), "composeResources/lordanex.composeapp.generated.resources/values/strings.commonMain.cvr", 44070, 70))) }

val Res.string.settings_notifications_description: StringResource by lazy { StringResource("string:settings_notifications_description", "settings_notifications_description",
    setOf(ResourceItem(setOf(LanguageQualifier("en")), "composeResources/lordanex.composeapp.generated.resources/values-en/strings.commonMain.cvr", 37253, 90),
            ResourceItem(setOf(), "composeResources/lordanex.composeapp.generated.resources/values/strings.commonMain.cvr", 44141, 106))) }

val Res.string.settings_notifications_title: StringResource by lazy { StringResource("string:settings_notifications_title", "settings_notifications_title",
    setOf(ResourceItem(setOf(LanguageQualifier("en")), "composeResources/lordanex.composeapp.generated.resources/values-en/strings.commonMain.cvr", 37344, 56),
            ResourceItem(setOf(), "composeResources/lordanex.composeapp.generated.resources/values/strings.commonMain.cvr", 44248, 52))) }

val Res.string.settings_reminders_description: StringResource by lazy { StringResource("string:settings_reminders_description", "settings_reminders_description",
    setOf(ResourceItem(setOf(LanguageQualifier("en")), "composeResources/lordanex.composeapp.generated.resources/values-en/strings.commonMain.cvr", 37401, 106),
            ResourceItem(setOf(), "composeResources/lordanex.composeapp.generated.resources/values/strings.commonMain.cvr", 44301, 118))) }

val Res.string.settings_reminders_title: StringResource by lazy { StringResource("string:settings_reminders_title", "settings_reminders_title",
    setOf(ResourceItem(setOf(LanguageQualifier("en")), "composeResources/lordanex.composeapp.generated.resources/values-en/strings.commonMain.cvr", 37508, 44),
            ResourceItem(setOf(), "composeResources/lordanex.composeapp.generated.resources/values/strings.commonMain.cvr", 44420, 52))) }

val Res.string.settings_restore_failed: StringResource by lazy { StringResource("string:settings_restore_failed", "settings_restore_failed",
    setOf(ResourceItem(setOf(LanguageQualifier("en")), "composeResources/lordanex.composeapp.generated.resources/values-en/strings.commonMain.cvr", 37553, 79),
            ResourceItem(setOf(), "composeResources/lordanex.composeapp.generated.resources/values/strings.commonMain.cvr", 44473, 87))) }

val Res.string.settings_restore_purchases_description: StringResource by lazy { StringResource("string:settings_restore_purchases_description", "settings_restore_purchases_description",
    setOf(ResourceItem(setOf(LanguageQualifier("en")), "composeResources/lordanex.composeapp.generated.resources/values-en/strings.commonMain.cvr", 37633, 106),
            ResourceItem(setOf(), "composeResources/lordanex.composeapp.generated.resources/values/strings.commonMain.cvr", 44561, 98))) }

val Res.string.settings_restore_purchases_title: StringResource by lazy { StringResource("string:settings_restore_purchases_title", "settings_restore_purchases_title",
    setOf(ResourceItem(setOf(LanguageQualifier("en")), "composeResources/lordanex.composeapp.generated.resources/values-en/strings.commonMain.cvr", 37740, 64),
            ResourceItem(setOf(), "composeResources/lordanex.composeapp.generated.resources/values/strings.commonMain.cvr", 44660, 72))) }

val Res.string.settings_restore_success: StringResource by lazy { StringResource("string:settings_restore_success", "settings_restore_success",
    setOf(ResourceItem(setOf(LanguageQualifier("en")), "composeResources/lordanex.composeapp.generated.resources/values-en/strings.commonMain.cvr", 37805, 72),
            ResourceItem(setOf(), "composeResources/lordanex.composeapp.generated.resources/values/strings.commonMain.cvr", 44733, 68))) }

val Res.string.settings_section_accessibility: StringResource by lazy { StringResource("string:settings_section_accessibility", "settings_section_accessibility",
    setOf(ResourceItem(setOf(LanguageQualifier("en")), "composeResources/lordanex.composeapp.generated.resources/values-en/strings.commonMain.cvr", 37878, 58),
            ResourceItem(setOf(), "composeResources/lordanex.composeapp.generated.resources/values/strings.commonMain.cvr", 44802, 54))) }

val Res.string.settings_section_preferences: StringResource by lazy { StringResource("string:settings_section_preferences", "settings_section_preferences",
    setOf(ResourceItem(setOf(LanguageQualifier("en")), "composeResources/lordanex.composeapp.generated.resources/values-en/strings.commonMain.cvr", 37937, 52),
            ResourceItem(setOf(), "composeResources/lordanex.composeapp.generated.resources/values/strings.commonMain.cvr", 44857, 52))) }

val Res.string.settings_subscription_title: StringResource by lazy { StringResource("string:settings_subscription_title", "settings_subscription_title",
    setOf(ResourceItem(setOf(LanguageQualifier("en")), "composeResources/lordanex.composeapp.generated.resources/values-en/strings.commonMain.cvr", 37990, 51),
            ResourceItem(setOf(), "composeResources/lordanex.composeapp.generated.resources/values/strings.commonMain.cvr", 44910, 47))) }

val Res.string.settings_support_title: StringResource by lazy { StringResource("string:settings_support_title", "settings_support_title",
    setOf(ResourceItem(setOf(LanguageQualifier("en")), "composeResources/lordanex.composeapp.generated.resources/values-en/strings.commonMain.cvr", 38042, 54),
            ResourceItem(setOf(), "composeResources/lordanex.composeapp.generated.resources/values/strings.commonMain.cvr", 44958, 58))) }

val Res.string.settings_title: StringResource by lazy { StringResource("string:settings_title", "settings_title",
    setOf(ResourceItem(setOf(LanguageQualifier("en")), "composeResources/lordanex.composeapp.generated.resources/values-en/strings.commonMain.cvr", 38097, 34),
            ResourceItem(setOf(), "composeResources/lordanex.composeapp.generated.resources/values/strings.commonMain.cvr", 45017, 38))) }

val Res.string.settings_upgrade_description: StringResource by lazy { StringResource("string:settings_upgrade_description", "settings_upgrade_description",
    setOf(ResourceItem(setOf(LanguageQualifier("en")), "composeResources/lordanex.composeapp.generated.resources/values-en/strings.commonMain.cvr", 38132, 80),
            ResourceItem(setOf(), "composeResources/lordanex.composeapp.generated.resources/values/strings.commonMain.cvr", 45056, 100))) }

val Res.string.settings_upgrade_title: StringResource by lazy { StringResource("string:settings_upgrade_title", "settings_upgrade_title",
    setOf(ResourceItem(setOf(LanguageQualifier("en")), "composeResources/lordanex.composeapp.generated.resources/values-en/strings.commonMain.cvr", 38213, 50),
            ResourceItem(setOf(), "composeResources/lordanex.composeapp.generated.resources/values/strings.commonMain.cvr", 45157, 50))) }

val Res.string.shimmer: StringResource by lazy { StringResource("string:shimmer", "shimmer",
    setOf(ResourceItem(setOf(LanguageQualifier("en")), "composeResources/lordanex.composeapp.generated.resources/values-en/strings.commonMain.cvr", 38264, 27),
            ResourceItem(setOf(), "composeResources/lordanex.composeapp.generated.resources/values/strings.commonMain.cvr", 45208, 27))) }

val Res.string.suggestions_title: StringResource by lazy { StringResource("string:suggestions_title", "suggestions_title",
    setOf(ResourceItem(setOf(LanguageQualifier("en")), "composeResources/lordanex.composeapp.generated.resources/values-en/strings.commonMain.cvr", 38292, 41),
            ResourceItem(setOf(), "composeResources/lordanex.composeapp.generated.resources/values/strings.commonMain.cvr", 45236, 41))) }

val Res.string.tagline: StringResource by lazy { StringResource("string:tagline", "tagline",
    setOf(ResourceItem(setOf(LanguageQualifier("en")), "composeResources/lordanex.composeapp.generated.resources/values-en/strings.commonMain.cvr", 38334, 59),
            ResourceItem(setOf(), "composeResources/lordanex.composeapp.generated.resources/values/strings.commonMain.cvr", 45278, 59))) }

val Res.string.touch_check_analyzing_step_1: StringResource by lazy { StringResource("string:touch_check_analyzing_step_1", "touch_check_analyzing_step_1",
    setOf(ResourceItem(setOf(LanguageQualifier("en")), "composeResources/lordanex.composeapp.generated.resources/values-en/strings.commonMain.cvr", 38394, 64),
            ResourceItem(setOf(), "composeResources/lordanex.composeapp.generated.resources/values/strings.commonMain.cvr", 45338, 80))) }

val Res.string.touch_check_analyzing_step_2: StringResource by lazy { StringResource("string:touch_check_analyzing_step_2", "touch_check_analyzing_step_2",
    setOf(ResourceItem(setOf(LanguageQualifier("en")), "composeResources/lordanex.composeapp.generated.resources/values-en/strings.commonMain.cvr", 38459, 84),
            ResourceItem(setOf(), "composeResources/lordanex.composeapp.generated.resources/values/strings.commonMain.cvr", 45419, 84))) }

val Res.string.touch_check_analyzing_step_3: StringResource by lazy { StringResource("string:touch_check_analyzing_step_3", "touch_check_analyzing_step_3",
    setOf(ResourceItem(setOf(LanguageQualifier("en")), "composeResources/lordanex.composeapp.generated.resources/values-en/strings.commonMain.cvr", 38544, 76),
            ResourceItem(setOf(), "composeResources/lordanex.composeapp.generated.resources/values/strings.commonMain.cvr", 45504, 96))) }

val Res.string.touch_check_apply: StringResource by lazy { StringResource("string:touch_check_apply", "touch_check_apply",
    setOf(ResourceItem(setOf(LanguageQualifier("en")), "composeResources/lordanex.composeapp.generated.resources/values-en/strings.commonMain.cvr", 38621, 49),
            ResourceItem(setOf(), "composeResources/lordanex.composeapp.generated.resources/values/strings.commonMain.cvr", 45601, 57))) }

val Res.string.touch_check_compare_higher: StringResource by lazy { StringResource("string:touch_check_compare_higher", "touch_check_compare_higher",
    setOf(ResourceItem(setOf(LanguageQualifier("en")), "composeResources/lordanex.composeapp.generated.resources/values-en/strings.commonMain.cvr", 38671, 82),
            ResourceItem(setOf(), "composeResources/lordanex.composeapp.generated.resources/values/strings.commonMain.cvr", 45659, 90))) }

val Res.string.touch_check_compare_lower: StringResource by lazy { StringResource("string:touch_check_compare_lower", "touch_check_compare_lower",
    setOf(ResourceItem(setOf(LanguageQualifier("en")), "composeResources/lordanex.composeapp.generated.resources/values-en/strings.commonMain.cvr", 38754, 81),
            ResourceItem(setOf(), "composeResources/lordanex.composeapp.generated.resources/values/strings.commonMain.cvr", 45750, 81))) }

val Res.string.touch_check_compare_same: StringResource by lazy { StringResource("string:touch_check_compare_same", "touch_check_compare_same",
    setOf(ResourceItem(setOf(LanguageQualifier("en")), "composeResources/lordanex.composeapp.generated.resources/values-en/strings.commonMain.cvr", 38836, 68),
            ResourceItem(setOf(), "composeResources/lordanex.composeapp.generated.resources/values/strings.commonMain.cvr", 45832, 76))) }

val Res.string.touch_check_dismiss: StringResource by lazy { StringResource("string:touch_check_dismiss", "touch_check_dismiss",
    setOf(ResourceItem(setOf(LanguageQualifier("en")), "composeResources/lordanex.composeapp.generated.resources/values-en/strings.commonMain.cvr", 27001, 39),
            ResourceItem(setOf(), "composeResources/lordanex.composeapp.generated.resources/values/strings.commonMain.cvr", 32009, 47))) }

val Res.string.touch_check_hold_instruction: StringResource by lazy { StringResource("string:touch_check_hold_instruction", "touch_check_hold_instruction",
    setOf(ResourceItem(setOf(LanguageQualifier("en")), "composeResources/lordanex.composeapp.generated.resources/values-en/strings.commonMain.cvr", 38905, 72),
            ResourceItem(setOf(), "composeResources/lordanex.composeapp.generated.resources/values/strings.commonMain.cvr", 45909, 84))) }

val Res.string.touch_check_hold_retry: StringResource by lazy { StringResource("string:touch_check_hold_retry", "touch_check_hold_retry",
    setOf(ResourceItem(setOf(LanguageQualifier("en")), "composeResources/lordanex.composeapp.generated.resources/values-en/strings.commonMain.cvr", 38978, 58),
            ResourceItem(setOf(), "composeResources/lordanex.composeapp.generated.resources/values/strings.commonMain.cvr", 45994, 62))) }

val Res.string.touch_check_intro_body: StringResource by lazy { StringResource("string:touch_check_intro_body", "touch_check_intro_body",
    setOf(ResourceItem(setOf(LanguageQualifier("en")), "composeResources/lordanex.composeapp.generated.resources/values-en/strings.commonMain.cvr", 39037, 134),
            ResourceItem(setOf(), "composeResources/lordanex.composeapp.generated.resources/values/strings.commonMain.cvr", 46057, 178))) }

val Res.string.touch_check_intro_title: StringResource by lazy { StringResource("string:touch_check_intro_title", "touch_check_intro_title",
    setOf(ResourceItem(setOf(LanguageQualifier("en")), "composeResources/lordanex.composeapp.generated.resources/values-en/strings.commonMain.cvr", 39172, 63),
            ResourceItem(setOf(), "composeResources/lordanex.composeapp.generated.resources/values/strings.commonMain.cvr", 46236, 83))) }

val Res.string.touch_check_note_bursts: StringResource by lazy { StringResource("string:touch_check_note_bursts", "touch_check_note_bursts",
    setOf(ResourceItem(setOf(LanguageQualifier("en")), "composeResources/lordanex.composeapp.generated.resources/values-en/strings.commonMain.cvr", 39236, 71),
            ResourceItem(setOf(), "composeResources/lordanex.composeapp.generated.resources/values/strings.commonMain.cvr", 46320, 103))) }

val Res.string.touch_check_note_drift: StringResource by lazy { StringResource("string:touch_check_note_drift", "touch_check_note_drift",
    setOf(ResourceItem(setOf(LanguageQualifier("en")), "composeResources/lordanex.composeapp.generated.resources/values-en/strings.commonMain.cvr", 39308, 74),
            ResourceItem(setOf(), "composeResources/lordanex.composeapp.generated.resources/values/strings.commonMain.cvr", 46424, 82))) }

val Res.string.touch_check_note_misses: StringResource by lazy { StringResource("string:touch_check_note_misses", "touch_check_note_misses",
    setOf(ResourceItem(setOf(LanguageQualifier("en")), "composeResources/lordanex.composeapp.generated.resources/values-en/strings.commonMain.cvr", 39383, 67),
            ResourceItem(setOf(), "composeResources/lordanex.composeapp.generated.resources/values/strings.commonMain.cvr", 46507, 99))) }

val Res.string.touch_check_note_none: StringResource by lazy { StringResource("string:touch_check_note_none", "touch_check_note_none",
    setOf(ResourceItem(setOf(LanguageQualifier("en")), "composeResources/lordanex.composeapp.generated.resources/values-en/strings.commonMain.cvr", 39451, 61),
            ResourceItem(setOf(), "composeResources/lordanex.composeapp.generated.resources/values/strings.commonMain.cvr", 46607, 73))) }

val Res.string.touch_check_note_slip: StringResource by lazy { StringResource("string:touch_check_note_slip", "touch_check_note_slip",
    setOf(ResourceItem(setOf(LanguageQualifier("en")), "composeResources/lordanex.composeapp.generated.resources/values-en/strings.commonMain.cvr", 39513, 77),
            ResourceItem(setOf(), "composeResources/lordanex.composeapp.generated.resources/values/strings.commonMain.cvr", 46681, 77))) }

val Res.string.touch_check_practice_body: StringResource by lazy { StringResource("string:touch_check_practice_body", "touch_check_practice_body",
    setOf(ResourceItem(setOf(LanguageQualifier("en")), "composeResources/lordanex.composeapp.generated.resources/values-en/strings.commonMain.cvr", 39591, 101),
            ResourceItem(setOf(), "composeResources/lordanex.composeapp.generated.resources/values/strings.commonMain.cvr", 46759, 133))) }

val Res.string.touch_check_practice_button: StringResource by lazy { StringResource("string:touch_check_practice_button", "touch_check_practice_button",
    setOf(ResourceItem(setOf(LanguageQualifier("en")), "composeResources/lordanex.composeapp.generated.resources/values-en/strings.commonMain.cvr", 39693, 47),
            ResourceItem(setOf(), "composeResources/lordanex.composeapp.generated.resources/values/strings.commonMain.cvr", 46893, 55))) }

val Res.string.touch_check_practice_title: StringResource by lazy { StringResource("string:touch_check_practice_title", "touch_check_practice_title",
    setOf(ResourceItem(setOf(LanguageQualifier("en")), "composeResources/lordanex.composeapp.generated.resources/values-en/strings.commonMain.cvr", 39741, 46),
            ResourceItem(setOf(), "composeResources/lordanex.composeapp.generated.resources/values/strings.commonMain.cvr", 46949, 50))) }

val Res.string.touch_check_previous: StringResource by lazy { StringResource("string:touch_check_previous", "touch_check_previous",
    setOf(ResourceItem(setOf(LanguageQualifier("en")), "composeResources/lordanex.composeapp.generated.resources/values-en/strings.commonMain.cvr", 39788, 48),
            ResourceItem(setOf(), "composeResources/lordanex.composeapp.generated.resources/values/strings.commonMain.cvr", 47000, 64))) }

val Res.string.touch_check_result_default: StringResource by lazy { StringResource("string:touch_check_result_default", "touch_check_result_default",
    setOf(ResourceItem(setOf(LanguageQualifier("en")), "composeResources/lordanex.composeapp.generated.resources/values-en/strings.commonMain.cvr", 39837, 70),
            ResourceItem(setOf(), "composeResources/lordanex.composeapp.generated.resources/values/strings.commonMain.cvr", 47065, 98))) }

val Res.string.touch_check_result_footnote: StringResource by lazy { StringResource("string:touch_check_result_footnote", "touch_check_result_footnote",
    setOf(ResourceItem(setOf(LanguageQualifier("en")), "composeResources/lordanex.composeapp.generated.resources/values-en/strings.commonMain.cvr", 39908, 111),
            ResourceItem(setOf(), "composeResources/lordanex.composeapp.generated.resources/values/strings.commonMain.cvr", 47164, 123))) }

val Res.string.touch_check_result_stable: StringResource by lazy { StringResource("string:touch_check_result_stable", "touch_check_result_stable",
    setOf(ResourceItem(setOf(LanguageQualifier("en")), "composeResources/lordanex.composeapp.generated.resources/values-en/strings.commonMain.cvr", 40020, 93),
            ResourceItem(setOf(), "composeResources/lordanex.composeapp.generated.resources/values/strings.commonMain.cvr", 47288, 133))) }

val Res.string.touch_check_result_title: StringResource by lazy { StringResource("string:touch_check_result_title", "touch_check_result_title",
    setOf(ResourceItem(setOf(LanguageQualifier("en")), "composeResources/lordanex.composeapp.generated.resources/values-en/strings.commonMain.cvr", 40114, 48),
            ResourceItem(setOf(), "composeResources/lordanex.composeapp.generated.resources/values/strings.commonMain.cvr", 47422, 60))) }

val Res.string.touch_check_result_tuning: StringResource by lazy { StringResource("string:touch_check_result_tuning", "touch_check_result_tuning",
    setOf(ResourceItem(setOf(LanguageQualifier("en")), "composeResources/lordanex.composeapp.generated.resources/values-en/strings.commonMain.cvr", 40163, 69),
            ResourceItem(setOf(), "composeResources/lordanex.composeapp.generated.resources/values/strings.commonMain.cvr", 47483, 77))) }

val Res.string.touch_check_result_very_stable: StringResource by lazy { StringResource("string:touch_check_result_very_stable", "touch_check_result_very_stable",
    setOf(ResourceItem(setOf(LanguageQualifier("en")), "composeResources/lordanex.composeapp.generated.resources/values-en/strings.commonMain.cvr", 40233, 98),
            ResourceItem(setOf(), "composeResources/lordanex.composeapp.generated.resources/values/strings.commonMain.cvr", 47561, 114))) }

val Res.string.touch_check_start: StringResource by lazy { StringResource("string:touch_check_start", "touch_check_start",
    setOf(ResourceItem(setOf(LanguageQualifier("en")), "composeResources/lordanex.composeapp.generated.resources/values-en/strings.commonMain.cvr", 40332, 33),
            ResourceItem(setOf(), "composeResources/lordanex.composeapp.generated.resources/values/strings.commonMain.cvr", 47676, 37))) }

val Res.string.touch_check_tap_instruction: StringResource by lazy { StringResource("string:touch_check_tap_instruction", "touch_check_tap_instruction",
    setOf(ResourceItem(setOf(LanguageQualifier("en")), "composeResources/lordanex.composeapp.generated.resources/values-en/strings.commonMain.cvr", 40366, 55),
            ResourceItem(setOf(), "composeResources/lordanex.composeapp.generated.resources/values/strings.commonMain.cvr", 47714, 67))) }

val Res.string.touch_check_tap_progress: StringResource by lazy { StringResource("string:touch_check_tap_progress", "touch_check_tap_progress",
    setOf(ResourceItem(setOf(LanguageQualifier("en")), "composeResources/lordanex.composeapp.generated.resources/values-en/strings.commonMain.cvr", 40422, 56),
            ResourceItem(setOf(), "composeResources/lordanex.composeapp.generated.resources/values/strings.commonMain.cvr", 47782, 72))) }

val Res.string.touch_check_title: StringResource by lazy { StringResource("string:touch_check_title", "touch_check_title",
    setOf(ResourceItem(setOf(LanguageQualifier("en")), "composeResources/lordanex.composeapp.generated.resources/values-en/strings.commonMain.cvr", 40479, 41),
            ResourceItem(setOf(), "composeResources/lordanex.composeapp.generated.resources/values/strings.commonMain.cvr", 47855, 49))) }

val Res.string.touch_tuning_default: StringResource by lazy { StringResource("string:touch_tuning_default", "touch_tuning_default",
    setOf(ResourceItem(setOf(LanguageQualifier("en")), "composeResources/lordanex.composeapp.generated.resources/values-en/strings.commonMain.cvr", 40521, 40),
            ResourceItem(setOf(), "composeResources/lordanex.composeapp.generated.resources/values/strings.commonMain.cvr", 47905, 40))) }

val Res.string.touch_tuning_stable: StringResource by lazy { StringResource("string:touch_tuning_stable", "touch_tuning_stable",
    setOf(ResourceItem(setOf(LanguageQualifier("en")), "composeResources/lordanex.composeapp.generated.resources/values-en/strings.commonMain.cvr", 40562, 35),
            ResourceItem(setOf(), "composeResources/lordanex.composeapp.generated.resources/values/strings.commonMain.cvr", 47946, 39))) }

val Res.string.touch_tuning_very_stable: StringResource by lazy { StringResource("string:touch_tuning_very_stable", "touch_tuning_very_stable",
    setOf(ResourceItem(setOf(LanguageQualifier("en")), "composeResources/lordanex.composeapp.generated.resources/values-en/strings.commonMain.cvr", 40598, 48),
            ResourceItem(setOf(), "composeResources/lordanex.composeapp.generated.resources/values/strings.commonMain.cvr", 47986, 56))) }

val Res.string.update_body: StringResource by lazy { StringResource("string:update_body", "update_body",
    setOf(ResourceItem(setOf(LanguageQualifier("en")), "composeResources/lordanex.composeapp.generated.resources/values-en/strings.commonMain.cvr", 40647, 83),
            ResourceItem(setOf(), "composeResources/lordanex.composeapp.generated.resources/values/strings.commonMain.cvr", 48043, 99))) }

val Res.string.update_message: StringResource by lazy { StringResource("string:update_message", "update_message",
    setOf(ResourceItem(setOf(LanguageQualifier("en")), "composeResources/lordanex.composeapp.generated.resources/values-en/strings.commonMain.cvr", 40731, 70),
            ResourceItem(setOf(), "composeResources/lordanex.composeapp.generated.resources/values/strings.commonMain.cvr", 48143, 78))) }

val Res.string.update_sheet_message: StringResource by lazy { StringResource("string:update_sheet_message", "update_sheet_message",
    setOf(ResourceItem(setOf(LanguageQualifier("en")), "composeResources/lordanex.composeapp.generated.resources/values-en/strings.commonMain.cvr", 40802, 84),
            ResourceItem(setOf(), "composeResources/lordanex.composeapp.generated.resources/values/strings.commonMain.cvr", 48222, 128))) }

val Res.string.update_title: StringResource by lazy { StringResource("string:update_title", "update_title",
    setOf(ResourceItem(setOf(LanguageQualifier("en")), "composeResources/lordanex.composeapp.generated.resources/values-en/strings.commonMain.cvr", 40887, 40),
            ResourceItem(setOf(), "composeResources/lordanex.composeapp.generated.resources/values/strings.commonMain.cvr", 48351, 60))) }

val Res.string.verbosity_concise: StringResource by lazy { StringResource("string:verbosity_concise", "verbosity_concise",
    setOf(ResourceItem(setOf(LanguageQualifier("en")), "composeResources/lordanex.composeapp.generated.resources/values-en/strings.commonMain.cvr", 40928, 33),
            ResourceItem(setOf(), "composeResources/lordanex.composeapp.generated.resources/values/strings.commonMain.cvr", 48412, 33))) }

val Res.string.verbosity_concise_description: StringResource by lazy { StringResource("string:verbosity_concise_description", "verbosity_concise_description",
    setOf(ResourceItem(setOf(LanguageQualifier("en")), "composeResources/lordanex.composeapp.generated.resources/values-en/strings.commonMain.cvr", 40962, 61),
            ResourceItem(setOf(), "composeResources/lordanex.composeapp.generated.resources/values/strings.commonMain.cvr", 48446, 57))) }

val Res.string.verbosity_full: StringResource by lazy { StringResource("string:verbosity_full", "verbosity_full",
    setOf(ResourceItem(setOf(LanguageQualifier("en")), "composeResources/lordanex.composeapp.generated.resources/values-en/strings.commonMain.cvr", 41024, 30),
            ResourceItem(setOf(), "composeResources/lordanex.composeapp.generated.resources/values/strings.commonMain.cvr", 48504, 30))) }

val Res.string.verbosity_full_description: StringResource by lazy { StringResource("string:verbosity_full_description", "verbosity_full_description",
    setOf(ResourceItem(setOf(LanguageQualifier("en")), "composeResources/lordanex.composeapp.generated.resources/values-en/strings.commonMain.cvr", 41055, 66),
            ResourceItem(setOf(), "composeResources/lordanex.composeapp.generated.resources/values/strings.commonMain.cvr", 48535, 90))) }

val Res.string.verbosity_medium: StringResource by lazy { StringResource("string:verbosity_medium", "verbosity_medium",
    setOf(ResourceItem(setOf(LanguageQualifier("en")), "composeResources/lordanex.composeapp.generated.resources/values-en/strings.commonMain.cvr", 41122, 32),
            ResourceItem(setOf(), "composeResources/lordanex.composeapp.generated.resources/values/strings.commonMain.cvr", 48626, 40))) }

val Res.string.verbosity_medium_description: StringResource by lazy { StringResource("string:verbosity_medium_description", "verbosity_medium_description",
    setOf(ResourceItem(setOf(LanguageQualifier("en")), "composeResources/lordanex.composeapp.generated.resources/values-en/strings.commonMain.cvr", 41155, 64),
            ResourceItem(setOf(), "composeResources/lordanex.composeapp.generated.resources/values/strings.commonMain.cvr", 48667, 68))) }

val Res.string.verbosity_mini: StringResource by lazy { StringResource("string:verbosity_mini", "verbosity_mini",
    setOf(ResourceItem(setOf(LanguageQualifier("en")), "composeResources/lordanex.composeapp.generated.resources/values-en/strings.commonMain.cvr", 41220, 38),
            ResourceItem(setOf(), "composeResources/lordanex.composeapp.generated.resources/values/strings.commonMain.cvr", 48736, 42))) }

val Res.string.verbosity_mini_description: StringResource by lazy { StringResource("string:verbosity_mini_description", "verbosity_mini_description",
    setOf(ResourceItem(setOf(LanguageQualifier("en")), "composeResources/lordanex.composeapp.generated.resources/values-en/strings.commonMain.cvr", 41259, 54),
            ResourceItem(setOf(), "composeResources/lordanex.composeapp.generated.resources/values/strings.commonMain.cvr", 48779, 66))) }

val Res.string.verse: StringResource by lazy { StringResource("string:verse", "verse",
    setOf(ResourceItem(setOf(LanguageQualifier("en")), "composeResources/lordanex.composeapp.generated.resources/values-en/strings.commonMain.cvr", 41314, 21),
            ResourceItem(setOf(), "composeResources/lordanex.composeapp.generated.resources/values/strings.commonMain.cvr", 48846, 21))) }

val Res.string.voice_clone_card_message: StringResource by lazy { StringResource("string:voice_clone_card_message", "voice_clone_card_message",
    setOf(ResourceItem(setOf(LanguageQualifier("en")), "composeResources/lordanex.composeapp.generated.resources/values-en/strings.commonMain.cvr", 41336, 144),
            ResourceItem(setOf(), "composeResources/lordanex.composeapp.generated.resources/values/strings.commonMain.cvr", 48868, 152))) }

val Res.string.voice_clone_confirm: StringResource by lazy { StringResource("string:voice_clone_confirm", "voice_clone_confirm",
    setOf(ResourceItem(setOf(LanguageQualifier("en")), "composeResources/lordanex.composeapp.generated.resources/values-en/strings.commonMain.cvr", 41481, 43),
            ResourceItem(setOf(), "composeResources/lordanex.composeapp.generated.resources/values/strings.commonMain.cvr", 49021, 47))) }

val Res.string.voice_clone_dialog_confirm: StringResource by lazy { StringResource("string:voice_clone_dialog_confirm", "voice_clone_dialog_confirm",
    setOf(ResourceItem(setOf(LanguageQualifier("en")), "composeResources/lordanex.composeapp.generated.resources/values-en/strings.commonMain.cvr", 41525, 42),
            ResourceItem(setOf(), "composeResources/lordanex.composeapp.generated.resources/values/strings.commonMain.cvr", 49069, 42))) }

val Res.string.voice_clone_dialog_dismiss: StringResource by lazy { StringResource("string:voice_clone_dialog_dismiss", "voice_clone_dialog_dismiss",
    setOf(ResourceItem(setOf(LanguageQualifier("en")), "composeResources/lordanex.composeapp.generated.resources/values-en/strings.commonMain.cvr", 41568, 42),
            ResourceItem(setOf(), "composeResources/lordanex.composeapp.generated.resources/values/strings.commonMain.cvr", 49112, 46))) }

val Res.string.voice_clone_dialog_message: StringResource by lazy { StringResource("string:voice_clone_dialog_message", "voice_clone_dialog_message",
    setOf(ResourceItem(setOf(LanguageQualifier("en")), "composeResources/lordanex.composeapp.generated.resources/values-en/strings.commonMain.cvr", 41611, 106),
            ResourceItem(setOf(), "composeResources/lordanex.composeapp.generated.resources/values/strings.commonMain.cvr", 49159, 118))) }

val Res.string.voice_clone_dialog_title: StringResource by lazy { StringResource("string:voice_clone_dialog_title", "voice_clone_dialog_title",
    setOf(ResourceItem(setOf(LanguageQualifier("en")), "composeResources/lordanex.composeapp.generated.resources/values-en/strings.commonMain.cvr", 41718, 56),
            ResourceItem(setOf(), "composeResources/lordanex.composeapp.generated.resources/values/strings.commonMain.cvr", 49278, 76))) }

val Res.string.voice_clone_dismiss: StringResource by lazy { StringResource("string:voice_clone_dismiss", "voice_clone_dismiss",
    setOf(ResourceItem(setOf(LanguageQualifier("en")), "composeResources/lordanex.composeapp.generated.resources/values-en/strings.commonMain.cvr", 41775, 39),
            ResourceItem(setOf(), "composeResources/lordanex.composeapp.generated.resources/values/strings.commonMain.cvr", 49355, 47))) }

val Res.string.voice_clone_error_action: StringResource by lazy { StringResource("string:voice_clone_error_action", "voice_clone_error_action",
    setOf(ResourceItem(setOf(LanguageQualifier("en")), "composeResources/lordanex.composeapp.generated.resources/values-en/strings.commonMain.cvr", 41815, 44),
            ResourceItem(setOf(), "composeResources/lordanex.composeapp.generated.resources/values/strings.commonMain.cvr", 49403, 52))) }

val Res.string.voice_clone_footer_action: StringResource by lazy { StringResource("string:voice_clone_footer_action", "voice_clone_footer_action",
    setOf(ResourceItem(setOf(LanguageQualifier("en")), "composeResources/lordanex.composeapp.generated.resources/values-en/strings.commonMain.cvr", 41860, 49),
            ResourceItem(setOf(), "composeResources/lordanex.composeapp.generated.resources/values/strings.commonMain.cvr", 49456, 61))) }

val Res.string.voice_clone_icon_action: StringResource by lazy { StringResource("string:voice_clone_icon_action", "voice_clone_icon_action",
    setOf(ResourceItem(setOf(LanguageQualifier("en")), "composeResources/lordanex.composeapp.generated.resources/values-en/strings.commonMain.cvr", 41910, 39),
            ResourceItem(setOf(), "composeResources/lordanex.composeapp.generated.resources/values/strings.commonMain.cvr", 49518, 43))) }

val Res.string.voice_clone_primary_action: StringResource by lazy { StringResource("string:voice_clone_primary_action", "voice_clone_primary_action",
    setOf(ResourceItem(setOf(LanguageQualifier("en")), "composeResources/lordanex.composeapp.generated.resources/values-en/strings.commonMain.cvr", 41950, 54),
            ResourceItem(setOf(), "composeResources/lordanex.composeapp.generated.resources/values/strings.commonMain.cvr", 49562, 74))) }

val Res.string.voice_clone_secondary_action: StringResource by lazy { StringResource("string:voice_clone_secondary_action", "voice_clone_secondary_action",
    setOf(ResourceItem(setOf(LanguageQualifier("en")), "composeResources/lordanex.composeapp.generated.resources/values-en/strings.commonMain.cvr", 42005, 60),
            ResourceItem(setOf(), "composeResources/lordanex.composeapp.generated.resources/values/strings.commonMain.cvr", 49637, 76))) }

val Res.string.voice_clone_title: StringResource by lazy { StringResource("string:voice_clone_title", "voice_clone_title",
    setOf(ResourceItem(setOf(LanguageQualifier("en")), "composeResources/lordanex.composeapp.generated.resources/values-en/strings.commonMain.cvr", 42066, 45),
            ResourceItem(setOf(), "composeResources/lordanex.composeapp.generated.resources/values/strings.commonMain.cvr", 49714, 45))) }

val Res.string.voice_selection_caption_1: StringResource by lazy { StringResource("string:voice_selection_caption_1", "voice_selection_caption_1",
    setOf(ResourceItem(setOf(LanguageQualifier("en")), "composeResources/lordanex.composeapp.generated.resources/values-en/strings.commonMain.cvr", 42112, 65),
            ResourceItem(setOf(), "composeResources/lordanex.composeapp.generated.resources/values/strings.commonMain.cvr", 49760, 93))) }

val Res.string.voice_selection_caption_2: StringResource by lazy { StringResource("string:voice_selection_caption_2", "voice_selection_caption_2",
    setOf(ResourceItem(setOf(LanguageQualifier("en")), "composeResources/lordanex.composeapp.generated.resources/values-en/strings.commonMain.cvr", 42178, 65),
            ResourceItem(setOf(), "composeResources/lordanex.composeapp.generated.resources/values/strings.commonMain.cvr", 49854, 77))) }

val Res.string.voice_selection_label: StringResource by lazy { StringResource("string:voice_selection_label", "voice_selection_label",
    setOf(ResourceItem(setOf(LanguageQualifier("en")), "composeResources/lordanex.composeapp.generated.resources/values-en/strings.commonMain.cvr", 42244, 41),
            ResourceItem(setOf(), "composeResources/lordanex.composeapp.generated.resources/values/strings.commonMain.cvr", 49932, 41))) }

val Res.string.voice_selection_secondary: StringResource by lazy { StringResource("string:voice_selection_secondary", "voice_selection_secondary",
    setOf(ResourceItem(setOf(LanguageQualifier("en")), "composeResources/lordanex.composeapp.generated.resources/values-en/strings.commonMain.cvr", 42286, 49),
            ResourceItem(setOf(), "composeResources/lordanex.composeapp.generated.resources/values/strings.commonMain.cvr", 49974, 65))) }

val Res.string.voice_selection_subtitle: StringResource by lazy { StringResource("string:voice_selection_subtitle", "voice_selection_subtitle",
    setOf(ResourceItem(setOf(LanguageQualifier("en")), "composeResources/lordanex.composeapp.generated.resources/values-en/strings.commonMain.cvr", 42336, 80),
            ResourceItem(setOf(), "composeResources/lordanex.composeapp.generated.resources/values/strings.commonMain.cvr", 50040, 92))) }

val Res.string.voice_selection_title: StringResource by lazy { StringResource("string:voice_selection_title", "voice_selection_title",
    setOf(ResourceItem(setOf(LanguageQualifier("en")), "composeResources/lordanex.composeapp.generated.resources/values-en/strings.commonMain.cvr", 42417, 49),
            ResourceItem(setOf(), "composeResources/lordanex.composeapp.generated.resources/values/strings.commonMain.cvr", 50133, 53))) }

val Res.string.welcome_done: StringResource by lazy { StringResource("string:welcome_done", "welcome_done",
    setOf(ResourceItem(setOf(LanguageQualifier("en")), "composeResources/lordanex.composeapp.generated.resources/values-en/strings.commonMain.cvr", 42467, 32),
            ResourceItem(setOf(), "composeResources/lordanex.composeapp.generated.resources/values/strings.commonMain.cvr", 50187, 44))) }

val Res.string.welcome_step_1: StringResource by lazy { StringResource("string:welcome_step_1", "welcome_step_1",
    setOf(ResourceItem(setOf(LanguageQualifier("en")), "composeResources/lordanex.composeapp.generated.resources/values-en/strings.commonMain.cvr", 42500, 54),
            ResourceItem(setOf(), "composeResources/lordanex.composeapp.generated.resources/values/strings.commonMain.cvr", 50232, 66))) }

val Res.string.welcome_step_2: StringResource by lazy { StringResource("string:welcome_step_2", "welcome_step_2",
    setOf(ResourceItem(setOf(LanguageQualifier("en")), "composeResources/lordanex.composeapp.generated.resources/values-en/strings.commonMain.cvr", 42555, 58),
            ResourceItem(setOf(), "composeResources/lordanex.composeapp.generated.resources/values/strings.commonMain.cvr", 50299, 62))) }

val Res.string.welcome_step_3: StringResource by lazy { StringResource("string:welcome_step_3", "welcome_step_3",
    setOf(ResourceItem(setOf(LanguageQualifier("en")), "composeResources/lordanex.composeapp.generated.resources/values-en/strings.commonMain.cvr", 42614, 50),
            ResourceItem(setOf(), "composeResources/lordanex.composeapp.generated.resources/values/strings.commonMain.cvr", 50362, 62))) }

val Res.string.welcome_step_4: StringResource by lazy { StringResource("string:welcome_step_4", "welcome_step_4",
    setOf(ResourceItem(setOf(LanguageQualifier("en")), "composeResources/lordanex.composeapp.generated.resources/values-en/strings.commonMain.cvr", 42665, 54),
            ResourceItem(setOf(), "composeResources/lordanex.composeapp.generated.resources/values/strings.commonMain.cvr", 50425, 74))) }

val Res.string.welcome_step_5: StringResource by lazy { StringResource("string:welcome_step_5", "welcome_step_5",
    setOf(ResourceItem(setOf(LanguageQualifier("en")), "composeResources/lordanex.composeapp.generated.resources/values-en/strings.commonMain.cvr", 42720, 70),
            ResourceItem(setOf(), "composeResources/lordanex.composeapp.generated.resources/values/strings.commonMain.cvr", 50500, 86))) }

val Res.string.welcome_step_6: StringResource by lazy { StringResource("string:welcome_step_6", "welcome_step_6",
    setOf(ResourceItem(setOf(LanguageQualifier("en")), "composeResources/lordanex.composeapp.generated.resources/values-en/strings.commonMain.cvr", 42791, 66),
            ResourceItem(setOf(), "composeResources/lordanex.composeapp.generated.resources/values/strings.commonMain.cvr", 50587, 74))) }

val Res.string.welcome_step_7: StringResource by lazy { StringResource("string:welcome_step_7", "welcome_step_7",
    setOf(ResourceItem(setOf(LanguageQualifier("en")), "composeResources/lordanex.composeapp.generated.resources/values-en/strings.commonMain.cvr", 42858, 54),
            ResourceItem(setOf(), "composeResources/lordanex.composeapp.generated.resources/values/strings.commonMain.cvr", 50662, 66))) }

val Res.string.welcome_step_8: StringResource by lazy { StringResource("string:welcome_step_8", "welcome_step_8",
    setOf(ResourceItem(setOf(LanguageQualifier("en")), "composeResources/lordanex.composeapp.generated.resources/values-en/strings.commonMain.cvr", 42913, 62),
            ResourceItem(setOf(), "composeResources/lordanex.composeapp.generated.resources/values/strings.commonMain.cvr", 50729, 54))) }

val Res.string.welcome_subtitle: StringResource by lazy { StringResource("string:welcome_subtitle", "welcome_subtitle",
    setOf(ResourceItem(setOf(LanguageQualifier("en")), "composeResources/lordanex.composeapp.generated.resources/values-en/strings.commonMain.cvr", 42976, 96),
            ResourceItem(setOf(), "composeResources/lordanex.composeapp.generated.resources/values/strings.commonMain.cvr", 50784, 108))) }

val Res.string.welcome_title: StringResource by lazy { StringResource("string:welcome_title", "welcome_title",
    setOf(ResourceItem(setOf(LanguageQualifier("en")), "composeResources/lordanex.composeapp.generated.resources/values-en/strings.commonMain.cvr", 43073, 33),
            ResourceItem(setOf(), "composeResources/lordanex.composeapp.generated.resources/values/strings.commonMain.cvr", 50893, 53))) }

val Res.string.whisper: StringResource by lazy { StringResource("string:whisper", "whisper",
    setOf(ResourceItem(setOf(LanguageQualifier("en")), "composeResources/lordanex.composeapp.generated.resources/values-en/strings.commonMain.cvr", 43107, 27),
            ResourceItem(setOf(), "composeResources/lordanex.composeapp.generated.resources/values/strings.commonMain.cvr", 50947, 27))) }
