/*
 * Turns the ImmediateNeedsViewModel state into a grid of NeedGridOption and sends taps back as
 * FlowAction events. The view model replies through a one-shot effects stream, which this screen
 * maps onto its callbacks or onto a local no-sentences notice. Categories and the selected
 * category's slots share one grid, chosen by isCustomStep. A header row holds back and skip on the
 * slot step, plus the title and close. Expanded-width windows get the expanded grid.
 */
package co.lordanex.meli.feature.immediate_needs.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.windowsizeclass.WindowSizeClass
import androidx.compose.material3.windowsizeclass.WindowWidthSizeClass
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.resources.strings.Res
import app.resources.strings.add_contact_wizard_phone_skip
import app.resources.strings.no_sentences
import co.lordanex.meli.feature.immediate_needs.data.NeedColors
import co.lordanex.meli.feature.immediate_needs.domain.model.CustomNeedItem
import co.lordanex.meli.feature.immediate_needs.domain.model.ImmediateNeedContext
import co.lordanex.meli.feature.immediate_needs.grid.NeedGridOption
import co.lordanex.meli.feature.immediate_needs.grid.NeedOptionGrid
import co.lordanex.meli.feature.immediate_needs.grid.NeedOptionGridExpanded
import co.lordanex.meli.feature.quick_sentences.domain.model.QuickSentence
import co.lordanex.meli.theme.AppTheme
import org.jetbrains.compose.resources.stringResource

/**
 * The "I need" flow: pick a category, then one of its slots (or skip); the choice comes back
 * through [onFlowComplete]. An "other" slot shows the category's saved sentences through
 * [onShowSentencesForPicker] instead. Back goes from the slots to the categories, close cancels.
 */
@Composable
fun ImmediateNeedsFlowScreen(
    viewModel: ImmediateNeedsViewModel,
    onFlowComplete: (ImmediateNeedContext) -> Unit,
    onFlowCancelled: () -> Unit,
    onShowSentencesForPicker: (List<QuickSentence>, String) -> Unit,
    windowSizeClass: WindowSizeClass,
    dwellEnabled: Boolean,
    isMonsterMode: Boolean,
    language: String,
    modifier: Modifier = Modifier,
) {
    val state by viewModel.state.collectAsStateWithLifecycle()
    var noSentencesShown by remember { mutableStateOf(false) }
    // Passes the language to the view model on first composition and whenever it changes.
    LaunchedEffect(language) { viewModel.changeLanguage(language) }
    // Keyed on the view model, so collection restarts only when a different instance is passed in.
    LaunchedEffect(viewModel) {
        viewModel.effects.collect { effect ->
            when (effect) {
                is FlowEffect.FlowComplete -> onFlowComplete(effect.context)
                // Cancel reaches onFlowCancelled only through this effect, never directly from the
                // close button.
                FlowEffect.FlowCancelled -> onFlowCancelled()
                is FlowEffect.ShowSavedSentencesDialog -> onShowSentencesForPicker(effect.sentences, effect.categoryId)
                is FlowEffect.ShowNoSavedSentencesMessage -> noSentencesShown = true
                is FlowEffect.ShowError -> noSentencesShown = false
            }
        }
    }

    // onCategory holds isCustomStep; when it is true the grid shows the selected category's slots
    // instead of the categories.
    val onCategory = state.isCustomStep
    val items = if (onCategory) state.subCategories else state.categories
    // With a category selected every option takes its colour; otherwise each item uses its own. A
    // null from colorFor leaves the background null.
    val colorOf = state.selectedCategory
    // Only on the slot step, an item whose originalId ends in "_other", such as "food_other",
    // carries the saved-sentence count as its badge, and a null originalId gives 0.
    val options = items.map { item ->
        NeedGridOption(
            id = item.id,
            text = item.name,
            iconName = item.iconName,
            backgroundColor = NeedColors.colorFor(colorOf ?: item)?.let { Color(it) },
            contentColor = Color(0xFF1C1B1F),
            badgeCount = if (onCategory && item.originalId?.endsWith("_other") == true) state.savedSentencesCount else 0,
        )
    }
    // Each tap hides the notice, then looks the id up in the list now shown; an unknown id does
    // nothing more, and a known one is sent as a slot or category selection depending on the step.
    val select: (String) -> Unit = { id ->
        noSentencesShown = false
        val item: CustomNeedItem? = items.firstOrNull { it.id == id }
        if (item != null) {
            viewModel.onEvent(if (onCategory) FlowAction.SubCategorySelected(item) else FlowAction.CategorySelected(item))
        }
    }

    Column(modifier = modifier.fillMaxWidth()) {
        Row(Modifier.fillMaxWidth().padding(horizontal = 8.dp), verticalAlignment = Alignment.CenterVertically) {
            if (onCategory) {
                // Back appears only on the slot step and returns to the categories through the
                // view model.
                IconButton(onClick = { viewModel.onEvent(FlowAction.GoBack) }, content = ImmediateNeedsFlowSingletons.titleLambda)
            }
            Row(Modifier.weight(1f).padding(horizontal = 8.dp)) {
                val title = state.selectedCategory?.name
                // Shows the category name once one is selected, and a fixed header otherwise.
                if (title == null) {
                    ImmediateNeedsFlowSingletons.contentLambda(this)
                } else {
                    Text(
                        text = title,
                        fontWeight = FontWeight.SemiBold,
                        style = if (isMonsterMode) AppTheme.monsterTypography.titleLarge else AppTheme.typography.titleLarge,
                    )
                }
            }
            if (onCategory) {
                TextButton(onClick = { viewModel.onEvent(FlowAction.Skip) }, modifier = Modifier.testTag("needs_skip")) {
                    Text(stringResource(Res.string.add_contact_wizard_phone_skip))
                }
            }
            IconButton(onClick = { viewModel.onEvent(FlowAction.Cancel) }, content = ImmediateNeedsFlowSingletons.iconLambda)
        }
        if (noSentencesShown) {
            Text(
                stringResource(Res.string.no_sentences),
                Modifier.fillMaxWidth().padding(horizontal = 16.dp),
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                style = AppTheme.typography.bodyMedium,
            )
        }
        // The grid takes at most the remaining height without being stretched to fill it.
        if (windowSizeClass.widthSizeClass == WindowWidthSizeClass.Expanded) {
            NeedOptionGridExpanded(options, select, Modifier.weight(1f, fill = false), dwellEnabled, isMonsterMode)
        } else {
            NeedOptionGrid(options, select, Modifier.weight(1f, fill = false), dwellEnabled, isMonsterMode)
        }
    }
}
