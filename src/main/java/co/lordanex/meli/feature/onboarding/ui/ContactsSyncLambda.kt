package co.lordanex.meli.feature.onboarding.ui

import androidx.compose.foundation.pager.PagerState
import co.lordanex.meli.feature.contacts.contactimport.DeviceContactsReader
import co.lordanex.meli.feature.importmode.ImportModeResolver
import co.lordanex.meli.feature.importmode.ImportMode
import kotlinx.coroutines.CoroutineScope

internal class ContactsSyncLambda(
    private val reader: DeviceContactsReader,
    private val viewModel: OnboardingViewModel,
    private val listState: PagerState
) {
    suspend fun runWith(scope: CoroutineScope) {
        // If permission is already granted, resolve the import mode
        // from a fresh permission request result.
        val mode = if (reader.hasPermission()) {
            // The resolver receives hasPermission as true here, so only the request result can
            // change the mode.
            ImportModeResolver.resolveWithPermission(
                contactsAvailable = true,
                permission = reader.requestPermissionAgain(),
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
