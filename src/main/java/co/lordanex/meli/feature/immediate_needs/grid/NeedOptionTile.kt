/*
 * Draws one selectable tile for the immediate-needs grid: an icon chosen by a string name, a label
 * of up to two lines, and an optional count badge in the top-end corner. The top-level icons list
 * pairs string keys with Material icon vectors. NeedOptionTile hands its iconName to
 * getIconForName, which searches that list and falls back to a help icon. Taps, and dwell
 * selection when enabled, go through interactiveClick with the AnswerSelection role and the tile
 * text as click label. isMonsterMode swaps in AppTheme.monsterTypography and a larger icon, while
 * emphasizeBorder draws a thicker outline in full contentColor.
 */
package co.lordanex.meli.feature.immediate_needs.grid

import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.AccessibilityNew
import androidx.compose.material.icons.filled.Accessibility
import androidx.compose.material.icons.filled.LocalDrink
import androidx.compose.material.icons.filled.Restaurant
import androidx.compose.material.icons.filled.Wc
import androidx.compose.material.icons.filled.Bedtime
import androidx.compose.material.icons.filled.Healing
import androidx.compose.material.icons.filled.Thermostat
import androidx.compose.material.icons.filled.DirectionsWalk
import androidx.compose.material.icons.filled.SelfImprovement
import androidx.compose.material.icons.filled.Sports
import androidx.compose.material.icons.filled.FitnessCenter
import androidx.compose.material.icons.filled.Spa
import androidx.compose.material.icons.filled.AirlineSeatReclineNormal
import androidx.compose.material.icons.filled.Favorite
import androidx.compose.material.icons.filled.Psychology
import androidx.compose.material.icons.filled.Mood
import androidx.compose.material.icons.filled.MoodBad
import androidx.compose.material.icons.filled.SentimentVerySatisfied
import androidx.compose.material.icons.filled.SentimentVeryDissatisfied
import androidx.compose.material.icons.filled.VolunteerActivism
import androidx.compose.material.icons.filled.PersonOff
import androidx.compose.material.icons.filled.Celebration
import androidx.compose.material.icons.filled.HourglassEmpty
import androidx.compose.material.icons.filled.ThumbUp
import androidx.compose.material.icons.filled.ThumbDown
import androidx.compose.material.icons.filled.ChatBubble
import androidx.compose.material.icons.filled.Call
import androidx.compose.material.icons.filled.Send
import androidx.compose.material.icons.filled.Campaign
import androidx.compose.material.icons.filled.Help
import androidx.compose.material.icons.filled.Share
import androidx.compose.material.icons.filled.PersonAdd
import androidx.compose.material.icons.filled.Message
import androidx.compose.material.icons.filled.Email
import androidx.compose.material.icons.filled.Forum
import androidx.compose.material.icons.filled.Mic
import androidx.compose.material.icons.filled.Notifications
import androidx.compose.material.icons.filled.RecordVoiceOver
import androidx.compose.material.icons.filled.VolumeUp
import androidx.compose.material.icons.filled.VolumeOff
import androidx.compose.material.icons.filled.MedicalServices
import androidx.compose.material.icons.filled.Medication
import androidx.compose.material.icons.filled.Sick
import androidx.compose.material.icons.filled.Emergency
import androidx.compose.material.icons.filled.LocalHospital
import androidx.compose.material.icons.filled.Hearing
import androidx.compose.material.icons.filled.MedicalInformation
import androidx.compose.material.icons.filled.MonitorHeart
import androidx.compose.material.icons.filled.Bloodtype
import androidx.compose.material.icons.filled.Vaccines
import androidx.compose.material.icons.filled.HealthAndSafety
import androidx.compose.material.icons.filled.Home
import androidx.compose.material.icons.filled.LightMode
import androidx.compose.material.icons.filled.CleaningServices
import androidx.compose.material.icons.filled.Window
import androidx.compose.material.icons.filled.DoorFront
import androidx.compose.material.icons.filled.Search
import androidx.compose.material.icons.filled.WbSunny
import androidx.compose.material.icons.filled.Nightlight
import androidx.compose.material.icons.filled.Weekend
import androidx.compose.material.icons.filled.Kitchen
import androidx.compose.material.icons.filled.Bathroom
import androidx.compose.material.icons.filled.Garage
import androidx.compose.material.icons.filled.DeviceThermostat
import androidx.compose.material.icons.filled.Air
import androidx.compose.material.icons.filled.Chair
import androidx.compose.material.icons.filled.Schedule
import androidx.compose.material.icons.filled.CalendarToday
import androidx.compose.material.icons.filled.Alarm
import androidx.compose.material.icons.filled.Timer
import androidx.compose.material.icons.filled.Event
import androidx.compose.material.icons.filled.Update
import androidx.compose.material.icons.filled.History
import androidx.compose.material.icons.filled.FastForward
import androidx.compose.material.icons.filled.Pending
import androidx.compose.material.icons.filled.AvTimer
import androidx.compose.material.icons.filled.MoreTime
import androidx.compose.material.icons.filled.EditCalendar
import androidx.compose.material.icons.filled.EventBusy
import androidx.compose.material.icons.filled.SportsEsports
import androidx.compose.material.icons.filled.Tv
import androidx.compose.material.icons.filled.Headphones
import androidx.compose.material.icons.filled.MenuBook
import androidx.compose.material.icons.filled.Park
import androidx.compose.material.icons.filled.Palette
import androidx.compose.material.icons.filled.DirectionsBike
import androidx.compose.material.icons.filled.MusicNote
import androidx.compose.material.icons.filled.Movie
import androidx.compose.material.icons.filled.CameraAlt
import androidx.compose.material.icons.filled.Brush
import androidx.compose.material.icons.filled.Hiking
import androidx.compose.material.icons.filled.SportsSoccer
import androidx.compose.material.icons.filled.SportsBasketball
import androidx.compose.material.icons.filled.Pool
import androidx.compose.material.icons.filled.Groups
import androidx.compose.material.icons.filled.People
import androidx.compose.material.icons.filled.Person
import androidx.compose.material.icons.filled.FamilyRestroom
import androidx.compose.material.icons.filled.ChildCare
import androidx.compose.material.icons.filled.Elderly
import androidx.compose.material.icons.filled.School
import androidx.compose.material.icons.filled.Work
import androidx.compose.material.icons.filled.Store
import androidx.compose.material.icons.filled.LocalCafe
import androidx.compose.material.icons.filled.LocalBar
import androidx.compose.material.icons.filled.Handshake
import androidx.compose.material.icons.filled.DirectionsCar
import androidx.compose.material.icons.filled.DirectionsBus
import androidx.compose.material.icons.filled.Flight
import androidx.compose.material.icons.filled.Train
import androidx.compose.material.icons.filled.LocalTaxi
import androidx.compose.material.icons.filled.Bolt
import androidx.compose.material.icons.filled.Warning
import androidx.compose.material.icons.filled.PriorityHigh
import androidx.compose.material.icons.filled.QuestionMark
import androidx.compose.material.icons.filled.Star
import androidx.compose.material.icons.filled.Flag
import androidx.compose.material.icons.filled.Bookmark
import androidx.compose.material.icons.filled.Label
import androidx.compose.material.icons.filled.Lock
import androidx.compose.material.icons.filled.Settings
import androidx.compose.material.icons.filled.Build
import androidx.compose.material.icons.filled.Extension
import androidx.compose.material.icons.filled.Explore
import androidx.compose.material.icons.filled.Map
import androidx.compose.material.icons.filled.Place
import androidx.compose.material.icons.filled.Support
import androidx.compose.material.icons.filled.LowPriority
import androidx.compose.material.icons.filled.MoreHoriz
import androidx.compose.material.icons.automirrored.filled.HelpOutline
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.material3.Badge
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import co.lordanex.meli.core.interaction.InteractionKind
import co.lordanex.meli.core.interaction.interactiveClick
import co.lordanex.meli.theme.AppTheme

