/*
 * Renders a full-screen modal where the user picks a spoken reply. The modal has a header with the
 * question and contact, a fixed number of suggestion slots, optional paging, yes/no and repeat
 * rows, and a close button. ResponsePickerDialog opens a Dialog with a dimmed scrim and a dwell
 * wrapper, and places ResponsePickerContent inside it. The content reads the current page from
 * ResponseOptionsCache and passes every tap back through caller callbacks; it keeps no selection
 * state of its own. While isLoading is true, shimmerEffect placeholders fill the header, the
 * suggestion slots and the navigation row. Any card whose spoken text equals currentlyPlayingText
 * gets a primary border and stops taking taps.
 */
package co.lordanex.meli.feature.conversation.ui.components

import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.material.icons.filled.CloudOff
import androidx.compose.material.icons.filled.Person
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicText
import androidx.compose.foundation.text.TextAutoSize
import androidx.compose.material.icons.Icons
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.rememberVectorPainter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.unit.toSize
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import androidx.window.core.layout.WindowWidthSizeClass
import app.resources.strings.Res
import app.resources.strings.common_close
import app.resources.strings.common_no
import app.resources.strings.common_yes
import app.resources.strings.next_page
import app.resources.strings.offline_voices_title
import app.resources.strings.previous_page
import app.resources.strings.repeat_request
import co.lordanex.meli.core.dwell.DwellWrapper
import co.lordanex.meli.core.interaction.InteractionKind
import co.lordanex.meli.core.interaction.interactiveClick
import co.lordanex.meli.core.modifier.imeAware
import co.lordanex.meli.feature.account.domain.models.ResponseDialogConfig
import co.lordanex.meli.feature.contacts.model.ContactPerson
import co.lordanex.meli.feature.conversation.domain.models.FixedResponses
import co.lordanex.meli.feature.conversation.domain.models.ResponseOptionsCache
import co.lordanex.meli.theme.AppTheme
import coil3.compose.AsyncImage
import org.jetbrains.compose.resources.stringResource

/**
 * Adds a light band that sweeps diagonally across the element forever. composed gives each use its
 * own remembered size and transition. The band moves from -2 × width to +2 × width in 1000 ms,
 * then restarts instead of reversing. For a 300 px wide box, offsetX runs from -600 to 600, and
 * the band always spans offsetX to offsetX + 300. So it is fully off-screen at both ends of the
 * cycle.
 */
fun Modifier.shimmerEffect(): Modifier =
    composed {
        // Holds the element's measured size in pixels. It starts at Size.Zero, so the first frames
        // animate from 0 to 0 and draw no visible sweep. The size is filled in by the
        // onGloballyPositioned callback below, and writing it triggers a recomposition that reads
        // the real bounds.
        var size by remember { mutableStateOf(Size.Zero) }
        val transition = rememberInfiniteTransition(label = "shimmer")
        // The start and end values are read from size on each recomposition, so the sweep distance
        // tracks the element's current width.
        val offsetX by transition.animateFloat(
            initialValue = -2 * size.width,
            targetValue = 2 * size.width,
            animationSpec = infiniteRepeatable(
                animation = tween(1000),
                repeatMode = RepeatMode.Restart,
            ),
            label = "shimmer_offset",
        )
        // A second composed block is needed because MaterialTheme.colorScheme is composition-local
        // and can only be read inside a composable scope. The highlight is the surface colour at
        // 60% alpha, with transparent on both sides.
        composed {
            val highlight = MaterialTheme.colorScheme.surface.copy(alpha = 0.6f)
            // The gradient runs from (offsetX, 0) to (offsetX + width, height), which gives a
            // diagonal band one element-width wide. onGloballyPositioned comes after background,
            // so it records the same bounds the brush paints into.
            background(
                brush = Brush.linearGradient(
                    colors = listOf(Color.Transparent, highlight, Color.Transparent),
                    start = Offset(offsetX, 0f),
                    end = Offset(offsetX + size.width, size.height),
                ),
            ).onGloballyPositioned { size = it.size.toSize() }
        }
    }

/**
 * Wraps ResponsePickerContent in a full-window Dialog and takes exactly the same parameters. It
 * only adds the window, the scrim, the dwell wrapper and the size-class width rule. Any new
 * content parameter has to be threaded through both signatures and through the call inside
 * dialogContent.
 */
