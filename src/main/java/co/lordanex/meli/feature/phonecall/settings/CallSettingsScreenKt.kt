/*
 * Renders the call settings screen: a header row with a back button and title, above a scrollable
 * card of on/off rows. The state comes from a SettingsViewModel obtained through Koin and
 * collected as Compose state. Each row reads its value from that state and hands a view model
 * method as its toggle action, so the screen redraws whenever the view model emits a new state.
 * Five rows read fields of uiState.settings, while the hear-contact-audio row reads a field
 * directly on uiState. Leaving the screen is left to the caller through onBackClick.
 */
package co.lordanex.meli.feature.phonecall.settings

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.resources.strings.Res
import app.resources.strings.back
import app.resources.strings.call_settings_announce_description
import app.resources.strings.call_settings_announce_title
import app.resources.strings.call_settings_keyboard_description
import app.resources.strings.call_settings_keyboard_title
import app.resources.strings.call_settings_prepare_description
import app.resources.strings.call_settings_prepare_title
import app.resources.strings.call_settings_recency_description
import app.resources.strings.call_settings_recency_title
import app.resources.strings.call_settings_summary_description
import app.resources.strings.call_settings_summary_title
import app.resources.strings.call_settings_title
import app.resources.strings.hear_contact_audio_description
import app.resources.strings.hear_contact_audio_title
import co.lordanex.meli.core.interaction.AccessibleIconButton
import co.lordanex.meli.core.interaction.InteractionKind
import co.lordanex.meli.feature.settings.ui.SettingsCard
import co.lordanex.meli.feature.settings.ui.SettingsItem
import co.lordanex.meli.theme.AppTheme
import org.jetbrains.compose.resources.stringResource
import org.koin.compose.viewmodel.koinViewModel

@Composable
fun CallSettingsScreen(onBackClick: () -> Unit) {
    // koinViewModel ties the instance to the current ViewModelStoreOwner, so recompositions get
    // the same view model back rather than a fresh one with reset state.
    val viewModel: SettingsViewModel = koinViewModel<SettingsViewModel>()
    // The no-argument collectAsState only exists for StateFlow, so state is a StateFlow and its
    // current value is available at once. Because of the by delegate, each read of uiState below
    // sees the latest emission, and any new emission recomposes those readers.
    val uiState by viewModel.state.collectAsState()
    // The test tag lets UI tests locate the screen's root.
    Surface(
        modifier = Modifier.fillMaxSize().testTag("call_settings_screen"),
        color = MaterialTheme.colorScheme.background
    ) {
        // The system bar insets are applied on the outer column, so both the header and the
        // scrolling list stay clear of the status and navigation bars.
        Column(modifier = Modifier.fillMaxSize().statusBarsPadding().navigationBarsPadding()) {
            // Header: back button and screen title
            Row(
                modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 12.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The label is resolved once and used both as the button's click label and as the
                // icon's content description, so assistive services read the same text for either.
                val backLabel = stringResource(Res.string.back)
                AccessibleIconButton(
                    InteractionKind.Navigation,
                    onBackClick,
                    onClickLabel = backLabel,
                    dwellId = "call_settings_back"
                ) {
                    Icon(
                        Icons.AutoMirrored.Filled.ArrowBack,
                        backLabel,
                        modifier = Modifier.size(24.dp)
                    )
                }
                Text(
                    stringResource(Res.string.call_settings_title),
                    modifier = Modifier.padding(start = 8.dp),
                    fontWeight = FontWeight.SemiBold,
                    style = AppTheme.typography.screenTitle
                )
            }
            // verticalScroll comes before padding, so the padding belongs to the scrolled content
            // and moves with it instead of staying fixed around the viewport.
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .verticalScroll(rememberScrollState())
                    .padding(horizontal = 20.dp, vertical = 8.dp)
            ) {
                // All six toggles share a single card, and the order of the calls below is the
                // order the rows appear on screen.
                SettingsCard(null) {
                    // Each row takes a title, a description, its current value from uiState and a
                    // view model method reference. The value is read fresh on every recomposition,
                    // so what the row shows follows what the view model emits.
                    SettingsItem(
                        stringResource(Res.string.call_settings_prepare_title),
                        stringResource(Res.string.call_settings_prepare_description),
                        uiState.settings.prepareScreenEnabled,
                        viewModel::togglePrepareScreen
                    )
                    SettingsItem(
                        stringResource(Res.string.call_settings_keyboard_title),
                        stringResource(Res.string.call_settings_keyboard_description),
                        uiState.settings.keyboardButtonEnabled,
                        viewModel::toggleKeyboardButton
                    )
                    SettingsItem(
                        stringResource(Res.string.call_settings_summary_title),
                        stringResource(Res.string.call_settings_summary_description),
                        uiState.settings.callSummaryEnabled,
                        viewModel::toggleCallSummary
                    )
                    // Unlike the other five rows, this one reads uiState.hearContactAudio, a field
                    // outside the settings object, so it is backed by separate state.
                    SettingsItem(
                        stringResource(Res.string.hear_contact_audio_title),
                        stringResource(Res.string.hear_contact_audio_description),
                        uiState.hearContactAudio,
                        viewModel::toggleHearContactAudio
                    )
                    SettingsItem(
                        stringResource(Res.string.call_settings_announce_title),
                        stringResource(Res.string.call_settings_announce_description),
                        uiState.settings.announceAssistiveDevice,
                        viewModel::toggleAnnounceAssistiveDevice
                    )
                    SettingsItem(
                        stringResource(Res.string.call_settings_recency_title),
                        stringResource(Res.string.call_settings_recency_description),
                        uiState.settings.showRecencyOnContacts,
                        viewModel::toggleShowRecency
                    )
                }
                // The spacer leaves a gap below the card at the end of the scroll, so the last row
                // does not sit flush against the bottom edge.
                Spacer(Modifier.height(24.dp))
            }
        }
    }
}
