/*
 * Shows one page of contacts at a time in a fixed-column grid, with a contact-type filter row
 * above it and, when there is more than one page, pagination controls below it. All data comes
 * from the view model's uiState, and filter and page changes go back to it through its methods.
 * The grid measures its own space, works out how many items fit, and reports that page size to the
 * view model, which then supplies the matching paginatedContacts. Selection is not stored here:
 * the caller passes selectedContactId and handles onContactSelected.
 */
package co.lordanex.meli.feature.contacts.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.window.core.layout.WindowWidthSizeClass
import co.lordanex.meli.feature.contacts.model.ContactPerson
import co.lordanex.meli.feature.contacts.flow.layout.FlowMath
import co.lordanex.meli.feature.contacts.flow.layout.FlowSpacing
import co.lordanex.meli.feature.contacts.list.ContactsListViewModel
import co.lordanex.meli.feature.contacts.ui.contacts_list.components.ContactTypeFilterRow
import co.lordanex.meli.theme.AppTheme
import app.resources.strings.Res
import app.resources.strings.contacts_none_short
import org.jetbrains.compose.resources.stringResource
import org.koin.compose.viewmodel.koinViewModel

/**
 * Displays a paginated grid of contacts for use in sidebars or drawers where space is constrained.
 * It includes its own pagination controls and filter row.
 *
 * @param onContactSelected Callback triggered when a contact is selected.
 * @param selectedContactId Id of the currently selected contact, if any.
 * @param modifier Modifier to be applied to the component.
 * @param columns The number of columns in the grid.
 * @param viewModel The ViewModel that provides the contact data and state.
 */
@Composable
fun SidebarContactsGrid(
    onContactSelected: (ContactPerson) -> Unit,
    selectedContactId: String?,
    modifier: Modifier = Modifier,
    columns: Int = 2,
    windowWidthSizeClass: WindowWidthSizeClass = WindowWidthSizeClass.COMPACT,
    dwellEnabled: Boolean = false,
    viewModel: ContactsListViewModel = koinViewModel(),
) {
    // Collected with lifecycle awareness, so any uiState change recomposes the filter row, the
    // grid and the controls together.
    val uiState by viewModel.uiState.collectAsStateWithLifecycle()
    // The compact width class passes a factor of 2.2 to FlowMath instead of 1, and both item-size
    // calculations below use it.
    val scale = if (windowWidthSizeClass == WindowWidthSizeClass.COMPACT) 2.2f else 1f

    Column(
        modifier =
            modifier
                .fillMaxHeight()
                .background(MaterialTheme.colorScheme.surface)
                .padding(top = 16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // A new contact type goes to filterByContactType, and the filtered result comes back
        // through uiState.
        ContactTypeFilterRow(
            selectedContactType = uiState.selectedContactType,
            onContactTypeSelected = viewModel::filterByContactType,
            modifier = Modifier.padding(horizontal = 12.dp, vertical = 8.dp),
        )

        // Because of weight(1f), maxHeight here is the height left after the filter row and the
        // pagination controls, and the page size is computed from that height.
        BoxWithConstraints(
            modifier =
                Modifier
                    .weight(1f)
                    .fillMaxWidth()
                    .padding(horizontal = 12.dp),
        ) {
            val spacing = FlowSpacing.SpacingXs
            val itemSize =
                remember(maxWidth, columns, scale) {
                    // Remembered so the item size is recomputed only when the width, the column
                    // count or the scale changes.
                    FlowMath.computeItemWeight(maxWidth, columns, spacing, scale)
                }
            // The remember keys rebuild the derived state whenever any input changes, so pageSize
            // always reflects the current constraints.
            val pageSize by remember(maxWidth, maxHeight, columns, scale, itemSize) {
                derivedStateOf {
                    // Both extra paddings are zero, so the page size depends only on the available
                    // height, the item size, the spacing and the columns.
                    FlowMath.computeTotalSpan(maxHeight, itemSize, spacing, 0.dp, 0.dp, columns)
                }
            }

            // Tells the view model how many contacts fit into the available space.
            LaunchedEffect(pageSize) {
                // Skips non-positive results and values equal to the current itemsPerPage. The
                // check reads uiState as it was in the composition that started this effect.
                if (pageSize != uiState.itemsPerPage && pageSize > 0) {
                    viewModel.updatePageSize(pageSize, 0)
                }
            }

            // Loading is checked before emptiness, so a spinner replaces the empty message while a
            // load is in progress.
            if (uiState.isLoading) {
                Box(
                    modifier = Modifier.fillMaxSize(),
                    contentAlignment = Alignment.Center,
                ) {
                    CircularProgressIndicator()
                }
            } else if (uiState.contacts.isEmpty()) {
                Box(
                    modifier = Modifier.fillMaxSize(),
                    contentAlignment = Alignment.Center,
                ) {
                    Text(
                        text = stringResource(Res.string.contacts_none_short),
                        color = MaterialTheme.colorScheme.onSurface,
                        style = AppTheme.typography.bodyLarge,
                    )
                }
            } else {
                // Scrolling is turned off because each page is sized to fit the space, and moving
                // between pages is done only through the pagination controls.
                LazyVerticalGrid(
                    columns = GridCells.Fixed(columns),
                    modifier = Modifier.fillMaxSize(),
                    verticalArrangement = Arrangement.spacedBy(spacing),
                    horizontalArrangement = Arrangement.spacedBy(spacing),
                    userScrollEnabled = false,
                ) {
                    // Keys are contact ids, so each id must be unique within a page. Selection is
                    // found by comparing ids, not object identity.
                    items(uiState.paginatedContacts, key = { contact -> contact.id }) { contact ->
                        SidebarContactsGridItem(
                            contact = contact,
                            isSelected = contact.id == selectedContactId,
                            onClick = { onContactSelected(contact) },
                            windowWidthSizeClass = windowWidthSizeClass,
                            dwellEnabled = dwellEnabled,
                        )
                    }
                }
            }
        }

        // With zero or one page there is nothing to move between, so no controls are shown.
        if (uiState.totalPages > 1) {
            BoxWithConstraints(
                modifier =
                    Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 12.dp),
            ) {
                val spacing = FlowSpacing.SpacingXs
                // Uses the same formula and horizontal padding as the grid, so cardHeight matches
                // the height of the grid cells.
                val itemSize = FlowMath.computeItemWeight(maxWidth, columns, spacing, scale)
                // Pages are zero-based. For example, with totalPages 3 the pages are 0 to 2, so
                // Previous is disabled on page 0 and Next on page 2.
                CompactPaginationControls(
                    currentPage = uiState.currentPage,
                    totalPages = uiState.totalPages,
                    onPreviousClick = viewModel::previousPage,
                    onNextClick = viewModel::nextPage,
                    canGoPrevious = uiState.currentPage > 0,
                    canGoNext = uiState.currentPage < uiState.totalPages - 1,
                    cardHeight = itemSize,
                    windowWidthSizeClass = windowWidthSizeClass,
                    dwellEnabled = dwellEnabled,
                    modifier = Modifier.padding(bottom = 12.dp),
                )
            }
        }
    }
}
