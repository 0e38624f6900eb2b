/*
 * Renders an editable settings form for response, voice and accessibility preferences, backed by a
 * PersonalizationViewModel obtained through Koin. PersonalizationScreen collects the view model's
 * state and hands its values to PersonalizationContent, which spreads them over three card
 * sections. Every edit goes back as a view model call, so the UI itself holds only the
 * unsaved-changes dialog flag and the commitAfterSave flag. Leaving with pending edits opens a
 * confirmation dialog. Discard leaves at once. Save sets commitAfterSave, calls saveProfile, and a
 * LaunchedEffect leaves only once the state shows saving finished with no pending changes and no
 * error. Error and success messages are cleared by effects as soon as they appear.
 */
package co.lordanex.meli.feature.account.ui

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowRight
import androidx.compose.material.icons.filled.Check
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Divider
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Slider
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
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
import co.lordanex.meli.core.ui.BackHandler
import co.lordanex.meli.core.ui.components.getVoiceDisplayName
import co.lordanex.meli.feature.account.domain.models.MotionControl
import co.lordanex.meli.feature.account.domain.models.ResponseVerbosity
import co.lordanex.meli.feature.account.domain.models.getImageSizeDescription
import co.lordanex.meli.feature.account.domain.models.getImageSizeDisplayName
import co.lordanex.meli.feature.account.domain.models.getCapabilityDisplayName
import co.lordanex.meli.feature.account.ui.components.ChipInputField
import co.lordanex.meli.feature.account.ui.components.DropdownField
import co.lordanex.meli.feature.account.ui.components.ResponseDialogCustomizationSheet
import co.lordanex.meli.feature.conversation.data.OpenAiTtsVoice
import co.lordanex.meli.theme.AppTheme
import app.resources.strings.Res
import app.resources.strings.language_english
import app.resources.strings.language_hebrew
import app.resources.strings.language_label
import app.resources.strings.language_system_hint
import app.resources.strings.personalization_accessibility_needs
import app.resources.strings.personalization_accessibility_needs_placeholder
import app.resources.strings.personalization_customize_response_dialog
import app.resources.strings.personalization_discard
import app.resources.strings.personalization_motion_control
import app.resources.strings.personalization_recommended
import app.resources.strings.personalization_response_verbosity
import app.resources.strings.personalization_responses_per_page
import app.resources.strings.personalization_responses_per_page_hint
import app.resources.strings.personalization_save
import app.resources.strings.personalization_section_accessibility
import app.resources.strings.personalization_section_responses
import app.resources.strings.personalization_section_voice
import app.resources.strings.personalization_title
import app.resources.strings.personalization_unsaved_changes_message
import app.resources.strings.personalization_unsaved_changes_title
import app.resources.strings.personalization_voice
import app.resources.strings.personalization_voice_description
import org.jetbrains.compose.resources.stringResource
import org.koin.compose.viewmodel.koinViewModel

