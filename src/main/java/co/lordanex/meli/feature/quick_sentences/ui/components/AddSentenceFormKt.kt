/*
 * Renders a collapsible card where the user types a new quick sentence, with suggestion chips
 * under the field and cancel/save buttons below them. All state is owned by the caller: the text,
 * the suggestions and the loading flag come in as parameters, and every edit, chip pick, save and
 * cancel goes back out through callbacks. The only state kept here is a FocusRequester.
 * AddSentenceForm animates AddSentenceSurface, which draws the card around AddSentenceContent, and
 * each level passes the same values down unchanged. Saving is offered only for non-blank text,
 * from both the save button and the keyboard's Done key.
 */
package co.lordanex.meli.feature.quick_sentences.ui.components

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.text.input.ImeAction
import co.lordanex.meli.theme.AppDimens
import co.lordanex.meli.theme.AppTypography
import co.lordanex.meli.theme.LocalDimens
import co.lordanex.meli.theme.LocalTypography
import app.resources.strings.Res
import app.resources.strings.add_sentence_placeholder
import app.resources.strings.cancel
import app.resources.strings.common_save
import org.jetbrains.compose.resources.stringResource

/**
 * Public entry point; isExpanded defaults to true, so the form shows unless the caller passes
 * false, and toggling it both animates the card and re-runs the focus effect.
 */
@Composable
fun AddSentenceForm(
    inputText: String,
    onInputChange: (String) -> Unit,
    suggestions: List<String>,
    isSuggestionsLoading: Boolean,
    onSuggestionSelected: (String) -> Unit,
    onSave: () -> Unit,
    onCancel: () -> Unit,
    modifier: Modifier = Modifier,
    isExpanded: Boolean = true
) {
    // Kept with remember so the LaunchedEffect below and the text field's focusRequester modifier
    // hold the same instance across recompositions; a fresh one per recomposition would not be
    // attached to the field.
    val focusRequester = remember { FocusRequester() }
    val dimens = LocalDimens.current
    val typography = LocalTypography.current

    // Auto-focus input when form appears
    LaunchedEffect(isExpanded) {
        // The effect is keyed on isExpanded, so it restarts on each change; only the change to
        // true requests focus, and collapsing does nothing here.
        if (isExpanded) {
            focusRequester.requestFocus()
        }
    }

    // The caller's modifier goes on the animated wrapper rather than the card, so its sizing and
    // padding also hold while the card expands in or shrinks out.
    AnimatedVisibility(
        visible = isExpanded,
        modifier = modifier,
        enter = expandVertically() + fadeIn(),
        exit = shrinkVertically() + fadeOut()
    ) {
        AddSentenceSurface(
            dimens = dimens,
            typography = typography,
            inputText = inputText,
            onInputChange = onInputChange,
            suggestions = suggestions,
            isSuggestionsLoading = isSuggestionsLoading,
            onSuggestionSelected = onSuggestionSelected,
            onSave = onSave,
            onCancel = onCancel,
            focusRequester = focusRequester
        )
    }
}

/**
 * Supplies the card's shape and background; the corner radius reuses paddingMedium, so changing
 * that dimension also changes the rounding.
 */
@Composable
private fun AddSentenceSurface(
    dimens: AppDimens,
    typography: AppTypography,
    inputText: String,
    onInputChange: (String) -> Unit,
    suggestions: List<String>,
    isSuggestionsLoading: Boolean,
    onSuggestionSelected: (String) -> Unit,
    onSave: () -> Unit,
    onCancel: () -> Unit,
    focusRequester: FocusRequester
) {
    Card(
        modifier = Modifier.fillMaxWidth(),
        shape = RoundedCornerShape(dimens.paddingMedium),
        colors = CardDefaults.cardColors(
            containerColor = MaterialTheme.colorScheme.surfaceContainerHighest
        )
    ) {
        AddSentenceContent(
            dimens = dimens,
            typography = typography,
            inputText = inputText,
            onInputChange = onInputChange,
            suggestions = suggestions,
            isSuggestionsLoading = isSuggestionsLoading,
            onSuggestionSelected = onSuggestionSelected,
            onSave = onSave,
            onCancel = onCancel,
            focusRequester = focusRequester
        )
    }
}

