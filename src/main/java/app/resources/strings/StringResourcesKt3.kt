@file:OptIn(InternalResourceApi::class)

package app.resources.strings

import org.jetbrains.compose.resources.InternalResourceApi
import org.jetbrains.compose.resources.LanguageQualifier
import org.jetbrains.compose.resources.ResourceItem
import org.jetbrains.compose.resources.StringResource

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

val Res.string.contact_details_title: StringResource
  get() = contactDetailsTitleLazy.value

val Res.string.contact_filter_all: StringResource
  get() = contactFilterAllLazy.value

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
