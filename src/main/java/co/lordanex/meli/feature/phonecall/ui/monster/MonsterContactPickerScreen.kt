/*
 * Shows a full-screen call picker driven by ContactPickerViewModel: its state flow sets what is
 * drawn, and its event flow is turned into this screen's callbacks. Clicks go back into the view
 * model through selectContact, nextPageWrapping, onSaveNumber and the dismiss methods, which
 * produce new state. The current page of contacts fills a fixed grid of eight slots. A number card
 * and a paywall are emitted after the picker whenever the state sets addNumberFor or showPaywall.
 * When the contact that needs a number changes, an effect asks for contacts permission and may
 * prefill that card from the device contacts.
 */
package co.lordanex.meli.feature.phonecall.ui.monster

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import co.lordanex.meli.core.billing.ProPaywall
import co.lordanex.meli.core.dwell.DwellSuppressedWhile
import co.lordanex.meli.core.interaction.InteractionKind
import co.lordanex.meli.core.interaction.interactiveClick
import co.lordanex.meli.theme.AppTheme
import co.lordanex.meli.feature.contacts.contactimport.ContactImporter
import co.lordanex.meli.feature.contacts.contactimport.PermissionResult
import co.lordanex.meli.feature.contacts.contactimport.rememberDeviceContactsReader
import co.lordanex.meli.feature.contacts.model.ContactPerson
import co.lordanex.meli.feature.phonecall.ui.picker.ContactPickerBody
import co.lordanex.meli.feature.phonecall.picker.ContactPickerViewModel
import co.lordanex.meli.feature.phonecall.picker.ContactPickerViewModel.PickerContact
import co.lordanex.meli.feature.phonecall.picker.ContactPickerViewModel.PickerEvent
import app.resources.strings.Res
import app.resources.strings.call_picker_title
import app.resources.strings.common_close
import org.jetbrains.compose.resources.stringResource
import org.koin.compose.viewmodel.koinViewModel

/**
 * Monster-style phone-call contact picker: a title over a two-row grid holding up to six
 * contact cards, a close tile and a page tile.
 *
 * When the view model asks for a number for a contact, a [ContactPickerBody] number-entry
 * card is shown. If contacts permission is granted, the card is prefilled with the number of
 * the matching device contact.
 *
 * @param onClose Dismisses the picker.
 * @param onCallStarted Invoked when a call has been started.
 * @param onPrepare Invoked with the contact whose call should be prepared.
 * @param onAddContact Invoked by the add-contact tile.
 * @param onWalletGate Invoked when the wallet gate blocks a call.
 */
