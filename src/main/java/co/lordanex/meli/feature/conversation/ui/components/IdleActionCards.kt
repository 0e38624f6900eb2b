/*
 * Builds the idle screen's two action tiles and sizes them from the window width class.
 * IdleActionCards picks one set of metrics and passes it to both tiles. The face-to-face tile
 * sends its click through the microphone permission gate. The phone tile goes straight to its
 * callback and also shows a wallet badge. Both tiles draw their body with TileContent.
 * rememberWalletBadge looks up a wallet repository from Koin, fetches its state once and maps it
 * to a Plan that shows or hides the badge. cardWidthModifier is a separate width helper that
 * callers can apply around the row.
 */
package co.lordanex.meli.feature.conversation.ui.components

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.material.icons.filled.Call
import androidx.compose.material.icons.filled.RecordVoiceOver
import androidx.compose.material.icons.filled.Star
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.produceState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.window.core.layout.WindowWidthSizeClass
import co.lordanex.meli.core.interaction.InteractionKind
import co.lordanex.meli.core.interaction.interactiveClick
import co.lordanex.meli.core.permissions.MicPermissionGate
import co.lordanex.meli.feature.phonecall.calling.CallWalletRepository
import co.lordanex.meli.theme.AccentGradientEnd
import co.lordanex.meli.theme.AccentGradientMid
import co.lordanex.meli.theme.AccentGradientStart
import co.lordanex.meli.theme.AppTheme
import app.resources.strings.Res
import app.resources.strings.calls_balance_free
import app.resources.strings.chat_call_plan_pro
import app.resources.strings.idle_cta_face_subtitle
import app.resources.strings.idle_cta_face_title
import app.resources.strings.idle_cta_phone_subtitle
import app.resources.strings.idle_cta_phone_title
import org.jetbrains.compose.resources.stringResource
import org.koin.mp.KoinPlatformTools

// Container and content colors of the wallet badge on the phone tile.
private val cardHighlightColor = Color(0xFFFFD98A)
private val cardAccentColor = Color(0xFF5C3D00)
/**
 * Read only by cardWidthModifier; on any width class other than COMPACT the tiles stretch up to
 * 720dp and no further.
 */
private val maxCardWidth = 720.dp

/**
 * Two tiles side by side: [FaceToFaceCard] first and [PhoneCallCard] second.
 * The face-to-face tile asks for the microphone and then runs [onConnect] if
 * [isContactSelected], else [onNoContactSelected]; the phone tile runs
 * [onOpenPhoneCallsFlow]. The row takes its intrinsic max height and both
 * tiles share the width equally and fill that height, so their edges align.
 */
@Composable
fun IdleActionCards(
    isContactSelected: Boolean,
    onConnect: () -> Unit,
    onNoContactSelected: () -> Unit,
    onOpenPhoneCallsFlow: () -> Unit,
    dwellEnabled: Boolean = false,
    windowWidthSizeClass: WindowWidthSizeClass = WindowWidthSizeClass.COMPACT,
    modifier: Modifier = Modifier,
) {
    // Any width class that is not EXPANDED or MEDIUM falls to the smallest set. The chosen gap
    // also sets the spacing between the two tiles.
    val metrics = idleCardMetrics(windowWidthSizeClass)
    // Each tile also applies heightIn(min = metrics.minHeight), so the row is never shorter than
    // that minimum, even when both texts are short.
    Row(
        modifier = modifier.height(IntrinsicSize.Max),
        horizontalArrangement = Arrangement.spacedBy(metrics.gap),
    ) {
        // The mic request wraps both outcomes, so permission is asked even when no contact is
        // selected. The branch reads isContactSelected as captured by the current composition.
        MicPermissionGate { requestMicThenRun ->
            FaceToFaceCard(
                dwellEnabled = dwellEnabled,
                metrics = metrics,
                onClick = {
                    requestMicThenRun(if (isContactSelected) onConnect else onNoContactSelected)
                },
                modifier = Modifier.weight(1f).fillMaxHeight(),
            )
        }
        // Not wrapped in MicPermissionGate, so opening the phone-calls flow never asks for the
        // microphone.
        PhoneCallCard(
            dwellEnabled = dwellEnabled,
            metrics = metrics,
            onClick = onOpenPhoneCallsFlow,
            modifier = Modifier.weight(1f).fillMaxHeight(),
        )
    }
}

/** Width constraint: full width on Compact, capped by [maxCardWidth] on larger widths. */
fun cardWidthModifier(windowWidthSizeClass: WindowWidthSizeClass): Modifier =
    if (windowWidthSizeClass == WindowWidthSizeClass.COMPACT) Modifier.fillMaxWidth()
    else Modifier.widthIn(max = maxCardWidth).fillMaxWidth()

