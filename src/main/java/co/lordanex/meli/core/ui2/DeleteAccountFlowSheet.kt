/*
 * Runs a three-step account deletion flow inside a modal bottom sheet: a screen listing what the
 * user loses, an optional survey for a reason, and a final confirmation that needs an explicit
 * acknowledgment. DeleteAccountFlowSheet owns all flow state (current step, chosen reason key,
 * acknowledgment) in saveable state and passes plain values and callbacks down to the step
 * composables, which keep no state of their own. A step changes only through those callbacks, and
 * the chosen reason key, or null when skipped, leaves the flow only through onConfirm. While the
 * caller reports isLoading, the sheet refuses dismissal, hides navigation and disables the
 * controls. StepScaffold gives every step the same split of a scrolling body above actions pinned
 * to the bottom.
 */
package co.lordanex.meli.core.ui2

import androidx.compose.animation.Crossfade
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.selection.selectable
import androidx.compose.foundation.selection.selectableGroup
import androidx.compose.foundation.selection.toggleable
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.automirrored.filled.Chat
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.NotificationsOff
import androidx.compose.material.icons.filled.Person
import androidx.compose.material.icons.filled.RecordVoiceOver
import androidx.compose.material.icons.filled.Warning
import androidx.compose.material.icons.outlined.ChatBubbleOutline
import androidx.compose.material.icons.outlined.DeleteForever
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Checkbox
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.saveable.Saver
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.resources.strings.Res
import app.resources.strings.account_delete_final_ack
import app.resources.strings.account_delete_final_back
import app.resources.strings.account_delete_final_body
import app.resources.strings.account_delete_final_confirm
import app.resources.strings.account_delete_final_title
import app.resources.strings.account_delete_impact_contacts_sub
import app.resources.strings.account_delete_impact_contacts_title
import app.resources.strings.account_delete_impact_continue
import app.resources.strings.account_delete_impact_conversations_sub
import app.resources.strings.account_delete_impact_conversations_title
import app.resources.strings.account_delete_impact_profile_sub
import app.resources.strings.account_delete_impact_profile_title
import app.resources.strings.account_delete_impact_stay
import app.resources.strings.account_delete_impact_subtitle
import app.resources.strings.account_delete_impact_voice_sub
import app.resources.strings.account_delete_impact_voice_title
import app.resources.strings.account_delete_in_progress
import app.resources.strings.account_delete_reason_accuracy
import app.resources.strings.account_delete_reason_continue
import app.resources.strings.account_delete_reason_hard_to_use
import app.resources.strings.account_delete_reason_not_useful
import app.resources.strings.account_delete_reason_other
import app.resources.strings.account_delete_reason_price
import app.resources.strings.account_delete_reason_privacy
import app.resources.strings.account_delete_reason_skip
import app.resources.strings.account_delete_reason_subtitle
import app.resources.strings.account_delete_reason_title
import app.resources.strings.account_delete_title
import co.lordanex.meli.theme.AppTheme
import org.jetbrains.compose.resources.StringResource
import org.jetbrains.compose.resources.stringResource

/**
 * Saves the step as its ordinal and restores it by indexing DeleteStep.entries, so CONFIRM is
 * stored as 2 and read back as entries[2]. Reordering or inserting enum entries changes which step
 * an already saved Int restores to.
 */
private val stepSaver: Saver<DeleteStep, Int> = Saver(
    save = { it.ordinal },
    restore = { DeleteStep.entries[it] },
)

/**
 * Declares the reasons in display order. The key is the value handed to onConfirm and also forms
 * each row's test tag, for example "delete_account_reason_privacy", so renaming a key changes
 * both.
 */
private val reasonOptions: List<DeleteReasonOption> = listOf(
    DeleteReasonOption(key = "hard_to_use", label = Res.string.account_delete_reason_hard_to_use),
    DeleteReasonOption(key = "not_useful", label = Res.string.account_delete_reason_not_useful),
    DeleteReasonOption(key = "accuracy", label = Res.string.account_delete_reason_accuracy),
    DeleteReasonOption(key = "privacy", label = Res.string.account_delete_reason_privacy),
    DeleteReasonOption(key = "price", label = Res.string.account_delete_reason_price),
    DeleteReasonOption(key = "other", label = Res.string.account_delete_reason_other),
)

/**
 * Declaration order matters: the ordinal is what stepSaver stores and what StepIndicator uses to
 * fill its segments, and the back handling in the sheet assumes IMPACT, then REASON, then CONFIRM.
 */
