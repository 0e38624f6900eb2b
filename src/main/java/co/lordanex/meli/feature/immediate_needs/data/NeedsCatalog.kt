/*
 * Holds a fixed two-language catalog of default "Immediate Needs" categories, each with its own
 * sub-categories, and turns it into a NeedsConfiguration for one language. configFor walks the
 * catalog once and builds default CustomNeedItem entries whose order comes from list position.
 * localizedName and localizeItem translate items already stored elsewhere by looking their ids up
 * in a flat map built from the same catalog. Property initializers in an object run in declaration
 * order, so localizedNames must stay below categories or buildMap would iterate an uninitialized
 * list.
 */
package co.lordanex.meli.feature.immediate_needs.data

import co.lordanex.meli.core.config.AppLanguage
import co.lordanex.meli.feature.immediate_needs.domain.model.CustomNeedItem
import co.lordanex.meli.feature.immediate_needs.domain.model.NeedsConfiguration

/**
 * Centralized catalog of all default "Immediate Needs" categories and sub-categories.
 */
object NeedsCatalog {

    /**
     * One top-level need group with names in both languages; backgroundColor is nullable, but
     * every catalog entry sets it, and configFor does not carry it into the CustomNeedItem it
     * builds.
     */
    data class CatalogCategory(
        val id: String,
        val nameHe: String,
        val nameEn: String,
        val iconName: String,
        val backgroundColor: Long?,
        val subCategories: List<CatalogSubCategory>,
    )

    /**
     * A leaf need inside a category; its id becomes both id and originalId in configFor and is
     * also a key in the flat localizedNames map, so it must not collide with any other
     * sub-category or category id.
     */
    data class CatalogSubCategory(
        val id: String,
        val nameHe: String,
        val nameEn: String,
        val iconName: String,
    )

