/*
 * Builds the monster-mode prepare screen from a PrepareCallViewModel's state: a name header, up to
 * two rows of chip tiles, and a bottom row with back and start-call buttons that shares the height
 * with the chip rows. Tile clicks toggle chips in the view model. Start passes two localized texts
 * to startCall, and any event from the view model shows one generic error. While dialing, the
 * tiles are disabled and an overlay covers the column; the paywall composes after the whole
 * Surface.
 */
package co.lordanex.meli.feature.phonecall.ui.monster

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.resources.strings.Res
import app.resources.strings.back
import app.resources.strings.call_error_generic
import app.resources.strings.prepare_call_intro_primary
import app.resources.strings.prepare_call_intro_secondary
import app.resources.strings.prepare_call_start
import app.resources.strings.prepare_just_talk
import app.resources.strings.prepare_urgent
import co.lordanex.meli.core.billing.ProPaywall
import co.lordanex.meli.core.dwell.DwellSuppressedWhile
import co.lordanex.meli.core.interaction.InteractionKind
import co.lordanex.meli.core.ui2.NotificationBus
import co.lordanex.meli.feature.contacts.model.ContactPerson
import co.lordanex.meli.feature.phonecall.prepare.DialingOverlay
import co.lordanex.meli.feature.phonecall.prepare.PrepareCallViewModel
import co.lordanex.meli.feature.phonecall.prepare.PrepareCallViewModel.ChipKind
import co.lordanex.meli.theme.AppTheme
import org.jetbrains.compose.resources.stringResource
import org.koin.compose.viewmodel.koinViewModel
import org.koin.core.parameter.parametersOf

/**
 * Monster mode of the prepare screen: the goal chips as big tiles (up to four, then "just talk"
 * and urgent), back and one large call button. Same [PrepareCallViewModel] as the plain screen.
 */
@Composable
fun MonsterPrepareCallScreen(contact: ContactPerson, viewModelKey: String, onBack: () -> Unit) {
    // The key lets each caller keep its own view model instance; contact and 3 are handed to it
    // through parametersOf.
    val viewModel = koinViewModel<PrepareCallViewModel>(key = viewModelKey) { parametersOf(contact, 3) }
    val state by viewModel.state.collectAsState()
    // These strings are resolved here because stringResource is composable, so it can't be called
    // from the click lambda or from the effect below.
    val justTalkText = stringResource(Res.string.prepare_call_intro_primary)
    val urgentText = stringResource(Res.string.prepare_call_intro_secondary)
    val failedText = stringResource(Res.string.call_error_generic)
    // Restarts only when the view model changes. The content of each event is ignored, and every
    // event shows the same generic error text.
    LaunchedEffect(viewModel) { viewModel.events.collect { NotificationBus.emitError(failedText) } }
    // Passes true while the paywall or the dialing overlay is up.
    DwellSuppressedWhile(state.showProPaywall || state.dialing)

    Surface(modifier = Modifier.fillMaxSize().testTag("monster_call_prepare"), color = MaterialTheme.colorScheme.background) {
        Box {
            Column(
                modifier = Modifier.fillMaxSize().statusBarsPadding().navigationBarsPadding().padding(16.dp),
                verticalArrangement = Arrangement.spacedBy(16.dp),
            ) {
                Text(contact.name, modifier = Modifier.fillMaxWidth(), fontWeight = FontWeight.Bold, textAlign = TextAlign.Center, style = AppTheme.typography.title)
                // Topics and openers keep their order and are cut to four; the just-talk and
                // urgent chips don't count toward that limit.
                val topics = state.chips.filter { it.kind == ChipKind.TOPIC || it.kind == ChipKind.OPENER }.take(4)
                val fixed = state.chips.filter { it.kind == ChipKind.JUST_TALK || it.kind == ChipKind.URGENT }
                // The first row holds the first two topics; the second holds the remaining topics
                // followed by the fixed chips, and empty rows are dropped. Example: three topics
                // plus just-talk and urgent give rows of 2 and 3 tiles, while no topics leave only
                // the fixed-chip row.
                for (row in listOf(topics.take(2), topics.drop(2) + fixed).filter { it.isNotEmpty() }) {
                    // Every chip row and the button row take weight 1. With two chip rows, each of
                    // the three rows gets a third of the height left after the name.
                    Row(modifier = Modifier.weight(1f).fillMaxWidth(), horizontalArrangement = Arrangement.spacedBy(16.dp)) {
                        row.forEach { chip ->
                            val label = when (chip.kind) {
                                ChipKind.JUST_TALK -> stringResource(Res.string.prepare_just_talk)
                                ChipKind.URGENT -> stringResource(Res.string.prepare_urgent)
                                else -> chip.text
                            }
                            // Tiles stop reacting while dialing. Dimmed is always false here, and
                            // the chip id keeps each tile's dwell id distinct.
                            MonsterSuggestionTile(
                                text = label,
                                chosen = chip.id in state.selectedIds,
                                dimmed = false,
                                enabled = !state.dialing,
                                dwellId = "monster_prepare_chip_${chip.id}",
                                onClick = { viewModel.toggleChip(chip) },
                                modifier = Modifier.weight(1f).fillMaxHeight(),
                            )
                        }
                    }
                }
                Row(modifier = Modifier.weight(1f).fillMaxWidth(), horizontalArrangement = Arrangement.spacedBy(16.dp)) {
                    // Arguments are positional: onClick, modifier, dwellId, label. Weights 1 and 3
                    // give back a quarter of the row width and start three quarters, less the
                    // spacing.
                    MonsterActionButton(onBack, Modifier.weight(1f).fillMaxHeight(), "monster_prepare_back", stringResource(Res.string.back),
                        role = InteractionKind.Navigation)
                    MonsterActionButton(
                        onClick = { viewModel.startCall(justTalkText, urgentText) },
                        modifier = Modifier.weight(3f).fillMaxHeight(),
                        dwellId = "monster_prepare_start",
                        label = stringResource(Res.string.prepare_call_start),
                        role = InteractionKind.Primary,
                    )
                }
            }
            // Drawn after the Column inside the Box, so it lies on top of the tiles and buttons.
            if (state.dialing) {
                DialingOverlay(contact = contact, avatar = { avatarModifier -> MonsterContactAvatar(contact, avatarModifier) })
            }
        }
    }
    // Placed outside the Surface, so it composes after the whole screen.
    if (state.showProPaywall) {
        ProPaywall(onDismiss = viewModel::refreshTime, onPurchased = viewModel::markBalanceSyncing)
    }
}