private enum class DeleteStep { IMPACT, REASON, CONFIRM }

/**
 * Pairs the key reported to the caller with the localized label that is shown, so translations
 * never change the reported value.
 */
private data class DeleteReasonOption(val key: String, val label: StringResource)

/**
 * Upper bound on the sheet's height; the computed height takes the smaller of this and 92% of the
 * available height.
 */
private val sheetMaxHeight: Dp = 640.dp
/**
 * Applied through sheetStyle as a maximum width only, so narrow screens still use their full
 * width.
 */
private val sheetMaxWidth: Dp = 640.dp

/** Keeps the sheet to a readable width on wide desktop windows. */
private fun Modifier.sheetStyle(): Modifier = widthIn(max = sheetMaxWidth)
/**
 * Used only when BoxWithConstraints reports an unbounded max height, where a percentage of the
 * available space cannot be computed.
 */
private val sheetFallbackHeight: Dp = 560.dp

/**
 * onConfirm receives the selected reason key, or null when the user skipped the survey. isLoading
 * must be held true by the caller while deletion runs; this composable never sets it itself.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun DeleteAccountFlowSheet(
    onConfirm: (String?) -> Unit,
    onDismiss: () -> Unit,
    isLoading: Boolean,
    modifier: Modifier = Modifier,
) {
    // The confirmValueChange lambda is captured once by rememberModalBottomSheetState, so it reads
    // this updated state holder rather than the isLoading parameter, which would stay frozen at
    // its first value.
    val currentIsLoading by rememberUpdatedState(isLoading)
    // The sheet refuses every state change while the deletion is running.
    val sheetState = rememberModalBottomSheetState(
        skipPartiallyExpanded = true,
        confirmValueChange = { !currentIsLoading },
    )
    // All three values are saveable so the user keeps their place, choice and checkbox across
    // configuration changes; the step needs stepSaver because it is a private enum.
    var step by rememberSaveable(stateSaver = stepSaver) { mutableStateOf(DeleteStep.IMPACT) }
    // Null means no reason is selected, which disables Continue on the reason step and is also
    // what Skip resets it to.
    var selectedReason by rememberSaveable { mutableStateOf<String?>(null) }
    // Reset to false whenever the user leaves the confirm step, so returning to it always requires
    // a fresh acknowledgment.
    var acknowledged by rememberSaveable { mutableStateOf(false) }
    // A dismiss request caused by a scrim tap or the system back gesture is ignored while loading,
    // adding to the sheet state's refusal of changes.
    ModalBottomSheet(
        onDismissRequest = { if (!isLoading) onDismiss() },
        modifier = modifier.testTag("delete_account_sheet").sheetStyle(),
        sheetState = sheetState,
        containerColor = MaterialTheme.colorScheme.surface,
        dragHandle = null,
    ) {
        // BoxWithConstraints exposes the height the sheet may take, which decides the fixed height
        // of the column below.
        BoxWithConstraints(modifier = Modifier.fillMaxWidth()) {
            // Takes most of the available height, capped at sheetMaxHeight.
            val sheetHeight = if (maxHeight == Dp.Infinity) {
                // An unbounded height would make the percentage below infinite, so a fixed height
                // is used instead.
                sheetFallbackHeight
            } else {
                // For example, a maximum of 800 dp gives 736 dp, which is capped to 640 dp, while
                // a maximum of 600 dp gives 552 dp and stays below the cap.
                minOf(maxHeight * 0.92f, sheetMaxHeight)
            }
            // A fixed height keeps the sheet from resizing as steps with different content lengths
            // cross-fade, and it gives the weighted Crossfade a bounded space to fill.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(sheetHeight)
                    .padding(horizontal = 24.dp)
                    .padding(top = 12.dp, bottom = 28.dp),
            ) {
                // Back is hidden on the first step and during loading; close is hidden only during
                // loading.
                SheetTopBar(
                    canGoBack = step != DeleteStep.IMPACT && !isLoading,
                    canClose = !isLoading,
                    onBack = {
                        step = when (step) {
                            // Back moves one step toward the start; from REASON it falls to IMPACT
                            // through the else branch. The selected reason is kept, but the
                            // acknowledgment is cleared.
                            DeleteStep.CONFIRM -> DeleteStep.REASON
                            else -> DeleteStep.IMPACT
                        }
                        acknowledged = false
                    },
                    onClose = onDismiss,
                )
                // The current index comes from the step's ordinal, so REASON gives 1 and fills the
                // first two of the three segments.
                StepIndicator(
                    current = step.ordinal,
                    total = DeleteStep.entries.size,
                    modifier = Modifier.padding(top = 4.dp, bottom = 20.dp),
                )
                // The content lambda switches on its own current parameter rather than on step, so
                // the outgoing and incoming screens each render their own step during the 220 ms
                // fade.
                Crossfade(
                    targetState = step,
                    modifier = Modifier.weight(1f),
                    animationSpec = tween(220),
                    label = "delete_account_step",
                ) { current ->
                    when (current) {
                        // Stay dismisses the whole sheet; only the quiet action moves forward.
                        DeleteStep.IMPACT -> {
                            ImpactStep(
                                onStay = onDismiss,
                                onContinue = { step = DeleteStep.REASON },
                            )
                        }

                        // Continue keeps the selected key, while Skip clears any earlier selection
                        // before advancing, so a reason chosen and then skipped is reported as
                        // null.
                        DeleteStep.REASON -> {
                            ReasonStep(
                                selectedKey = selectedReason,
                                onSelect = { selectedReason = it },
                                onContinue = { step = DeleteStep.CONFIRM },
                                onSkip = {
                                    selectedReason = null
                                    step = DeleteStep.CONFIRM
                                },
                            )
                        }

                        // Delete passes the reason captured in the sheet's state. Its own back
                        // action also clears the acknowledgment, just as the top bar's back does.
                        DeleteStep.CONFIRM -> {
                            ConfirmStep(
                                acknowledged = acknowledged,
                                onAcknowledgedChange = { acknowledged = it },
                                isLoading = isLoading,
                                onDelete = { onConfirm(selectedReason) },
                                onBack = {
                                    acknowledged = false
                                    step = DeleteStep.REASON
                                },
                            )
                        }
                    }
                }
            }
        }
    }
}

/**
 * Shows the consequences of deletion; the prominent primary button keeps the account, and
 * continuing is given the quieter style.
 */
