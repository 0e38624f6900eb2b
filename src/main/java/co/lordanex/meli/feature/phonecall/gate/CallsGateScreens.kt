/*
 * Compose screens that gate the phone-call feature: a first-run intro, an empty loading screen, a
 * paywall for when free minutes run out, and a minute-pack store. Each screen is stateless: the
 * caller passes flags and counts, each screen picks what to show from them, and button presses go
 * back through the callbacks. All four screens draw through GateScaffold, which fills the screen
 * with the background colour, sets a test tag and adds a close button only when a close callback
 * is given. The scaffold then lays the screen's content out in a centred, scrollable column.
 */
package co.lordanex.meli.feature.phonecall.gate

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Call
import androidx.compose.material.icons.filled.CheckCircle
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Star
import androidx.compose.material.icons.outlined.Info
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.resources.strings.Res
import app.resources.strings.buy_minutes_credited
import app.resources.strings.buy_minutes_loading
import app.resources.strings.buy_minutes_purchased_title
import app.resources.strings.buy_minutes_unavailable
import app.resources.strings.calls_buy_failed
import app.resources.strings.calls_buy_title
import app.resources.strings.calls_intro_body
import app.resources.strings.calls_intro_disclosure_emergency
import app.resources.strings.calls_intro_disclosure_number
import app.resources.strings.calls_intro_disclosure_transcript
import app.resources.strings.calls_intro_free
import app.resources.strings.calls_intro_start
import app.resources.strings.calls_intro_title
import app.resources.strings.calls_paywall_b1
import app.resources.strings.calls_paywall_b2
import app.resources.strings.calls_paywall_b3
import app.resources.strings.calls_paywall_cta
import app.resources.strings.calls_paywall_fine
import app.resources.strings.calls_paywall_heading
import app.resources.strings.calls_paywall_title
import app.resources.strings.calls_paywall_upgrade_elsewhere
import app.resources.strings.calls_paywall_used
import app.resources.strings.cancel
import co.lordanex.meli.core.billing.MinutePackProduct
import co.lordanex.meli.core.interaction.AccessibleButton
import co.lordanex.meli.core.interaction.AccessibleIconButton
import co.lordanex.meli.core.interaction.InteractionKind
import co.lordanex.meli.feature.phonecall.ui.BalanceStatusChip
import co.lordanex.meli.feature.phonecall.ui.BuyMinutesFooter
import co.lordanex.meli.feature.phonecall.ui.MinutePackList
import co.lordanex.meli.theme.AppTheme
import org.jetbrains.compose.resources.stringResource

/**
 * First-launch explainer for the phone-calls feature: shows the free minutes,
 * the recording disclosure and the button that starts calling.
 */
@Composable
internal fun CallsIntroScreen(
    freeMinutes: Int,
    onStartCalling: () -> Unit,
) {
    // No onClose is passed, so this screen has no close button; the start button is its only
    // action.
    GateScaffold(testTag = "calls_intro") {
        // Decorative icon: a null content description keeps screen readers from announcing it,
        // since the title below says the same thing.
        Icon(
            imageVector = Icons.Default.Call,
            contentDescription = null,
            modifier = Modifier.size(64.dp),
            tint = MaterialTheme.colorScheme.primary
        )
        Spacer(Modifier.height(20.dp))
        Text(
            text = stringResource(Res.string.calls_intro_title),
            fontWeight = FontWeight.Bold,
            textAlign = TextAlign.Center,
            style = AppTheme.typography.headlineSmall,
        )
        Spacer(Modifier.height(12.dp))
        Text(
            text = stringResource(Res.string.calls_intro_body),
            color = MaterialTheme.colorScheme.onSurface,
            textAlign = TextAlign.Center,
            style = AppTheme.typography.bodyLarge
        )
        Spacer(Modifier.height(12.dp))
        // The free-minute count is a format argument to the string; for example, freeMinutes = 10
        // fills 10 into the string's placeholder.
        Text(
            text = stringResource(Res.string.calls_intro_free, freeMinutes),
            fontWeight = FontWeight.SemiBold,
            textAlign = TextAlign.Center,
            style = AppTheme.typography.titleSmall
        )
        Spacer(Modifier.height(20.dp))
        // The disclosure block sits between the free-minutes line and the start button, so it is
        // shown before the user can start calling.
        CallsIntroDisclosure()
        Spacer(Modifier.height(20.dp))
        // The dwellId string is unique within this file; the paywall and close buttons use other
        // ids.
        AccessibleButton(
            role = InteractionKind.Primary,
            onClick = onStartCalling,
            modifier = Modifier.fillMaxWidth(),
            onClickLabel = stringResource(Res.string.calls_intro_start),
            dwellId = "calls_intro_start",
        ) {
            // The button's leading icon is decorative, like the header icon.
            Icon(Icons.Default.Call, contentDescription = null)
            Spacer(Modifier.size(8.dp))
            CallsGateComposables.headerContent(this)
        }
    }
}

