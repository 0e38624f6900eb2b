/*
 * Shows a modal bottom sheet in which the user picks one contact from the list held by
 * ContactsListViewModel, split into pages that fit the height available. The composable reads
 * uiState from the view model and shows one of three bodies: a spinner while loading, a message
 * when there are no contacts, or a paged list. The page size comes from FlowMath.computeTotalSpan
 * applied to the measured height, and the contacts are chunked into pages of that size. A local
 * page index picks which page is shown, and back and forward buttons change it. Tapping a contact
 * passes it to onContactSelected with a suggested question built from the contact's name, while
 * the close button, a swipe or an outside tap call onDismiss.
 */
package co.lordanex.meli.feature.contacts.selection2

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.automirrored.filled.ArrowForward
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.BottomSheetDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import co.lordanex.meli.core.interaction.AccessibleButton
import co.lordanex.meli.core.interaction.AccessibleIconButton
import co.lordanex.meli.core.interaction.InteractionKind
import co.lordanex.meli.core.ui2.adaptiveContentWidth
import co.lordanex.meli.feature.contacts.model.ContactPerson
import co.lordanex.meli.feature.contacts.flow.layout.FlowMath
import co.lordanex.meli.feature.contacts.list.ContactsListViewModel
import co.lordanex.meli.feature.contacts.ui.selection.components.ContactSelectionItem
import co.lordanex.meli.theme.AppTheme
import app.resources.strings.Res
import app.resources.strings.ResourceLoader
import app.resources.strings.cancel
import app.resources.strings.contacts_empty_message
import app.resources.strings.contacts_import_search
import app.resources.strings.conversationSelectContactContinue
import app.resources.strings.conversationSelectContactNew
import app.resources.strings.page_indicator
import org.jetbrains.compose.resources.stringResource
import org.koin.compose.viewmodel.koinViewModel

