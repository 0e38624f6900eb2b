/*
 * Renders one memory entry as a Material 3 card, built from a shared MemoryCardData that four
 * mapping functions fill from contact and general memory models. Recent memories also pass an
 * expiry date; permanent ones do not. MemoryCard works out a priority colour once, then lays out a
 * header row (category and priority chip, optional expiry, optional delete button), the content
 * text, and a footer with the source and creation date. Private helpers turn the raw category,
 * priority and source strings into labels and colours. Click and delete callbacks are wrapped in
 * remembered lambdas.
 */
package co.lordanex.meli.core.ui.components.memory

import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.AutoAwesome
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material.icons.filled.Schedule
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.IconButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import co.lordanex.meli.core.format.TimestampFormat
import co.lordanex.meli.feature.contacts.model.PermanentMemory
import co.lordanex.meli.feature.contacts.model.RecentMemory
import co.lordanex.meli.feature.general_memories.model.GeneralPermanentMemory
import co.lordanex.meli.feature.general_memories.model.GeneralRecentMemory
import co.lordanex.meli.theme.AppTheme
import app.resources.strings.Res
import app.resources.strings.memory_category_family_info
import app.resources.strings.memory_category_important_fact
import app.resources.strings.memory_category_medical_info
import app.resources.strings.memory_category_personal_preference
import app.resources.strings.memory_expires
import app.resources.strings.memory_priority_high
import app.resources.strings.memory_priority_low
import app.resources.strings.memory_priority_medium
import app.resources.strings.memory_source_conversation
import app.resources.strings.memory_source_manual
import org.jetbrains.compose.resources.stringResource
import kotlin.time.Clock
import kotlin.time.Instant
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toLocalDateTime

/**
 * Permanent contact memories pass six arguments and no expiry date, so their cards carry no expiry
 * row unless MemoryCardData supplies one itself.
 */
fun fromContact(memory: PermanentMemory): MemoryCardData =
    MemoryCardData(memory.id, memory.content, memory.category, memory.priority, memory.createdAt, memory.source)
/**
 * Recent contact memories also pass expiryDate as the seventh argument, which is what lets the
 * schedule row in the header appear.
 */
fun fromContactDetail(memory: RecentMemory): MemoryCardData =
    MemoryCardData(memory.id, memory.content, memory.category, memory.priority, memory.createdAt, memory.source, memory.expiryDate)
/**
 * General memories supply memoryId as the card id, and that is the value onDelete later receives.
 */
fun fromGeneralMemory(memory: GeneralPermanentMemory): MemoryCardData =
    MemoryCardData(memory.memoryId, memory.content, memory.category, memory.priority, memory.createdAt, memory.source)
fun fromGeneralMemoryDetail(memory: GeneralRecentMemory): MemoryCardData =
    MemoryCardData(memory.memoryId, memory.content, memory.category, memory.priority, memory.createdAt, memory.source, memory.expiryDate)