/**
 * Stacks the text field, the suggestion chips and the button row, with paddingSmall below the
 * field and paddingMedium above the buttons.
 */
@Composable
private fun AddSentenceContent(
    dimens: AppDimens,
    typography: AppTypography,
    inputText: String,
    onInputChange: (String) -> Unit,
    suggestions: List<String>,
    isSuggestionsLoading: Boolean,
    onSuggestionSelected: (String) -> Unit,
    onSave: () -> Unit,
    onCancel: () -> Unit,
    focusRequester: FocusRequester
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(dimens.paddingMedium)
    ) {
        // The field shows only inputText, so typed text appears only if the caller feeds
        // onInputChange's value back in; with singleLine false and maxLines 3 it grows to three
        // lines, then scrolls.
        OutlinedTextField(
            value = inputText,
            onValueChange = onInputChange,
            modifier = Modifier
                .fillMaxWidth()
                .heightIn(min = dimens.buttonHeightLarge)
                .focusRequester(focusRequester),
            placeholder = {
                SuggestionsHeaderText(typography)
            },
            keyboardOptions = KeyboardOptions(
                imeAction = ImeAction.Done
            ),
            keyboardActions = KeyboardActions(
                onDone = { if (inputText.isNotBlank()) onSave() }
            ),
            singleLine = false,
            maxLines = 3,
            textStyle = typography.headlineSmall,
            shape = RoundedCornerShape(dimens.paddingSmall),
            colors = OutlinedTextFieldDefaults.colors(
                focusedContainerColor = MaterialTheme.colorScheme.surface,
                unfocusedContainerColor = MaterialTheme.colorScheme.surface
            )
        )

        Spacer(modifier = Modifier.height(dimens.paddingSmall))

        // The loading flag and list are passed straight through, and a chip pick reaches the
        // caller only via onSuggestionSelected, which may or may not change inputText.
        SuggestionChips(
            suggestions = suggestions,
            isLoading = isSuggestionsLoading,
            onSuggestionSelected = onSuggestionSelected
        )

        Spacer(modifier = Modifier.height(dimens.paddingMedium))

        // Arrangement.End pushes both buttons to the right edge, with cancel first and save last.
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.End,
            verticalAlignment = Alignment.CenterVertically
        ) {
            LeadingIconItem(dimens = dimens, typography = typography, onClick = onCancel)

            Spacer(modifier = Modifier.width(dimens.paddingSmall))

            TrailingIconItem(
                dimens = dimens,
                typography = typography,
                enabled = inputText.isNotBlank(),
                onClick = onSave
            )
        }
    }
}


/**
 * Used as the field's placeholder, in titleMedium rather than the input's headlineSmall, so the
 * hint looks different from typed text.
 */
@Composable
private fun SuggestionsHeaderText(typography: AppTypography) {
    Text(
        text = stringResource(Res.string.add_sentence_placeholder),
        style = typography.titleMedium
    )
}

/**
 * The cancel button is always enabled; its icon has no content description because the text label
 * next to it names the action.
 */
@Composable
private fun LeadingIconItem(dimens: AppDimens, typography: AppTypography, onClick: () -> Unit) {
    OutlinedButton(
        onClick = onClick,
        modifier = Modifier.height(dimens.buttonHeight)
    ) {
        Icon(
            imageVector = Icons.Default.Close,
            contentDescription = null,
            modifier = Modifier.size(dimens.iconSizeMedium)
        )

        Spacer(modifier = Modifier.width(dimens.paddingSmall))

        Text(
            text = stringResource(Res.string.cancel),
            style = typography.labelLarge
        )

    }
}

/**
 * The save button; when enabled is false the Button ignores taps, so onClick never fires for blank
 * input.
 */
@Composable
private fun TrailingIconItem(dimens: AppDimens, typography: AppTypography, enabled: Boolean, onClick: () -> Unit) {
    Button(
        onClick = onClick,
        modifier = Modifier.height(dimens.buttonHeight),
        enabled = enabled
    ) {
        Icon(
            imageVector = Icons.Default.Check,
            contentDescription = null,
            modifier = Modifier.size(dimens.iconSizeMedium)
        )

        Spacer(modifier = Modifier.width(dimens.paddingSmall))

        Text(
            text = stringResource(Res.string.common_save),
            style = typography.labelLarge
        )
    }
}
