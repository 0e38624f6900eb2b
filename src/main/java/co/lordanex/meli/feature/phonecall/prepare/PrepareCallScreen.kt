/*
 * Builds the pre-call screen for one contact. It gets a PrepareCallViewModel through Koin,
 * collects its state flow and renders goal chips, a tray of fixed actions, a minutes balance card
 * and a start button, routing every tap to a view model method. Which sheet or dialog is open
 * (custom goal sheet, minutes shop, paywall) and whether dialing is in progress are read from that
 * single state object, so the screen keeps no flags of its own. BuyMinutesDialog, FixedActionsTray
 * and the private helpers take plain values and callbacks and never touch the view model. Only the
 * custom goal sheet holds local text until it is confirmed.
 */
package co.lordanex.meli.feature.phonecall.prepare

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.automirrored.filled.Chat
import androidx.compose.material.icons.filled.Call
import androidx.compose.material.icons.filled.Check
import androidx.compose.material.icons.filled.Edit
import androidx.compose.material.icons.filled.Warning
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import co.lordanex.meli.core.billing.MinutePackProduct
import co.lordanex.meli.core.billing.ProPaywall
import co.lordanex.meli.core.dwell.DwellSuppressedWhile
import co.lordanex.meli.core.interaction.AccessibleButton
import co.lordanex.meli.core.interaction.AccessibleIconButton
import co.lordanex.meli.core.interaction.InteractionKind
import co.lordanex.meli.core.interaction.interactiveClick
import co.lordanex.meli.core.ui2.NotificationBus
import co.lordanex.meli.theme.AppTheme
import co.lordanex.meli.theme.ConnectGradientEnd
import co.lordanex.meli.theme.ConnectGradientMiddle
import co.lordanex.meli.theme.ConnectGradientStart
import co.lordanex.meli.feature.contacts.model.ContactPerson
import co.lordanex.meli.feature.contacts.model.getDefaultImage
import co.lordanex.meli.feature.phonecall.ui.BalanceStatusChip
import co.lordanex.meli.feature.phonecall.ui.MinutePackList
import co.lordanex.meli.feature.phonecall.ui.MinutesNeverExpireFootnote
import co.lordanex.meli.feature.phonecall.prepare.PrepareCallViewModel.ChipKind
import co.lordanex.meli.feature.phonecall.prepare.PrepareCallViewModel.GoalChip
import coil3.compose.AsyncImage
import app.resources.strings.Res
import app.resources.strings.a11y_chip_not_selected
import app.resources.strings.a11y_chip_selected
import app.resources.strings.back
import app.resources.strings.buy_minutes_balance
import app.resources.strings.buy_minutes_loading
import app.resources.strings.buy_minutes_purchased_title
import app.resources.strings.buy_minutes_success
import app.resources.strings.buy_minutes_syncing
import app.resources.strings.buy_minutes_title
import app.resources.strings.buy_minutes_unavailable
import app.resources.strings.calls_buy_failed
import app.resources.strings.call_error_generic
import app.resources.strings.calls_buy_more
import app.resources.strings.common_cancel
import app.resources.strings.common_close
import app.resources.strings.common_save
import app.resources.strings.custom_goal_clear
import app.resources.strings.custom_goal_placeholder
import app.resources.strings.custom_goal_title
import app.resources.strings.minutes_purchase_pending_note
import app.resources.strings.prepare_balance_pro
import app.resources.strings.prepare_call_intro_primary
import app.resources.strings.prepare_call_intro_secondary
import app.resources.strings.prepare_call_notice
import app.resources.strings.prepare_call_start
import app.resources.strings.prepare_call_subtitle
import app.resources.strings.prepare_custom_goal_header
import app.resources.strings.prepare_just_talk
import app.resources.strings.prepare_minutes_left
import app.resources.strings.prepare_suggestions_selected
import app.resources.strings.prepare_urgent
import app.resources.strings.prepare_write_other_goal
import app.resources.strings.prepare_write_own_goal
import org.jetbrains.compose.resources.stringResource
import org.koin.compose.viewmodel.koinViewModel
import org.koin.core.parameter.parametersOf

// Screen shown before a call: contact header, goal suggestions, the fixed
// actions tray, the minutes balance card and the start button.