@Composable
fun MemoryCard(
  data: MemoryCardData,
  showDelete: Boolean,
  onDelete: (String) -> Unit,
  onClick: (() -> Unit)? = null,
  onLongClick: (() -> Unit)? = null,
  modifier: Modifier = Modifier
) {
  val color = priorityColor(data.priority)
  // The card becomes clickable only when at least one callback is given. Without either, it just
  // fills the width and handles no touch input.
  val clickModifier =
    if (onClick != null || onLongClick != null) {
        // Each wrapper is remembered with its callback as the key, so a new lambda is made only
        // when the callback instance changes. combinedClickable needs a non-null onClick, so
        // invokeClick calls the optional callback null-safely.
        modifier.fillMaxWidth().combinedClickable(
          onLongClick = remember(onLongClick) { { invokeLongClick(onLongClick) } },
          onClick = remember(onClick) { { invokeClick(onClick) } }
        )
      } else {
          modifier.fillMaxWidth()
        }
  Card(
    modifier = clickModifier,
    shape = RoundedCornerShape(20.dp),
    colors = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.surface),
    border = BorderStroke(0.5.dp, MaterialTheme.colorScheme.outlineVariant.copy(alpha = 0.4f))
  ) {
    // animateContentSize animates height changes in this column, for example when the content text
    // changes length.
    Column(modifier = Modifier.fillMaxWidth().padding(16.dp).animateContentSize()) {
      Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
        // Category and priority chip
        Surface(
          shape = RoundedCornerShape(50),
          color = color.copy(alpha = 0.08f),
          border = BorderStroke(0.5.dp, color.copy(alpha = 0.12f))
        ) {
          Row(modifier = Modifier.padding(10.dp, 5.dp), verticalAlignment = Alignment.CenterVertically) {
            // A 6dp dot filled with the full priority colour, clipped to a circle.
            Box(Modifier.size(6.dp).clip(CircleShape).background(color))
            Spacer(Modifier.width(6.dp))
            Text(
              categoryDisplayName(data.category),
              color = color,
              fontWeight = FontWeight.SemiBold,
              maxLines = 1,
              overflow = TextOverflow.Ellipsis,
              style = AppTheme.typography.labelMedium
            )
            Text(" · ", color = color.copy(alpha = 0.5f), style = AppTheme.typography.labelMedium)
            Text(
              priorityDisplayName(data.priority),
              color = color.copy(alpha = 0.7f),
              fontWeight = FontWeight.Normal,
              style = AppTheme.typography.labelMedium
            )
          }
        }
        // Shown only when expiryDate is non-null, so in practice only for cards built by
        // fromContactDetail or fromGeneralMemoryDetail.
        if (data.expiryDate != null) {
          Spacer(Modifier.width(10.dp))
          Icon(
            Icons.Default.Schedule,
            contentDescription = null,
            modifier = Modifier.size(13.dp),
            tint = MaterialTheme.colorScheme.onSurfaceVariant.copy(alpha = 0.5f)
          )
          Spacer(Modifier.width(3.dp))
          // The "%s" placeholder is deleted from the localized template, and the formatted expiry
          // date is appended after a space. The date therefore always sits at the end, wherever
          // the placeholder was in the template.
          Text(
            text = stringResource(Res.string.memory_expires).replace("%s", "") + " " + TimestampFormat.formatDateTime(data.expiryDate),
            color = MaterialTheme.colorScheme.onSurfaceVariant.copy(alpha = 0.5f),
            style = AppTheme.typography.labelMedium
          )
        }
        // This weighted spacer takes the remaining width and pushes the delete button to the right
        // edge.
        Spacer(Modifier.weight(1.0f))
        if (showDelete) {
          // Keyed on both onDelete and data, so a card that is reused for another item gets a
          // lambda that passes the new id.
          IconButton(
            onClick = remember(onDelete, data) { { invokeWithItem(onDelete, data) } },
            modifier = Modifier.size(40.dp),
            colors = IconButtonDefaults.iconButtonColors(contentColor = MaterialTheme.colorScheme.error.copy(alpha = 0.7f))
          ) {
            Icon(Icons.Default.Delete, contentDescription = null)
          }
        }
      }
      Spacer(Modifier.height(16.dp))
      Text(
        data.content,
        modifier = Modifier.fillMaxWidth().padding(horizontal = 4.dp),
        color = MaterialTheme.colorScheme.onSurface,
        style = AppTheme.typography.titleLarge.copy(fontWeight = FontWeight.Normal, lineHeight = 28.sp)
      )
      Spacer(Modifier.height(20.dp))
      Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
        // The footer shows the source on the left and the creation date on the right.
        SourceIndicator(data.source, data.createdAt)
        Spacer(Modifier.weight(1.0f))
        Text(
          text = TimestampFormat.formatDate(data.createdAt),
          color = MaterialTheme.colorScheme.onSurfaceVariant.copy(0.45f),
          style = AppTheme.typography.labelMedium
        )
      }
    }
  }
}

