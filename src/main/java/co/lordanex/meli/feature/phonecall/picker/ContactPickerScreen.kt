/*
 * Gets a ContactPickerViewModel from Koin and draws its state in one of three ways: a spinner, an
 * empty state with import and add actions, or a grid of two rows of three tiles for the current
 * page. The view model's one-off events become the screen's navigation callbacks. Taps on tiles
 * and on the page arrows go to the view model, and the screen redraws from the state it publishes.
 * Two overlays are drawn above the page: ContactPickerBody while addNumberFor is set, and
 * ProPaywall while showPaywall is true. DwellSuppressedWhile gets true while either one is up.
 */
package co.lordanex.meli.feature.phonecall.picker

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import app.resources.strings.Res
import app.resources.strings.contacts_import_suggestion
import co.lordanex.meli.core.billing.ProPaywall
import co.lordanex.meli.core.dwell.DwellSuppressedWhile
import co.lordanex.meli.feature.contacts.model.ContactPerson
import co.lordanex.meli.feature.phonecall.ui.monster.MonsterAddContactTile
import co.lordanex.meli.feature.phonecall.ui.monster.MonsterCallContactTile
import co.lordanex.meli.feature.phonecall.ui.monster.MonsterEmptySlot
import co.lordanex.meli.feature.phonecall.ui.monster.MonsterPageNavTile
import co.lordanex.meli.feature.phonecall.ui.picker.ContactPickerBody
import org.jetbrains.compose.resources.stringResource
import org.koin.compose.viewmodel.koinViewModel

/**
 * The calls flow's contact picker: pages of [ContactPickerViewModel.PAGE_SIZE] contacts, most
 * recently called first. A contact without a number is asked for one; a contact with one goes to
 * the prepare screen ([onPrepare]) or is dialled at once, as the call settings say.
 */