@Composable
@OptIn(ExperimentalLayoutApi::class)
fun PrepareCallScreen(
    contact: ContactPerson,
    viewModelKey: String,
    onBack: () -> Unit
) {
    // The view model is looked up under viewModelKey. A new key yields a separate instance with
    // its own state, while the same key returns the existing one across recompositions; the
    // factory block runs only when an instance is created.
    val viewModel = koinViewModel<PrepareCallViewModel>(key = viewModelKey) {
        // The same literal 3 is also passed to the suggestions counter string and to the
        // selection-limit notice below; changing one without the others would make the screen text
        // and the view model disagree.
        parametersOf(contact, 3)
    }
    // Every state field read below comes from this one snapshot, so any state change recomposes
    // the screen body.
    val state by viewModel.state.collectAsState()
    // A start that failed without an in-screen recovery (shop or paywall) is announced.
    val startFailedText = stringResource(Res.string.call_error_generic)
    // Keyed on the view model, the collector starts once per instance and survives recompositions;
    // each event, whatever it carries, produces the same generic error text resolved just above.
    LaunchedEffect(viewModel) { viewModel.events.collect { NotificationBus.emitError(startFailedText) } }
    // The intro strings are resolved here because stringResource is callable only from
    // composition; they reach startCall as plain values when the start button is tapped.
    val introPrimary = stringResource(Res.string.prepare_call_intro_primary)
    val introSecondary = stringResource(Res.string.prepare_call_intro_secondary)
    // The condition is true while the custom goal sheet, the minutes shop, the paywall or dialing
    // is active, covering every overlay this screen can show.
    DwellSuppressedWhile(state.showCustomDialog || state.showBuyMinutes || state.showProPaywall || state.dialing)

    // The test tag lets UI tests find the screen root.
    Surface(
        modifier = Modifier.fillMaxSize().testTag("phone_call_prepare"),
        color = MaterialTheme.colorScheme.background
    ) {
        // Both the main column and the dialing overlay fill this Box, which lets the overlay sit
        // on top of everything; the system bar padding keeps content out of the status and
        // navigation bars.
        Box(
            modifier = Modifier.fillMaxSize().statusBarsPadding().navigationBarsPadding(),
            contentAlignment = Alignment.Center
        ) {
            // The column stacks the fixed header, the flexible chip area and the fixed footer
            // parts in that order; only the chip area takes leftover height.
            Column(modifier = Modifier.fillMaxSize().padding(16.dp)) {
                // Header row: back button, avatar and contact name.
                Row(verticalAlignment = Alignment.CenterVertically) {
                    // One label serves as both the click label and the icon description, so a
                    // screen reader announces a single text.
                    val backLabel = stringResource(Res.string.back)
                    AccessibleIconButton(
                        role = InteractionKind.Cancel,
                        onClick = onBack,
                        onClickLabel = backLabel,
                        dwellId = "prepare_call_back"
                    ) {
                        Icon(
                            imageVector = Icons.AutoMirrored.Filled.ArrowBack,
                            contentDescription = backLabel,
                            modifier = Modifier.size(24.dp)
                        )
                    }
                    Spacer(modifier = Modifier.size(4.dp))
                    // This is the same avatar helper the dialing overlay receives, here at a fixed
                    // 44 dp.
                    ContactAvatar(contact, modifier = Modifier.size(44.dp))
                    Text(
                        text = contact.name,
                        modifier = Modifier.padding(start = 10.dp),
                        fontWeight = FontWeight.SemiBold,
                        style = AppTheme.typography.headlineSmall
                    )
                }
                Spacer(modifier = Modifier.height(20.dp))
                Text(
                    text = stringResource(Res.string.prepare_call_subtitle),
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    style = AppTheme.typography.titleLarge
                )

                // Only TOPIC and OPENER chips go into the scrolling suggestion area. JUST_TALK and
                // URGENT appear in the tray, and CUSTOM gets its own row below.
                val suggestions = state.chips.filter { it.kind == ChipKind.TOPIC || it.kind == ChipKind.OPENER }
                // With no suggestions the counter is hidden and the tray's write cell switches to
                // its own-goal wording.
                if (suggestions.isNotEmpty()) {
                    // The count comes from the view model helper over the selected ids and the
                    // full chip list, not the filtered suggestions. As soon as it is above zero,
                    // for example 1 of 3, the counter turns to the primary color.
                    val selectedCount = PrepareCallViewModel.countTopicSelections(state.selectedIds, state.chips)
                    Text(
                        text = stringResource(Res.string.prepare_suggestions_selected, selectedCount, 3),
                        modifier = Modifier.padding(top = 2.dp),
                        color = if (selectedCount > 0) {
                            MaterialTheme.colorScheme.primary
                        } else {
                            MaterialTheme.colorScheme.onSurfaceVariant
                        },
                        fontWeight = FontWeight.Medium,
                        style = AppTheme.typography.bodyLarge
                    )
                }
                Spacer(modifier = Modifier.height(12.dp))
                // weight(1f) gives the chip area all height left by the fixed parts of the column.
                // verticalScroll lets many chips scroll inside it while the tray and start button
                // stay in place.
                FlowRow(
                    modifier = Modifier.weight(1f).fillMaxWidth().verticalScroll(rememberScrollState()),
                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                    verticalArrangement = Arrangement.spacedBy(8.dp)
                ) {
                    // Selection is looked up in selectedIds by chip id, so two chips sharing an id
                    // would always show the same state.
                    suggestions.forEach { chip ->
                        GoalChipView(
                            chip = chip,
                            selected = state.selectedIds.contains(chip.id),
                            onToggle = { viewModel.toggleChip(chip) }
                        )
                    }
                }

                // Only the first CUSTOM chip is used. With none, the header and the full-width
                // chip are left out.
                val customChip = state.chips.firstOrNull { it.kind == ChipKind.CUSTOM }
                if (customChip != null) {
                    Spacer(modifier = Modifier.height(14.dp))
                    Text(
                        text = stringResource(Res.string.prepare_custom_goal_header),
                        color = MaterialTheme.colorScheme.onSurfaceVariant,
                        fontWeight = FontWeight.SemiBold,
                        style = AppTheme.typography.bodyMedium
                    )
                    Spacer(modifier = Modifier.height(6.dp))
                    // Tapping the custom chip toggles it like any other chip; its text is edited
                    // only through the tray's write cell.
                    GoalChipView(
                        chip = customChip,
                        selected = state.selectedIds.contains(customChip.id),
                        onToggle = { viewModel.toggleChip(customChip) },
                        modifier = Modifier.fillMaxWidth()
                    )
                }
                // A fixed gap between the chip area and the tray; neither part scrolls with the
                // chips.
                Spacer(modifier = Modifier.height(14.dp))
                // The tray receives the whole chip list and finds its own JUST_TALK and URGENT
                // chips; the write cell calls openCustomDialog.
                FixedActionsTray(
                    chips = state.chips,
                    selectedIds = state.selectedIds,
                    hasSuggestions = suggestions.isNotEmpty(),
                    onToggle = viewModel::toggleChip,
                    onWriteGoal = viewModel::openCustomDialog
                )
                Spacer(modifier = Modifier.height(14.dp))

                // Copied to a local val so the null checks below can smart-cast it.
                val balanceSeconds = state.remainingSeconds
                // The card appears when a balance is known or while it is being refreshed. With no
                // balance and no refresh, nothing is drawn.
                if (balanceSeconds != null || state.balanceSyncing) {
                    // Highlighted when three minutes or less are left.
                    val lowBalance = !state.balanceSyncing && balanceSeconds != null && balanceSeconds <= 180L
                    // Pro users see the pro label and others the buy-more label. The same text is
                    // used as the click label and as the trailing action text.
                    val balanceAction = stringResource(
                        if (state.isPro) Res.string.prepare_balance_pro else Res.string.calls_buy_more
                    )
                    // The card is clickable only when purchases are supported, and its click calls
                    // the view model's onPrepare.
                    Surface(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(bottom = 10.dp)
                            .let {
                                if (state.purchasesSupported) {
                                    it.interactiveClick(
                                        role = InteractionKind.Navigation,
                                        onClickLabel = balanceAction,
                                        dwellId = "prepare_call_buy_minutes",
                                        shape = RoundedCornerShape(12.dp),
                                        onClick = viewModel::onPrepare
                                    )
                                } else {
                                    // Without purchase support the modifier passes through
                                    // unchanged, so the card is display only.
                                    it
                                }
                            },
                        shape = RoundedCornerShape(12.dp),
                        color = if (lowBalance) {
                            // The low-balance fill is the error container at half alpha, paired
                            // with onErrorContainer text.
                            MaterialTheme.colorScheme.errorContainer.copy(alpha = 0.5f)
                        } else {
                            MaterialTheme.colorScheme.surfaceContainerHighest
                        },
                        contentColor = if (lowBalance) {
                            MaterialTheme.colorScheme.onErrorContainer
                        } else {
                            MaterialTheme.colorScheme.onSurfaceVariant
                        }
                    ) {
                        Row(
                            modifier = Modifier
                                .heightIn(min = 48.dp)
                                .padding(horizontal = 12.dp, vertical = 8.dp),
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            // While syncing, the spinner and syncing text replace the count. In
                            // the other branch syncing is false, so by the outer check
                            // balanceSeconds is non-null and the ?: 0L only satisfies the type.
                            // For example, 61 seconds shows 2, 120 shows 2 and 0 shows 0.
                            if (state.balanceSyncing) {
                                CircularProgressIndicator(
                                    modifier = Modifier.size(14.dp),
                                    strokeWidth = 2.dp
                                )
                                Text(
                                    text = stringResource(Res.string.buy_minutes_syncing),
                                    modifier = Modifier.weight(1f).padding(start = 8.dp),
                                    fontWeight = FontWeight.Medium,
                                    style = AppTheme.typography.bodyLarge
                                )
                            } else {
                                // Seconds rounded up to whole minutes.
                                Text(
                                    text = stringResource(
                                        Res.string.prepare_minutes_left,
                                        (((balanceSeconds ?: 0L) + 59) / 60).toInt()
                                    ),
                                    modifier = Modifier.weight(1f),
                                    fontWeight = FontWeight.Medium,
                                    style = AppTheme.typography.bodyLarge
                                )
                            }
                            // The action text appears only when the card is clickable, matching
                            // the click modifier above.
                            if (state.purchasesSupported) {
                                Text(
                                    text = balanceAction,
                                    color = MaterialTheme.colorScheme.primary,
                                    fontWeight = FontWeight.Medium,
                                    style = AppTheme.typography.bodyLarge
                                )
                            }
                        }
                    }
                }

                // The shape is shared by clip and the click modifier, so press feedback follows
                // the rounded corners.
                val startShape = RoundedCornerShape(20.dp)
                val startLabel = stringResource(Res.string.prepare_call_start)
                // The start button is a Box with a gradient background and is always clickable;
                // isLoading receives the dialing flag, and the tap passes the two intro strings to
                // startCall.
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(64.dp)
                        .testTag("prepare_call_start")
                        .clip(startShape)
                        .background(
                            Brush.linearGradient(listOf(ConnectGradientStart, ConnectGradientMiddle, ConnectGradientEnd))
                        )
                        .interactiveClick(
                            role = InteractionKind.Primary,
                            isLoading = state.dialing,
                            onClickLabel = startLabel,
                            dwellId = "prepare_call_start",
                            shape = startShape,
                            onClick = { viewModel.startCall(introPrimary, introSecondary) }
                        ),
                    contentAlignment = Alignment.Center
                ) {
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        // While dialing, the call icon is swapped for a white spinner of the same
                        // 22 dp, so the row keeps its width.
                        if (state.dialing) {
                            CircularProgressIndicator(
                                modifier = Modifier.size(22.dp),
                                color = Color.White,
                                strokeWidth = 2.dp
                            )
                        } else {
                            Icon(
                                imageVector = Icons.Default.Call,
                                contentDescription = null,
                                modifier = Modifier.size(22.dp),
                                tint = Color.White
                            )
                        }
                        // The label and the contact name are joined by a middle dot on one line; a
                        // long name is cut with an ellipsis.
                        Text(
                            text = "$startLabel \u00b7 ${contact.name}",
                            modifier = Modifier.padding(start = 8.dp),
                            color = Color.White,
                            fontWeight = FontWeight.SemiBold,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1,
                            style = AppTheme.typography.titleLarge
                        )
                    }
                }
            }

            // Dialing overlay over the whole screen.
            AnimatedVisibility(
                visible = state.dialing,
                modifier = Modifier.matchParentSize(),
                enter = fadeIn(),
                exit = fadeOut()
            ) {
                // The overlay gets the avatar as a slot lambda, so it can draw the same
                // ContactAvatar with whatever modifier it passes in.
                DialingOverlay(
                    contact = contact,
                    avatar = { avatarModifier -> ContactAvatar(contact, avatarModifier) }
                )
            }
        }
    }

    // Resolved outside the effect because stringResource is composable-only; the 3 matches the one
    // given to the view model.
    val noticeText = stringResource(Res.string.prepare_call_notice, 3)
    // Keyed on the flag, the effect reruns whenever atSelectionLimit changes. It acts only when
    // the flag is true, either after becoming true or on first composition; a change back to false
    // does nothing.
    LaunchedEffect(state.atSelectionLimit) {
        if (state.atSelectionLimit) {
            NotificationBus.emitError(noticeText)
            // Reaching the limit also calls closeCustomDialog, so an open custom goal sheet is
            // closed along with the notice.
            viewModel.closeCustomDialog()
        }
    }

    // Each dialog stays in composition only while its flag is true. Removing it discards its local
    // state, so the sheet reads customGoal afresh each time it reopens.
    if (state.showCustomDialog) {
        // A null goal opens as an empty field. Confirming calls setCustomGoal, while cancel and
        // dismissal both call resetPurchase.
        CustomGoalSheet(
            initial = state.customGoal ?: "",
            onConfirm = viewModel::setCustomGoal,
            onDismiss = viewModel::resetPurchase
        )
    }

    if (state.showBuyMinutes) {
        // All dialog content comes from view model state and the dialog holds none, so every
        // purchase step is redrawn from the values passed here. Closing it calls clearPending.
        BuyMinutesDialog(
            balanceSeconds = state.remainingSeconds,
            packs = state.minutePacks,
            loading = state.loadingPacks,
            purchasingProductId = state.purchasingProductId,
            purchaseCompleted = state.purchaseCompleted,
            onBuy = viewModel::startPurchase,
            onDismiss = viewModel::clearPending,
            purchaseFailed = state.purchaseFailed,
            balanceSyncing = state.balanceSyncing,
            creditedMinutes = state.creditedMinutes,
        )
    }

    if (state.showProPaywall) {
        // Closing the paywall calls refreshTime, and a completed paywall purchase calls
        // markBalanceSyncing.
        ProPaywall(
            onDismiss = viewModel::refreshTime,
            onPurchased = viewModel::markBalanceSyncing
        )
    }
}