    /**
     * Eight categories with eight sub-categories each, every list ending in an "*_other" entry
     * named Other; list position is the order value configFor assigns, so reordering entries here
     * changes the default display order.
     */
    val categories: List<CatalogCategory> = listOf(
        CatalogCategory(
            id = "physical",
            nameHe = "גופני",
            nameEn = "Physical",
            iconName = "accessibility_new",
            backgroundColor = 0xFFE3F2FD,
            subCategories = listOf(
                CatalogSubCategory("drink", "שתייה", "Drink", "local_drink"),
                CatalogSubCategory("food", "אוכל", "Food", "restaurant"),
                CatalogSubCategory("bathroom", "שירותים", "Bathroom", "wc"),
                CatalogSubCategory("rest_sleep", "מנוחה/שינה", "Rest/Sleep", "bedtime"),
                CatalogSubCategory("position", "תנוחה", "Position", "accessibility"),
                CatalogSubCategory("pain", "כאב", "Pain", "healing"),
                CatalogSubCategory("temperature", "טמפרטורה", "Temperature", "thermostat"),
                CatalogSubCategory("physical_other", "אחר", "Other", "more_horiz"),
            ),
        ),
        CatalogCategory(
            id = "emotional",
            nameHe = "רגשי",
            nameEn = "Emotional",
            iconName = "favorite",
            backgroundColor = 0xFFFCE4EC,
            subCategories = listOf(
                CatalogSubCategory("talk", "לדבר", "Talk", "record_voice_over"),
                CatalogSubCategory("hug_closeness", "חיבוק/קרבה", "Hug/Closeness", "volunteer_activism"),
                CatalogSubCategory("loneliness", "בדידות", "Loneliness", "person_off"),
                CatalogSubCategory("anxiety_fear", "חרדה/פחד", "Anxiety/Fear", "psychology"),
                CatalogSubCategory("sadness", "עצב", "Sadness", "sentiment_very_dissatisfied"),
                CatalogSubCategory("anger_frustration", "כעס/תסכול", "Anger/Frustration", "mood_bad"),
                CatalogSubCategory("boredom", "שעמום", "Boredom", "hourglass_empty"),
                CatalogSubCategory("emotional_other", "אחר", "Other", "more_horiz"),
            ),
        ),
        CatalogCategory(
            id = "communication",
            nameHe = "תקשורת",
            nameEn = "Communication",
            iconName = "chat_bubble",
            backgroundColor = 0xFFE8F5E9,
            subCategories = listOf(
                CatalogSubCategory("call_someone", "להתקשר", "Call Someone", "call"),
                CatalogSubCategory("send_message", "לשלוח הודעה", "Send Message", "send"),
                CatalogSubCategory("tell_something", "לספר משהו", "Tell Something", "campaign"),
                CatalogSubCategory("ask_question", "לשאול שאלה", "Ask Question", "help"),
                CatalogSubCategory("share_news", "לשתף חדשות", "Share News", "share"),
                CatalogSubCategory("request_visit", "לבקש ביקור", "Request Visit", "person_add"),
                CatalogSubCategory("thank_someone", "להודות", "Thank Someone", "thumb_up"),
                CatalogSubCategory("communication_other", "אחר", "Other", "more_horiz"),
            ),
        ),
        CatalogCategory(
            id = "health",
            nameHe = "בריאות",
            nameEn = "Health",
            iconName = "medical_services",
            backgroundColor = 0xFFFFF3E0,
            subCategories = listOf(
                CatalogSubCategory("medication", "תרופות", "Medication", "medication"),
                CatalogSubCategory("doctor_appointment", "תור לרופא", "Doctor Appointment", "event"),
                CatalogSubCategory("symptoms", "תסמינים", "Symptoms", "sick"),
                CatalogSubCategory("medical_equipment", "ציוד רפואי", "Medical Equipment", "medical_information"),
                CatalogSubCategory("exercise", "פעילות גופנית", "Exercise", "fitness_center"),
                CatalogSubCategory("therapy", "טיפול", "Therapy", "spa"),
                CatalogSubCategory("emergency_help", "עזרה דחופה", "Emergency Help", "emergency"),
                CatalogSubCategory("health_other", "אחר", "Other", "more_horiz"),
            ),
        ),
        CatalogCategory(
            id = "environment",
            nameHe = "סביבה",
            nameEn = "Environment",
            iconName = "home",
            backgroundColor = 0xFFF3E5F5,
            subCategories = listOf(
                CatalogSubCategory("lighting", "תאורה", "Lighting", "light_mode"),
                CatalogSubCategory("room_temperature", "טמפרטורת חדר", "Room Temperature", "device_thermostat"),
                CatalogSubCategory("noise", "רעש", "Noise", "volume_off"),
                CatalogSubCategory("cleanliness_order", "ניקיון/סדר", "Cleanliness/Order", "cleaning_services"),
                CatalogSubCategory("open_close_window", "חלון", "Window", "window"),
                CatalogSubCategory("move_room", "לעבור חדר", "Move Room", "door_front"),
                CatalogSubCategory("find_item", "למצוא חפץ", "Find Item", "search"),
                CatalogSubCategory("environment_other", "אחר", "Other", "more_horiz"),
            ),
        ),
        CatalogCategory(
            id = "time_schedule",
            nameHe = "זמן ולוח זמנים",
            nameEn = "Time & Schedule",
            iconName = "schedule",
            backgroundColor = 0xFFE0F7FA,
            subCategories = listOf(
                CatalogSubCategory("what_time", "מה השעה?", "What Time?", "access_time"),
                CatalogSubCategory("what_day", "איזה יום?", "What Day?", "calendar_today"),
                CatalogSubCategory("set_reminder", "תזכורת", "Reminder", "alarm"),
                CatalogSubCategory("upcoming_event", "אירוע קרוב", "Upcoming Event", "event_upcoming"),
                CatalogSubCategory("schedule_activity", "לתאם פעילות", "Schedule Activity", "edit_calendar"),
                CatalogSubCategory("cancel_plans", "לבטל תוכניות", "Cancel Plans", "event_busy"),
                CatalogSubCategory("how_long_until", "כמה זמן עד?", "How Long Until?", "timer"),
                CatalogSubCategory("time_other", "אחר", "Other", "more_horiz"),
            ),
        ),
        CatalogCategory(
            id = "activity",
            nameHe = "פעילות",
            nameEn = "Activity",
            iconName = "sports_esports",
            backgroundColor = 0xFFFFFDE7,
            subCategories = listOf(
                CatalogSubCategory("watch_tv", "לצפות בטלוויזיה", "Watch TV", "tv"),
                CatalogSubCategory("listen_music", "להאזין למוזיקה", "Listen to Music", "headphones"),
                CatalogSubCategory("read_book", "לקרוא ספר", "Read Book", "menu_book"),
                CatalogSubCategory("play_game", "לשחק משחק", "Play Game", "sports_esports"),
                CatalogSubCategory("go_outside", "לצאת החוצה", "Go Outside", "park"),
                CatalogSubCategory("hobby", "תחביב", "Hobby", "palette"),
                CatalogSubCategory("rest", "מנוחה", "Rest", "self_improvement"),
                CatalogSubCategory("activity_other", "אחר", "Other", "more_horiz"),
            ),
        ),
        CatalogCategory(
            id = "other_urgent",
            nameHe = "אחר/דחוף",
            nameEn = "Other/Urgent",
            iconName = "priority_high",
            backgroundColor = 0xFFFFEBEE,
            subCategories = listOf(
                CatalogSubCategory("urgent_help", "עזרה דחופה", "Urgent Help", "emergency"),
                CatalogSubCategory("something_else", "משהו אחר", "Something Else", "help_outline"),
                CatalogSubCategory("dont_know", "לא יודע/ת", "Don't Know", "question_mark"),
                CatalogSubCategory("uncomfortable", "לא נוח", "Uncomfortable", "sentiment_dissatisfied"),
                CatalogSubCategory("need_company", "צריך חברה", "Need Company", "groups"),
                CatalogSubCategory("worried", "מודאג/ת", "Worried", "warning"),
                CatalogSubCategory("confused", "מבולבל/ת", "Confused", "psychology_alt"),
                CatalogSubCategory("other_other", "אחר", "Other", "more_horiz"),
            ),
        ),
    )

