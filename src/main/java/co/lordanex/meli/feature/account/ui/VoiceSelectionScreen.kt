/*
 * Builds the voice picker from the state of VoiceSelectionViewModel. After loading, one lazy
 * column holds a subtitle, one row per stock voice, a card for cloned voices and a card leading to
 * offline voices. Whether a stock voice or a clone counts as current depends on useClonedVoice,
 * together with selectedVoice or activeCloneId. So a stock row and a clone cannot both be marked
 * at once. Stock-voice taps and sample plays go to the view model, while the two cards only call
 * the navigation callbacks passed in.
 */
package co.lordanex.meli.feature.account.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.material.icons.filled.PlayArrow
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.resources.strings.Res
import app.resources.strings.voice_clone_card_message
import app.resources.strings.voice_clone_title
import app.resources.strings.voice_selection_subtitle
import co.lordanex.meli.core.ui.components.getVoiceDisplayName
import co.lordanex.meli.feature.voiceclone.domain.models.VoiceCloneStatus
import co.lordanex.meli.theme.AppTheme
import org.jetbrains.compose.resources.stringResource
import org.koin.compose.viewmodel.koinViewModel

/**
 * Voice selection: the stock voices for the user's gender (tap selects and plays a sample, the
 * play button only plays it), the user's cloned voice versions with the entry to record a new one
 * while fewer than three are kept, and the entry to the offline backup voices.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun VoiceSelectionScreen(
    onAddVoiceClick: () -> Unit,
    onManageOfflineVoicesClick: () -> Unit,
    onNavigateBack: () -> Unit,
) {
    val viewModel: VoiceSelectionViewModel = koinViewModel()
    val state by viewModel.state.collectAsStateWithLifecycle()
    Scaffold(
        topBar = {
            TopAppBar(
                title = VoiceSelectionComposables.getTitleLambda(),
                navigationIcon = { IconButton(onClick = onNavigateBack, content = VoiceSelectionComposables.getIconLambda()) },
            )
        },
    ) { padding ->
        if (state.isLoading) {
            // While loading, a spinner replaces the whole list and the content lambda returns
            // early.
            Box(Modifier.fillMaxSize().padding(padding), contentAlignment = Alignment.Center) { CircularProgressIndicator() }
            return@Scaffold
        }
        LazyColumn(
            modifier = Modifier.fillMaxSize().padding(padding).padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            // The subtitle is its own item so it scrolls together with the voices.
            item { Text(stringResource(Res.string.voice_selection_subtitle), style = AppTheme.typography.body) }
            // A stock voice counts as selected only when it equals selectedVoice and the cloned
            // voice is not in use. With useClonedVoice true, no stock row is highlighted, even
            // though selectedVoice is still set.
            items(state.availableVoices) { voice ->
                val selected = voice == state.selectedVoice && !state.useClonedVoice
                // The test tag includes voiceName so that tests can find each row. Tapping the row
                // calls selectVoice.
                Surface(
                    modifier = Modifier.fillMaxWidth().testTag("voice_${voice.voiceName}").clickable { viewModel.selectVoice(voice) },
                    shape = RoundedCornerShape(12.dp),
                    color = if (selected) MaterialTheme.colorScheme.primaryContainer else MaterialTheme.colorScheme.surfaceContainerHigh,
                ) {
                    Row(Modifier.padding(horizontal = 16.dp, vertical = 8.dp), verticalAlignment = Alignment.CenterVertically) {
                        Text(getVoiceDisplayName(voice), modifier = Modifier.weight(1f), style = AppTheme.typography.itemTitle)
                        // The check icon marks the selected row in addition to its
                        // primaryContainer colour.
                        if (selected) Icon(Icons.Default.Check, contentDescription = null)
                        // This button only plays a sample. Its click is handled here and does not
                        // reach the row's selectVoice.
                        IconButton(onClick = { viewModel.playVoiceSample(voice) }) { Icon(Icons.Default.PlayArrow, contentDescription = null) }
                    }
                }
            }
            item {
                // The card is clickable only while canAddCloneVersion is true. Otherwise taps do
                // nothing, but the existing versions are still listed.
                Surface(
                    modifier = Modifier.fillMaxWidth().clickable(enabled = state.canAddCloneVersion, onClick = onAddVoiceClick),
                    shape = RoundedCornerShape(12.dp),
                    color = MaterialTheme.colorScheme.surfaceContainerHigh,
                ) {
                    Column(Modifier.padding(16.dp)) {
                        Text(stringResource(Res.string.voice_clone_title), style = AppTheme.typography.itemTitle)
                        Text(stringResource(Res.string.voice_clone_card_message), style = AppTheme.typography.itemDescription)
                        // Each version shows its display name, or its id when the name is null,
                        // then the version number and the status in lower case. For example, id
                        // abc, version 2 and status FAILED reads "abc v2 · failed" in the error
                        // colour.
                        state.cloneVersions.forEach { clone ->
                            val active = clone.id == state.activeCloneId && state.useClonedVoice
                            // A check mark is appended only when this clone is the active one and
                            // the cloned voice is in use.
                            Text(
                                "${clone.displayName ?: clone.id} v${clone.version} · ${clone.status.name.lowercase()}" + if (active) " ✓" else "",
                                color = if (clone.status == VoiceCloneStatus.FAILED) MaterialTheme.colorScheme.error else MaterialTheme.colorScheme.onSurface,
                                style = AppTheme.typography.caption,
                            )
                        }
                    }
                }
            }
            item {
                // The offline-voices card always navigates when tapped. Its content comes from
                // VoiceSelectionComposables.
                Surface(
                    modifier = Modifier.fillMaxWidth().clickable(onClick = onManageOfflineVoicesClick),
                    shape = RoundedCornerShape(12.dp),
                    color = MaterialTheme.colorScheme.surfaceContainerHigh,
                ) { Column(content = VoiceSelectionComposables.getColumnLambda()) }
            }
        }
    }
}
