/*
 * Renders an onboarding page where the user picks a text-to-speech voice from a scrolling list,
 * then moves forward or back. The caller owns all state: it passes in the voice list and the
 * current selection, and receives selection, playback, next and back events through callbacks. A
 * private helper builds one card per voice inside the lazy column. The next button stays disabled
 * until a voice is selected.
 */
package co.lordanex.meli.feature.onboarding.ui.pages

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import co.lordanex.meli.core.ui.components.VoiceCard
import co.lordanex.meli.core.ui.components.getVoiceDisplayName
import co.lordanex.meli.feature.conversation.data.OpenAiTtsVoice
import co.lordanex.meli.theme.AppTheme
import app.resources.strings.Res
import app.resources.strings.back
import app.resources.strings.next
import app.resources.strings.voice_selection_subtitle
import app.resources.strings.voice_selection_title
import org.jetbrains.compose.resources.stringResource

@Composable
fun VoiceSelectionPage(
    availableVoices: List<OpenAiTtsVoice>,
    selectedVoice: OpenAiTtsVoice?,
    onVoiceSelected: (OpenAiTtsVoice) -> Unit,
    onPlayVoice: (OpenAiTtsVoice) -> Unit,
    onNext: () -> Unit,
    onBack: () -> Unit,
    modifier: Modifier = Modifier
) {
    Column(
        modifier = modifier
            .fillMaxSize()
            .padding(24.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp)
    ) {
        Text(
            text = stringResource(Res.string.voice_selection_title),
            style = AppTheme.typography.headlineLarge
        )
        Text(
            text = stringResource(Res.string.voice_selection_subtitle),
            style = AppTheme.typography.bodyLarge,
            color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.7f)
        )

        // Weight 1f gives the list whatever height is left after the headings and the button row,
        // so the buttons stay pinned at the bottom while the list scrolls.
        LazyColumn(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            // The helper is not an extension on LazyListScope, so the column's receiver is handed
            // over explicitly as this.
            addVoiceItems(
                list = availableVoices,
                selectedVoice = selectedVoice,
                onVoiceSelected = onVoiceSelected,
                onPlayVoice = onPlayVoice,
                lazyListScope = this,
            )
        }

        Row(
            horizontalArrangement = Arrangement.spacedBy(12.dp),
            modifier = Modifier.fillMaxWidth()
        ) {
            OutlinedButton(
                onClick = onBack,
                modifier = Modifier.weight(1f)
            ) {
                Text(stringResource(Res.string.back))
            }

            // With a null selection the user can still go back but cannot advance, so the caller's
            // onNext can rely on a voice having been chosen.
            Button(
                onClick = onNext,
                enabled = selectedVoice != null,
                modifier = Modifier.weight(1f)
            ) {
                Text(stringResource(Res.string.next))
            }
        }
    }
}

private fun addVoiceItems(
    list: List<OpenAiTtsVoice>,
    selectedVoice: OpenAiTtsVoice?,
    onVoiceSelected: (OpenAiTtsVoice) -> Unit,
    onPlayVoice: (OpenAiTtsVoice) -> Unit,
    lazyListScope: LazyListScope
) {
    // With a null key, rows are identified by position, so reordering the list moves per-row state
    // with the index rather than with the voice. Tapping a card both selects and previews the
    // voice. The play action only previews it and leaves the selection unchanged. The highlight
    // comes from equality against selectedVoice.
    lazyListScope.items(list, key = null) { voice ->
        VoiceCard(
            displayName = getVoiceDisplayName(voice),
            subtitle = voice.voiceName,
            isSelected = selectedVoice == voice,
            onSelect = {
                onVoiceSelected(voice)
                onPlayVoice(voice)
            },
            onPlay = { onPlayVoice(voice) }
        )
    }
}