/**
 * Ordered lookup table from icon key to vector, read in this file only by getIconForName. Keys are
 * lowercase snake_case strings, and a caller must pass exactly one of them as iconName to get that
 * icon. Renaming or removing a key here turns every tile that used the old name into the help
 * fallback. Being a List of pairs rather than a Map, it keeps declaration order, which decides the
 * winner if a key is ever listed twice. It is public and top-level, so other code can read it as
 * well.
 */
val icons = listOf(
    "accessibility_new" to Icons.Filled.AccessibilityNew,
    "accessibility" to Icons.Filled.Accessibility,
    "local_drink" to Icons.Filled.LocalDrink,
    "restaurant" to Icons.Filled.Restaurant,
    "wc" to Icons.Filled.Wc,
    "bedtime" to Icons.Filled.Bedtime,
    "healing" to Icons.Filled.Healing,
    "thermostat" to Icons.Filled.Thermostat,
    "directions_walk" to Icons.Filled.DirectionsWalk,
    "self_improvement" to Icons.Filled.SelfImprovement,
    "sports" to Icons.Filled.Sports,
    "fitness_center" to Icons.Filled.FitnessCenter,
    "spa" to Icons.Filled.Spa,
    "airline_seat_recline_normal" to Icons.Filled.AirlineSeatReclineNormal,
    "favorite" to Icons.Filled.Favorite,
    "psychology" to Icons.Filled.Psychology,
    "mood" to Icons.Filled.Mood,
    "mood_bad" to Icons.Filled.MoodBad,
    "sentiment_very_satisfied" to Icons.Filled.SentimentVerySatisfied,
    "sentiment_very_dissatisfied" to Icons.Filled.SentimentVeryDissatisfied,
    "volunteer_activism" to Icons.Filled.VolunteerActivism,
    "person_off" to Icons.Filled.PersonOff,
    "celebration" to Icons.Filled.Celebration,
    "hourglass_empty" to Icons.Filled.HourglassEmpty,
    "thumb_up" to Icons.Filled.ThumbUp,
    "thumb_down" to Icons.Filled.ThumbDown,
    "chat_bubble" to Icons.Filled.ChatBubble,
    "call" to Icons.Filled.Call,
    "send" to Icons.Filled.Send,
    "campaign" to Icons.Filled.Campaign,
    "help" to Icons.Filled.Help,
    "share" to Icons.Filled.Share,
    "person_add" to Icons.Filled.PersonAdd,
    "message" to Icons.Filled.Message,
    "email" to Icons.Filled.Email,
    "forum" to Icons.Filled.Forum,
    "mic" to Icons.Filled.Mic,
    "notifications" to Icons.Filled.Notifications,
    "record_voice_over" to Icons.Filled.RecordVoiceOver,
    "volume_up" to Icons.Filled.VolumeUp,
    "volume_off" to Icons.Filled.VolumeOff,
    "medical_services" to Icons.Filled.MedicalServices,
    "medication" to Icons.Filled.Medication,
    "sick" to Icons.Filled.Sick,
    "emergency" to Icons.Filled.Emergency,
    "local_hospital" to Icons.Filled.LocalHospital,
    "hearing" to Icons.Filled.Hearing,
    "medical_information" to Icons.Filled.MedicalInformation,
    "monitor_heart" to Icons.Filled.MonitorHeart,
    "bloodtype" to Icons.Filled.Bloodtype,
    "vaccines" to Icons.Filled.Vaccines,
    "health_and_safety" to Icons.Filled.HealthAndSafety,
    "home" to Icons.Filled.Home,
    "light_mode" to Icons.Filled.LightMode,
    "cleaning_services" to Icons.Filled.CleaningServices,
    "window" to Icons.Filled.Window,
    "door_front" to Icons.Filled.DoorFront,
    "search" to Icons.Filled.Search,
    "wb_sunny" to Icons.Filled.WbSunny,
    "nightlight" to Icons.Filled.Nightlight,
    "weekend" to Icons.Filled.Weekend,
    "kitchen" to Icons.Filled.Kitchen,
    "bathroom" to Icons.Filled.Bathroom,
    "garage" to Icons.Filled.Garage,
    "device_thermostat" to Icons.Filled.DeviceThermostat,
    "air" to Icons.Filled.Air,
    "chair" to Icons.Filled.Chair,
    "schedule" to Icons.Filled.Schedule,
    "calendar_today" to Icons.Filled.CalendarToday,
    "alarm" to Icons.Filled.Alarm,
    "timer" to Icons.Filled.Timer,
    "event" to Icons.Filled.Event,
    "update" to Icons.Filled.Update,
    "history" to Icons.Filled.History,
    "fast_forward" to Icons.Filled.FastForward,
    "pending" to Icons.Filled.Pending,
    "av_timer" to Icons.Filled.AvTimer,
    "more_time" to Icons.Filled.MoreTime,
    "edit_calendar" to Icons.Filled.EditCalendar,
    "event_busy" to Icons.Filled.EventBusy,
    "sports_esports" to Icons.Filled.SportsEsports,
    "tv" to Icons.Filled.Tv,
    "headphones" to Icons.Filled.Headphones,
    "menu_book" to Icons.Filled.MenuBook,
    "park" to Icons.Filled.Park,
    "palette" to Icons.Filled.Palette,
    "directions_bike" to Icons.Filled.DirectionsBike,
    "music_note" to Icons.Filled.MusicNote,
    "movie" to Icons.Filled.Movie,
    "camera_alt" to Icons.Filled.CameraAlt,
    "brush" to Icons.Filled.Brush,
    "hiking" to Icons.Filled.Hiking,
    "sports_soccer" to Icons.Filled.SportsSoccer,
    "sports_basketball" to Icons.Filled.SportsBasketball,
    "pool" to Icons.Filled.Pool,
    "groups" to Icons.Filled.Groups,
    "people" to Icons.Filled.People,
    "person" to Icons.Filled.Person,
    "family_restroom" to Icons.Filled.FamilyRestroom,
    "child_care" to Icons.Filled.ChildCare,
    "elderly" to Icons.Filled.Elderly,
    "school" to Icons.Filled.School,
    "work" to Icons.Filled.Work,
    "store" to Icons.Filled.Store,
    "local_cafe" to Icons.Filled.LocalCafe,
    "local_bar" to Icons.Filled.LocalBar,
    "handshake" to Icons.Filled.Handshake,
    "directions_car" to Icons.Filled.DirectionsCar,
    "directions_bus" to Icons.Filled.DirectionsBus,
    "flight" to Icons.Filled.Flight,
    "train" to Icons.Filled.Train,
    "local_taxi" to Icons.Filled.LocalTaxi,
    "bolt" to Icons.Filled.Bolt,
    "warning" to Icons.Filled.Warning,
    "priority_high" to Icons.Filled.PriorityHigh,
    "question_mark" to Icons.Filled.QuestionMark,
    "star" to Icons.Filled.Star,
    "flag" to Icons.Filled.Flag,
    "bookmark" to Icons.Filled.Bookmark,
    "label" to Icons.Filled.Label,
    "lock" to Icons.Filled.Lock,
    "settings" to Icons.Filled.Settings,
    "build" to Icons.Filled.Build,
    "extension" to Icons.Filled.Extension,
    "explore" to Icons.Filled.Explore,
    "map" to Icons.Filled.Map,
    "place" to Icons.Filled.Place,
    "support" to Icons.Filled.Support,
    "low_priority" to Icons.Filled.LowPriority,
    "more_horiz" to Icons.Filled.MoreHoriz,
)

