package co.lordanex.meli.core.billing

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect

// No paywall in this build; dismiss right away
@Composable
internal fun ProPaywall(
    onDismiss: () -> Unit,
    onPurchased: () -> Unit = {}
) {
    // Only onDismiss fires, so onPurchased is never called here.
    LaunchedEffect(Unit) {
        onDismiss()
    }
}
