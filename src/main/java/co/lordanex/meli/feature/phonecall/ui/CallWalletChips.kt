/*
 * Composables for buying call minutes: a chip that shows purchase progress or the balance, one
 * purchase button per pack, and notes shown under the list. None of them keeps state of its own.
 * The caller passes in the purchase flags, the pack list and the id of the pack being bought, and
 * gets each buy request back through onBuy with that pack's product id. The never-expire footnote
 * is public, so it can be used on its own as well as inside the footer.
 */
package co.lordanex.meli.feature.phonecall.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.CheckCircle
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.resources.strings.Res
import app.resources.strings.buy_minutes_pack
import app.resources.strings.buy_minutes_purchasing
import app.resources.strings.buy_minutes_purchased_title
import app.resources.strings.buy_minutes_syncing
import app.resources.strings.buy_minutes_unavailable
import app.resources.strings.calls_buy_never_expire
import app.resources.strings.minutes_purchase_pending_note
import co.lordanex.meli.core.billing.MinutePackProduct
import co.lordanex.meli.core.interaction.AccessibleButton
import co.lordanex.meli.core.interaction.InteractionKind
import co.lordanex.meli.theme.AppTheme
import org.jetbrains.compose.resources.stringResource

/**
 * The wallet's state in one line: a spinner while a purchase is being credited, a check once it
 * landed, else the balance. [label] replaces the default text of the state.
 */
@Composable
fun BalanceStatusChip(
    syncing: Boolean,
    success: Boolean,
    balanceText: String?,
    label: String? = null,
) {
    // The text is picked in a fixed order: label, then syncing, then success, then balanceText.
    // With syncing and success both true, the syncing text wins. If label and balanceText are null
    // and neither flag is set, the function returns before the Surface, so no chip is drawn at
    // all.
    val text = label ?: when {
        syncing -> stringResource(Res.string.buy_minutes_syncing)
        success -> stringResource(Res.string.buy_minutes_purchased_title)
        else -> balanceText
    } ?: return
    // Uses the same rule as the icon below, success without syncing, so the primary colour only
    // appears together with the check mark.
    Surface(
        shape = MaterialTheme.shapes.extraLarge,
        color = if (success && !syncing) MaterialTheme.colorScheme.primaryContainer else MaterialTheme.colorScheme.secondaryContainer,
    ) {
        Row(
            modifier = Modifier.padding(horizontal = 14.dp, vertical = 8.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Same order as the text: the spinner outranks the check, and the plain balance gets
            // neither.
            if (syncing) {
                CircularProgressIndicator(modifier = Modifier.size(16.dp), strokeWidth = 2.dp)
            } else if (success) {
                Icon(Icons.Default.CheckCircle, contentDescription = null, modifier = Modifier.size(16.dp))
            }
            // The gap is added only when a spinner or check comes before the text, so the plain
            // balance chip has no leading space.
            if (syncing || success) Spacer(Modifier.width(8.dp))
            Text(text = text, style = AppTheme.typography.labelLarge)
        }
    }
}

/** One button a minute pack, its minutes and price; the pack being bought shows a spinner. */
@Composable
fun MinutePackList(
    packs: List<MinutePackProduct>,
    purchasingProductId: String?,
    onBuy: (String) -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
) {
    Column(modifier = modifier, verticalArrangement = Arrangement.spacedBy(10.dp)) {
        // An empty list shows only the unavailable note. The forEach below then draws no buttons.
        if (packs.isEmpty()) {
            Text(
                text = stringResource(Res.string.buy_minutes_unavailable),
                modifier = Modifier.fillMaxWidth(),
                textAlign = TextAlign.Center,
                style = AppTheme.typography.bodyMedium,
            )
        }
        packs.forEach { pack ->
            val buying = pack.productId == purchasingProductId
            // Every button is disabled while any purchase runs, not just the one being bought. For
            // example, with purchasingProductId "p2", the "p1" and "p3" buttons are disabled too,
            // and only "p2" shows loading. The dwell id is built from the product id, so ids need
            // to be unique among packs to keep the dwell targets apart.
            AccessibleButton(
                role = InteractionKind.Primary,
                onClick = { onBuy(pack.productId) },
                modifier = Modifier.fillMaxWidth(),
                enabled = enabled && purchasingProductId == null,
                isLoading = buying,
                dwellId = "minute_pack_${pack.productId}",
            ) {
                // Weight 1 pushes the price to the row's end. The pack being bought swaps its
                // minutes text for the purchasing text but still shows its price.
                Text(
                    text = if (buying) stringResource(Res.string.buy_minutes_purchasing) else stringResource(Res.string.buy_minutes_pack, pack.minutes),
                    modifier = Modifier.weight(1f),
                    fontWeight = FontWeight.SemiBold,
                )
                Text(text = pack.formattedPrice)
            }
        }
    }
}

/** Under the pack list: bought minutes appear once the payment is confirmed, and never expire. */
@Composable
fun BuyMinutesFooter() {
    // Centres the pending-payment note and the footnote under the pack list.
    Column(horizontalAlignment = Alignment.CenterHorizontally) {
        Text(
            text = stringResource(Res.string.minutes_purchase_pending_note),
            textAlign = TextAlign.Center,
            style = AppTheme.typography.bodySmall,
            color = MaterialTheme.colorScheme.onSurfaceVariant,
        )
        MinutesNeverExpireFootnote()
    }
}

/**
 * Fills the width so that centred text is centred across the whole row. The 8 dp top padding
 * separates it from whatever sits above.
 */
@Composable
fun MinutesNeverExpireFootnote() {
    Text(
        text = stringResource(Res.string.calls_buy_never_expire),
        modifier = Modifier.fillMaxWidth().padding(top = 8.dp),
        textAlign = TextAlign.Center,
        style = AppTheme.typography.bodySmall,
        color = MaterialTheme.colorScheme.onSurfaceVariant,
    )
}