/**
 * Renders the minute-pack shop as an alert dialog whose look follows the purchase flags. Before a
 * purchase the pack list is offered. After purchaseCompleted, while balanceSyncing is true, the
 * check icon and purchased title show and the list is disabled. Once syncing ends, the success
 * title shows creditedMinutes if known, or a pending note if it is null. Example: completed and
 * syncing shows the syncing chip; then syncing false with 30 credited shows success with 30. The
 * failure text and the loading or empty messages are independent of these phases. Only Close and
 * outside taps call onDismiss, because confirmButton is empty.
 */
@Composable
fun BuyMinutesDialog(
    balanceSeconds: Long?,
    packs: List<MinutePackProduct>,
    loading: Boolean,
    purchasingProductId: String?,
    purchaseCompleted: Boolean,
    onBuy: (String) -> Unit,
    onDismiss: () -> Unit,
    purchaseFailed: Boolean = false,
    balanceSyncing: Boolean = false,
    creditedMinutes: Int? = null
) {
    // Success needs a completed purchase, a refreshed balance and known credited minutes.
    val showSuccess = purchaseCompleted && !balanceSyncing && creditedMinutes != null
    // Purchase completed but the balance is still being refreshed.
    val syncingAfterPurchase = purchaseCompleted && balanceSyncing

    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = {},
        dismissButton = {
            TextButton(onClick = onDismiss) {
                // This is the dialog's only button; it calls the same onDismiss as tapping
                // outside.
                Text(stringResource(Res.string.common_close))
            }
        },
        text = {
            Column(
                modifier = Modifier.fillMaxWidth().verticalScroll(rememberScrollState()),
                verticalArrangement = Arrangement.spacedBy(16.dp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Column(
                    verticalArrangement = Arrangement.spacedBy(10.dp),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // The circle turns from primaryContainer to primary only on full success, not
                    // as soon as the purchase completes.
                    Box(
                        modifier = Modifier
                            .size(48.dp)
                            .clip(CircleShape)
                            .background(
                                if (showSuccess) {
                                    MaterialTheme.colorScheme.primary
                                } else {
                                    MaterialTheme.colorScheme.primaryContainer
                                }
                            ),
                        contentAlignment = Alignment.Center
                    ) {
                        // The check appears as soon as purchaseCompleted is true, so while syncing
                        // or with the pending note it is drawn on the lighter container color.
                        Icon(
                            imageVector = if (purchaseCompleted) Icons.Default.Check else Icons.Default.Call,
                            contentDescription = null,
                            tint = if (showSuccess) {
                                MaterialTheme.colorScheme.onPrimary
                            } else {
                                MaterialTheme.colorScheme.onPrimaryContainer
                            }
                        )
                    }
                    Text(
                        text = when {
                            // creditedMinutes is non-null here because showSuccess requires it.
                            showSuccess -> stringResource(Res.string.buy_minutes_success, creditedMinutes)
                            // Completed but not yet a success, which covers both the syncing case
                            // and the pending-note case.
                            purchaseCompleted -> stringResource(Res.string.buy_minutes_purchased_title)
                            else -> stringResource(Res.string.buy_minutes_title)
                        },
                        fontWeight = FontWeight.SemiBold,
                        textAlign = TextAlign.Center,
                        style = AppTheme.typography.headlineSmall
                    )
                    // The chip receives the syncing and success flags; balanceText is null when no
                    // balance is known.
                    BalanceStatusChip(
                        syncing = syncingAfterPurchase,
                        success = showSuccess,
                        balanceText = balanceSeconds?.let {
                            // This uses the same round-up as the screen's card: 59 seconds gives
                            // 1, 60 gives 1 and 61 gives 2.
                            stringResource(Res.string.buy_minutes_balance, ((it + 59) / 60).toInt())
                        }
                    )
                    // Here the purchase is completed and no longer syncing, but creditedMinutes is
                    // null. showSuccess is false, so the title keeps the purchased wording and
                    // this note is added under the chip.
                    if (purchaseCompleted && !balanceSyncing && creditedMinutes == null) {
                        Text(
                            text = stringResource(Res.string.minutes_purchase_pending_note),
                            color = MaterialTheme.colorScheme.onSurfaceVariant,
                            textAlign = TextAlign.Center,
                            style = AppTheme.typography.bodyLarge
                        )
                    }
                }
                // The failure text is shown alongside the rest and does not hide the pack list.
                if (purchaseFailed) {
                    Text(
                        text = stringResource(Res.string.calls_buy_failed),
                        color = MaterialTheme.colorScheme.error,
                        fontWeight = FontWeight.Medium,
                        textAlign = TextAlign.Center,
                        style = AppTheme.typography.bodyLarge
                    )
                }
                // Loading takes priority over an empty list, so an empty packs list during loading
                // shows the loading text, not the unavailable one.
                if (loading) {
                    Text(
                        text = stringResource(Res.string.buy_minutes_loading),
                        style = AppTheme.typography.bodyLarge
                    )
                } else if (packs.isEmpty()) {
                    Text(
                        text = stringResource(Res.string.buy_minutes_unavailable),
                        style = AppTheme.typography.bodyLarge
                    )
                } else {
                    // purchasingProductId and onBuy pass straight through. The list is disabled
                    // only while the post-purchase refresh runs.
                    MinutePackList(
                        packs = packs,
                        purchasingProductId = purchasingProductId,
                        onBuy = onBuy,
                        modifier = Modifier.fillMaxWidth(),
                        enabled = !syncingAfterPurchase
                    )
                    // The footnote appears only together with the pack list.
                    MinutesNeverExpireFootnote()
                }
            }
        },
        containerColor = MaterialTheme.colorScheme.surfaceDim
    )
}