/** Tile sizes and text styles for one window width class. */
@Composable
private fun idleCardMetrics(windowWidthSizeClass: WindowWidthSizeClass): IdleCardMetrics =
    when (windowWidthSizeClass) {
        // Every size and text style grows from COMPACT to MEDIUM to EXPANDED, except gap, which
        // stays at 12dp until EXPANDED.
        WindowWidthSizeClass.EXPANDED -> IdleCardMetrics(
            minHeight = 232.dp, iconSize = 64.dp, cornerRadius = 28.dp, gap = 16.dp,
            hPad = 18.dp, topPad = 34.dp, bottomPad = 28.dp, iconGap = 14.dp,
            title = AppTheme.typography.titleLarge, subtitle = AppTheme.typography.bodyLarge,
        )
        WindowWidthSizeClass.MEDIUM -> IdleCardMetrics(
            minHeight = 192.dp, iconSize = 52.dp, cornerRadius = 24.dp, gap = 12.dp,
            hPad = 14.dp, topPad = 30.dp, bottomPad = 24.dp, iconGap = 13.dp,
            title = AppTheme.typography.titleMedium, subtitle = AppTheme.typography.bodyMedium,
        )
        else -> IdleCardMetrics(
            minHeight = 168.dp, iconSize = 40.dp, cornerRadius = 20.dp, gap = 12.dp,
            hPad = 10.dp, topPad = 26.dp, bottomPad = 20.dp, iconGap = 12.dp,
            title = AppTheme.typography.titleSmall, subtitle = AppTheme.typography.bodySmall,
        )
    }

/** Face-to-face tile on the accent gradient, with white text. */
@Composable
private fun FaceToFaceCard(
    dwellEnabled: Boolean,
    metrics: IdleCardMetrics,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // The same shape is used for clip and for interactiveClick, so the gradient and the click
    // feedback both follow the rounded corners.
    val shape = RoundedCornerShape(metrics.cornerRadius)
    // With no start or end offsets given, Compose draws the gradient diagonally across the whole
    // tile, from top-left to bottom-right.
    val gradient = Brush.linearGradient(
        listOf(AccentGradientStart, AccentGradientMid, AccentGradientEnd),
    )
    // The title is resolved once and used both as the visible title and as the accessibility click
    // label.
    val title = stringResource(Res.string.idle_cta_face_title)
    // heightIn comes before clip and background, so the gradient fills the full minimum height.
    // The dwell id is passed only when dwell is enabled; otherwise it is null.
    Box(
        modifier = modifier
            .heightIn(min = metrics.minHeight)
            .clip(shape)
            .background(gradient)
            .interactiveClick(
                role = InteractionKind.Primary,
                onClickLabel = title,
                dwellId = if (dwellEnabled) "idle_card_face_to_face" else null,
                shape = shape,
                onClick = onClick,
            )
            .testTag("idle_card_face_to_face"),
        contentAlignment = Alignment.TopCenter,
    ) {
        // contentAlignment TopCenter pins the content to the top, so extra height from the row's
        // shared height collects below the subtitle.
        TileContent(
            icon = Icons.Default.RecordVoiceOver,
            iconTint = Color.White,
            title = title,
            titleColor = Color.White,
            subtitle = stringResource(Res.string.idle_cta_face_subtitle),
            subtitleColor = Color.White.copy(alpha = 0.85f),
            metrics = metrics,
        )
    }
}

/**
 * Phone-call tile on the surface color with a 1dp outline.
 *
 * The wallet badge sits in the top-end corner and fades in once the wallet
 * state is known; while there is nothing to show it stays hidden.
 */