@Composable
private fun SourceIndicator(source: String, createdAt: Long) {
  // This is an exact, case-sensitive match. Any other source, including "Conversation" or an empty
  // string, shows the manual label.
  if (source == "conversation") {
    // Compares the calendar dates of now and createdAt in the system default time zone. For
    // example, a memory created at 23:30 the previous local day is not today and gets the primary
    // tint. The result is remembered per createdAt, so recomposition does not recompute it.
    val isToday = remember(createdAt) {
      Clock.System.now().toLocalDateTime(TimeZone.currentSystemDefault()).date == Instant.fromEpochMilliseconds(createdAt).toLocalDateTime(TimeZone.currentSystemDefault()).date
    }
    val tint = if (isToday) MaterialTheme.colorScheme.tertiary else MaterialTheme.colorScheme.primary
    Row(verticalAlignment = Alignment.CenterVertically) {
      Icon(Icons.Default.AutoAwesome, contentDescription = null, modifier = Modifier.size(12.dp), tint = tint.copy(0.6f))
      Spacer(Modifier.width(4.dp))
      Text(
        text = stringResource(Res.string.memory_source_conversation),
        color = tint.copy(0.6f),
        fontWeight = FontWeight.Normal,
        style = AppTheme.typography.labelMedium
      )
    }
  } else {
    Text(
      text = stringResource(Res.string.memory_source_manual),
      color = MaterialTheme.colorScheme.onSurfaceVariant.copy(0.45f),
      style = AppTheme.typography.labelMedium
    )
  }
}

@Composable
private fun categoryDisplayName(category: String): String {
  // The four known keys map to localized strings. Any other value has its underscores replaced
  // with spaces and its first character uppercased in Locale.ROOT, so "work_contact" becomes "Work
  // contact". An empty string is returned unchanged.
  val s = when (category) {
      "important_fact" -> stringResource(Res.string.memory_category_important_fact)
      "family_info" -> stringResource(Res.string.memory_category_family_info)
      "personal_preference" -> stringResource(Res.string.memory_category_personal_preference)
      "medical_info" -> stringResource(Res.string.memory_category_medical_info)
      else -> {
        val s4 = category.replace("_", " ")
        if (s4.length > 0) s4[0].toString().uppercase(java.util.Locale.ROOT) + s4.substring(1) else s4
      }
    }
  return s
}

@Composable
private fun priorityDisplayName(priority: String): String {
  // Matching here is case-sensitive, while priorityColor lowercases its input first. So "HIGH"
  // displays as "HIGH" yet still gets the error colour. Unknown values are only capitalized, so
  // "urgent" becomes "Urgent".
  val s = when (priority) {
      "high" -> stringResource(Res.string.memory_priority_high)
      "medium" -> stringResource(Res.string.memory_priority_medium)
      "low" -> stringResource(Res.string.memory_priority_low)
      else -> if (priority.length > 0) priority[0].toString().uppercase(java.util.Locale.ROOT) + priority.substring(1) else priority
    }
  return s
}

@Composable
private fun priorityColor(priority: String): Color {
  // Case-insensitive: high maps to error, medium to tertiary, and anything else, including unknown
  // or empty values, to primary.
  val c = if (priority.lowercase(java.util.Locale.ROOT) == "high") MaterialTheme.colorScheme.error else if (priority.lowercase(java.util.Locale.ROOT) == "medium") MaterialTheme.colorScheme.tertiary else MaterialTheme.colorScheme.primary
  return c
}

/**
 * Null-safe because combinedClickable is attached when only one of the two callbacks exists, so
 * the other may be null here.
 */
private fun invokeLongClick(function: (() -> Unit)?) {
  function?.invoke()
}

private fun invokeClick(function: (() -> Unit)?) {
  function?.invoke()
}

/**
 * Sends only the card's id to the delete callback, never the whole data object.
 */
private fun invokeWithItem(function: (String) -> Unit, data: MemoryCardData) {
  function(data.id)
}