/**
 * Draws one goal chip as a pill that fills with the primary color and shows a check when selected.
 * JUST_TALK and URGENT chips get localized labels, and any other kind shows chip.text. The chip
 * holds no selection state of its own: selected comes from the caller and a tap only calls
 * onToggle, so the look changes only after the caller's state does.
 */
@Composable
private fun GoalChipView(
    chip: GoalChip,
    selected: Boolean,
    onToggle: () -> Unit,
    modifier: Modifier = Modifier
) {
    val label = when (chip.kind) {
        // For these two kinds the label comes from string resources and chip.text is not shown.
        ChipKind.JUST_TALK -> stringResource(Res.string.prepare_just_talk)
        ChipKind.URGENT -> stringResource(Res.string.prepare_urgent)
        else -> chip.text
    }
    // A 999 dp corner radius exceeds half of any chip height, so the ends round into a full pill.
    val shape = RoundedCornerShape(999.dp)
    val container = if (selected) {
        MaterialTheme.colorScheme.primary
    } else {
        MaterialTheme.colorScheme.surfaceContainerHighest
    }
    val content = if (selected) MaterialTheme.colorScheme.onPrimary else MaterialTheme.colorScheme.onSurface
    // The border matches the fill when selected and uses outlineVariant otherwise.
    val border = BorderStroke(
        1.dp,
        if (selected) MaterialTheme.colorScheme.primary else MaterialTheme.colorScheme.outlineVariant
    )

    // Clipping before interactiveClick keeps press feedback inside the pill. The dwell id is built
    // from the chip id, so each distinct id gets its own.
    Surface(
        modifier = modifier
            .clip(shape)
            .interactiveClick(
                role = InteractionKind.Toggle,
                onClickLabel = label,
                dwellId = "prepare_chip_" + chip.id,
                stateDescription = stringResource(
                    if (selected) Res.string.a11y_chip_selected else Res.string.a11y_chip_not_selected
                ),
                shape = shape,
                onClick = onToggle
            ),
        shape = shape,
        color = container,
        contentColor = content,
        border = border
    ) {
        Row(
            modifier = Modifier.padding(horizontal = 16.dp, vertical = 12.dp),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // weight with fill = false lets a long label shrink to leave room for the check icon,
            // without stretching short labels.
            Text(
                text = label,
                modifier = Modifier.weight(1f, fill = false),
                fontWeight = if (selected) FontWeight.SemiBold else FontWeight.Normal,
                textAlign = TextAlign.Center,
                style = AppTheme.typography.titleMedium
            )
            // The check is drawn only while selected, so a chip grows slightly wider when
            // selected.
            if (selected) {
                Icon(
                    imageVector = Icons.Default.Check,
                    contentDescription = null,
                    modifier = Modifier.size(18.dp)
                )
            }
        }
    }
}