@Composable
private fun ImpactStep(onStay: () -> Unit, onContinue: () -> Unit) {
    StepScaffold(
        body = {
            StepHeader(
                icon = Icons.Filled.Warning,
                title = stringResource(Res.string.account_delete_title),
                subtitle = stringResource(Res.string.account_delete_impact_subtitle),
                emphasis = ActionStyle.DESTRUCTIVE,
            )
            Spacer(Modifier.height(20.dp))
            Column(verticalArrangement = Arrangement.spacedBy(10.dp)) {
                // Each row pairs one consequence title with its explanation; the rows stack 10 dp
                // apart in the order written here.
                ImpactRow(
                    icon = Icons.Filled.NotificationsOff,
                    title = stringResource(Res.string.account_delete_impact_contacts_title),
                    subtitle = stringResource(Res.string.account_delete_impact_contacts_sub),
                )
                ImpactRow(
                    icon = Icons.Filled.Person,
                    title = stringResource(Res.string.account_delete_impact_profile_title),
                    subtitle = stringResource(Res.string.account_delete_impact_profile_sub),
                )
                ImpactRow(
                    icon = Icons.Filled.RecordVoiceOver,
                    title = stringResource(Res.string.account_delete_impact_voice_title),
                    subtitle = stringResource(Res.string.account_delete_impact_voice_sub),
                )
                ImpactRow(
                    icon = Icons.AutoMirrored.Filled.Chat,
                    title = stringResource(Res.string.account_delete_impact_conversations_title),
                    subtitle = stringResource(Res.string.account_delete_impact_conversations_sub),
                )
            }
        },
        actions = {
            PrimaryAction(
                text = stringResource(Res.string.account_delete_impact_stay),
                onClick = onStay,
                modifier = Modifier.testTag("delete_account_stay"),
            )
            Spacer(Modifier.height(10.dp))
            QuietAction(
                text = stringResource(Res.string.account_delete_impact_continue),
                onClick = onContinue,
                modifier = Modifier.testTag("delete_account_continue_to_reason"),
            )
        },
    )
}

/**
 * Layout for a single consequence: a decorative icon on the left and two lines of text that take
 * the remaining width.
 */