@Composable
fun ResponsePickerDialog(
    responseOptionsCache: ResponseOptionsCache?,
    isLoading: Boolean,
    contact: ContactPerson?,
    userQuestion: String?,
    currentlyPlayingText: String?,
    isPlayingFallbackVoice: Boolean = false,
    conversationLanguage: String,
    responsesPerPage: Int = 5,
    responseDialogConfig: ResponseDialogConfig = ResponseDialogConfig(),
    onResponseSelected: (String) -> Unit,
    onFixedResponseSelected: (String, String) -> Unit,
    onNextPage: () -> Unit,
    onPreviousPage: () -> Unit,
    onDismiss: () -> Unit,
    windowWidthSizeClass: WindowWidthSizeClass = WindowWidthSizeClass.COMPACT,
    dwellEnabled: Boolean = false,
    modifier: Modifier = Modifier,
) {
    // With no cached options and no load in progress, nothing is shown. Returning before Dialog
    // means no window is opened at all. When isLoading is true and the cache is still null, the
    // dialog does open, and the content shows only placeholders.
    if (responseOptionsCache == null && !isLoading) return

    // Layout direction comes from conversationLanguage: "he" gives right-to-left and every other
    // value gives left-to-right. It is provided only around the content, so the scrim is
    // unaffected. The End arrangements and alignments in the header flip sides under
    // right-to-left.
    val dialogContent: @Composable () -> Unit = {
        val layoutDirection = if (conversationLanguage == "he") LayoutDirection.Rtl else LayoutDirection.Ltr
        CompositionLocalProvider(LocalLayoutDirection provides layoutDirection) {
            ResponsePickerContent(
                responseOptionsCache = responseOptionsCache,
                isLoading = isLoading,
                contact = contact,
                userQuestion = userQuestion,
                currentlyPlayingText = currentlyPlayingText,
                isPlayingFallbackVoice = isPlayingFallbackVoice,
                conversationLanguage = conversationLanguage,
                responsesPerPage = responsesPerPage,
                responseDialogConfig = responseDialogConfig,
                onResponseSelected = onResponseSelected,
                onFixedResponseSelected = onFixedResponseSelected,
                onNextPage = onNextPage,
                onPreviousPage = onPreviousPage,
                onDismiss = onDismiss,
                windowWidthSizeClass = windowWidthSizeClass,
                dwellEnabled = dwellEnabled,
                modifier = modifier,
            )
        }
    }

    // Back press calls onDismiss, but a tap outside the content does not dismiss.
    // usePlatformDefaultWidth = false lets the window cover the whole screen, so the custom scrim
    // and the width rule below control the visible size.
    Dialog(
        onDismissRequest = onDismiss,
        properties = DialogProperties(
            dismissOnBackPress = true,
            dismissOnClickOutside = false,
            usePlatformDefaultWidth = false,
        ),
    ) {
        // DwellWrapper gets the same dwellEnabled flag and spans the entire window. The dwellId
        // values passed to interactiveClick in the content are non-null only when that flag is
        // true.
        DwellWrapper(dwellEnabled, modifier = Modifier.fillMaxSize()) {
            // Scrim that swallows taps outside the dialog
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .imeAware()
                    .background(Color.Black.copy(alpha = 0.6f))
                    .clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = null,
                    ) {},
                contentAlignment = Alignment.Center,
            ) {
                // On EXPANDED width the panel takes 70% of the width and the full height. The
                // COMPACT and MEDIUM classes take the full size. Both get a 16 dp inset from the
                // scrim edge.
                val dialogModifier =
                    if (windowWidthSizeClass == WindowWidthSizeClass.EXPANDED) {
                        Modifier.fillMaxWidth(0.7f).fillMaxHeight().padding(16.dp)
                    } else {
                        Modifier.fillMaxSize().padding(16.dp)
                    }
                Box(modifier = dialogModifier, contentAlignment = Alignment.Center) {
                    dialogContent()
                }
            }
        }
    }
}

/**
 * Lays out the picker panel as one Column whose height is split entirely by weights. The header
 * gets weight 1, each suggestion slot gets slotWeight, each enabled fixed row gets 1, and the
 * close button gets 1. For example, with 5 slots and all rows shown, the total weight is 1 + 5 + 3
 * + 1 = 10, so the header gets a tenth of the height left after the 16 dp gaps.
 */