@Composable
private fun PhoneCallCard(
    dwellEnabled: Boolean,
    metrics: IdleCardMetrics,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    val shape = RoundedCornerShape(metrics.cornerRadius)
    val title = stringResource(Res.string.idle_cta_phone_title)
    // On the first composition this is null, so the badge starts hidden until the fetch finishes.
    val plan = rememberWalletBadge()
    // The border is drawn after clip and background with the same shape, so the 1dp outline
    // follows the rounded corners. This tile uses the Navigation role, while the face tile uses
    // Primary.
    Box(
        modifier = modifier
            .heightIn(min = metrics.minHeight)
            .clip(shape)
            .background(MaterialTheme.colorScheme.surface)
            .border(1.dp, MaterialTheme.colorScheme.outlineVariant, shape)
            .interactiveClick(
                role = InteractionKind.Navigation,
                onClickLabel = title,
                dwellId = if (dwellEnabled) "idle_card_phone_call" else null,
                shape = shape,
                onClick = onClick,
            )
            .testTag("idle_card_phone_call"),
        contentAlignment = Alignment.TopCenter,
    ) {
        TileContent(
            icon = Icons.Default.Call,
            iconTint = AccentGradientMid,
            title = title,
            titleColor = MaterialTheme.colorScheme.onSurface,
            subtitle = stringResource(Res.string.idle_cta_phone_subtitle),
            subtitleColor = MaterialTheme.colorScheme.onSurfaceVariant,
            metrics = metrics,
        )
        // The badge is a sibling of TileContent inside the Box, so it overlays the top-end corner
        // instead of pushing the content down.
        AnimatedVisibility(
            visible = plan != null,
            modifier = Modifier
                .align(Alignment.TopEnd)
                .padding(top = 10.dp, end = 10.dp),
            enter = fadeIn(),
            exit = fadeOut(),
        ) {
            // A 999dp corner radius turns any badge size into a pill. The 2dp border in the
            // surface color separates the badge from the tile's own outline.
            Surface(
                modifier = Modifier.testTag("idle_card_phone_badge"),
                shape = RoundedCornerShape(999.dp),
                color = cardHighlightColor,
                contentColor = cardAccentColor,
                border = BorderStroke(2.dp, MaterialTheme.colorScheme.surface),
            ) {
                Row(
                    modifier = Modifier.padding(horizontal = 10.dp, vertical = 4.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Icon(
                        imageVector = Icons.Default.Star,
                        contentDescription = null,
                        modifier = Modifier.size(13.dp),
                    )
                    Spacer(Modifier.size(4.dp))
                    // Both branches that show text read plan smart-cast to its subtype;
                    // FreeMinutes passes its minutes into the format string.
                    val label = when (plan) {
                        is Plan.Pro -> stringResource(Res.string.chat_call_plan_pro)
                        is Plan.FreeMinutes -> stringResource(Res.string.calls_balance_free, plan.minutes)
                        // Keeps the when exhaustive over the nullable Plan; it yields an empty
                        // label.
                        null -> ""
                    }
                    Text(
                        text = label,
                        fontWeight = FontWeight.SemiBold,
                        style = AppTheme.typography.labelSmall,
                    )
                }
            }
        }
    }
}

/**
 * The content of one tile: icon, title, subtitle, centered horizontally.
 */
@Composable
private fun TileContent(
    icon: ImageVector,
    iconTint: Color,
    title: String,
    titleColor: Color,
    subtitle: String,
    subtitleColor: Color,
    metrics: IdleCardMetrics,
) {
    // Horizontal padding is the same on both sides, so the centered text stays centered within the
    // tile.
    Column(
        modifier = Modifier.padding(
            start = metrics.hPad,
            top = metrics.topPad,
            end = metrics.hPad,
            bottom = metrics.bottomPad,
        ),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The icon has no content description; the tile's click label carries its meaning for
        // accessibility.
        Icon(
            imageVector = icon,
            contentDescription = null,
            modifier = Modifier.size(metrics.iconSize),
            tint = iconTint,
        )
        Spacer(Modifier.height(metrics.iconGap))
        // A one-line title and a two-line subtitle cap how tall each tile's intrinsic height can
        // get, which bounds the row's shared height.
        Text(
            text = title,
            color = titleColor,
            fontWeight = FontWeight.SemiBold,
            textAlign = TextAlign.Center,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = metrics.title,
        )
        // This 2dp gap is fixed and does not scale with metrics, unlike iconGap.
        Spacer(Modifier.height(2.dp))
        Text(
            text = subtitle,
            color = subtitleColor,
            textAlign = TextAlign.Center,
            overflow = TextOverflow.Ellipsis,
            maxLines = 2,
            style = metrics.subtitle,
        )
    }
}

/**
 * Loads the user's call-wallet state for the phone tile's badge.
 * Resolves the [CallWalletRepository] from Koin if one is registered; returns
 * `null` while loading or when there is nothing to show.
 */
@Composable
private fun rememberWalletBadge(): Plan? {
    // remember has no keys, so the lookup runs once while this composable stays in the
    // composition. getOrNull on the default context is null when Koin has not been started, and
    // getOrNull for the type is null when no definition is registered. runCatching turns any other
    // failure into null.
    val repository: CallWalletRepository? = remember {
        runCatching { KoinPlatformTools.defaultContext().getOrNull()?.getOrNull<CallWalletRepository>() }
            .getOrNull()
    }
    // Keyed on repository, the producer runs once for the remembered instance. When repository is
    // null it returns early, the value stays null and the badge never appears.
    val plan by produceState<Plan?>(initialValue = null, repository) {
        val state = repository?.fetchWalletState() ?: return@produceState
        // Free seconds are rounded up to whole minutes.
        value = when {
            // isPro is checked first, so a pro wallet shows the pro label even if free seconds
            // remain.
            state.isPro -> Plan.Pro
            // The ceiling division works out as follows: 1 second gives (1+59)/60 = 1 minute, 60
            // gives 119/60 = 1, and 61 gives 120/60 = 2. Zero or negative seconds fall through to
            // null, which hides the badge.
            state.freeSeconds > 0L -> Plan.FreeMinutes(((state.freeSeconds + 59) / 60).toInt())
            else -> null
        }
    }
    // The value is read through the state delegate, so PhoneCallCard recomposes when the fetched
    // plan arrives.
    return plan
}