@Composable
private fun CallsIntroDisclosure() {
    // The tinted rounded background groups the three disclosures into one panel, and spacedBy puts
    // 8dp between rows without a trailing gap.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(MaterialTheme.colorScheme.surfaceVariant, MaterialTheme.shapes.medium)
            .padding(horizontal = 16.dp, vertical = 12.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        // The rows show in a fixed order: number, transcript, then emergency.
        DisclosureRow(text = stringResource(Res.string.calls_intro_disclosure_number))
        DisclosureRow(text = stringResource(Res.string.calls_intro_disclosure_transcript))
        DisclosureRow(text = stringResource(Res.string.calls_intro_disclosure_emergency))
    }
}

@Composable
private fun DisclosureRow(text: String) {
    // Top alignment keeps the icon beside the first line when the text wraps to several lines.
    Row(
        verticalAlignment = Alignment.Top,
    ) {
        // The 2dp top padding moves the 16dp icon down to line up with the first line of
        // bodyMedium text.
        Icon(
            imageVector = Icons.Outlined.Info,
            contentDescription = null,
            modifier = Modifier.padding(top = 2.dp).size(16.dp),
            tint = MaterialTheme.colorScheme.onSurface
        )
        Spacer(modifier = Modifier.width(8.dp))
        Text(
            text = text,
            color = MaterialTheme.colorScheme.onSurface,
            style = AppTheme.typography.bodyMedium
        )
    }
}

/**
 * Passes an empty content lambda, so only the background and the close header are drawn; tests
 * find this state by its "calls_gate_loading" tag.
 */
@Composable
internal fun CallsLoadingScreen(
    onClose: () -> Unit,
) {
    GateScaffold(testTag = "calls_gate_loading", onClose = onClose) { }
}

/**
 * Paywall shown once the free monthly minutes are used up. When [purchasesSupported] is
 * false a note replaces the upgrade button; while [upgradeSyncing] only a progress state is shown.
 */