@Composable
fun ResponsePickerContent(
    responseOptionsCache: ResponseOptionsCache?,
    isLoading: Boolean,
    contact: ContactPerson?,
    userQuestion: String?,
    currentlyPlayingText: String?,
    isPlayingFallbackVoice: Boolean = false,
    conversationLanguage: String,
    responsesPerPage: Int = 5,
    responseDialogConfig: ResponseDialogConfig = ResponseDialogConfig(),
    onResponseSelected: (String) -> Unit,
    onFixedResponseSelected: (String, String) -> Unit,
    onNextPage: () -> Unit,
    onPreviousPage: () -> Unit,
    onDismiss: () -> Unit,
    windowWidthSizeClass: WindowWidthSizeClass,
    dwellEnabled: Boolean = false,
    modifier: Modifier = Modifier,
) {
    BoxWithConstraints {
        // Upper bound for the auto-sized text in the option and quick-response cards: 18 sp on
        // COMPACT, 28 sp on MEDIUM, and 40 sp for any other class.
        val baseFontSize =
            when (windowWidthSizeClass) {
                WindowWidthSizeClass.COMPACT -> 18.sp
                WindowWidthSizeClass.MEDIUM -> 28.sp
                else -> 40.sp
            }
        Surface(
            modifier = modifier.fillMaxSize(),
            shape = RoundedCornerShape(24.dp),
            color = MaterialTheme.colorScheme.surface,
            shadowElevation = 12.dp,
        ) {
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(start = 16.dp, end = 16.dp, bottom = 16.dp, top = 4.dp),
                verticalArrangement = Arrangement.spacedBy(16.dp),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // The cache's question takes priority over the userQuestion parameter, so once
                // options arrive the header follows the cache.
                val headerText = responseOptionsCache?.userQuestion ?: userQuestion
                // The header box keeps its weight in all three cases: text present, shimmer while
                // loading, or left empty when there is no text and no load. This stops the rows
                // below from shifting.
                Box(modifier = Modifier.weight(1f).fillMaxWidth()) {
                    if (headerText != null) {
                        Row(
                            modifier = Modifier.fillMaxSize(),
                            horizontalArrangement = Arrangement.End,
                            verticalAlignment = Alignment.CenterVertically,
                        ) {
                            Column(
                                modifier = Modifier.weight(1f).padding(end = 16.dp),
                                verticalArrangement = Arrangement.Center,
                                horizontalAlignment = Alignment.End,
                            ) {
                                Row(
                                    horizontalArrangement = Arrangement.End,
                                    verticalAlignment = Alignment.CenterVertically,
                                ) {
                                    // The offline notice appears only while a fallback voice is
                                    // speaking. It sits before the contact name on the same line.
                                    if (isPlayingFallbackVoice) {
                                        Icon(
                                            imageVector = Icons.Default.CloudOff,
                                            contentDescription = "Offline voice",
                                            modifier = Modifier.size(18.dp),
                                            tint = MaterialTheme.colorScheme.tertiary,
                                        )
                                        Spacer(modifier = Modifier.width(4.dp))
                                        Text(
                                            text = stringResource(Res.string.offline_voices_title),
                                            style = MaterialTheme.typography.labelMedium,
                                            color = MaterialTheme.colorScheme.tertiary,
                                        )
                                        Spacer(modifier = Modifier.width(8.dp))
                                    }
                                    if (contact != null) {
                                        Text(
                                            text = contact.name,
                                            style = MaterialTheme.typography.labelMedium,
                                            color = MaterialTheme.colorScheme.primary,
                                        )
                                    }
                                }
                                // Header font size and line height as pairs: 18/26 sp on COMPACT,
                                // 28/36 sp on MEDIUM, and 30/38 sp otherwise. The header stays at
                                // 30 sp on expanded windows, below the 40 sp base used for the
                                // options.
                                val (headerFontSize, headerLineHeight) =
                                    when (windowWidthSizeClass) {
                                        WindowWidthSizeClass.COMPACT -> 18.sp to 26.sp
                                        WindowWidthSizeClass.MEDIUM -> 28.sp to 36.sp
                                        else -> 30.sp to 38.sp
                                    }
                                Text(
                                    text = headerText,
                                    style = MaterialTheme.typography.headlineSmall.copy(
                                        fontSize = headerFontSize,
                                        lineHeight = headerLineHeight,
                                    ),
                                    fontWeight = FontWeight.SemiBold,
                                    textAlign = TextAlign.End,
                                    color = MaterialTheme.colorScheme.onSurface,
                                    overflow = TextOverflow.Ellipsis,
                                )
                            }
                            // A remote profile URL wins over local image data. If the contact is
                            // null or both fields are null, a primary-container circle with a
                            // person icon is drawn instead. While the remote image loads,
                            // AsyncImage shows the person icon as a placeholder.
                            val photoModel = contact?.profileImageUrl ?: contact?.localImageData
                            if (photoModel != null) {
                                AsyncImage(
                                    model = photoModel,
                                    contentDescription = contact?.name,
                                    modifier = Modifier.size(48.dp).clip(CircleShape),
                                    contentScale = ContentScale.Crop,
                                    placeholder = rememberVectorPainter(Icons.Filled.Person),
                                )
                            } else {
                                Box(
                                    modifier = Modifier
                                        .size(48.dp)
                                        .background(MaterialTheme.colorScheme.primaryContainer, CircleShape),
                                    contentAlignment = Alignment.Center,
                                ) {
                                    Icon(
                                        imageVector = Icons.Filled.Person,
                                        contentDescription = null,
                                        tint = MaterialTheme.colorScheme.onPrimaryContainer,
                                        modifier = Modifier.size(24.dp),
                                    )
                                }
                            }
                        }
                    } else if (isLoading) {
                        // Header placeholder, shown only while loading and before any question
                        // text exists.
                        Box(modifier = Modifier.fillMaxSize().background(MaterialTheme.colorScheme.surfaceVariant, RoundedCornerShape(12.dp)).shimmerEffect())
                    }
                }

                // Only the current page's options are read. The slot count comes from the cache's
                // optionsPerPage, or from responsesPerPage when there is no cache. This keeps the
                // number of rows fixed even when a page holds fewer options.
                val options = responseOptionsCache?.getPageOptions() ?: emptyList()
                val slotCount = responseOptionsCache?.optionsPerPage ?: responsesPerPage
                // Rows that are switched off hand their space over to the suggestion slots
                val hiddenRows =
                    listOf(
                        !responseDialogConfig.showNavigationButtons,
                        !responseDialogConfig.showYesNoButtons,
                        !responseDialogConfig.showRepeatButton,
                    ).count { it }
                // Each hidden row's weight of 1 is spread evenly over the slots. For example, with
                // 5 slots and two rows hidden, slotWeight = 1 + 2/5 = 1.4. The five slots then
                // total 7, which is the original 5 plus the 2 freed units, so the overall weight
                // sum stays the same.
                val slotWeight = 1f + hiddenRows.toFloat() / slotCount

                // Each slot shows one of three things: a card when an option exists at that index
                // and nothing is loading; a shimmer while loading; or an empty box that still
                // holds its share of the height. The suggestion_index test tag is set on the slot,
                // whatever it contains.
                repeat(slotCount) { index ->
                    Box(modifier = Modifier.weight(slotWeight).fillMaxWidth().testTag("suggestion_$index")) {
                        if (index < options.size && !isLoading) {
                            val option = options[index]
                            // The card's isLoading means this option's own text is currently being
                            // spoken. It is separate from the dialog-wide isLoading, which hides
                            // all cards.
                            ResponseOptionCard(
                                option = option,
                                index = index,
                                isLoading = currentlyPlayingText == option,
                                baseFontSize = baseFontSize,
                                dwellEnabled = dwellEnabled,
                                modifier = Modifier.fillMaxSize(),
                                onClick = { onResponseSelected(option) },
                            )
                        } else if (isLoading) {
                            Box(modifier = Modifier.fillMaxSize().background(MaterialTheme.colorScheme.surfaceVariant, RoundedCornerShape(16.dp)).shimmerEffect())
                        }
                    }
                }

                // The navigation row is shown only when enabled, and is laid out only once a cache
                // exists and nothing is loading. The back button takes weight 1 and the next
                // button weight 2. When both appear, next is about twice as wide, minus the 8 dp
                // spacer. If neither applies, the row stays empty but keeps its height.
                if (responseDialogConfig.showNavigationButtons) {
                    Box(modifier = Modifier.weight(1f).fillMaxWidth()) {
                        if (!isLoading && responseOptionsCache != null) {
                            Row(
                                modifier = Modifier.fillMaxSize(),
                                verticalAlignment = Alignment.CenterVertically,
                            ) {
                                if (responseOptionsCache.hasPreviousPage()) {
                                    Surface(
                                        shape = RoundedCornerShape(16.dp),
                                        color = Color.Transparent,
                                        contentColor = MaterialTheme.colorScheme.secondary,
                                        border = BorderStroke(1.dp, MaterialTheme.colorScheme.outline.copy(alpha = 0.5f)),
                                        modifier = Modifier
                                            .weight(1f)
                                            .fillMaxHeight()
                                            .interactiveClick(
                                                role = InteractionKind.Navigation,
                                                onClickLabel = stringResource(Res.string.previous_page),
                                                dwellId = if (dwellEnabled) "response_picker_back" else null,
                                                shape = RoundedCornerShape(16.dp),
                                                onClick = onPreviousPage,
                                            ),
                                    ) {
                                        Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                                            Text(text = stringResource(Res.string.previous_page))
                                        }
                                    }
                                    Spacer(modifier = Modifier.width(8.dp))
                                }
                                // Next is offered either when the cache already holds a later page
                                // or when it reports that more can be loaded. onNextPage therefore
                                // has to handle both paging forward and fetching more.
                                if (responseOptionsCache.hasNextPage() || responseOptionsCache.canLoadMore()) {
                                    Surface(
                                        shape = RoundedCornerShape(16.dp),
                                        color = MaterialTheme.colorScheme.primary,
                                        contentColor = MaterialTheme.colorScheme.onPrimary,
                                        shadowElevation = 2.dp,
                                        modifier = Modifier
                                            .weight(2f)
                                            .fillMaxHeight()
                                            .interactiveClick(
                                                role = InteractionKind.Navigation,
                                                onClickLabel = stringResource(Res.string.next_page),
                                                dwellId = if (dwellEnabled) "response_picker_next" else null,
                                                shape = RoundedCornerShape(16.dp),
                                                onClick = onNextPage,
                                            ),
                                    ) {
                                        Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                                            Text(text = stringResource(Res.string.next_page))
                                        }
                                    }
                                }
                            }
                        } else if (isLoading) {
                            Box(
                                modifier = Modifier
                                    .fillMaxSize()
                                    .background(MaterialTheme.colorScheme.surfaceVariant, RoundedCornerShape(16.dp))
                                    .shimmerEffect(),
                            )
                        }
                    }
                }

                // The yes/no row ignores isLoading, so it stays usable while suggestions are still
                // loading.
                if (responseDialogConfig.showYesNoButtons) {
                    Box(modifier = Modifier.weight(1f).fillMaxWidth()) {
                        Row(
                            modifier = Modifier.fillMaxSize(),
                            horizontalArrangement = Arrangement.spacedBy(16.dp),
                        ) {
                            // Each option has two texts. The spoken text is English words when the
                            // language is "en"; every other language uses the fixed escaped
                            // strings. The visible label comes from localized string resources. An
                            // id other than the two known ones gets an empty label and empty
                            // speech. onFixedResponseSelected receives the option id together with
                            // the text to speak.
                            FixedResponses.getYesNoOptions().forEach { option ->
                                // Text that is spoken, in the conversation's language
                                val ttsText =
                                    if (conversationLanguage == "en") {
                                        when (option.id) {
                                            "yes_response" -> "Yes"
                                            "no_response" -> "No"
                                            else -> ""
                                        }
                                    } else {
                                        when (option.id) {
                                            "yes_response" -> "\u05db\u05df"
                                            "no_response" -> "\u05dc\u05d0"
                                            else -> ""
                                        }
                                    }
                                val labelText =
                                    when (option.id) {
                                        "yes_response" -> stringResource(Res.string.common_yes)
                                        "no_response" -> stringResource(Res.string.common_no)
                                        else -> ""
                                    }
                                // The busy state matches only when currentlyPlayingText equals
                                // this exact ttsText. Playback of any other wording does not mark
                                // the card.
                                QuickResponseCard(
                                    labelText = labelText,
                                    ttsText = ttsText,
                                    optionId = option.id,
                                    isLoading = currentlyPlayingText == ttsText,
                                    baseFontSize = baseFontSize,
                                    dwellEnabled = dwellEnabled,
                                    modifier = Modifier.weight(1f).fillMaxHeight(),
                                    onClick = { onFixedResponseSelected(option.id, ttsText) },
                                )
                            }
                        }
                    }
                }

                // The repeat row follows the same split as yes/no: a hard-coded spoken sentence
                // chosen by conversationLanguage, and a resource-based label. The option id is
                // taken from FixedResponses.getRepeatOption().
                if (responseDialogConfig.showRepeatButton) {
                    Box(modifier = Modifier.weight(1f).fillMaxWidth()) {
                        val ttsText =
                            if (conversationLanguage == "en") {
                                "Sorry, that wasn't clear. Could you say it again?"
                            } else {
                                "\u05e1\u05dc\u05d9\u05d7\u05d4, \u05d6\u05d4 \u05dc\u05d0 \u05d4\u05d9\u05d4 \u05d1\u05e8\u05d5\u05e8. \u05d0\u05e4\u05e9\u05e8 \u05e9\u05d5\u05d1?"
                            }
                        val labelText = stringResource(Res.string.repeat_request)
                        val option = FixedResponses.getRepeatOption()
                        QuickResponseCard(
                            labelText = labelText,
                            ttsText = ttsText,
                            optionId = option.id,
                            isLoading = currentlyPlayingText == ttsText,
                            baseFontSize = baseFontSize,
                            dwellEnabled = dwellEnabled,
                            modifier = Modifier.fillMaxSize(),
                            onClick = { onFixedResponseSelected(option.id, ttsText) },
                        )
                    }
                }

                // The close button is always present, whatever the config or loading state. It
                // calls onDismiss, the same callback used for back press.
                Box(modifier = Modifier.weight(1f).fillMaxWidth()) {
                    Surface(
                        shape = RoundedCornerShape(24.dp),
                        color = Color.Transparent,
                        contentColor = MaterialTheme.colorScheme.onSurfaceVariant,
                        border = BorderStroke(1.dp, MaterialTheme.colorScheme.outline.copy(alpha = 0.5f)),
                        modifier = Modifier
                            .fillMaxSize()
                            .interactiveClick(
                                role = InteractionKind.Cancel,
                                onClickLabel = stringResource(Res.string.common_close),
                                dwellId = if (dwellEnabled) "response_picker_close" else null,
                                shape = RoundedCornerShape(24.dp),
                                onClick = onDismiss,
                            ),
                    ) {
                        Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                            Text(text = stringResource(Res.string.common_close))
                        }
                    }
                }
            }
        }
    }
}