@Composable
private fun ImpactRow(icon: ImageVector, title: String, subtitle: String) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp, vertical = 12.dp),
        verticalAlignment = Alignment.Top,
    ) {
        // The icon has no content description, so screen readers announce only the title and
        // subtitle text. The top padding lines it up with the first text line, since the row
        // aligns to the top.
        Icon(
            imageVector = icon,
            contentDescription = null,
            modifier = Modifier.padding(top = 2.dp).size(22.dp),
            tint = MaterialTheme.colorScheme.onSurfaceVariant,
        )
        Spacer(Modifier.width(14.dp))
        // The weight lets long titles and subtitles wrap inside the row instead of pushing past
        // its end.
        Column(modifier = Modifier.weight(1f)) {
            Text(
                text = title,
                color = MaterialTheme.colorScheme.onSurface,
                fontWeight = FontWeight.Medium,
                style = AppTheme.typography.body,
            )
            Spacer(Modifier.height(2.dp))
            Text(
                text = subtitle,
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                style = AppTheme.typography.bodySmall,
            )
        }
    }
}

/**
 * Lists the options from reasonOptions as a single-choice group and reports the chosen key upward;
 * it keeps no selection of its own.
 */
@Composable
private fun ReasonStep(
    selectedKey: String?,
    onSelect: (String) -> Unit,
    onContinue: () -> Unit,
    onSkip: () -> Unit,
) {
    // Continue stays disabled until a key is selected, while Skip is always available, so the user
    // is never forced to answer.
    StepScaffold(
        body = {
            StepHeader(
                icon = Icons.Outlined.ChatBubbleOutline,
                title = stringResource(Res.string.account_delete_reason_title),
                subtitle = stringResource(Res.string.account_delete_reason_subtitle),
            )
            Spacer(Modifier.height(16.dp))
            Column(
                modifier = Modifier.fillMaxWidth().selectableGroup(),
                verticalArrangement = Arrangement.spacedBy(10.dp),
            ) {
                // A row is selected when its key equals selectedKey; with a null selectedKey no
                // row matches, so none is shown as selected.
                reasonOptions.forEach { option ->
                    ReasonRow(
                        label = stringResource(option.label),
                        selected = option.key == selectedKey,
                        onClick = { onSelect(option.key) },
                        modifier = Modifier.testTag("delete_account_reason_" + option.key),
                    )
                }
            }
        },
        actions = {
            PrimaryAction(
                text = stringResource(Res.string.account_delete_reason_continue),
                onClick = onContinue,
                modifier = Modifier.testTag("delete_account_continue_to_confirm"),
                enabled = selectedKey != null,
            )
            Spacer(Modifier.height(6.dp))
            TextButton(
                onClick = onSkip,
                modifier = Modifier
                    .fillMaxWidth()
                    .heightIn(min = 48.dp)
                    .testTag("delete_account_reason_skip"),
            ) {
                // Skip is a text button, not one of the filled actions, but it still spans the
                // full width and has a minimum height of 48 dp.
                Text(text = stringResource(Res.string.account_delete_reason_skip))
            }
        },
    )
}

/**
 * One selectable option; the whole row is the touch target and carries the radio semantics.
 */
@Composable
private fun ReasonRow(
    label: String,
    selected: Boolean,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // Selection is shown by border color, border width, fill and text weight together, not by the
    // radio dot alone.
    val borderColor = if (selected) {
        MaterialTheme.colorScheme.primary
    } else {
        MaterialTheme.colorScheme.outlineVariant
    }
    val background = if (selected) {
        MaterialTheme.colorScheme.primary.copy(alpha = 0.08f)
    } else {
        Color.Transparent
    }
    // The selectable modifier sits after background and border but before padding, so the padded
    // area is clickable too, and the ripple is not clipped to the rounded shape.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .heightIn(min = 56.dp)
            .background(color = background, shape = RoundedCornerShape(16.dp))
            .border(
                width = if (selected) 2.dp else 1.dp,
                color = borderColor,
                shape = RoundedCornerShape(16.dp),
            )
            .selectable(selected = selected, role = Role.RadioButton, onClick = onClick)
            .padding(horizontal = 14.dp, vertical = 10.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // A null onClick leaves the radio as a visual only, so a tap goes to the row's selectable
        // and the row and the radio don't form two separate targets.
        RadioButton(
            selected = selected,
            onClick = null,
        )
        Spacer(Modifier.width(10.dp))
        Text(
            text = label,
            color = MaterialTheme.colorScheme.onSurface,
            fontWeight = if (selected) FontWeight.Medium else FontWeight.Light,
            style = AppTheme.typography.body,
        )
    }
}