@Composable
fun PersonalizationScreen(
    onBackClick: () -> Unit,
    onNavigateToVoiceSelection: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // koinViewModel ties the instance to the current ViewModelStoreOwner, so the same view model
    // and its state survive recomposition instead of being recreated.
    val viewModel: PersonalizationViewModel = koinViewModel()
    // collectAsStateWithLifecycle collects only while the lifecycle is at least STARTED, and each
    // new state emission recomposes every reader of state below.
    val state by viewModel.state.collectAsStateWithLifecycle()
    // This is held as a MutableState object rather than a delegate, so reads and writes go through
    // .value. Because it uses remember and not rememberSaveable, an open dialog is not restored
    // after the composition is recreated.
    val isUnsavedDialogOpen = remember { mutableStateOf(false) }
    // This is set only by the dialog's Save button and read only by the navigation effect below.
    // It tells that effect that a finished save should also close the screen, as opposed to a save
    // started from the top bar, which stays on screen.
    var commitAfterSave by remember { mutableStateOf(false) }

    // This mirrors the BackHandler condition, so the top-bar arrow and system back both open the
    // same dialog. While a save is in flight, the arrow leaves directly even if changes are still
    // pending.
    val handleBackClick: () -> Unit = {
        if (state.hasUnsavedChanges && !state.isSaving) {
            isUnsavedDialogOpen.value = true
        } else {
            onBackClick()
        }
    }

    // The handler is enabled under the same condition as handleBackClick, so system back shows the
    // unsaved-changes dialog instead of leaving only while edits are pending and no save is
    // running.
    BackHandler(
        enabled = state.hasUnsavedChanges && !state.isSaving,
        onBack = { isUnsavedDialogOpen.value = true }
    )

    // Handle navigation after successful save
    LaunchedEffect(state.isSaving, state.hasUnsavedChanges, state.errorMessage) {
        // The effect is keyed on the three state fields, not on commitAfterSave, so it re-runs as
        // saveProfile moves them. For example, after Save in the dialog, isSaving becomes true and
        // neither branch fires. Later isSaving becomes false with hasUnsavedChanges false and
        // errorMessage null, and the screen leaves.
        if (commitAfterSave) {
            // All three conditions must hold. If saving ends while hasUnsavedChanges is still true
            // and no error is set, the flag stays true and the effect waits for the next key
            // change.
            if (!state.isSaving && !state.hasUnsavedChanges && state.errorMessage == null) {
                // The screen navigates first and then clears the flag, so a later unrelated state
                // change cannot trigger a second onBackClick.
                onBackClick()
                commitAfterSave = false
            } else if (state.errorMessage != null) {
                // Error occurred, reset flag
                commitAfterSave = false
            }
        }
    }

    Scaffold(
        modifier = modifier,
        topBar = {
            PersonalizationTopBar(
                onBackClick = handleBackClick,
                onSaveClick = { viewModel.saveProfile() },
                isSaving = state.isSaving,
                hasUnsavedChanges = state.hasUnsavedChanges
            )
        }
    ) { paddingValues ->
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(MaterialTheme.colorScheme.surfaceDim)
                .padding(paddingValues)
        ) {
            // While loading, only a centred spinner replaces the form. The sheet, message effects
            // and dialog below sit outside this branch, so they are still composed during loading.
            if (state.isLoading) {
                CircularProgressIndicator(modifier = Modifier.align(Alignment.Center))
            } else {
                // The content is stateless. Every field value comes from state, and every change
                // is a method reference into the view model, so the screen shows whatever the view
                // model holds after each update.
                PersonalizationContent(
                    state = state,
                    onLanguageChange = viewModel::updatePreferredLanguage,
                    onResponseVerbosityChange = viewModel::updateResponseVerbosity,
                    onResponsesPerPageChange = viewModel::updateResponsesPerPage,
                    onCustomizeResponseDialog = viewModel::showResponseDialogCustomization,
                    onMotionControlChange = viewModel::updateMotionControl,
                    onAddAccessibilityNeed = viewModel::addAccessibilityNeed,
                    onRemoveAccessibilityNeed = viewModel::removeAccessibilityNeed,
                    onNavigateToVoiceSelection = onNavigateToVoiceSelection
                )
            }

            // The view model owns the sheet's visibility. It opens through
            // onCustomizeResponseDialog and closes through hideResponseDialogCustomization. The
            // sheet also receives responsesPerPage, so it reflects the current slider value.
            if (state.showResponseDialogCustomization) {
                ResponseDialogCustomizationSheet(
                    config = state.responseDialogConfig,
                    responsesPerPage = state.responsesPerPage,
                    onConfigChange = viewModel::updateResponseDialogConfig,
                    onReset = viewModel::resetResponseDialogConfig,
                    onDismiss = viewModel::hideResponseDialogCustomization
                )
            }

            // No UI in this file shows the error. The effect is keyed on the message text, so each
            // distinct new error triggers one clearError call right after it appears.
            state.errorMessage?.let { error ->
                LaunchedEffect(error) {
                    viewModel.clearError()
                }
            }

            // The success message is handled the same way as errors: it is cleared right after it
            // appears, with nothing displayed here.
            state.successMessage?.let { message ->
                LaunchedEffect(message) {
                    viewModel.clearSuccess()
                }
            }

            // Dismissing the dialog by tapping outside or pressing back only hides it. The user
            // stays on the screen and the pending edits are kept.
            if (isUnsavedDialogOpen.value) {
                AlertDialog(
                    onDismissRequest = { isUnsavedDialogOpen.value = false },
                    confirmButton = {
                        TextButton(
                            onClick = {
                                // Save first; the effect above leaves the screen once saving succeeds
                                isUnsavedDialogOpen.value = false
                                commitAfterSave = true
                                viewModel.saveProfile()
                            }
                        ) {
                            Text(text = stringResource(Res.string.personalization_save))
                        }
                    },
                    dismissButton = {
                        TextButton(
                            onClick = {
                                isUnsavedDialogOpen.value = false
                                onBackClick()
                            }
                        ) {
                            // Discard leaves without calling any view model method, so the pending
                            // edits are not saved.
                            Text(text = stringResource(Res.string.personalization_discard))
                        }
                    },
                    title = { Text(text = stringResource(Res.string.personalization_unsaved_changes_title)) },
                    text = { Text(text = stringResource(Res.string.personalization_unsaved_changes_message)) }
                )
            }
        }
    }
}

