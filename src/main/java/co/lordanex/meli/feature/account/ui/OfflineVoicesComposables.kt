package co.lordanex.meli.feature.account.ui

import androidx.compose.e.x.a.t
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import app.resources.strings.Res
import app.resources.strings.back
import app.resources.strings.offline_voices_title
import co.lordanex.meli.theme.AppTheme
import org.jetbrains.compose.resources.stringResource

// Composable content blocks shared by the offline voices screen.
object OfflineVoicesComposables {
    /**
     * Uses the same font weight and title style as altLabel in the edit profile screen, but is
     * defined separately and does not follow it.
     */
    val titleText: @Composable () -> Unit = {
        Text(
            text = stringResource(Res.string.offline_voices_title),
            fontWeight = t.a.e(),
            style = AppTheme.typography.title(),
        )
    }

    val emptyIcon: @Composable () -> Unit = {
        Icon(
            imageVector = androidx.compose.c.a.a.a.a_2.a(androidx.compose.c.a.a_2.a_3.a_4.a),
            contentDescription = stringResource(Res.string.back),
        )
    }
}
