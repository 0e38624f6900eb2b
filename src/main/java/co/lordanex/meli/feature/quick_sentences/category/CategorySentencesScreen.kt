/*
 * Shows the quick sentences of one category and subcategory. The screen composable gets its view
 * model from Koin, collects its state, and renders a top bar, either an add button or an add form,
 * and then a spinner, an empty message or the sentence list. User actions go back to the view
 * model as CategoryIntent values passed to handleAction, and one-off events from its events flow
 * are collected to show error snackbars. The list keeps its own copy of the order while a row is
 * dragged and reports the new id order through onReorder only when the drag ends with a change.
 */
package co.lordanex.meli.feature.quick_sentences.category

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Add
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.foundation.gestures.detectDragGesturesAfterLongPress
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.zIndex
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.resources.strings.Res
import app.resources.strings.add_sentence
import app.resources.strings.no_sentences
import co.lordanex.meli.feature.quick_sentences.domain.model.QuickSentence
import co.lordanex.meli.feature.quick_sentences.ui.components.AddSentenceForm
import co.lordanex.meli.feature.quick_sentences.ui.components.QuickSentenceItem
import co.lordanex.meli.theme.AppTheme
import co.lordanex.meli.theme.AppTypographyProvider
import co.lordanex.meli.theme.LocalDimens
import org.jetbrains.compose.resources.stringResource
import org.koin.compose.viewmodel.koinViewModel

@Composable
fun CategorySentencesScreen(
    categoryId: String,
    subCategoryId: String,
    onBackClick: () -> Unit,
    modifier: Modifier = Modifier,
    language: String = "he",
) {
    // koinViewModel resolves the view model for the current ViewModelStoreOwner, so recompositions
    // reuse the same instance and state.
    val viewModel: QuickSentencesViewModel = koinViewModel()
    // Collection pauses while the lifecycle is below STARTED, so state updates are not drawn while
    // the screen is in the background.
    val state by viewModel.state.collectAsStateWithLifecycle()
    val dimens = LocalDimens.current
    val typography = AppTypographyProvider.current
    // Remembered so the same host, and any snackbar it is showing, survives recomposition.
    val snackbarHostState = androidx.compose.runtime.remember { SnackbarHostState() }

    // Runs saveSentence on first composition and again whenever any of the three keys changes; a
    // change cancels the previous run before starting the new one.
    LaunchedEffect(key1 = categoryId, key2 = subCategoryId, key3 = language) {
        viewModel.saveSentence(categoryId, subCategoryId, language)
    }

    // Keyed on Unit, so a single collector is started and lives as long as the screen is composed.
    // showSnackbar suspends until the snackbar is dismissed or times out, so later events wait
    // behind the one shown. SentenceSaved and SentenceDeleted are received but do nothing here.
    androidx.compose.runtime.LaunchedEffect(Unit) {
        viewModel.events.collect { event ->
            when (event) {
                is SentenceResult.SentenceSaved -> {}
                is SentenceResult.SentenceDeleted -> {}
                is SentenceResult.ShowError -> snackbarHostState.showSnackbar(event.message)
            }
        }
    }
    // Both display names come from the view model state and are joined with a dash for the top
    // bar.
    val title = state.categoryDisplayName + " - " + state.subCategoryDisplayName

    Scaffold(
        modifier = modifier,
        topBar = {
            CategorySentencesTopBar(
                title = title,
                onBackClick = onBackClick
            )
        },
        snackbarHost = { SnackbarHost(hostState = snackbarHostState) }
    ) { paddingValues ->
        Column(
            modifier = Modifier.fillMaxSize().padding(paddingValues)
        ) {
            // The add button and the add form replace each other
            AnimatedVisibility(
                visible = !state.isAddFormVisible,
                enter = expandVertically() + fadeIn(),
                exit = shrinkVertically() + fadeOut()
            ) {
                // Sends ShowAddForm. The view model then flips isAddFormVisible, which hides this
                // button and shows the form below.
                Button(
                    onClick = { viewModel.handleAction(CategoryIntent.ShowAddForm) },
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(dimens.buttonHeight)
                        .padding(horizontal = dimens.paddingLarge, vertical = dimens.paddingSmall),
                    shape = RoundedCornerShape(dimens.paddingLarge)
                ) {
                    // The icon has no content description, so the button is read out by its text
                    // alone.
                    Icon(
                        imageVector = Icons.Default.Add,
                        contentDescription = null,
                        modifier = Modifier.size(dimens.iconSizeMedium)
                    )
                    Spacer(modifier = Modifier.width(dimens.paddingLarge))
                    Text(
                        text = stringResource(Res.string.add_sentence),
                        style = typography.button
                    )
                }
            }
            // Shown exactly when the button above is hidden, since both read the same flag with
            // opposite signs.
            AnimatedVisibility(
                visible = state.isAddFormVisible,
                enter = expandVertically() + fadeIn(),
                exit = shrinkVertically() + fadeOut()
            ) {
                // The form holds no state of its own. Each edit, suggestion pick, save and cancel
                // becomes an intent, and the text and suggestions shown come back through state.
                AddSentenceForm(
                    inputText = state.inputText,
                    onInputChange = { viewModel.handleAction(CategoryIntent.UpdateInputText(text = it)) },
                    suggestions = state.suggestions,
                    isSuggestionsLoading = state.isSuggestionsLoading,
                    onSuggestionSelected = { viewModel.handleAction(CategoryIntent.SelectSuggestion(suggestion = it)) },
                    onSave = { viewModel.handleAction(CategoryIntent.SaveSentence) },
                    onCancel = { viewModel.handleAction(CategoryIntent.HideAddForm) },
                    modifier = Modifier.padding(dimens.paddingLarge)
                )
            }
            when {
                // Loading is checked first, so the spinner wins even when the list is also empty.
                state.isLoading -> Box(
                    modifier = Modifier.fillMaxSize(),
                    contentAlignment = Alignment.Center
                ) {
                    CircularProgressIndicator()
                }
                // Reached only when not loading, because of the order of the when branches.
                state.isEmptyAndNotLoading -> EmptyState(modifier = Modifier.fillMaxSize())
                else -> SentencesList(
                    sentences = state.sentences,
                    onEdit = { viewModel.handleAction(CategoryIntent.StartEdit(it)) },
                    onDelete = { viewModel.handleAction(CategoryIntent.DeleteSentence(sentenceId = it)) },
                    onReorder = { viewModel.handleAction(CategoryIntent.ReorderSentences(orderedIds = it)) },
                    modifier = Modifier.fillMaxSize(),
                    contentPadding = PaddingValues(dimens.paddingLarge),
                    itemSpacing = dimens.paddingSmall
                )
            }
        }
    }
}

