package co.lordanex.meli.core.billing

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect

// No customer center in this build; dismiss right away
@Composable
internal fun ProCustomerCenter(onDismiss: () -> Unit) {
    // The Unit key dismisses once when this enters composition, not on every recomposition.
    LaunchedEffect(Unit) {
        onDismiss()
    }
}