/**
 * Nothing here hides the sheet after a contact is picked, so closing it after onContactSelected is
 * left to what the caller does in that callback.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ContactSelectionSheet(
    onContactSelected: (ContactPerson, String) -> Unit,
    onDismiss: () -> Unit,
    isNewConversationMode: Boolean = false,
    language: String = "he",
    modifier: Modifier = Modifier,
    contactsViewModel: ContactsListViewModel =
        koinViewModel()
) {
    // collectAsStateWithLifecycle stops collecting while the lifecycle is below STARTED, so state
    // keeps the last value seen and recomposes on each new emission.
    val state by
    contactsViewModel.uiState.collectAsStateWithLifecycle()

    // With skipPartiallyExpanded set to true, the sheet opens straight to full height and has no
    // half-expanded stop.
    val sheetState =
        rememberModalBottomSheetState(skipPartiallyExpanded = true)

    val contentPadding = 16.dp
    // The column below has this fixed height. The header takes its natural height, and the
    // loading, empty and list bodies share what remains through weight(1f), which is also the
    // height that BoxWithConstraints measures.
    val sheetHeight = 600.dp

    ModalBottomSheet(
        onDismissRequest = onDismiss,
        sheetState = sheetState,
        containerColor = MaterialTheme.colorScheme.surface,
        contentColor = MaterialTheme.colorScheme.onSurface,
        dragHandle = { BottomSheetDefaults.DragHandle() }
    ) {
        // navigationBarsPadding is applied inside the fixed height, so the system bar inset takes
        // space from the contacts instead of making the sheet taller.
        Column(
            modifier =
                Modifier.fillMaxWidth()
                    .adaptiveContentWidth()
                    .height(sheetHeight)
                    .navigationBarsPadding()
                    .padding(horizontal = contentPadding)
        ) {
            // Header: title and close button
            Row(
                modifier =
                    Modifier.fillMaxWidth()
                        .padding(bottom = contentPadding),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The title depends only on isNewConversationMode, and both strings come from
                // ResourceLoader.FontResources rather than Res.string.
                Text(
                    if (isNewConversationMode)
                        stringResource(ResourceLoader.FontResources.conversationSelectContactNew)
                    else
                        stringResource(ResourceLoader.FontResources.conversationSelectContactContinue),
                    modifier = Modifier.padding(4.dp),
                    color = MaterialTheme.colorScheme.onSurface,
                    fontWeight = FontWeight.SemiBold,
                    style = AppTheme.typography.headlineSmall
                )
                // The close button calls the same onDismiss as a swipe or an outside tap. The icon
                // inside has no description of its own, so onClickLabel is the only text given for
                // this control.
                AccessibleIconButton(
                    role = InteractionKind.Cancel,
                    onClick = onDismiss,
                    onClickLabel = stringResource(Res.string.cancel)
                ) {
                    Icon(Icons.Default.Close, contentDescription = null)
                }
            }

            // Loading takes priority over the list, so while isLoading is true the spinner shows
            // even if contacts are already present.
            if (state.isLoading) {
                Box(
                    modifier = Modifier.fillMaxWidth().weight(1f),
                    contentAlignment = Alignment.Center
                ) {
                    CircularProgressIndicator()
                }
            } else if (state.contacts.isEmpty()) {
                // This body appears only when loading has ended with no contacts, which also keeps
                // the paging branch from chunking an empty list.
                Column(
                    modifier = Modifier.fillMaxWidth().weight(1f),
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    Text(
                        stringResource(Res.string.contacts_empty_message),
                        color = MaterialTheme.colorScheme.onSurfaceVariant,
                        fontWeight = FontWeight.Normal,
                        style = AppTheme.typography.titleMedium
                    )
                    Spacer(Modifier.height(8.dp))
                    Text(
                        stringResource(Res.string.contacts_import_search),
                        color = MaterialTheme.colorScheme.onSurfaceVariant,
                        style = AppTheme.typography.bodyMedium
                    )
                }
            } else {
                // Inside this scope, maxHeight is the height left after the header, taken from the
                // weight(1f) slot.
                BoxWithConstraints(modifier = Modifier.fillMaxWidth().weight(1f)) {
                    val itemHeight = 85.dp
                    val itemSpacing = 8.dp
                    // Space kept free below the list for the pager row
                    val reservedHeight = itemHeight + 30.dp
                    // The result is used directly as the page size, so it must be at least 1,
                    // because chunked rejects a size of zero or less with
                    // IllegalArgumentException.
                    val numContacts = FlowMath.computeTotalSpan(
                        maxHeight,
                        itemHeight,
                        itemSpacing,
                        reservedHeight,
                        0.dp,
                        1
                    )
                    val contacts = state.contacts
                    // Pages are rebuilt only when the contact list or the page size changes. For
                    // example, 12 contacts with a page size of 5 give pages of 5, 5 and 2.
                    val contactsPages = remember(contacts, numContacts) {
                        contacts.chunked(numContacts)
                    }
                    // The current page is local remembered state, so it resets to the first page
                    // whenever this branch leaves composition, for example when loading starts
                    // again.
                    var suggestionIndex by remember { mutableStateOf(0) }

                    // Clamp the page index when the number of pages changes
                    LaunchedEffect(contactsPages.size) {
                        // For example, if the user is on the third page (index 2) and the list
                        // shrinks to two pages, the index drops to 1. With zero pages,
                        // coerceAtLeast keeps it at 0.
                        if (suggestionIndex >= contactsPages.size) {
                            suggestionIndex = (contactsPages.size - 1).coerceAtLeast(0)
                        }
                    }

                    // The effect runs after composition, so for one frame the index can still
                    // point past the last page. In that case getOrElse shows an empty page instead
                    // of throwing.
                    val displayContacts = contactsPages.getOrElse(suggestionIndex) { emptyList() }

                    Column(
                        modifier = Modifier.fillMaxSize()
                    ) {
                        Column(
                            modifier = Modifier.weight(1f).fillMaxWidth(),
                            verticalArrangement = Arrangement.Top
                        ) {
                            // Each suggestion is built inside the loop, so the text passed to
                            // onContactSelected always names the contact that was tapped. Only a
                            // language of exactly "en" selects the English sentence; the default
                            // "he" and every other value get the other text.
                            displayContacts.forEachIndexed { index, contact ->
                                val suggestion =
                                    if (language == "en") "What questions can I ask ${contact.name}?"
                                    else "איזה שאלות אפשר לשאול את ${contact.name}?"

                                ContactSelectionItem(
                                    contact = contact,
                                    cardHeight = itemHeight,
                                    onClick = { onContactSelected(contact, suggestion) }
                                )

                                // Spacers go only between items, so a page of n contacts has n - 1
                                // gaps of itemSpacing.
                                if (index < displayContacts.size - 1) {
                                    Spacer(Modifier.height(itemSpacing))
                                }
                            }
                        }

                        // With a single page the pager is left out entirely and the contact column
                        // gets the whole height.
                        if (contactsPages.size > 1) {
                            Column(
                                modifier =
                                    Modifier.fillMaxWidth()
                                        .padding(top = 8.dp),
                                verticalArrangement = Arrangement.spacedBy(8.dp),
                                horizontalAlignment = Alignment.CenterHorizontally
                            ) {
                                // The arguments are the 1-based page number and the page count,
                                // for example 2 and 3 on the middle of three pages.
                                Text(
                                    stringResource(
                                        Res.string.page_indicator,
                                        suggestionIndex + 1,
                                        contactsPages.size
                                    ),
                                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                                    style = AppTheme.typography.labelLarge
                                )

                                Row(
                                    modifier = Modifier.fillMaxWidth().height(itemHeight),
                                    horizontalArrangement = Arrangement.spacedBy(16.dp),
                                    verticalAlignment = Alignment.CenterVertically
                                ) {
                                    val buttonPadding = PaddingValues(horizontal = 8.dp, vertical = 8.dp)

                                    // This button is disabled on the first page, so the decrement
                                    // never makes the index negative.
                                    AccessibleButton(
                                        role = InteractionKind.Navigation,
                                        onClick = {
                                            suggestionIndex--
                                        },
                                        modifier = Modifier.weight(1f).fillMaxHeight(),
                                        enabled = suggestionIndex > 0,
                                        shape = RoundedCornerShape(20.dp),
                                        containerColor = MaterialTheme.colorScheme.secondaryContainer,
                                        contentColor = MaterialTheme.colorScheme.onSecondaryContainer,
                                        contentPadding = buttonPadding
                                    ) {
                                        Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null)
                                    }
                                    // This button is disabled on the last page, so the increment
                                    // never goes past contactsPages.size - 1. Together with the
                                    // clamp effect, this keeps the index in range.
                                    AccessibleButton(
                                        role = InteractionKind.Navigation,
                                        onClick = {
                                            suggestionIndex++
                                        },
                                        modifier = Modifier.weight(1f).fillMaxHeight(),
                                        enabled = suggestionIndex < contactsPages.size - 1,
                                        shape = RoundedCornerShape(20.dp),
                                        containerColor = MaterialTheme.colorScheme.secondaryContainer,
                                        contentColor = MaterialTheme.colorScheme.onSecondaryContainer,
                                        contentPadding = buttonPadding
                                    ) {
                                        Icon(Icons.AutoMirrored.Filled.ArrowForward, contentDescription = null)
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}