/**
 * TopAppBar is still marked experimental in Material 3, hence the opt-in.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun CategorySentencesTopBar(
    title: String,
    onBackClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // Uses surface and onSurface colours for the bar and its title. The back arrow is
    // auto-mirrored, so it flips in right-to-left layouts.
    TopAppBar(
        modifier = modifier,
        title = {
            Text(
                text = title,
                color = MaterialTheme.colorScheme.onSurface,
                fontWeight = FontWeight.SemiBold,
                style = AppTheme.typography.titleLarge
            )
        },
        navigationIcon = {
            IconButton(onClick = onBackClick) {
                Icon(
                    imageVector = Icons.AutoMirrored.Filled.ArrowBack,
                    contentDescription = null
                )
            }
        },
        colors = TopAppBarDefaults.topAppBarColors(
            containerColor = MaterialTheme.colorScheme.surface,
            titleContentColor = MaterialTheme.colorScheme.onSurface
        )
    )
}

@Composable
private fun SentencesList(
    sentences: List<QuickSentence>,
    onEdit: (QuickSentence) -> Unit,
    onDelete: (String) -> Unit,
    onReorder: (List<String>) -> Unit,
    modifier: Modifier = Modifier,
    contentPadding: PaddingValues = PaddingValues(16.dp),
    itemSpacing: Dp = 8.dp,
) {
    // The rows are reordered by dragging after a long press; the order shown while dragging is
    // local and is handed on once the finger lifts, if it changed.
    var ordered by remember(sentences) { mutableStateOf(sentences) }
    // Id of the row being dragged, or null when no drag is active. Only that row is lifted and
    // moved.
    var draggedId by remember { mutableStateOf<String?>(null) }
    // Vertical offset in pixels of the dragged row from its current slot in ordered. It is rebased
    // after every swap.
    var dragOffset by remember { mutableStateOf(0f) }
    // Converted once per composition so the swap threshold can mix row pixels with the spacing.
    val spacingPx = with(LocalDensity.current) { itemSpacing.toPx() }
    // Shared by drag end and drag cancel. It drops the drag state and compares id sequences, so a
    // drag that ends where it started sends nothing.
    val endDrag = {
        draggedId = null
        dragOffset = 0f
        if (ordered.map { it.id } != sentences.map { it.id }) onReorder(ordered.map { it.id })
    }
    // Needed so a swap can pin the scroll position.
    val listState = rememberLazyListState()
    LazyColumn(
        modifier = modifier,
        state = listState,
        contentPadding = contentPadding,
        verticalArrangement = Arrangement.spacedBy(itemSpacing)
    ) {
        // Keying by id keeps each row's composition, and therefore its running gesture, when a
        // swap moves it to another index.
        items(
            items = ordered,
            key = { it.id }
        ) { sentence ->
            QuickSentenceItem(
                sentence = sentence,
                onEdit = { onEdit(sentence) },
                onDelete = { onDelete(sentence.id) },
                modifier = Modifier
                    .zIndex(if (draggedId == sentence.id) 1f else 0f)
                    .graphicsLayer { translationY = if (draggedId == sentence.id) dragOffset else 0f }
                    // Keyed on the list too, so the gesture reads this list's order and callbacks
                    // rather than those of the composition the row first appeared in.
                    .pointerInput(sentence.id, sentences) {
                        // The drag only starts after a long press, so plain taps and list
                        // scrolling still reach the item and the list.
                        detectDragGesturesAfterLongPress(
                            onDragStart = { draggedId = sentence.id },
                            onDragEnd = endDrag,
                            onDragCancel = endDrag,
                        ) { change, amount ->
                            change.consume()
                            // Accumulates raw movement. The row is redrawn at this offset through
                            // graphicsLayer without any relayout.
                            dragOffset += amount.y
                            // Past half a row the sentence swaps with its neighbour and the offset
                            // is rebased, so it keeps following the finger.
                            val step = size.height + spacingPx
                            // Looked up on every move, because an earlier move may already have
                            // changed the row's index.
                            val from = ordered.indexOfFirst { it.id == sentence.id }
                            // With step 120, an offset of 70 passes 60 and moves the row one slot
                            // down unless it is already last. At most one neighbour is swapped per
                            // move event.
                            val to = when {
                                dragOffset > step / 2 && from < ordered.lastIndex -> from + 1
                                // The upward case mirrors the downward one and is blocked at index
                                // 0.
                                dragOffset < -step / 2 && from > 0 -> from - 1
                                else -> from
                            }
                            if (to != from) {
                                // The list keeps its first visible row by key; holding the index
                                // stops a swap with that row from scrolling the other one away.
                                listState.requestScrollToItem(listState.firstVisibleItemIndex, listState.firstVisibleItemScrollOffset)
                                // removeAt runs first as the argument, then the sentence is
                                // inserted at the new index.
                                ordered = ordered.toMutableList().apply { add(to, removeAt(from)) }
                                // In the example, 70 minus 120 gives -50, so the row is drawn 50
                                // px above its new slot and stays under the finger.
                                dragOffset -= step * (to - from)
                            }
                        }
                    }
            )
        }
    }
}

@Composable
private fun EmptyState(
    modifier: Modifier = Modifier
) {
    // Fills the space it is given and centres the message both ways.
    Box(
        modifier = modifier,
        contentAlignment = Alignment.Center
    ) {
        Column(
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text(
                text = stringResource(Res.string.no_sentences),
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                textAlign = TextAlign.Center,
                style = AppTheme.typography.bodyLarge
            )
            // Fixed 16 dp gap, not taken from LocalDimens like the rest of the screen.
            Spacer(modifier = Modifier.height(16.dp))
            // A decorative glyph under the message.
            Text(
                text = "➕",
                style = AppTheme.typography.labelLarge
            )
        }
    }
}