/**
 * Final step: deletion needs the acknowledgment to be checked, and both the checkbox and the back
 * action are locked while loading.
 */
@Composable
private fun ConfirmStep(
    acknowledged: Boolean,
    onAcknowledgedChange: (Boolean) -> Unit,
    isLoading: Boolean,
    onDelete: () -> Unit,
    onBack: () -> Unit,
) {
    // The acknowledgment row is toggleable as a whole with checkbox semantics, so a tap on the
    // text changes it as well.
    StepScaffold(
        body = {
            StepHeader(
                icon = Icons.Outlined.DeleteForever,
                title = stringResource(Res.string.account_delete_final_title),
                subtitle = stringResource(Res.string.account_delete_final_body),
                emphasis = ActionStyle.DESTRUCTIVE,
            )
            Spacer(Modifier.height(20.dp))
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .heightIn(min = 56.dp)
                    .background(
                        color = MaterialTheme.colorScheme.errorContainer.copy(alpha = 0.35f),
                        shape = RoundedCornerShape(16.dp),
                    )
                    .toggleable(
                        value = acknowledged,
                        enabled = !isLoading,
                        role = Role.Checkbox,
                        onValueChange = onAcknowledgedChange,
                    )
                    .padding(horizontal = 12.dp, vertical = 10.dp)
                    .testTag("delete_account_acknowledge"),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // A null onCheckedChange leaves the checkbox as a display of the row's toggle
                // state; its enabled flag matches the row so both look locked during loading.
                Checkbox(
                    checked = acknowledged,
                    onCheckedChange = null,
                    enabled = !isLoading,
                )
                Spacer(Modifier.width(10.dp))
                Text(
                    text = stringResource(Res.string.account_delete_final_ack),
                    color = MaterialTheme.colorScheme.onSurface,
                    style = AppTheme.typography.body,
                )
            }
        },
        actions = {
            val canDelete = acknowledged && !isLoading
            Button(
                onClick = onDelete,
                modifier = Modifier
                    .fillMaxWidth()
                    .height(56.dp)
                    .testTag("delete_account_final_confirm"),
                enabled = canDelete,
                shape = RoundedCornerShape(28.dp),
                colors = ButtonDefaults.buttonColors(
                    containerColor = MaterialTheme.colorScheme.error,
                    contentColor = MaterialTheme.colorScheme.onError,
                ),
            ) {
                // While loading, the button stays disabled and shows a spinner with progress text
                // in place of the confirm label.
                if (isLoading) {
                    CircularProgressIndicator(
                        modifier = Modifier.size(20.dp),
                        color = MaterialTheme.colorScheme.onError,
                        strokeWidth = 2.dp,
                    )
                    Spacer(Modifier.width(12.dp))
                    Text(
                        text = stringResource(Res.string.account_delete_in_progress),
                        fontWeight = FontWeight.Medium,
                        style = AppTheme.typography.button,
                    )
                } else {
                    Text(
                        text = stringResource(Res.string.account_delete_final_confirm),
                        fontWeight = FontWeight.Medium,
                        style = AppTheme.typography.button,
                    )
                }
            }
            Spacer(Modifier.height(10.dp))
            QuietAction(
                text = stringResource(Res.string.account_delete_final_back),
                onClick = onBack,
                modifier = Modifier.testTag("delete_account_final_back"),
                enabled = !isLoading,
            )
        },
    )
}

/**
 * The body takes all height left over after the actions and scrolls inside it, so the actions stay
 * pinned to the bottom even when the body is taller than the sheet.
 */
@Composable
private fun StepScaffold(body: @Composable () -> Unit, actions: @Composable () -> Unit) {
    // fillMaxSize relies on the bounded height the sheet gives the Crossfade area; the weighted
    // body needs that bound.
    Column(modifier = Modifier.fillMaxSize()) {
        Column(modifier = Modifier.weight(1f).verticalScroll(rememberScrollState())) {
            body()
        }
        Spacer(Modifier.height(16.dp))
        Column(modifier = Modifier.fillMaxWidth()) {
            actions()
        }
    }
}

/**
 * Each button is swapped for a spacer of the same 48 dp size when hidden, so the row keeps its
 * height and the indicator below does not jump.
 */