/**
 * Shows one suggestion as a tappable card with auto-sized text and a faint 1-based number. While
 * its text is being spoken, the card gets a 2 dp primary border and click is disabled, so the same
 * reply cannot be triggered twice. In dwell mode the dwell id is response_option_ plus the
 * zero-based index, so ids stay stable per slot across pages.
 */
@Composable
private fun ResponseOptionCard(
    option: String,
    index: Int,
    isLoading: Boolean,
    baseFontSize: TextUnit,
    dwellEnabled: Boolean = false,
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
) {
    Surface(
        shape = RoundedCornerShape(16.dp),
        color = MaterialTheme.colorScheme.surface,
        tonalElevation = 6.dp,
        shadowElevation = 4.dp,
        border = if (isLoading) BorderStroke(2.dp, MaterialTheme.colorScheme.primary) else null,
        modifier = modifier.interactiveClick(
            role = InteractionKind.AnswerSelection,
            enabled = !isLoading,
            isLoading = isLoading,
            onClickLabel = option,
            dwellId = if (dwellEnabled) "response_option_$index" else null,
            shape = RoundedCornerShape(16.dp),
            onClick = onClick,
        ),
    ) {
        Row(
            modifier = Modifier.fillMaxSize().padding(12.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The 30 dp end padding leaves room for the background numeral, so long text does not
            // run over it.
            AdaptiveResponseText(
                text = option,
                baseFontSize = baseFontSize,
                color = MaterialTheme.colorScheme.onSurface,
                modifier = Modifier.weight(1f).padding(end = 30.dp),
            )
        }
        // Both children are placed in the Surface's content box, so this box is stacked over the
        // text row. The numeral is drawn on top but at 5% alpha, and is aligned to the end edge,
        // which follows the layout direction.
        Box(modifier = Modifier.fillMaxSize()) {
            // Large faint number behind the option text
            Text(
                text = (index + 1).toString(),
                style = MaterialTheme.typography.headlineLarge.copy(
                    fontSize = 40.sp,
                    color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.05f),
                    fontWeight = FontWeight.ExtraBold,
                ),
                modifier = Modifier.align(Alignment.CenterEnd).padding(end = 16.dp),
            )
        }
    }
}

