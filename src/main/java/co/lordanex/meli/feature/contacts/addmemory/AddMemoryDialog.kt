/*
 * Collects one memory in an AlertDialog. The text, category and priority live in remembered state,
 * and for RECENT memories a private month calendar sets an optional expiry day. Two key lists pair
 * the strings passed to onConfirm with the labels on the chips. On confirm the picked day becomes
 * the start of that day in the system time zone, as epoch milliseconds. Dismissing only calls
 * onDismiss.
 */
package co.lordanex.meli.feature.contacts.addmemory

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.FilterChip
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.foundation.background
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.resources.strings.Res
import app.resources.strings.add_memory
import app.resources.strings.memory_category_family_info
import app.resources.strings.memory_category_important_fact
import app.resources.strings.memory_category_medical_info
import app.resources.strings.memory_category_personal_preference
import app.resources.strings.memory_priority_high
import app.resources.strings.memory_priority_low
import app.resources.strings.memory_priority_medium
import co.lordanex.meli.theme.AppTheme
import java.time.format.DateTimeFormatter
import java.time.format.TextStyle
import java.util.Locale
import kotlin.time.Clock
import kotlinx.coroutines.launch
import kotlinx.datetime.DateTimeUnit
import kotlinx.datetime.DayOfWeek
import kotlinx.datetime.LocalDate
import kotlinx.datetime.TimeZone
import kotlinx.datetime.atStartOfDayIn
import kotlinx.datetime.isoDayNumber
import kotlinx.datetime.minus
import kotlinx.datetime.plus
import kotlinx.datetime.todayIn
import org.jetbrains.compose.resources.StringResource
import org.jetbrains.compose.resources.stringResource

/**
 * onConfirm receives the first string of each pair, and the resource only labels the chip. The
 * list order is the chip order, and the first entry is the default category.
 */
private val categories: List<Pair<String, StringResource>> = listOf(
    "important_fact" to Res.string.memory_category_important_fact,
    "family_info" to Res.string.memory_category_family_info,
    "personal_preference" to Res.string.memory_category_personal_preference,
    "medical_info" to Res.string.memory_category_medical_info,
)

/**
 * Priority keys in display order. The dialog sets the default "medium" with a literal, so that
 * literal must stay one of these keys.
 */
private val priorities: List<Pair<String, StringResource>> = listOf(
    "high" to Res.string.memory_priority_high,
    "medium" to Res.string.memory_priority_medium,
    "low" to Res.string.memory_priority_low,
)

/**
 * Dialog that adds one memory: its text, a category and a priority, and for a [MemoryType.RECENT]
 * memory an optional expiry day picked on a month calendar. [onConfirm] gets the content, the
 * category key, the priority key and the expiry (start of the picked day, epoch ms) or null.
 */
@OptIn(androidx.compose.foundation.layout.ExperimentalLayoutApi::class)
@Composable
fun AddMemoryDialog(
    memoryType: MemoryType,
    onDismiss: () -> Unit,
    onConfirm: (content: String, category: String, priority: String, expiryDate: Long?) -> Unit,
) {
    // All form state is remembered without keys. It lasts while the dialog is in composition and
    // starts empty each time the dialog is shown again.
    var content by remember { mutableStateOf("") }
    var category by remember { mutableStateOf(categories.first().first) }
    var priority by remember { mutableStateOf("medium") }
    var expiryDay by remember { mutableStateOf<LocalDate?>(null) }
    // The system zone is read on each recomposition. It is used both for today's date and for
    // turning the picked day into an instant.
    val zone = TimeZone.currentSystemDefault()

    // The save button is enabled only while the content holds non-blank text, and it passes the
    // content trimmed, so "  Likes tea " becomes "Likes tea".
    AlertDialog(
        onDismissRequest = onDismiss,
        title = if (memoryType == MemoryType.PERMANENT) AddMemoryDialogSingletons.firstIconSlot else AddMemoryDialogSingletons.secondIconSlot,
        text = {
            Column(modifier = Modifier.verticalScroll(rememberScrollState())) {
                OutlinedTextField(
                    value = content,
                    onValueChange = { content = it },
                    label = { Text(stringResource(Res.string.add_memory)) },
                    minLines = 2,
                    modifier = Modifier.fillMaxWidth().testTag("memory_content"),
                )
                Spacer(Modifier.height(12.dp))
                // A tap only replaces the stored key, so exactly one category and one priority are
                // always selected.
                FlowRow(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                    categories.forEach { (key, label) ->
                        FilterChip(selected = category == key, onClick = { category = key }, label = { Text(stringResource(label)) })
                    }
                }
                FlowRow(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                    priorities.forEach { (key, label) ->
                        FilterChip(selected = priority == key, onClick = { priority = key }, label = { Text(stringResource(label)) })
                    }
                }
                // The calendar appears only for RECENT memories. For other types expiryDay stays
                // null, so onConfirm gets null.
                if (memoryType == MemoryType.RECENT) {
                    Spacer(Modifier.height(12.dp))
                    AddMemoryDialogSingletons.styledIconSlot()
                    // Tapping the picked day again sets expiryDay back to null, which lets the
                    // user remove an expiry.
                    ExpiryCalendar(
                        today = Clock.System.todayIn(zone),
                        selected = expiryDay,
                        onSelect = { day -> expiryDay = if (day == expiryDay) null else day },
                    )
                }
            }
        },
        confirmButton = {
            TextButton(
                onClick = { onConfirm(content.trim(), category, priority, expiryDay?.atStartOfDayIn(zone)?.toEpochMilliseconds()) },
                enabled = content.isNotBlank(),
                modifier = Modifier.testTag("memory_save"),
                content = AddMemoryDialogSingletons.secondTrailingSlot,
            )
        },
        dismissButton = {
            TextButton(onClick = onDismiss, content = AddMemoryDialogSingletons.firstTrailingSlot)
        },
    )
}

