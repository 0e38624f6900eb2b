/*
 * Shows a two-level grid: categories with their sentence counts, and, once one is opened, its
 * sub-categories with theirs. Which level is shown depends only on openCategoryId, which is held
 * in saveable state. Setting it triggers loadSubCategories, and both the system back and the
 * top-bar back clear it before leaving the screen. Data and counts come from the view model's
 * state, refreshed each time the screen enters composition.
 */
package co.lordanex.meli.feature.quick_sentences.ui.list

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Tune
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.resources.strings.Res
import app.resources.strings.quick_sentences
import co.lordanex.meli.core.ui.BackHandler
import co.lordanex.meli.core.ui.components.ScreenTopBar
import co.lordanex.meli.feature.immediate_needs.data.NeedColors
import co.lordanex.meli.feature.immediate_needs.domain.model.CustomNeedItem
import co.lordanex.meli.feature.immediate_needs.grid.NeedGridOption
import co.lordanex.meli.feature.immediate_needs.grid.NeedOptionGrid
import org.jetbrains.compose.resources.stringResource
import org.koin.compose.viewmodel.koinViewModel

/**
 * The need categories, each with the number of saved sentences; a category opens its
 * sub-categories (with their counts), and a sub-category opens its sentences through
 * [onSubCategoryClick] (category id, sub-category id).
 *
 * @param onBackClick leaves the screen (from the categories; from sub-categories it goes up).
 * @param onCustomizeClick opens the customization of the categories and their slots.
 */
@Composable
fun QuickSentencesScreen(
    onBackClick: () -> Unit,
    onSubCategoryClick: (categoryId: String, subCategoryId: String) -> Unit,
    onCustomizeClick: () -> Unit,
    modifier: Modifier = Modifier,
    viewModel: QuickSentencesViewModel = koinViewModel(),
) {
    val state by viewModel.state.collectAsStateWithLifecycle()
    // rememberSaveable keeps the open category across configuration changes and saved-state
    // restore.
    var openCategoryId by rememberSaveable { mutableStateOf<String?>(null) }
    // Looked up on every composition. It is null when nothing is open, or when the id isn't among
    // the loaded categories.
    val openCategory = state.categories.firstOrNull { it.id == openCategoryId }
    // Counts change whenever sentences are added elsewhere, so they are read again on return.
    LaunchedEffect(Unit) { viewModel.refresh() }
    // Runs whenever a category is opened, including after a restore; clearing the id loads
    // nothing.
    LaunchedEffect(openCategoryId) { openCategoryId?.let(viewModel::loadSubCategories) }
    // Enabled only while a category is open, so system back then closes it; otherwise the back
    // press is handled elsewhere.
    BackHandler(openCategoryId != null) { openCategoryId = null }

    Scaffold(
        modifier = modifier.fillMaxSize(),
        topBar = {
            ScreenTopBar(
                title = openCategory?.name ?: stringResource(Res.string.quick_sentences),
                onBackClick = { if (openCategoryId != null) openCategoryId = null else onBackClick() },
                actions = {
                    IconButton(onClick = onCustomizeClick, modifier = Modifier.testTag("quick_sentences_customize")) {
                        Icon(Icons.Default.Tune, contentDescription = null)
                    }
                },
            )
        },
        containerColor = MaterialTheme.colorScheme.background,
    ) { padding ->
        Box(Modifier.fillMaxSize().padding(padding)) {
            // The first matching branch wins. Sub-category tiles take their colour from the open
            // category, or their own colour when that category isn't found. Their click passes
            // openCategoryId, which is non-null in that last branch, together with the
            // sub-category id.
            when {
                // The spinner and the error apply only while no categories exist yet. Once
                // categories are loaded, a later loading or error state keeps showing the grid.
                state.isLoading && state.categories.isEmpty() ->
                    CircularProgressIndicator(Modifier.align(Alignment.Center))
                // state is delegated, so the null check doesn't smart-cast error; orEmpty
                // satisfies the non-null type.
                state.error != null && state.categories.isEmpty() ->
                    Text(state.error.orEmpty(), Modifier.align(Alignment.Center).padding(16.dp), color = MaterialTheme.colorScheme.error)
                // A category missing from categoryCounts shows a count of 0.
                openCategoryId == null -> NeedOptionGrid(
                    options = state.categories.map { it.toOption(state.categoryCounts[it.id] ?: 0) },
                    onOptionSelected = { openCategoryId = it },
                )
                else -> NeedOptionGrid(
                    options = state.subCategories.map { it.toOption(state.subCategoryCounts[it.id] ?: 0, openCategory ?: it) },
                    onOptionSelected = { subCategoryId -> onSubCategoryClick(openCategoryId!!, subCategoryId) },
                )
            }
        }
    }
}

/**
 * Composable because it reads the theme's primaryContainer, which is used when NeedColors has no
 * colour for colorOf. contentColor is a fixed value, the same in every theme. Example: a
 * sub-category opened under a coloured category takes that category's colour and its own count.
 */
@Composable
private fun CustomNeedItem.toOption(count: Int, colorOf: CustomNeedItem = this) = NeedGridOption(
    id = id,
    text = name,
    iconName = iconName,
    backgroundColor = NeedColors.colorFor(colorOf)?.let { Color(it) } ?: MaterialTheme.colorScheme.primaryContainer,
    contentColor = Color(0xFF1C1B1F),
    badgeCount = count,
)