@Composable
fun MonsterContactPickerScreen(
  onClose: () -> Unit,
  onCallStarted: () -> Unit,
  onPrepare: (ContactPerson) -> Unit,
  onAddContact: () -> Unit = {},
  onWalletGate: () -> Unit = {},
) {
  val viewModel = koinViewModel<ContactPickerViewModel>()
  val uiState by viewModel.state.collectAsState()
  val contactsPermission = rememberDeviceContactsReader()
  // The number used to prefill the card; null means there is nothing to prefill. The effect below
  // clears it and may refill it each time the target contact changes.
  var typedNumber by remember { mutableStateOf<String?>(null) }

  val noNumberContact: ContactPerson? = uiState.addNumberFor
  val noNumberContactId: String? = noNumberContact?.id

  // The effect is keyed on the id, not on the object, so it restarts only when a contact with a
  // different id, or none, becomes the target. A changed key cancels a run that is still waiting
  // on the permission request.
  LaunchedEffect(noNumberContactId) {
    // The old value is cleared first, so the card for a new contact never shows the previous
    // contact's number, even when permission is denied or no device row matches.
    typedNumber = null
    // State is read when the effect starts; if the card has been closed in the meantime, nothing
    // else runs.
    val selected = uiState.addNumberFor ?: return@LaunchedEffect
    // Any result other than GRANTED leaves typedNumber null, so the user types the number by hand.
    if (contactsPermission.requestPermission() != PermissionResult.GRANTED) {
      return@LaunchedEffect
    }
    // Prefill the number card from the matching device contact.
    val imported = contactsPermission.readContacts()
    // If findImportRow finds no matching row, this assigns null, which again means an empty card.
    typedNumber = ContactImporter.findImportRow(selected, imported)?.phone
  }

  // The Unit key runs one collector for the whole time the screen is in the composition, so each
  // event is handled once and is not lost when the screen recomposes.
  LaunchedEffect(Unit) {
    viewModel.events.collect { event ->
      when (event) {
        PickerEvent.CallStarted -> onCallStarted()
        // A failed start is not acted on here; the screen stays on the picker.
        PickerEvent.CallStartFailed -> Unit
        PickerEvent.WalletGateBlocked -> onWalletGate()
        is PickerEvent.PrepareRequested -> onPrepare(event.contact)
      }
    }
  }

  // The flag is true exactly while one of the two overlays emitted at the end of this function is
  // present.
  DwellSuppressedWhile(uiState.addNumberFor != null || uiState.showPaywall)

  Surface(
    modifier =
      Modifier
        .fillMaxSize()
        .testTag("monster_call_picker"),
    color = MaterialTheme.colorScheme.background,
  ) {
    Column(
      modifier =
        Modifier
          .fillMaxSize()
          .statusBarsPadding()
          .navigationBarsPadding()
          .padding(16.dp),
      verticalArrangement = Arrangement.spacedBy(16.dp),
    ) {
      Text(
        text = stringResource(Res.string.call_picker_title),
        modifier = Modifier.fillMaxWidth(),
        fontWeight = FontWeight.Bold,
        textAlign = TextAlign.Center,
        style = AppTheme.typography.title,
      )
      // The spinner takes the same weighted area as the grid, so the title stays in place while
      // loading.
      if (uiState.isLoading) {
        Box(
          modifier = Modifier.weight(1f).fillMaxWidth(),
          contentAlignment = Alignment.Center,
        ) {
          CircularProgressIndicator(modifier = Modifier.size(64.dp))
        }
      } else {
        // Each method reference is remembered per view model, so the grid gets the same lambda
        // instance on every recomposition instead of a new one.
        MonsterPickerGrid(
          page = uiState.page,
          dialingContactId = uiState.dialingContactId,
          pageIndex = uiState.pageIndex,
          pageCount = uiState.pageCount,
          highlightedContactId = uiState.highlightedContactId,
          showAddTile = uiState.showAddTile,
          onContactClicked = remember(viewModel) { viewModel::selectContact },
          onNextPage = remember(viewModel) { viewModel::nextPageWrapping },
          onClose = onClose,
          onAddContact = onAddContact,
          modifier = Modifier.weight(1f),
        )
      }
    }
  }
  // The card gets the prefill from the effect above and reports back through onSaveNumber, or
  // through dismissAddNumber when it is closed.
  uiState.addNumberFor?.let { contact ->
    ContactPickerBody(
      contact = contact,
      onSubmitNumber = remember(viewModel) { viewModel::onSaveNumber },
      onDismiss = remember(viewModel) { viewModel::dismissAddNumber },
      typedNumber = typedNumber,
    )
  }
  // The paywall shows only while the state flag is set, and dismissPaywall is how it is cleared.
  if (uiState.showPaywall) {
    ProPaywall(
      onDismiss = remember(viewModel) { viewModel::dismissPaywall },
    )
  }
}

/**
 * Two rows of four tiles: the first row holds the first four contacts of [page], the second
 * the next two, then the close tile and the page tile. [showAddTile] puts the add-contact tile
 * in the slot right after the last contact.
 */