@Composable
private fun SheetTopBar(
    canGoBack: Boolean,
    canClose: Boolean,
    onBack: () -> Unit,
    onClose: () -> Unit,
) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        if (canGoBack) {
            IconButton(
                onClick = onBack,
                modifier = Modifier.testTag("delete_account_back"),
            ) {
                Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null)
            }
        } else {
            Spacer(Modifier.size(48.dp))
        }
        // The weighted spacer pushes the close button to the far end, whether or not the back
        // button is shown.
        Spacer(Modifier.weight(1f))
        if (canClose) {
            IconButton(
                onClick = onClose,
                modifier = Modifier.testTag("delete_account_close"),
            ) {
                Icon(Icons.Filled.Close, contentDescription = null)
            }
        } else {
            Spacer(Modifier.size(48.dp))
        }
    }
}

/**
 * Draws total equal segments, each taking the same share of the width through its weight.
 */
@Composable
private fun StepIndicator(current: Int, total: Int, modifier: Modifier = Modifier) {
    Row(
        modifier = modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(6.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Segments up to and including the current index are filled, so progress counts the
        // current step as reached; with current 0 and total 3, only the first segment is colored.
        repeat(total) { index ->
            val color = if (index <= current) {
                MaterialTheme.colorScheme.primary
            } else {
                MaterialTheme.colorScheme.outlineVariant
            }
            Box(
                modifier = Modifier
                    .weight(1f)
                    .height(4.dp)
                    .background(color, CircleShape),
            )
        }
    }
}

/**
 * NEUTRAL draws the icon and its backdrop in the primary color and DESTRUCTIVE in the error color;
 * the backdrop uses the same tint at 10% alpha.
 */
@Composable
private fun StepHeader(
    icon: ImageVector,
    title: String,
    subtitle: String,
    emphasis: ActionStyle = ActionStyle.NEUTRAL,
) {
    // The when covers the NEUTRAL and DESTRUCTIVE values used here; the color chosen applies to
    // both the icon and its circular backdrop.
    val tint = when (emphasis) {
        ActionStyle.NEUTRAL -> MaterialTheme.colorScheme.primary
        ActionStyle.DESTRUCTIVE -> MaterialTheme.colorScheme.error
    }
    Column(modifier = Modifier.fillMaxWidth()) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            Box(
                modifier = Modifier
                    .size(44.dp)
                    .background(tint.copy(alpha = 0.1f), CircleShape),
                contentAlignment = Alignment.Center,
            ) {
                Icon(
                    imageVector = icon,
                    contentDescription = null,
                    modifier = Modifier.size(24.dp),
                    tint = tint,
                )
            }
            Spacer(Modifier.width(12.dp))
            // The weight lets a long title wrap beside the icon instead of pushing the row wider.
            Text(
                text = title,
                modifier = Modifier.weight(1f),
                color = MaterialTheme.colorScheme.onSurface,
                fontWeight = FontWeight.SemiBold,
                style = AppTheme.typography.title,
            )
        }
        Spacer(Modifier.height(12.dp))
        Text(
            text = subtitle,
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            style = AppTheme.typography.body,
        )
    }
}

/**
 * Filled full-width button in the primary colors; its fixed 56 dp height with a 28 dp radius makes
 * a full pill shape.
 */
@Composable
private fun PrimaryAction(
    text: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
) {
    Button(
        onClick = onClick,
        modifier = modifier
            .fillMaxWidth()
            .height(56.dp),
        enabled = enabled,
        shape = RoundedCornerShape(28.dp),
        colors = ButtonDefaults.buttonColors(
            containerColor = MaterialTheme.colorScheme.primary,
            contentColor = MaterialTheme.colorScheme.onPrimary,
        ),
    ) {
        Text(
            text = text,
            fontWeight = FontWeight.Medium,
            style = AppTheme.typography.button,
        )
    }
}

/**
 * A flat variant for the less favored choice: a translucent surface fill, no resting elevation,
 * and a 52 dp height with a 26 dp radius, which keeps the pill shape.
 */
@Composable
private fun QuietAction(
    text: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
) {
    Button(
        onClick = onClick,
        modifier = modifier
            .fillMaxWidth()
            .height(52.dp),
        enabled = enabled,
        shape = RoundedCornerShape(26.dp),
        colors = ButtonDefaults.buttonColors(
            containerColor = MaterialTheme.colorScheme.surfaceVariant.copy(alpha = 0.5f),
            contentColor = MaterialTheme.colorScheme.onSurfaceVariant,
        ),
        elevation = ButtonDefaults.buttonElevation(defaultElevation = 0.dp),
    ) {
        Text(text = text, style = AppTheme.typography.button)
    }
}