@Composable
internal fun CallsUpgradeScreen(
    freeMinutesGranted: Int,
    monthlyMinutes: Int,
    onUpgrade: () -> Unit,
    onClose: () -> Unit,
    purchasesSupported: Boolean = true,
    upgradeSyncing: Boolean = false,
) {
    // upgradeSyncing takes precedence over the other two flags: the screen shows only a spinner
    // and returns early. purchasesSupported then has no effect.
    if (upgradeSyncing) {
        // This tag differs from the normal paywall tag, so tests can tell the syncing state apart
        // from the offer.
        GateScaffold(testTag = "calls_paywall_syncing", onClose = onClose) {
            CircularProgressIndicator()
        }
        return
    }

    GateScaffold(testTag = "calls_paywall", onClose = onClose) {
        Text(
            text = stringResource(Res.string.calls_paywall_heading),
            fontWeight = FontWeight.Bold,
            textAlign = TextAlign.Center,
            style = AppTheme.typography.headlineSmall,
        )
        Spacer(Modifier.height(8.dp))
        // freeMinutesGranted fills the used-minutes message, while monthlyMinutes feeds both the
        // first bullet and the fine print. The two counts are separate inputs and may differ.
        Text(
            text = stringResource(Res.string.calls_paywall_used, freeMinutesGranted),
            color = MaterialTheme.colorScheme.onSurface,
            textAlign = TextAlign.Center,
            style = AppTheme.typography.bodyLarge,
        )
        Spacer(Modifier.height(24.dp))
        // The Surface card holds the offer title and the three benefit bullets.
        Surface(
            modifier = Modifier.fillMaxWidth(),
            shape = RoundedCornerShape(16.dp),
            color = MaterialTheme.colorScheme.surfaceVariant,
        ) {
            Column(
                modifier = Modifier.padding(20.dp),
            ) {
                Text(
                    text = stringResource(Res.string.calls_paywall_title),
                    fontWeight = FontWeight.Bold,
                    style = AppTheme.typography.titleMedium
                )
                Spacer(Modifier.height(14.dp))
                PaywallBullet(stringResource(Res.string.calls_paywall_b1, monthlyMinutes))
                PaywallBullet(stringResource(Res.string.calls_paywall_b2))
                PaywallBullet(stringResource(Res.string.calls_paywall_b3))
            }
        }
        Spacer(Modifier.height(24.dp))
        // When purchases are not supported, a plain text note replaces the button, so onUpgrade is
        // never called from this screen.
        if (purchasesSupported) {
            AccessibleButton(
                role = InteractionKind.Primary,
                onClick = onUpgrade,
                modifier = Modifier.fillMaxWidth(),
                onClickLabel = stringResource(Res.string.calls_paywall_cta),
                dwellId = "calls_paywall_upgrade",
            ) {
                Icon(Icons.Default.Star, contentDescription = null)
                Spacer(Modifier.size(8.dp))
                CallsGateComposables.iconContent(this)
            }
        } else {
            Text(
                text = stringResource(Res.string.calls_paywall_upgrade_elsewhere),
                modifier = Modifier.fillMaxWidth(),
                color = MaterialTheme.colorScheme.onSurface,
                textAlign = TextAlign.Center,
                style = AppTheme.typography.labelLarge,
            )
        }
        Spacer(Modifier.height(12.dp))
        // The fine print appears in both branches, below the button or below the note.
        Text(
            text = stringResource(Res.string.calls_paywall_fine, monthlyMinutes),
            color = MaterialTheme.colorScheme.onSurface,
            textAlign = TextAlign.Center,
            style = AppTheme.typography.bodyMedium
        )
    }
}

/**
 * Minute-pack store. After a purchase the title shows the credited minutes once they are
 * known, or a syncing indicator while the balance is still being updated.
 */