    /** Build a [NeedsConfiguration] with categories/sub-categories in the requested language. */
    fun configFor(language: String = "he"): NeedsConfiguration {
        // Only the exact string "en" selects English; any other value, such as "EN" or "fr", falls
        // through to Hebrew.
        val isHebrew = language != "en"
        // Categories get order 0 to 7 from their position, for example "physical" gets 0 and
        // "other_urgent" gets 7; isDefault is true and originalId equals id, which lets
        // localizeItem resolve them later.
        val defaultCategories = categories.mapIndexed { index, category ->
            CustomNeedItem(
                id = category.id,
                name = if (isHebrew) category.nameHe else category.nameEn,
                iconName = category.iconName,
                order = index,
                isDefault = true,
                originalId = category.id,
            )
        }
        // order restarts at 0 inside every category, so "drink" and "talk" both get 0. If
        // two categories ever shared an id, associate would keep only the later sub-category list.
        val defaultSubCategories: Map<String, List<CustomNeedItem>> =
            categories.associate { category ->
                category.id to category.subCategories.mapIndexed { index, sub ->
                    CustomNeedItem(
                        id = sub.id,
                        name = if (isHebrew) sub.nameHe else sub.nameEn,
                        iconName = sub.iconName,
                        order = index,
                        isDefault = true,
                        originalId = sub.id,
                    )
                }
            }
        // The subCategories map is keyed by category id, so a category's children are found with
        // its id, for example subCategories["health"] gives the eight health items.
        return NeedsConfiguration(
            categories = defaultCategories,
            subCategories = defaultSubCategories,
        )
    }

    // ─── Localization helpers ───────────────────────────────────────────────────────────

    /** Map of static default IDs → (Hebrew, English) display names, built from the catalog. */
    private val localizedNames: Map<String, Pair<String, String>> = buildMap {
        // Builds one flat id-to-names map over both levels; each category is put before its
        // children, and a later put with an id already present would replace the earlier pair.
        categories.forEach { category ->
            put(category.id, category.nameHe to category.nameEn)
            // Sub-category ids share the same key space as category ids, so for example "drink"
            // maps to its Hebrew name paired with "Drink".
            category.subCategories.forEach { sub ->
                put(sub.id, sub.nameHe to sub.nameEn)
            }
        }
    }

    /** Returns the localized name for a static default ID, or null if it isn't a known default. */
    fun localizedName(id: String?, language: AppLanguage): String? =
        id?.let { localizedNames[it] }?.let {
            // A null id or an id not in the map gives null before this runs; ENGLISH picks the
            // second element, and every other AppLanguage value picks the Hebrew first element.
            if (language == AppLanguage.ENGLISH) it.second else it.first
        }

    /**
     * Translates a [CustomNeedItem] to the given language.
     *
     * - Non-default items are returned unchanged.
     * - Default items are resolved through [localizedNames]; unknown ids leave the item unchanged.
     */
    fun localizeItem(item: CustomNeedItem, language: AppLanguage): CustomNeedItem {
        // Items the user created are not in the catalog, so they keep whatever name they were
        // given and the same instance is returned.
        if (!item.isDefault) return item
        // First try originalId, then fall back to id.
        val localized =
            localizedName(item.originalId, language)
                ?: localizedName(item.id, language)
                ?: return item
        // Returns the same instance when the name already matches, so repeated localization in one
        // language makes no new objects; otherwise copy changes only the name, e.g. a default item
        // with originalId "food" and a Hebrew name becomes a copy named "Food" for ENGLISH.
        return if (localized == item.name) item else item.copy(name = localized)
    }
}
