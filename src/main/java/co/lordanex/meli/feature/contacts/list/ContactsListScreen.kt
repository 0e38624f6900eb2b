/*
 * Renders a contacts screen with a contact type filter, a grid showing one page of contacts,
 * pagination controls, and loading and empty states. ContactsListScreen collects ContactsListState
 * from a Koin-provided ContactsListViewModel and passes it, with the callbacks, down through the
 * scaffold content to the grid. ContactsListColumn measures the space left for the grid and
 * reports a derived page size back to the view model, which supplies paginatedContacts for the
 * current page. Filter, page and error-reset actions go straight to view model methods, so the
 * screen keeps no state of its own.
 */
package co.lordanex.meli.feature.contacts.list

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import co.lordanex.meli.core.ui.components.ScreenTopBar
import co.lordanex.meli.feature.contacts.ui.contacts_list.components.AddContactCard
import co.lordanex.meli.feature.contacts.ui.contacts_list.components.ContactsListItem
import co.lordanex.meli.feature.contacts.ui.contacts_list.components.PaginationControls
import co.lordanex.meli.feature.contacts.ui.contacts_list.components.ContactTypeFilterRow
import co.lordanex.meli.feature.contacts.flow.layout.FlowMath
import co.lordanex.meli.theme.AppDimens
import co.lordanex.meli.theme.AppTheme
import app.resources.strings.Res
import app.resources.strings.ResourceLoader
import app.resources.strings.contactsTitle
import app.resources.strings.contacts_add_first_contact
import app.resources.strings.contacts_empty_message
import org.jetbrains.compose.resources.stringResource
import org.koin.compose.viewmodel.koinViewModel

/**
 * Contacts list screen with a contact type filter, a paginated grid and an empty state.
 */
@Composable
fun ContactsListScreen(
    onNavigateBack: () -> Unit,
    onContactClick: (String) -> Unit,
    onAddContact: () -> Unit,
    modifier: Modifier = Modifier,
    viewModel: ContactsListViewModel = koinViewModel()
) {
    // The lifecycle-aware collection stops collecting while the lifecycle is below started, and
    // each new state recomposes the whole screen.
    val uiState by viewModel.uiState.collectAsStateWithLifecycle()
    val dimens = AppTheme.dimens

    // The effect is keyed on the error value, so resetFilters runs once per distinct error, not on
    // every recomposition, and runs again only when a different error appears.
    uiState.error?.let { error ->
        LaunchedEffect(error) {
            viewModel.resetFilters()
        }
    }

    // Scaffold hands its inner padding for the top bar to the content, which applies it to the
    // outer column.
    Scaffold(
        modifier = modifier.fillMaxSize(),
        topBar = { BackNavigationBar(onNavigateBack = onNavigateBack) },
        containerColor = MaterialTheme.colorScheme.background
    ) { paddingValues ->
        ContactsListScaffoldContent(
            dimens = dimens,
            viewModel = viewModel,
            uiState = uiState,
            onAddContact = onAddContact,
            onContactClick = onContactClick,
            paddingValues = paddingValues
        )
    }
}

@Composable
private fun BackNavigationBar(onNavigateBack: () -> Unit) {
    ScreenTopBar(
        title = stringResource(ResourceLoader.FontResources.contactsTitle),
        onBackClick = onNavigateBack
    )
}

@Composable
private fun ContactsListScaffoldContent(
    dimens: AppDimens,
    viewModel: ContactsListViewModel,
    uiState: ContactsListState,
    onAddContact: () -> Unit,
    onContactClick: (String) -> Unit,
    paddingValues: PaddingValues
) {
    // The outer column stacks three parts: the filter row, the grid area and the optional
    // pagination controls.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(paddingValues)
    ) {
        // Horizontal padding is a fixed 16dp, while the vertical gap around the filter row comes
        // from the theme dimensions.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp)
                .then(
                    Modifier.padding(
                        top = dimens.paddingLarge,
                        bottom = dimens.paddingMedium
                    )
                )
        ) {
            // Selecting a type calls the view model directly; the new selection comes back through
            // uiState.selectedContactType.
            ContactTypeFilterRow(
                selectedContactType = uiState.selectedContactType,
                onContactTypeSelected = viewModel::filterByContactType
            )
        }

        // weight(1f) gives this box whatever height the filter row and pagination leave, and
        // BoxWithConstraints exposes that size so the grid can size its page from it.
        BoxWithConstraints(
            modifier = Modifier
                .weight(1f)
                .fillMaxWidth()
                .padding(horizontal = 16.dp)
        ) {
            ContactsListColumn(
                viewModel = viewModel,
                dimens = dimens,
                uiState = uiState,
                onAddContact = onAddContact,
                onContactClick = onContactClick,
                scope = this
            )
        }

        // Controls are hidden when there are no pages. With totalPages 3 and currentPage 2,
        // canGoNext is 2 < 2, which is false; on page 0, canGoPrevious is false.
        if (uiState.totalPages > 0) {
            PaginationControls(
                currentPage = uiState.currentPage,
                totalPages = uiState.totalPages,
                onPreviousPage = viewModel::previousPage,
                onNextPage = viewModel::nextPage,
                canGoPrevious = uiState.currentPage > 0,
                canGoNext = uiState.currentPage < uiState.totalPages - 1
            )
        }
    }
}