/**
 * Lays out up to three equal-width tray cells in one row. JUST_TALK and URGENT toggle cells appear
 * when the chip list has those kinds, and a write cell is always present. The toggle cells report
 * taps through onToggle with their chip, while the write cell calls onWriteGoal and never shows as
 * selected. When neither chip exists, the write cell takes the full width.
 */
@Composable
fun FixedActionsTray(
    chips: List<GoalChip>,
    selectedIds: Set<String>,
    hasSuggestions: Boolean,
    onToggle: (GoalChip) -> Unit,
    onWriteGoal: () -> Unit
) {
    // With firstOrNull, a missing kind drops its cell and any further chips of the same kind are
    // ignored.
    val justTalk = chips.firstOrNull { it.kind == ChipKind.JUST_TALK }
    val urgent = chips.firstOrNull { it.kind == ChipKind.URGENT }

    // IntrinsicSize.Max together with fillMaxHeight on each cell makes every cell as tall as the
    // tallest one, for example when one label wraps to two lines.
    Row(
        modifier = Modifier.fillMaxWidth().height(IntrinsicSize.Max),
        horizontalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        if (justTalk != null) {
            // The tap passes the chip object found in chips to onToggle.
            TrayCell(
                label = stringResource(Res.string.prepare_just_talk),
                icon = Icons.AutoMirrored.Filled.Chat,
                selected = selectedIds.contains(justTalk.id),
                dwellId = "prepare_tray_just_talk",
                onClick = { onToggle(justTalk) },
                modifier = Modifier.weight(1f).fillMaxHeight()
            )
        }

        if (urgent != null) {
            // The urgent cell uses the error colors for its selected fill and for its idle icon
            // and text.
            TrayCell(
                label = stringResource(Res.string.prepare_urgent),
                icon = Icons.Default.Warning,
                selected = selectedIds.contains(urgent.id),
                dwellId = "prepare_tray_urgent",
                onClick = { onToggle(urgent) },
                modifier = Modifier.weight(1f).fillMaxHeight(),
                accent = MaterialTheme.colorScheme.error,
                onAccent = MaterialTheme.colorScheme.onError,
                idleContent = MaterialTheme.colorScheme.error
            )
        }

        // Write your own goal: never shown as selected, opens the custom goal sheet.
        TrayCell(
            label = stringResource(
                if (hasSuggestions) Res.string.prepare_write_other_goal else Res.string.prepare_write_own_goal
            ),
            icon = Icons.Default.Edit,
            selected = false,
            dwellId = "prepare_tray_write",
            onClick = onWriteGoal,
            modifier = Modifier.weight(1f).fillMaxHeight(),
            idleContent = MaterialTheme.colorScheme.onSurfaceVariant,
            role = InteractionKind.Navigation
        )
    }
}

