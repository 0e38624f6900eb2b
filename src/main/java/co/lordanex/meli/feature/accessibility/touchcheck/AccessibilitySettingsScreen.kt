/*
 * Renders the accessibility settings from the state flow of TouchCheckViewModel. A row of filter
 * chips picks the touch stability, an optional line recalls the last touch check's recommendation,
 * and a button leads to a new check. The chips and that line share TUNING_LABELS to turn
 * StabilitySetting values into strings. Data flows one way: the screen only reads state, and taps
 * go back through setInteractionType or the onTouchCheckClick callback. So the highlighted chip
 * always reflects the view model, not local state.
 */
package co.lordanex.meli.feature.accessibility.touchcheck

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.PlayArrow
import androidx.compose.material3.FilterChip
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.foundation.layout.Spacer
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.resources.strings.Res
import app.resources.strings.accessibility_screen_title
import app.resources.strings.touch_check_previous
import app.resources.strings.touch_check_start
import app.resources.strings.touch_check_title
import app.resources.strings.touch_tuning_default
import app.resources.strings.touch_tuning_stable
import app.resources.strings.touch_tuning_very_stable
import co.lordanex.meli.core.interaction.AccessibleButton
import co.lordanex.meli.core.interaction.InteractionKind
import co.lordanex.meli.core.interaction.StabilitySetting
import co.lordanex.meli.core.ui.components.ScreenTopBar
import co.lordanex.meli.theme.AppTheme
import org.jetbrains.compose.resources.StringResource
import org.jetbrains.compose.resources.stringResource
import org.koin.compose.viewmodel.koinViewModel

/**
 * The order of this list is the left-to-right order of the chips. A StabilitySetting not listed
 * here gets no chip, and in the history line it falls back to the default label.
 */
private val TUNING_LABELS: List<Pair<StabilitySetting, StringResource>> = listOf(
    StabilitySetting.NORMAL to Res.string.touch_tuning_default,
    StabilitySetting.STABLE to Res.string.touch_tuning_stable,
    StabilitySetting.VERY_STABLE to Res.string.touch_tuning_very_stable,
)

/**
 * Accessibility settings: the touch stability in use (picked by hand here, or measured by the
 * touch check), the last touch check kept in history, and the entry to run a new check.
 */
@Composable
fun AccessibilitySettingsScreen(
    onBack: () -> Unit,
    onTouchCheckClick: () -> Unit,
    viewModel: TouchCheckViewModel = koinViewModel(),
) {
    // collectAsStateWithLifecycle collects only while the lifecycle is at least STARTED, so state
    // changes reach the screen only while it is visible.
    val state by viewModel.state.collectAsStateWithLifecycle()
    Scaffold(topBar = { ScreenTopBar(title = stringResource(Res.string.accessibility_screen_title), onBackClick = onBack) }) { padding ->
        Column(
            modifier = Modifier.fillMaxSize().padding(padding).padding(24.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp),
        ) {
            Text(stringResource(Res.string.touch_check_title), style = AppTheme.typography.title)
            Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                // A chip is selected only when state.touchType equals its level, so at most one of
                // the three is selected and none when the type matches no entry. A tap sends that
                // level to the view model, and the highlight moves only once the new state comes
                // back.
                TUNING_LABELS.forEach { (level, label) ->
                    FilterChip(
                        selected = state.touchType == level,
                        onClick = { viewModel.setInteractionType(level) },
                        label = { Text(stringResource(label)) },
                    )
                }
            }
            // The history line is shown only when a previous check exists. A null lastTouchCheck
            // hides it entirely.
            state.lastTouchCheck?.let { last ->
                val label = TUNING_LABELS.firstOrNull { it.first == last.recommendation }?.second ?: Res.string.touch_tuning_default
                // The recommendation is looked up in TUNING_LABELS, and the default label is used
                // when it has no entry. For example, a VERY_STABLE recommendation puts the
                // very-stable string into touch_check_previous as its argument.
                Text(
                    stringResource(Res.string.touch_check_previous, stringResource(label)),
                    style = AppTheme.typography.body,
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                )
            }
            // The start label is passed both as onClickLabel and as the visible text. The button
            // uses the Navigation interaction kind and simply forwards the tap to
            // onTouchCheckClick.
            AccessibleButton(
                role = InteractionKind.Navigation,
                onClick = onTouchCheckClick,
                modifier = Modifier.fillMaxWidth(),
                onClickLabel = stringResource(Res.string.touch_check_start),
            ) {
                // The icon has no content description because the text beside it already names the
                // action.
                Icon(Icons.Default.PlayArrow, contentDescription = null)
                Spacer(Modifier.size(8.dp))
                Text(stringResource(Res.string.touch_check_start))
            }
        }
    }
}