/**
 * Draws a fixed-response button. It shows a spinner instead of the label while its own ttsText is
 * being spoken. The dwell id is built from optionId, so yes, no and repeat each get a distinct id.
 * The click label is the visible label, not the spoken text.
 */
@Composable
private fun QuickResponseCard(
    labelText: String,
    ttsText: String,
    optionId: String,
    isLoading: Boolean,
    baseFontSize: TextUnit,
    dwellEnabled: Boolean,
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
) {
    Surface(
        shape = RoundedCornerShape(16.dp),
        color = MaterialTheme.colorScheme.surface,
        tonalElevation = 6.dp,
        shadowElevation = 4.dp,
        border = if (isLoading) BorderStroke(2.dp, MaterialTheme.colorScheme.primary) else null,
        modifier = modifier.interactiveClick(
            role = InteractionKind.AnswerSelection,
            enabled = !isLoading,
            isLoading = isLoading,
            onClickLabel = labelText,
            dwellId = if (dwellEnabled) "quick_response_$optionId" else null,
            shape = RoundedCornerShape(16.dp),
            onClick = onClick,
        ),
    ) {
        Box(
            modifier = Modifier.fillMaxSize().padding(8.dp),
            contentAlignment = Alignment.Center,
        ) {
            if (isLoading) {
                CircularProgressIndicator(modifier = Modifier.size(24.dp))
            } else {
                // Auto size uses the largest whole-sp step from baseFontSize down to 10 sp that
                // fits within two lines of the card width. Below 10 sp the text is clipped rather
                // than ellipsized. For example, with an 18 sp base, the sizes tried are 18, 17,
                // down to 10.
                BasicText(
                    text = labelText,
                    style = AppTheme.typography.responseText.copy(
                        lineHeight = TextUnit.Unspecified,
                        fontWeight = FontWeight.SemiBold,
                        fontSize = baseFontSize,
                        color = MaterialTheme.colorScheme.onSurface,
                        textAlign = TextAlign.Center,
                    ),
                    overflow = TextOverflow.Clip,
                    autoSize = TextAutoSize.StepBased(
                        minFontSize = 10.sp,
                        maxFontSize = baseFontSize,
                        stepSize = 1.sp,
                    ),
                    modifier = Modifier.fillMaxWidth(),
                    maxLines = 2,
                )
            }
        }
    }
}

/**
 * Auto-sizes suggestion text between baseFontSize and minFontSize. lineHeight is cleared so each
 * tried size uses its own natural line height; otherwise a fixed line height from responseText
 * could overflow three lines at larger steps. The font size in the style is replaced by the
 * auto-size result. Clip rather than ellipsis applies only once 10 sp still does not fit.
 */
@Composable
private fun AdaptiveResponseText(
    text: String,
    baseFontSize: TextUnit,
    color: Color,
    modifier: Modifier = Modifier,
    minFontSize: TextUnit = 10.sp,
) {
    // Shrinks from baseFontSize down to minFontSize until the text fits in three lines
    BasicText(
        text = text,
        modifier = modifier,
        style = AppTheme.typography.responseText.copy(
            color = color,
            lineHeight = TextUnit.Unspecified,
        ),
        overflow = TextOverflow.Clip,
        maxLines = 3,
        autoSize = TextAutoSize.StepBased(
            minFontSize = minFontSize,
            maxFontSize = baseFontSize,
            stepSize = 1.sp,
        ),
    )
}