/**
 * Draws one tray cell: an icon above a label of at most two lines, in a rounded surface whose
 * fill, border and text weight follow selected. Selected and idle colors can be passed in and
 * default to the primary scheme. role decides whether the cell is announced as a toggle with a
 * selection state or as a plain action.
 */
@Composable
private fun TrayCell(
    label: String,
    icon: ImageVector,
    selected: Boolean,
    dwellId: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    accent: Color = MaterialTheme.colorScheme.primary,
    onAccent: Color = MaterialTheme.colorScheme.onPrimary,
    idleContent: Color = MaterialTheme.colorScheme.onSurface,
    role: InteractionKind = InteractionKind.Toggle
) {
    val shape = RoundedCornerShape(16.dp)
    // Selected cells use accent for both fill and border; idle cells use the neutral container
    // with an outlineVariant border.
    val container = if (selected) accent else MaterialTheme.colorScheme.surfaceContainerHighest
    val content = if (selected) onAccent else idleContent
    val border = BorderStroke(1.dp, if (selected) accent else MaterialTheme.colorScheme.outlineVariant)
    // Only toggle cells announce their selection state.
    val stateDescription = if (role == InteractionKind.Toggle) {
        // Non-toggle roles, such as the write cell's Navigation, get a null state description, so
        // no selected or not-selected text is read out.
        stringResource(if (selected) Res.string.a11y_chip_selected else Res.string.a11y_chip_not_selected)
    } else {
        null
    }

    // dwellId also serves as the test tag, and the label gets the same id with _label appended.
    Surface(
        modifier = modifier
            .testTag(dwellId)
            .clip(shape)
            .interactiveClick(
                role = role,
                onClickLabel = label,
                dwellId = dwellId,
                stateDescription = stateDescription,
                shape = shape,
                onClick = onClick
            ),
        shape = shape,
        color = container,
        contentColor = content,
        border = border
    ) {
        // The 76 dp minimum keeps cells from collapsing when labels are short; the tray row may
        // stretch them further.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .heightIn(min = 76.dp)
                .padding(horizontal = 6.dp, vertical = 12.dp),
            verticalArrangement = Arrangement.spacedBy(6.dp, Alignment.Top),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Icon(
                imageVector = icon,
                contentDescription = null,
                modifier = Modifier.size(21.dp)
            )
            // weight(1f) gives the label all cell height below the icon and centers it there, so
            // one-line and two-line labels line up in the middle.
            Box(
                modifier = Modifier.weight(1f),
                contentAlignment = Alignment.Center
            ) {
                // At most two lines; longer labels end in an ellipsis.
                Text(
                    text = label,
                    modifier = Modifier.testTag(dwellId + "_label"),
                    fontWeight = if (selected) FontWeight.SemiBold else FontWeight.Normal,
                    textAlign = TextAlign.Center,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 2,
                    style = AppTheme.typography.bodyLarge
                )
            }
        }
    }
}

