/*
 * Shows a modal dialog for choosing a Voice. The public composable wraps a private rounded Surface
 * card, which holds a column with a title and one clickable row per Voice value. No selection
 * state is kept here: the caller passes selectedVoice and receives every choice through
 * onVoiceSelect, so it must update selectedVoice for the mark to move and stop composing the
 * dialog to close it.
 */
package co.lordanex.meli.feature.conversation.ui.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import app.resources.strings.Res
import app.resources.strings.voice_selection_title
import co.lordanex.meli.core.interaction.InteractionKind
import co.lordanex.meli.core.interaction.interactiveClick
import co.lordanex.meli.core.ui2.applyPredicateFilter
import co.lordanex.meli.feature.conversation.domain.models.Voice
import co.lordanex.meli.theme.AppTheme
import org.jetbrains.compose.resources.stringResource

/**
 * Dialog listing every voice with the current one marked; picking a voice reports it
 * through [onVoiceSelect], and dismissing the dialog reports the current selection.
 */
@Composable
fun VoiceSelectorDialog(
    selectedVoice: Voice,
    onVoiceSelect: (Voice) -> Unit,
    modifier: Modifier = Modifier
) {
    // Dismissal reports the unchanged selection, so the caller can close the dialog from the same
    // callback as a real pick.
    Dialog(
        onDismissRequest = { onVoiceSelect(selectedVoice) }
    ) {
        VoiceSelectorCard(modifier, selectedVoice, onVoiceSelect)
    }
}

@Composable
private fun VoiceSelectorCard(
    modifier: Modifier,
    selectedVoice: Voice,
    onVoiceSelect: (Voice) -> Unit
) {
    // The caller's modifier reaches the Surface only after passing through applyPredicateFilter.
    Surface(
        modifier = applyPredicateFilter(modifier),
        shape = RoundedCornerShape(12.dp),
        color = MaterialTheme.colorScheme.surface,
        contentColor = MaterialTheme.colorScheme.onSurface
    ) {
        VoiceSelectorContent(selectedVoice, onVoiceSelect)
    }
}

@Composable
private fun VoiceSelectorContent(
    selectedVoice: Voice,
    onVoiceSelect: (Voice) -> Unit
) {
    Column(
        modifier = Modifier.padding(16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Text(
            text = stringResource(Res.string.voice_selection_title),
            style = AppTheme.typography.title
        )
        Spacer(modifier = Modifier.height(8.dp))

        // Rows appear in the enum's declaration order, and the whole row is the click and
        // accessibility target with a Toggle role.
        Voice.values().forEach { voice ->
            Row(
                modifier = Modifier
                    .interactiveClick(
                        role = InteractionKind.Toggle,
                        onClickLabel = voice.name,
                        stateDescription = if (voice == selectedVoice) "Selected" else "Not selected",
                        onClick = { onVoiceSelect(voice) }
                    ),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // A null onClick leaves the RadioButton purely visual, so a tap is handled once,
                // by the row.
                RadioButton(
                    selected = (voice == selectedVoice),
                    onClick = null
                )
                // The label is the enum constant's name exactly as declared.
                Text(
                    text = voice.name,
                    modifier = Modifier.padding(start = 8.dp)
                )
            }
        }
    }
}
