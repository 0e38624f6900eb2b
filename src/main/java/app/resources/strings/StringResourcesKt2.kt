@file:OptIn(InternalResourceApi::class)

package app.resources.strings

import org.jetbrains.compose.resources.InternalResourceApi
import org.jetbrains.compose.resources.LanguageQualifier
import org.jetbrains.compose.resources.ResourceItem
import org.jetbrains.compose.resources.StringResource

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

private val Res.string.add_contact_wizard_title: StringResource by lazy { StringResource("string:add_contact_wizard_title", "add_contact_wizard_title",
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
 * Private keeps this property inside this file, and the same holds for the other balance entries
 * below.
 */
private val Res.string.calls_balance_free: StringResource by lazy { StringResource("string:calls_balance_free", "calls_balance_free",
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

private val Res.string.calls_buy_more: StringResource by lazy { StringResource("string:calls_buy_more", "calls_buy_more",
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