/**
 * The opt-in is needed because Material3 marks TopAppBar as experimental.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun PersonalizationTopBar(
    onBackClick: () -> Unit,
    onSaveClick: () -> Unit,
    isSaving: Boolean,
    hasUnsavedChanges: Boolean,
    modifier: Modifier = Modifier,
) {
    // The Save action is enabled only when there are pending changes and no save is running. This
    // keeps a second save from starting while one is in flight.
    TopAppBar(
        title = { Text(text = stringResource(Res.string.personalization_title)) },
        modifier = modifier,
        navigationIcon = {
            IconButton(onClick = onBackClick) {
                Icon(imageVector = Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null)
            }
        },
        actions = {
            TextButton(
                onClick = onSaveClick,
                enabled = hasUnsavedChanges && !isSaving
            ) {
                // While saving, the button content becomes a 16dp spinner in place of the check
                // icon and label, and the button itself is disabled by the enabled condition.
                if (isSaving) {
                    CircularProgressIndicator(
                        modifier = Modifier.size(16.dp),
                        strokeWidth = 2.dp
                    )
                } else {
                    Row(
                        horizontalArrangement = Arrangement.spacedBy(4.dp),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Icon(
                            imageVector = Icons.Filled.Check,
                            contentDescription = null,
                            modifier = Modifier.size(18.dp)
                        )
                        Text(text = stringResource(Res.string.personalization_save))
                    }
                }
            }
        },
        colors = TopAppBarDefaults.topAppBarColors(containerColor = MaterialTheme.colorScheme.surface)
    )
}

@Composable
private fun PersonalizationContent(
    state: PersonalizationState,
    onLanguageChange: (String) -> Unit,
    onResponseVerbosityChange: (ResponseVerbosity) -> Unit,
    onResponsesPerPageChange: (Int) -> Unit,
    onCustomizeResponseDialog: () -> Unit,
    onMotionControlChange: (MotionControl?) -> Unit,
    onAddAccessibilityNeed: (String) -> Unit,
    onRemoveAccessibilityNeed: (String) -> Unit,
    onNavigateToVoiceSelection: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // The padding comes after verticalScroll, so it is applied inside the scrolling content and
    // scrolls with it rather than framing a fixed viewport.
    Column(
        modifier = modifier
            .fillMaxSize()
            .verticalScroll(rememberScrollState())
            .padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(24.dp)
    ) {
        // Each section title is resolved here and passed as a plain String. The fields are
        // composed inside the section's ColumnScope lambda.
        PersonalizationSection(stringResource(Res.string.personalization_section_responses)) {
            ResponseSettingsFields(
                preferredLanguage = state.preferredLanguage,
                canChangeLanguage = state.canChangeLanguage,
                selectedResponseVerbosity = state.selectedResponseVerbosity,
                responsesPerPage = state.responsesPerPage,
                onLanguageChange = onLanguageChange,
                onResponseVerbosityChange = onResponseVerbosityChange,
                onResponsesPerPageChange = onResponsesPerPageChange,
                onCustomizeResponseDialog = onCustomizeResponseDialog,
            )
        }
        PersonalizationSection(stringResource(Res.string.personalization_section_voice)) {
            VoiceSectionFields(
                selectedVoice = state.selectedVoice,
                onNavigateToVoiceSelection = onNavigateToVoiceSelection
            )
        }
        PersonalizationSection(stringResource(Res.string.personalization_section_accessibility)) {
            PersonalizationAccessibilityFields(
                accessibilityNeeds = state.accessibilityNeeds,
                selectedMotionControl = state.selectedMotionControl,
                onAddAccessibilityNeed = onAddAccessibilityNeed,
                onRemoveAccessibilityNeed = onRemoveAccessibilityNeed,
                onMotionControlChange = onMotionControlChange,
            )
        }
        // This trailing spacer, together with the 24dp arrangement gap before it, leaves extra
        // room below the last card at the end of the scroll.
        Spacer(modifier = Modifier.height(32.dp))
    }
}

@Composable
private fun PersonalizationSection(
    title: String,
    modifier: Modifier = Modifier,
    content: @Composable ColumnScope.() -> Unit,
) {
    // The card has flat zero elevation and a faint outline at 0.3 alpha, which separates it from
    // the surfaceDim background set by the screen.
    Card(
        modifier = modifier.fillMaxWidth(),
        shape = RoundedCornerShape(16.dp),
        colors = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.surface),
        elevation = CardDefaults.cardElevation(defaultElevation = 0.dp),
        border = BorderStroke(1.dp, MaterialTheme.colorScheme.outlineVariant.copy(alpha = 0.3f))
    ) {
        Column(
            modifier = Modifier.padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp)
        ) {
            Text(
                text = title,
                color = MaterialTheme.colorScheme.primary,
                fontWeight = FontWeight.SemiBold,
                style = AppTheme.typography.titleLarge
            )
            // Content runs inside the same Column as the title, so section children get the 16dp
            // spacing below the heading.
            content()
        }
    }
}

@Composable
private fun ResponseSettingsFields(
    preferredLanguage: String,
    canChangeLanguage: Boolean,
    selectedResponseVerbosity: ResponseVerbosity,
    responsesPerPage: Int,
    onLanguageChange: (String) -> Unit,
    onResponseVerbosityChange: (ResponseVerbosity) -> Unit,
    onResponsesPerPageChange: (Int) -> Unit,
    onCustomizeResponseDialog: () -> Unit,
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(16.dp)
    ) {
        // canChangeLanguage chooses between an editable dropdown and a read-only row. Both show
        // the same preferredLanguage value.
        if (canChangeLanguage) {
            LanguageSelector(
                currentLanguage = preferredLanguage,
                onLanguageChange = onLanguageChange
            )
        } else {
            SystemLanguageRow(currentLanguage = preferredLanguage)
        }

        // DropdownField may report null. The let drops it, so verbosity can be changed but never
        // cleared. CONCISE is the option marked as recommended.
        DropdownField(
            label = stringResource(Res.string.personalization_response_verbosity),
            selected = selectedResponseVerbosity,
            onSelected = { verbosity -> verbosity?.let(onResponseVerbosityChange) },
            options = ResponseVerbosity.entries,
            optionLabel = { getImageSizeDisplayName(it) },
            modifier = Modifier.fillMaxWidth(),
            recommendedOption = ResponseVerbosity.CONCISE,
            recommendedLabel = stringResource(Res.string.personalization_recommended),
            optionDescription = { getImageSizeDescription(it) },
        )

        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            // The title formats the current count into the string. The slider maps 2f..5f with two
            // intermediate steps, so it snaps to 2, 3, 4 and 5, and toInt turns each snapped
            // float, such as 3f, into the exact Int 3. onValueChange fires while dragging, so the
            // view model is updated on each snapped change, not only on release.
            Text(
                text = stringResource(Res.string.personalization_responses_per_page, responsesPerPage),
                style = AppTheme.typography.titleSmall
            )
            // Responses per page slider (2-5)
            Slider(
                value = responsesPerPage.toFloat(),
                onValueChange = { onResponsesPerPageChange(it.toInt()) },
                valueRange = 2f..5f,
                steps = 2, // 2..5 (two steps in between)
                modifier = Modifier.fillMaxWidth()
            )
            Text(
                text = stringResource(Res.string.personalization_responses_per_page_hint),
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                style = AppTheme.typography.bodyMedium
            )
        }

        // Tapping this card only asks the view model to show the customization sheet. The sheet
        // itself is composed by PersonalizationScreen.
        Card(
            onClick = onCustomizeResponseDialog,
            colors = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.surface),
            elevation = CardDefaults.cardElevation(defaultElevation = 0.dp)
        ) {
            Text(
                text = stringResource(Res.string.personalization_customize_response_dialog),
                modifier = Modifier.padding(16.dp)
            )
        }
    }
}

/**
 * Unlike the verbosity field, onSelected here is passed straight through. A null from
 * DropdownField therefore reaches updateMotionControl, which matches the nullable
 * selectedMotionControl.
 */