/**
 * Holds no remembered state: text, colors and badge count all come from the caller, and every
 * change arrives through recomposition. The caller's modifier is applied to the outer Box, while
 * the Surface only fills the width. If that modifier gives the Box a fixed height, the Surface
 * keeps its content height and sits at the Box's top-start. onClick is passed straight to
 * interactiveClick and is not wrapped here. The color defaults read MaterialTheme.colorScheme, so
 * they are resolved from the current theme at composition time.
 */
@Composable
fun NeedOptionTile(
    text: String,
    iconName: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    backgroundColor: Color = MaterialTheme.colorScheme.surfaceContainerHighest,
    contentColor: Color = MaterialTheme.colorScheme.onSurface,
    badgeCount: Int = 0,
    emphasizeBorder: Boolean = false,
    dwellEnabled: Boolean = false,
    dwellId: String = "",
    isMonsterMode: Boolean = false
) {
    // Chosen once per call and shared by the label and the badge text, so both switch together
    // when isMonsterMode changes.
    val typography = if (isMonsterMode) AppTheme.monsterTypography else AppTheme.typography
    // Example: emphasizeBorder = true gives a 2.dp outline, false a hairline 0.5.dp one; the
    // border is always drawn, and only its width and color change.
    val borderWidth = if (emphasizeBorder) 2.dp else 0.5.dp
    // Unemphasized borders use contentColor at 15 percent alpha, so the outline is a faint tint of
    // the text color over the tile; emphasized ones use contentColor unchanged.
    val borderColor = if (emphasizeBorder) contentColor else contentColor.copy(alpha = 0.15f)
    // One shape value is given to the border, to interactiveClick and to the Surface, so the
    // outline, the shape handed to the click handling and the clipped background all share the
    // same 16.dp corners. Changing one of them alone would leave them mismatched.
    val shape = RoundedCornerShape(16.dp)
    // A blank dwell id falls back to one derived from the icon name
    val dwellTargetId = if (dwellEnabled) {
        // Example: with dwellEnabled = true, iconName "home" and dwellId "" or "  ", the id
        // becomes "need_tile_home". Two tiles with the same iconName and blank dwellIds therefore
        // get the same id.
        dwellId.ifBlank { "need_tile_$iconName" }
    } else {
        // With dwell disabled the id is null whatever dwellId holds, so a dwellId passed without
        // dwellEnabled never reaches interactiveClick.
        null
    }

    // The Box lets the badge be layered over the Surface; the Badge is emitted after the Surface,
    // so it is drawn on top of it.
    Box(
        modifier = modifier,
    ) {
        // Modifier order matters here. fillMaxWidth comes first, the border is drawn over that
        // full-width area, and interactiveClick follows so it is applied to the same bounds and
        // shape. The tile text is reused as onClickLabel.
        Surface(
            modifier = Modifier
                .fillMaxWidth()
                .border(
                    width = borderWidth,
                    color = borderColor,
                    shape = shape
                )
                .interactiveClick(
                    role = InteractionKind.AnswerSelection,
                    onClickLabel = text,
                    dwellId = dwellTargetId,
                    shape = shape,
                    onClick = onClick,
                ),
            shape = shape,
            color = backgroundColor,
            contentColor = contentColor,
        ) {
            // Content is inset 8.dp on every side, and the icon and label are centered
            // horizontally within the tile width.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(8.dp),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // Icon edge length: 40.dp in monster mode, 32.dp otherwise.
                val emojiSize = if (isMonsterMode) 40.dp else 32.dp
                // An unknown iconName renders the fallback help icon rather than nothing, tinted
                // with contentColor like the label. Its contentDescription repeats the label text.
                Icon(
                    imageVector = getIconForName(iconName),
                    contentDescription = text,
                    modifier = Modifier.size(emojiSize),
                    tint = contentColor
                )

                // Fixed 8.dp gap between icon and label in both modes; only the icon and text
                // sizes change with isMonsterMode.
                Spacer(modifier = Modifier.height(8.dp))
                // Labels longer than two lines are cut off with an ellipsis instead of growing the
                // tile further. bodyMedium comes from whichever typography was picked above.
                Text(
                    text = text,
                    color = contentColor,
                    textAlign = TextAlign.Center,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 2,
                    style = typography.bodyMedium
                )
            }
        }
        // Only positive counts show a badge: 0, the default, and any negative value render
        // nothing.
        if (badgeCount > 0) {
            // Colors are inverted from the tile: the badge fills with contentColor and writes in
            // backgroundColor, so it has the same contrast as the tile's own text. It is pinned to
            // the Box's top-end corner and inset 8.dp.
            Badge(
                modifier = Modifier
                    .align(Alignment.TopEnd)
                    .padding(8.dp),
                containerColor = contentColor,
                contentColor = backgroundColor
            ) {
                // The count is printed in full with no cap, so 7 shows as "7" and 1234 as "1234",
                // and the badge grows to fit the longer text.
                Text(
                    text = badgeCount.toString(),
                    style = typography.labelMedium
                )
            }
        }
    }
}

@Composable
fun getIconForName(iconName: String): ImageVector {
    // Matching is exact and case-sensitive against the first element of each pair, and the first
    // match wins. A name not in the list, including an empty one or one that differs only in case,
    // gets Icons.AutoMirrored.Filled.HelpOutline instead of failing.
    return icons.find { it.first == iconName }?.second ?: Icons.AutoMirrored.Filled.HelpOutline
}