@Composable
internal fun CallsBuyMinutesScreen(
    monthlyGrantMinutes: Int,
    packs: List<MinutePackProduct>,
    loading: Boolean,
    purchasingProductId: String?,
    purchaseCompleted: Boolean,
    onBuy: (String) -> Unit,
    onClose: () -> Unit,
    purchaseFailed: Boolean = false,
    balanceSyncing: Boolean = false,
    creditedMinutes: Int? = null,
) {
    // showCredited needs three things: a finished purchase, no sync in progress and a known
    // credited amount. For example, with purchaseCompleted=true, balanceSyncing=false and
    // creditedMinutes=30, the title shows 30 credited minutes. If creditedMinutes is null, the
    // generic purchased title is used instead.
    val showCredited = purchaseCompleted && !balanceSyncing && creditedMinutes != null
    // showSyncing needs purchaseCompleted to be true. A sync flag on its own, before any purchase,
    // shows no chip and does not disable the pack list.
    val showSyncing = purchaseCompleted && balanceSyncing
    GateScaffold(testTag = "calls_buy_minutes", onClose = onClose) {
        val title = when {
            // The !! cannot throw here, because showCredited is only true when creditedMinutes is
            // non-null.
            showCredited -> stringResource(Res.string.buy_minutes_credited, creditedMinutes!!)
            // This branch covers a finished purchase that is still syncing or has no credited
            // amount yet. Before any purchase, the default title shows monthlyGrantMinutes.
            purchaseCompleted -> stringResource(Res.string.buy_minutes_purchased_title)
            else -> stringResource(Res.string.calls_buy_title, monthlyGrantMinutes)
        }
        Text(
            text = title,
            fontWeight = FontWeight.Bold,
            textAlign = TextAlign.Center,
            style = AppTheme.typography.headlineSmall
        )
        Spacer(Modifier.height(20.dp))
        // While syncing, a status chip sits between the title and the rest of the content.
        if (showSyncing) {
            BalanceStatusChip(true, false, null)
            Spacer(Modifier.height(16.dp))
        }
        // The failure message is independent of the loading and pack states, so it can appear
        // above the loading text, the unavailable text or the pack list.
        if (purchaseFailed) {
            Text(
                text = stringResource(Res.string.calls_buy_failed),
                color = MaterialTheme.colorScheme.error,
                fontWeight = FontWeight.SemiBold,
                textAlign = TextAlign.Center,
                style = AppTheme.typography.titleSmall,
            )
            Spacer(Modifier.height(16.dp))
        }
        when {
            // loading is checked first, so an empty packs list during loading shows the loading
            // text, not the unavailable message.
            loading ->
                Text(
                    text = stringResource(Res.string.buy_minutes_loading),
                    textAlign = TextAlign.Center,
                    style = AppTheme.typography.bodyLarge,
                )

            // Reached only after loading has finished; an empty list means nothing can be bought.
            packs.isEmpty() ->
                Text(
                    text = stringResource(Res.string.buy_minutes_unavailable),
                    textAlign = TextAlign.Center,
                    style = AppTheme.typography.bodyLarge,
                )

            else ->
                MinutePackList(
                    packs = packs,
                    purchasingProductId = purchasingProductId,
                    onBuy = onBuy,
                    modifier = Modifier.fillMaxWidth(),
                    enabled = !showSyncing,
                )
        }
        // The footer is drawn under every branch of the when, including the loading and
        // unavailable texts.
        Spacer(Modifier.height(16.dp))
        BuyMinutesFooter()
    }
}

@Composable
private fun GateScaffold(
    testTag: String,
    onClose: (() -> Unit)? = null,
    content: @Composable ColumnScope.() -> Unit,
) {
    // The test tag is set on the outermost Surface, so the whole screen carries it and tests can
    // find each gate state by tag.
    Surface(modifier = Modifier.fillMaxSize().testTag(testTag), color = MaterialTheme.colorScheme.background) {
        // The status bar and navigation bar insets are applied once here, so neither the header
        // row nor the content is drawn under the system bars.
        Column(modifier = Modifier.fillMaxSize().statusBarsPadding().navigationBarsPadding()) {
            // The header row with the close button only exists when the gate can be dismissed.
            if (onClose != null) {
                // Horizontal padding of 8dp keeps the close button near the screen's leading edge.
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(
                            horizontal = 8.dp,
                            vertical = 4.dp
                        ),
                ) {
                    // The close button passes onClose straight through; the scaffold keeps no
                    // state of its own.
                    AccessibleIconButton(
                        role = InteractionKind.Cancel,
                        onClick = onClose,
                        onClickLabel = stringResource(Res.string.cancel),
                        dwellId = "calls_gate_close",
                    ) {
                        Icon(Icons.Default.Close, contentDescription = null)
                    }
                }
            }
            // weight(1f) gives this column the height left below the header row, or the full
            // height when there is no header. verticalScroll lets content taller than that height
            // scroll.
            Column(
                modifier = Modifier.weight(1f).fillMaxWidth()
                    .verticalScroll(rememberScrollState())
                    .padding(horizontal = 24.dp, vertical = 16.dp)
                    .widthIn(max = 480.dp),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally,
                content = content,
            )
        }
    }
}

@Composable
private fun PaywallBullet(text: String) {
    // Vertical padding of 4dp on each bullet sets the spacing between consecutive bullets, since
    // the parent Column in the card adds none.
    Row(
        modifier = Modifier.padding(vertical = 4.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The check icon is decorative; the bullet text next to it carries the meaning for
        // accessibility.
        Icon(
            imageVector = Icons.Default.CheckCircle,
            contentDescription = null,
            modifier = Modifier.size(20.dp),
            tint = MaterialTheme.colorScheme.primary
        )
        Spacer(Modifier.size(10.dp))
        Text(
            text = text,
            style = AppTheme.typography.bodyLarge
        )
    }
}