@Composable
private fun MonsterPickerGrid(
  page: List<PickerContact>,
  dialingContactId: String?,
  pageIndex: Int,
  pageCount: Int,
  highlightedContactId: String?,
  showAddTile: Boolean,
  onContactClicked: (PickerContact) -> Unit,
  onNextPage: () -> Unit,
  onClose: () -> Unit,
  onAddContact: () -> Unit,
  modifier: Modifier = Modifier,
) {
  // Slots are numbered 0 to 5, so -1 matches none of them. For example, three contacts with
  // showAddTile set put the add tile in slot 3, the last tile of the first row. With six or more
  // contacts, page.size is at least 6, so no slot matches and the add tile is not shown.
  val addTileSlotIndex = if (showAddTile) page.size else -1
  Column(
    modifier = modifier.fillMaxSize(),
    verticalArrangement = Arrangement.spacedBy(16.dp),
  ) {
    Row(
      modifier = Modifier.weight(1f).fillMaxWidth(),
      horizontalArrangement = Arrangement.spacedBy(16.dp),
    ) {
      repeat(4) { index ->
        val contact = page.getOrNull(index)
        if (contact != null) {
          MonsterCallContactTile(
            contact = contact.contact,
            hasPhone = contact.hasPhone,
            isDialing = dialingContactId == contact.contact.id,
            onClick = { onContactClicked(contact) },
            modifier = Modifier.weight(1f).fillMaxHeight(),
            isNew = highlightedContactId == contact.contact.id,
          )
        } else if (index == addTileSlotIndex) {
          // The add tile takes the same weight and full height as a contact tile, so it lines up
          // with them.
          MonsterAddContactTile(onClick = onAddContact, modifier = Modifier.weight(1f).fillMaxHeight())
        } else {
          // An empty slot still takes weight 1, so the four tiles in the row keep equal widths.
          MonsterEmptySlot(modifier = Modifier.weight(1f))
        }
      }
    }
    Row(
      modifier = Modifier.weight(1f).fillMaxWidth(),
      horizontalArrangement = Arrangement.spacedBy(16.dp),
    ) {
      repeat(2) { column ->
        val index = 4 + column
        val contact = page.getOrNull(index)
        if (contact != null) {
          MonsterCallContactTile(
            contact = contact.contact,
            hasPhone = contact.hasPhone,
            isDialing = dialingContactId == contact.contact.id,
            onClick = { onContactClicked(contact) },
            modifier = Modifier.weight(1f).fillMaxHeight(),
            isNew = highlightedContactId == contact.contact.id,
          )
        } else if (index == addTileSlotIndex) {
          MonsterAddContactTile(onClick = onAddContact, modifier = Modifier.weight(1f).fillMaxHeight())
        } else {
          MonsterEmptySlot(modifier = Modifier.weight(1f))
        }
      }
      // The close tile and the page tile always take the last two places in the second row,
      // whatever the page holds.
      MonsterCloseTile(
        onClick = onClose,
        modifier = Modifier.weight(1f).fillMaxHeight(),
      )
      // pageIndex is shown one-based: index 1 of 3 pages gives "2/3". With a single page the label
      // is blank and the tile is disabled.
      MonsterPageNavTile(
        forward = true,
        pageLabel = if (pageCount > 1) "${pageIndex + 1}/$pageCount" else "",
        enabled = pageCount > 1,
        onClick = onNextPage,
        modifier = Modifier.weight(1f).fillMaxHeight(),
      )
    }
  }
}

/**
 * Close tile: a circled close icon above its label, clickable through the interaction layer
 * under [dwellId]. Without a [label] the close string resource is used.
 */
@Composable
fun MonsterCloseTile(
  onClick: () -> Unit,
  modifier: Modifier = Modifier,
  dwellId: String = "monster_call_picker_close",
  label: String? = null,
) {
  // An explicit label overrides the resource. The same text is used for the click label, the icon
  // description and the visible caption.
  val resolvedLabel = label ?: stringResource(Res.string.common_close)
  val shape = MaterialTheme.shapes.large
  val containerColor = MaterialTheme.colorScheme.surfaceContainerLowest
  val contentColor = MaterialTheme.colorScheme.onSurfaceVariant
  // clip is applied before interactiveClick, so anything that modifier draws stays inside the
  // rounded shape, which is also passed to it.
  Surface(
    modifier =
      modifier
        .clip(shape)
        .interactiveClick(
          role = InteractionKind.Cancel,
          onClickLabel = resolvedLabel,
          dwellId = dwellId,
          shape = shape,
          onClick = onClick,
        ),
    shape = shape,
    color = containerColor,
    contentColor = contentColor,
  ) {
    Column(
      modifier = Modifier.fillMaxSize().padding(12.dp),
      verticalArrangement = Arrangement.Center,
      horizontalAlignment = Alignment.CenterHorizontally,
    ) {
      Surface(
        shape = CircleShape,
        color = MaterialTheme.colorScheme.surfaceContainerLow,
      ) {
        // A size of 56dp with 8dp of padding leaves a 40dp icon inside the circle.
        Icon(
          imageVector = Icons.Default.Close,
          contentDescription = resolvedLabel,
          modifier = Modifier.size(56.dp).padding(8.dp),
        )
      }
      // The caption sits 8dp below the circled icon, and the Column centres the pair in the tile.
      Text(
        text = resolvedLabel,
        modifier = Modifier.padding(top = 8.dp),
        fontWeight = FontWeight.SemiBold,
        style = AppTheme.typography.label,
      )
    }
  }
}
