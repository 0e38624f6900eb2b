package co.lordanex.meli.feature.onboarding.ui

import androidx.compose.foundation.pager.PagerState
import co.lordanex.meli.feature.contacts.contactimport.DeviceContactsReader
import co.lordanex.meli.feature.contacts.contactimport.PermissionResult
import co.lordanex.meli.feature.importmode.ImportModeResolver
import co.lordanex.meli.feature.importmode.ImportMode
import kotlinx.coroutines.CoroutineScope

internal class ContactsSyncLambda(
    private val reader: DeviceContactsReader,
    private val viewModel: OnboardingViewModel,
    private val listState: PagerState
) {
    suspend fun runWith(scope: CoroutineScope) {
        // If permission is already granted, or is granted on request,
        // resolve the import mode with permission.
        val mode = if (reader.hasPermission() || reader.requestPermissionAgain() == PermissionResult.GRANTED) {
            // The resolver receives permission as granted here.
            ImportModeResolver.resolveWithPermission(
                contactsAvailable = true,
                permission = PermissionResult.GRANTED,
            )
        } else {
            // Permission not granted — fall back to manual mode
            ImportMode.MANUAL
        }
        // The mode is stored before scrolling, so page 11 sees the chosen mode.
        viewModel.setMode(mode)
        listState.animateScrollToPage(11)
    }
}