@Composable
private fun PersonalizationAccessibilityFields(
    accessibilityNeeds: List<String>,
    selectedMotionControl: MotionControl?,
    onAddAccessibilityNeed: (String) -> Unit,
    onRemoveAccessibilityNeed: (String) -> Unit,
    onMotionControlChange: (MotionControl?) -> Unit,
    modifier: Modifier = Modifier,
) {

    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(16.dp)
    ) {
        DropdownField(
            label = stringResource(Res.string.personalization_motion_control),
            selected = selectedMotionControl,
            onSelected = onMotionControlChange,
            options = MotionControl.entries,
            optionLabel = { getCapabilityDisplayName(it) },
            modifier = Modifier.fillMaxWidth()
        )
        // The list shown is the view model's accessibilityNeeds. Add and remove go through the
        // view model, and the chips update only after the new state is collected.
        ChipInputField(
            label = stringResource(Res.string.personalization_accessibility_needs),
            placeholder = stringResource(Res.string.personalization_accessibility_needs_placeholder),
            selectedOptions = accessibilityNeeds,
            onAdd = onAddAccessibilityNeed,
            onRemove = onRemoveAccessibilityNeed
        )
    }
}

/**
 * The voice is not edited here. The row shows the current choice, and tapping it hands navigation
 * to the caller through onNavigateToVoiceSelection.
 */