@Composable
private fun ContactsListColumn(
    viewModel: ContactsListViewModel,
    dimens: AppDimens,
    uiState: ContactsListState,
    onAddContact: () -> Unit,
    onContactClick: (String) -> Unit,
    scope: BoxWithConstraintsScope
) {
    // The measured size drives both values below: columns is the number of whole 300dp bands in
    // the height, never less than 1, so a height of 650dp gives 2.
    val availWidth = scope.maxWidth
    val availHeight = scope.maxHeight
    // Grid column count and page size follow the space available to the grid.
    val columns = maxOf(1, (availHeight / 300.dp).toInt())
    // The page size comes from FlowMath.computeTotalSpan, using the width, the 200dp card size,
    // 16dp spacing and no padding. The grid later divides it by columns with integer division, so
    // a page size of 9 over 2 gives 4 grid columns.
    val pageSize = FlowMath.computeTotalSpan(
        totalWidth = availWidth,
        iconDiameter = ListCardSize,
        spacing = 16.dp,
        scrollPadding = 0.dp,
        endPadding = 0.dp,
        rowsPerChunk = columns
    )

    // Keying on pageSize re-sends the size only when a new measurement changes it, such as after a
    // resize.
    LaunchedEffect(pageSize) {
        viewModel.updatePageSize(pageSize, 1)
    }

    when {
        // Loading is checked first, so the spinner replaces both the empty state and the grid; it
        // is centred through the box scope's align.
        uiState.isLoading -> {
            CircularProgressIndicator(modifier = with(scope) { Modifier.align(Alignment.Center) })
        }

        // The empty state depends only on filteredContacts, so a filter that matches nothing also
        // shows it.
        uiState.filteredContacts.isEmpty() -> {
            EmptyContactsContent(
                dimens = dimens,
                onAddContact = onAddContact
            )
        }

        else -> {
            // Scrolling is off because the grid shows a single page, and moving between pages goes
            // through the pagination controls.
            LazyVerticalGrid(
                columns = GridCells.Fixed(pageSize / columns),
                modifier = Modifier.fillMaxSize(),
                verticalArrangement = Arrangement.spacedBy(16.dp),
                horizontalArrangement = Arrangement.spacedBy(16.dp),
                userScrollEnabled = false
            ) {
                ContactsGridContent(
                    uiState = uiState,
                    onAddContact = onAddContact,
                    onContactClick = onContactClick
                )
            }
        }
    }
}

@Composable
private fun EmptyContactsContent(
    dimens: AppDimens,
    onAddContact: () -> Unit
) {
    // Message, hint and button are centred both ways inside the padded area.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(dimens.paddingLarge),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(
            text = stringResource(Res.string.contacts_empty_message),
            style = AppTheme.typography.bodyLarge,
            color = MaterialTheme.colorScheme.onSurface,
            fontWeight = FontWeight.Bold
        )
        Spacer(modifier = Modifier.height(dimens.paddingSmall))
        Text(
            text = stringResource(Res.string.contacts_add_first_contact),
            style = AppTheme.typography.labelLarge,
            color = MaterialTheme.colorScheme.onSurface
        )
        Spacer(modifier = Modifier.height(dimens.paddingLarge))
        Button(
            onClick = onAddContact,
            modifier = Modifier.heightIn(min = dimens.buttonHeight),
            shape = RoundedCornerShape(12.dp)
        ) {
            // The button's content comes from ContactsListSingletons.contactsListScreenLambda,
            // which is called with the button's RowScope.
            ContactsListSingletons.contactsListScreenLambda(this)
        }
    }
}

/**
 * This is a plain LazyGridScope extension, not a composable, so it only registers grid items.
 */
private fun LazyGridScope.ContactsGridContent(
    uiState: ContactsListState,
    onAddContact: () -> Unit,
    onContactClick: (String) -> Unit
) {
    // The add card appears only on page 0, so the first page shows one cell more than
    // paginatedContacts holds.
    if (uiState.currentPage == 0) {
        item { AddContactFab(onAddContact = onAddContact) }
    }

    // No key is given, so items are identified by their position in the current page.
    items(uiState.paginatedContacts) { contact ->
        ContactsListItem(
            contact = contact,
            onClick = { onContactClick(contact.id) }
        )
    }
}

@Composable
private fun LazyGridItemScope.AddContactFab(onAddContact: () -> Unit) {
    // The wrapper lets the add card sit in the grid as an ordinary item.
    AddContactCard(onClick = onAddContact)
}

/**
 * This size is passed to the page size calculation as iconDiameter.
 */
private val ListCardSize = 200.dp