/**
 * Modal sheet for typing a custom goal of up to 150 characters. The text lives in local state
 * seeded from initial. Nothing reaches the caller until Save calls onConfirm with the text as
 * typed, untrimmed, or Clear calls it with an empty string. Cancel and any sheet dismissal call
 * onDismiss, and the typed text is dropped.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun CustomGoalSheet(
    initial: String,
    onConfirm: (String) -> Unit,
    onDismiss: () -> Unit
) {
    // remember is not keyed on initial, so a change of initial while the sheet is open does not
    // reset the field. The caller removes the sheet from composition when it closes, so it starts
    // again from initial next time.
    var text by remember { mutableStateOf(initial) }
    // skipPartiallyExpanded makes the sheet open fully instead of stopping at half height.
    ModalBottomSheet(
        onDismissRequest = onDismiss,
        sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true),
        containerColor = MaterialTheme.colorScheme.surface,
        contentColor = MaterialTheme.colorScheme.onSurface
    ) {
        // imePadding lifts the content above the on-screen keyboard, keeping the buttons reachable
        // while typing.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .navigationBarsPadding()
                .imePadding()
                .padding(horizontal = 20.dp)
                .padding(bottom = 20.dp),
            verticalArrangement = Arrangement.spacedBy(14.dp)
        ) {
            Text(
                text = stringResource(Res.string.custom_goal_title),
                fontWeight = FontWeight.SemiBold,
                style = AppTheme.typography.headlineMedium
            )

            // Input is cut to 150 characters.
            OutlinedTextField(
                value = text,
                onValueChange = { text = it.take(150) },
                modifier = Modifier.fillMaxWidth(),
                textStyle = AppTheme.typography.titleLarge,
                placeholder = { Text(stringResource(Res.string.custom_goal_placeholder)) },
                supportingText = {
                    Text(
                        text = "${text.length} / 150",
                        style = AppTheme.typography.bodyMedium
                    )
                },
                minLines = 3,
                shape = RoundedCornerShape(18.dp)
            )

            // Both buttons use weight 1f and share the row width equally.
            Row(horizontalArrangement = Arrangement.spacedBy(10.dp)) {
                AccessibleButton(
                    role = InteractionKind.Cancel,
                    onClick = onDismiss,
                    modifier = Modifier.weight(1f).height(60.dp),
                    onClickLabel = stringResource(Res.string.common_cancel),
                    dwellId = "custom_goal_cancel",
                    shape = RoundedCornerShape(18.dp),
                    containerColor = MaterialTheme.colorScheme.surfaceContainerHighest,
                    contentColor = MaterialTheme.colorScheme.onSurfaceVariant
                ) {
                    Text(stringResource(Res.string.common_cancel))
                }
                // Save passes the current text even when it is unchanged or empty.
                AccessibleButton(
                    role = InteractionKind.Primary,
                    onClick = { onConfirm(text) },
                    modifier = Modifier.weight(1f).height(60.dp),
                    onClickLabel = stringResource(Res.string.common_save),
                    dwellId = "custom_goal_save",
                    shape = RoundedCornerShape(18.dp)
                ) {
                    Text(stringResource(Res.string.common_save))
                }
            }

            // An existing goal can be cleared by confirming an empty one.
            if (initial.isNotEmpty()) {
                // Shown only when the sheet opened with an existing goal; it confirms an empty
                // string whatever the field holds.
                TextButton(
                    onClick = { onConfirm("") },
                    modifier = Modifier.align(Alignment.CenterHorizontally)
                ) {
                    Text(stringResource(Res.string.custom_goal_clear))
                }
            }
        }
    }
}

/**
 * Shows the contact's picture clipped to a circle. It tries the profile image URL first, then
 * local image data, then the contact's default image. The size comes from the caller's modifier,
 * and each image is cropped to fill it.
 */
@Composable
private fun ContactAvatar(contact: ContactPerson, modifier: Modifier = Modifier) {
    Box(
        modifier = modifier
            .clip(CircleShape)
            .background(MaterialTheme.colorScheme.surfaceVariant)
    ) {
        // The order of the branches decides precedence: when both a URL and local data are set,
        // only the URL is loaded.
        when {
            contact.profileImageUrl != null -> AsyncImage(
                model = contact.profileImageUrl,
                contentDescription = null,
                modifier = Modifier.fillMaxSize(),
                contentScale = ContentScale.Crop
            )
            // Local image data goes to the same Coil loader as its model, cropped the same way.
            contact.localImageData != null -> AsyncImage(
                model = contact.localImageData,
                contentDescription = null,
                modifier = Modifier.fillMaxSize(),
                contentScale = ContentScale.Crop
            )
            else -> {
                // The fallback painter from getDefaultImage fills the circle with the same crop as
                // the loaded images.
                Image(
                    painter = contact.getDefaultImage(),
                    contentDescription = null,
                    modifier = Modifier.fillMaxSize(),
                    contentScale = ContentScale.Crop
                )
            }
        }
    }
}
