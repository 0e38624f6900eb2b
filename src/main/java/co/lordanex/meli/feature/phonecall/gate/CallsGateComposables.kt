/*
 * Supplies fixed composable slot lambdas for a calls gate screen: a heading, a
 * purchase-confirmation footer with a syncing chip, a loading body, a second heading showing the
 * paywall call to action, and a back-arrow icon. Each lambda takes no arguments and keeps no
 * state. Each reads only string resources and theme values while composing. Its receiver type
 * decides which layout scope a caller must invoke it in.
 */
package co.lordanex.meli.feature.phonecall.gate

import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.resources.strings.Res
import app.resources.strings.buy_minutes_purchased_title
import app.resources.strings.calls_gate_loading
import app.resources.strings.calls_intro_start
import app.resources.strings.calls_paywall_cta
import app.resources.strings.calls_pro_syncing
import co.lordanex.meli.feature.phonecall.ui.BalanceStatusChip
import co.lordanex.meli.theme.AppTheme
import org.jetbrains.compose.resources.stringResource

/**
 * Composable lambdas used by the calls gate screens.
 */
internal object CallsGateComposables {

    /**
     * The RowScope receiver means this can only run where a Row-based slot supplies one. Because
     * stringResource resolves during composition, a locale change shows the new text on the next
     * recomposition.
     */
    val headerContent: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(Res.string.calls_intro_start),
            modifier = Modifier.padding(vertical = 6.dp),
            fontWeight = FontWeight.SemiBold,
            style = AppTheme.typography.titleLarge
        )
    }

    /**
     * The 16 dp spacer puts a vertical gap between the title and the chip, since ColumnScope
     * stacks children top to bottom. The chip gets two fixed flags and a null positionally, so
     * here it looks the same in every state and differs only by its label.
     */
    val footerContent: @Composable ColumnScope.() -> Unit = {
        Text(
            text = stringResource(Res.string.buy_minutes_purchased_title),
            fontWeight = FontWeight.SemiBold,
            textAlign = TextAlign.Center,
            style = AppTheme.typography.bodyMedium
        )
        Spacer(Modifier.height(16.dp))
        BalanceStatusChip(
            true,
            false,
            null,
            label = stringResource(Res.string.calls_pro_syncing)
        )
    }

    /**
     * The spinner is given no progress value, so it animates without end for as long as this slot
     * stays composed.
     */
    val bodyContent: @Composable ColumnScope.() -> Unit = {
        CircularProgressIndicator()
        Spacer(Modifier.height(16.dp))

        Text(
            text = stringResource(Res.string.calls_gate_loading),
            style = AppTheme.typography.bodyLarge,
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            textAlign = TextAlign.Center
        )
    }

    val iconContent: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(Res.string.calls_paywall_cta),
            modifier = Modifier.padding(vertical = 6.dp),
            fontWeight = FontWeight.SemiBold,
            style = AppTheme.typography.titleLarge
        )
    }

    val spacerContent: @Composable () -> Unit = {
        Icon(
            imageVector = Icons.AutoMirrored.Filled.ArrowBack,
            contentDescription = null,
            tint = MaterialTheme.colorScheme.onSurface
        )
    }
}