@Composable
fun ContactPickerScreen(
    onClose: () -> Unit,
    onCallStarted: () -> Unit,
    onPrepare: (ContactPerson) -> Unit,
    onAddContact: () -> Unit,
    onImportContacts: () -> Unit,
    onWalletGate: () -> Unit,
) {
    // Resolved through Koin for the surrounding ViewModel store owner, so the same instance is
    // kept across recompositions.
    val viewModel = koinViewModel<ContactPickerViewModel>()
    // Every new state recomposes the screen. Because the value is read through a delegate, each
    // use of uiState reads the latest value.
    val uiState by viewModel.state.collectAsState()

    // Keyed on viewModel, so the collector starts once, restarts only for a different view model
    // instance, and is cancelled when the screen leaves composition.
    LaunchedEffect(viewModel) {
        viewModel.events.collect { event ->
            when (event) {
                ContactPickerViewModel.PickerEvent.CallStarted -> onCallStarted()
                // A failed start triggers no navigation, so the user stays on the picker.
                ContactPickerViewModel.PickerEvent.CallStartFailed -> Unit
                ContactPickerViewModel.PickerEvent.WalletGateBlocked -> onWalletGate()
                is ContactPickerViewModel.PickerEvent.PrepareRequested -> onPrepare(event.contact)
            }
        }
    }
    // True while the number entry or the paywall is showing, and false again once both are gone.
    DwellSuppressedWhile(uiState.addNumberFor != null || uiState.showPaywall)

    Surface(modifier = Modifier.fillMaxSize().testTag("call_picker"), color = MaterialTheme.colorScheme.background) {
        Column(
            modifier = Modifier.fillMaxSize().statusBarsPadding().navigationBarsPadding().padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp),
        ) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                // weight(1f) gives the title all the width left over by the close button.
                Row(modifier = Modifier.weight(1f), content = ContactPickerLambdas.titleLambda)
                TextButton(onClick = onClose, modifier = Modifier.testTag("call_picker_close")) {
                    ContactPickerLambdas.subtitleLambda(this)
                }
            }
            ContactPickerLambdas.screenLambda()
            // The branches are checked in order: loading wins over everything, so a contact list
            // that is still empty during loading shows the spinner, not the empty state.
            when {
                uiState.isLoading -> Box(Modifier.weight(1f).fillMaxWidth(), contentAlignment = Alignment.Center) {
                    CircularProgressIndicator()
                }
                !uiState.hasContacts -> Column(
                    modifier = Modifier.weight(1f).fillMaxWidth(),
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    ContactPickerLambdas.emptyStateLambda()
                    TextButton(onClick = onImportContacts) { Text(stringResource(Res.string.contacts_import_suggestion)) }
                    // fillMaxWidth(0.5f) makes the tile half the column's width. weight(1f, fill =
                    // false) lets it take up to the remaining height without being stretched to
                    // fill it.
                    MonsterAddContactTile(onClick = onAddContact, modifier = Modifier.padding(top = 12.dp).fillMaxWidth(0.5f).weight(1f, fill = false))
                }
                else -> Column(modifier = Modifier.weight(1f), verticalArrangement = Arrangement.spacedBy(12.dp)) {
                    // Two rows of three: the page's contacts, then the add tile after the last one.
                    for (row in 0 until 2) {
                        Row(modifier = Modifier.weight(1f).fillMaxWidth(), horizontalArrangement = Arrangement.spacedBy(12.dp)) {
                            for (column in 0 until 3) {
                                // Fills the grid row by row. For example, row 1 and column 2 give
                                // 1 * 3 + 2 = 5, the sixth and last slot, so a page shows at most
                                // six tiles.
                                val index = row * 3 + column
                                // getOrNull returns null past the page's end, so a page with fewer
                                // than six contacts leaves its trailing slots to the branches
                                // below.
                                val picker = uiState.page.getOrNull(index)
                                val tileModifier = Modifier.weight(1f).fillMaxHeight()
                                when {
                                    // A contact's tile is marked as dialing, or as new, when its
                                    // id equals dialingContactId or highlightedContactId.
                                    picker != null -> MonsterCallContactTile(
                                        contact = picker.contact,
                                        hasPhone = picker.hasPhone,
                                        isDialing = uiState.dialingContactId == picker.contact.id,
                                        onClick = { viewModel.selectContact(picker) },
                                        modifier = tileModifier,
                                        isNew = uiState.highlightedContactId == picker.contact.id,
                                    )
                                    // The add tile takes the first slot after the last contact.
                                    // For example, a page of 4 contacts puts it at index 4 (row 1,
                                    // column 1). On a full page of 6, no index equals 6, so that
                                    // page has no add tile.
                                    uiState.showAddTile && index == uiState.page.size ->
                                        MonsterAddContactTile(onClick = onAddContact, modifier = tileModifier)
                                    else -> MonsterEmptySlot(modifier = Modifier.weight(1f))
                                }
                            }
                        }
                    }
                }
            }
            // The page arrows appear only when there is more than one page. A single page shows
            // none.
            if (uiState.pageCount > 1) {
                // As tall as the tiles' content: the tiles fill their height, so an unbounded row would take the grid's room.
                Row(modifier = Modifier.fillMaxWidth().height(IntrinsicSize.Min), horizontalArrangement = Arrangement.spacedBy(12.dp)) {
                    // Both arrows show the same 1-based label: pageIndex 0 of pageCount 3 reads
                    // "1/3". The back arrow is disabled on the first page.
                    MonsterPageNavTile(
                        forward = false,
                        pageLabel = "${uiState.pageIndex + 1}/${uiState.pageCount}",
                        enabled = uiState.pageIndex > 0,
                        onClick = viewModel::previousPage,
                        modifier = Modifier.weight(1f),
                    )
                    // The forward arrow is disabled on the last page. For example, pageIndex 2
                    // with pageCount 3 gives 2 < 2, which is false.
                    MonsterPageNavTile(
                        forward = true,
                        pageLabel = "${uiState.pageIndex + 1}/${uiState.pageCount}",
                        enabled = uiState.pageIndex < uiState.pageCount - 1,
                        onClick = viewModel::nextPage,
                        modifier = Modifier.weight(1f),
                    )
                }
            }
        }
    }
    // Drawn after the Surface, so it appears over the grid. Submitting a number and dismissing
    // both go to the view model.
    uiState.addNumberFor?.let { contact ->
        ContactPickerBody(contact = contact, onSubmitNumber = viewModel::onSaveNumber, onDismiss = viewModel::dismissAddNumber)
    }
    // Also drawn after the page content. Dismissing it goes to the view model, and the paywall
    // disappears once showPaywall turns false.
    if (uiState.showPaywall) {
        ProPaywall(onDismiss = viewModel::dismissPaywall)
    }
}
