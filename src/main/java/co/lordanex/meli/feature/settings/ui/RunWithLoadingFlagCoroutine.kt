/*
 * A suspend block that refreshes the pro status through the billing repository, toggling a Compose
 * loading state around the call, then passes one of two preset messages to onResult.
 */
package co.lordanex.meli.feature.settings.ui

import androidx.compose.runtime.MutableState
import co.lordanex.meli.core.billing.BillingRepository
import kotlinx.coroutines.CoroutineScope

private class RunWithLoadingFlagCoroutine(
    private val loading: MutableState<Boolean>,
    private val billingRepository: BillingRepository,
    private val successMessage: String,
    private val failureMessage: String,
    private val onResult: (String) -> Unit
) : suspend (CoroutineScope) -> Unit {
    // Shows the loading flag while refreshing, then reports the outcome message.
    override suspend fun invoke(it: CoroutineScope) {
        loading.value = true
        val success = billingRepository.refreshProStatus()
        // Cleared before onResult runs, so the callback already sees loading as false.
        loading.value = false
        onResult(if (success) successMessage else failureMessage)
    }
}