/** One month of days, from today on; the arrows move the shown month. */
@Composable
private fun ExpiryCalendar(today: LocalDate, selected: LocalDate?, onSelect: (LocalDate) -> Unit) {
    // The shown month is kept as its first day. The arrows run ContactRemoveAction and
    // ContactSaveAction with that state and the current first day, launched in the composition's
    // coroutine scope.
    val scope = rememberCoroutineScope()
    val shownMonth = remember { mutableStateOf(LocalDate(today.year, today.month, 1)) }
    val first = shownMonth.value
    // The last day is next month's first day minus one day. For 2024-02-01 this gives 2024-03-01,
    // then 2024-02-29, so 29 days.
    val daysInMonth = first.plus(1, DateTimeUnit.MONTH).minus(1, DateTimeUnit.DAY).day
    // java.time numbers months 1 to 12, while the ordinal starts at 0, hence the + 1. The
    // YearMonth only formats the header as a standalone month name and year.
    val javaMonth = java.time.YearMonth.of(first.year, first.month.ordinal + 1)
    Row(verticalAlignment = Alignment.CenterVertically) {
        // The back arrow is disabled on today's month, so the user cannot page into months where
        // no day is selectable.
        IconButton(
            onClick = { scope.launch { ContactRemoveAction(shownMonth, first).runInScope(this) } },
            enabled = first > LocalDate(today.year, today.month, 1),
            content = AddMemoryDialogSingletons.previousMonthSlot,
        )
        Text(
            text = javaMonth.format(DateTimeFormatter.ofPattern("LLLL yyyy", Locale.getDefault())),
            modifier = Modifier.weight(1f),
            textAlign = TextAlign.Center,
            style = AppTheme.typography.titleSmall,
        )
        // The forward arrow has no upper limit.
        IconButton(
            onClick = { scope.launch { ContactSaveAction(shownMonth, first).runInScope(this) } },
            content = AddMemoryDialogSingletons.nextMonthSlot,
        )
    }
    Row {
        // The kotlinx DayOfWeek entries run Monday to Sunday, matching the Monday-first grid
        // below. Each one is converted to java.time only to get its narrow localized name.
        DayOfWeek.entries.forEach { day ->
            Text(
                text = java.time.DayOfWeek.of(day.isoDayNumber).getDisplayName(TextStyle.NARROW, Locale.getDefault()),
                modifier = Modifier.weight(1f),
                textAlign = TextAlign.Center,
                style = AppTheme.typography.labelSmall,
            )
        }
    }
    // Monday gives no empty cells before day 1 and Sunday gives six. The row count rounds up: a
    // 31-day month starting on Thursday has leading 3 and (3 + 31 + 6) / 7 = 5 weeks. In week 0,
    // column 3 gets dayNumber 0 + 3 - 3 + 1 = 1.
    val leading = first.dayOfWeek.isoDayNumber - 1
    (0 until (leading + daysInMonth + 6) / 7).forEach { week ->
        Row {
            (0 until 7).forEach { column ->
                val dayNumber = week * 7 + column - leading + 1
                // Every cell is square and takes a seventh of the row. Cells outside the month
                // stay empty but keep the grid aligned.
                Box(modifier = Modifier.weight(1f).aspectRatio(1f), contentAlignment = Alignment.Center) {
                    if (dayNumber in 1..daysInMonth) {
                        val day = LocalDate(first.year, first.month, dayNumber)
                        val isSelected = day == selected
                        // Only days after today can be picked, so today and earlier days are
                        // dimmed and not clickable.
                        val enabled = day > today
                        Text(
                            text = dayNumber.toString(),
                            modifier = Modifier
                                .clip(CircleShape)
                                .background(if (isSelected) MaterialTheme.colorScheme.primary else MaterialTheme.colorScheme.surface)
                                .clickable(enabled = enabled) { onSelect(day) }
                                .fillMaxWidth(),
                            color = when {
                                // The selected day uses onPrimary on its primary background. Other
                                // enabled days use onSurface, and dimmed days the same colour at
                                // 30% opacity.
                                isSelected -> MaterialTheme.colorScheme.onPrimary
                                enabled -> MaterialTheme.colorScheme.onSurface
                                else -> MaterialTheme.colorScheme.onSurface.copy(alpha = 0.3f)
                            },
                            textAlign = TextAlign.Center,
                            style = AppTheme.typography.bodyMedium,
                        )
                    }
                }
            }
        }
    }
}
