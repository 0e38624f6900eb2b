/*
 * Lists the offline voices from the uiState of OfflineVoicesViewModel and lets the user choose and
 * preview one. The body is a single when over state. Loading shows a spinner; an unsupported
 * platform or an empty list shows the description text; otherwise a lazy list shows one row per
 * voice. Tapping a row and tapping its radio button both call saveVoice, while the play button
 * calls previewVoice. The radio mark follows selectedVoiceName from state, not local state.
 */
package co.lordanex.meli.feature.account.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.PlayArrow
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.resources.strings.Res
import app.resources.strings.offline_voices_description
import co.lordanex.meli.theme.AppTheme
import org.jetbrains.compose.resources.stringResource
import org.koin.compose.viewmodel.koinViewModel

/**
 * Offline backup voice: the local voices of the user's language that need no network; choosing
 * one stores it as the backup voice (picked by hand) and plays a sample.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun OfflineVoicesScreen(onNavigateBack: () -> Unit) {
    val viewModel: OfflineVoicesViewModel = koinViewModel()
    val state by viewModel.uiState.collectAsStateWithLifecycle()
    Scaffold(
        topBar = {
            TopAppBar(
                title = OfflineVoicesComposables.titleText,
                navigationIcon = { IconButton(onClick = onNavigateBack, content = OfflineVoicesComposables.emptyIcon) },
            )
        },
    ) { padding ->
        Box(Modifier.fillMaxSize().padding(padding)) {
            // The branches are checked in order, so isLoading wins. The description text is never
            // shown while voices are still loading.
            when {
                state.isLoading -> CircularProgressIndicator(Modifier.align(Alignment.Center))
                // An unsupported device and an empty voice list show the same description text
                // instead of an empty list.
                !state.isSupported || state.voices.isEmpty() ->
                    Text(stringResource(Res.string.offline_voices_description), Modifier.align(Alignment.Center).padding(24.dp))
                else -> LazyColumn(Modifier.fillMaxSize().padding(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
                    items(state.voices) { voice ->
                        Surface(
                            modifier = Modifier.fillMaxWidth().clickable { viewModel.saveVoice(voice) },
                            shape = RoundedCornerShape(12.dp),
                            color = MaterialTheme.colorScheme.surfaceContainerHigh,
                        ) {
                            Row(Modifier.padding(horizontal = 8.dp), verticalAlignment = Alignment.CenterVertically) {
                                // A voice is marked selected by comparing names, so a row is
                                // checked when its name equals selectedVoiceName. If no name
                                // matches, no radio button is selected.
                                RadioButton(selected = voice.name == state.selectedVoiceName, onClick = { viewModel.saveVoice(voice) })
                                Text(voice.displayName, modifier = Modifier.weight(1f), style = AppTheme.typography.itemTitle)
                                // The play button handles its own click, so playing a sample does
                                // not also trigger the row's clickable and save the voice.
                                IconButton(onClick = { viewModel.previewVoice(voice) }) { Icon(Icons.Default.PlayArrow, contentDescription = null) }
                            }
                        }
                    }
                }
            }
        }
    }
}