@Composable
private fun VoiceSectionFields(
    selectedVoice: OpenAiTtsVoice?,
    onNavigateToVoiceSelection: () -> Unit,
    modifier: Modifier = Modifier
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(4.dp)
    ) {
        Card(
            onClick = onNavigateToVoiceSelection,
            colors = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.surface),
            elevation = CardDefaults.cardElevation(defaultElevation = 0.dp)
        ) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 4.dp, vertical = 12.dp),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The weight makes the text column take all the width left over after the trailing
                // arrow icon, so long voice names do not push the icon out.
                Column(modifier = Modifier.weight(1f)) {
                    Text(
                        text = stringResource(Res.string.personalization_voice),
                        color = MaterialTheme.colorScheme.onSurface,
                        style = AppTheme.typography.titleSmall
                    )
                    // With no voice selected, only the label is shown, with no placeholder name.
                    if (selectedVoice != null) {
                        Text(
                            text = getVoiceDisplayName(selectedVoice),
                            color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.6f),
                            style = AppTheme.typography.bodyMedium
                        )
                    }
                }
                Icon(
                    imageVector = Icons.AutoMirrored.Filled.KeyboardArrowRight,
                    contentDescription = null,
                    tint = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.5f)
                )
            }
        }
        Divider(color = MaterialTheme.colorScheme.outlineVariant.copy(alpha = 0.3f))
        // This second card has no onClick, so it is a static description, not a control.
        Card(
            colors = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.surface),
            elevation = CardDefaults.cardElevation(defaultElevation = 0.dp)
        ) {
            Text(
                text = stringResource(Res.string.personalization_voice_description),
                modifier = Modifier.padding(16.dp)
            )
        }
    }
}

/**
 * This row is read-only and is shown when canChangeLanguage is false. It gives the language name
 * plus a hint string and offers no way to change it.
 */
@Composable
private fun SystemLanguageRow(
    currentLanguage: String,
    modifier: Modifier = Modifier,
) {
    Column(modifier = modifier.fillMaxWidth()) {
        Text(
            text = stringResource(Res.string.language_label),
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            style = MaterialTheme.typography.labelLarge
        )
        Text(
            text = if (currentLanguage == "en") {
                stringResource(Res.string.language_english)
            } else {
                stringResource(Res.string.language_hebrew)
            },
            style = MaterialTheme.typography.bodyLarge
        )
        Text(
            text = stringResource(Res.string.language_system_hint),
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            style = MaterialTheme.typography.bodySmall
        )
    }
}

@Composable
private fun LanguageSelector(
    currentLanguage: String,
    onLanguageChange: (String) -> Unit,
    modifier: Modifier = Modifier,
) {
    // These are the only two selectable codes, in this display order. A stored code outside this
    // list can still be passed as selected.
    val supportedLanguages = listOf("he", "en")
    // An empty currentLanguage becomes a null selection. A null pick from the dropdown is dropped
    // by let, so the language can be switched but not cleared.
    DropdownField(
        label = stringResource(Res.string.language_label),
        selected = currentLanguage.ifEmpty { null },
        onSelected = { language -> language?.let(onLanguageChange) },
        options = supportedLanguages,
        optionLabel = { code ->
            when (code) {
                "he" -> stringResource(Res.string.language_hebrew)
                "en" -> stringResource(Res.string.language_english)
                // Unknown codes fall back to Hebrew
                else -> stringResource(Res.string.language_hebrew)
            }
        },
        modifier = modifier.fillMaxWidth()
    )
}
