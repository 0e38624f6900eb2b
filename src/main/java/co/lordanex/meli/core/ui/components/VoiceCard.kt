/*
 * Draws a selectable card for a text-to-speech voice, with a title, a dimmed subtitle and a play
 * button, and maps each OpenAiTtsVoice value to a localized display name. Tapping the card body
 * fires the selection callback, while the trailing icon button fires a separate play callback. The
 * single isSelected flag drives the container colour, the border and the text and icon tints
 * together. A name from getVoiceDisplayName can be passed straight in as displayName.
 */
package co.lordanex.meli.core.ui.components

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.PlayArrow
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import app.resources.strings.Res
import app.resources.strings.alloy
import app.resources.strings.ash
import app.resources.strings.ballad
import app.resources.strings.cedar
import app.resources.strings.coral
import app.resources.strings.echo
import app.resources.strings.fable
import app.resources.strings.marin
import app.resources.strings.nova
import app.resources.strings.onyx
import app.resources.strings.sage
import app.resources.strings.shimmer
import app.resources.strings.verse

import co.lordanex.meli.feature.conversation.data.OpenAiTtsVoice
import co.lordanex.meli.theme.AppTheme

import org.jetbrains.compose.resources.stringResource

/**
 * Stateless: the caller owns isSelected and must update it in response to onSelect, or the
 * highlight never changes.
 */
@Composable
fun VoiceCard(
    displayName: String,
    subtitle: String,
    isSelected: Boolean,
    onSelect: () -> Unit,
    onPlay: () -> Unit,
    modifier: Modifier = Modifier
) {
    // Selected cards use primaryContainer with a 2dp primary border; unselected ones use surface,
    // and a null border draws no outline.
    Card(
        onClick = onSelect,
        modifier = modifier
            .fillMaxWidth()
            .padding(vertical = 4.dp),
        colors = CardDefaults.cardColors(
            containerColor = if (isSelected) MaterialTheme.colorScheme.primaryContainer else MaterialTheme.colorScheme.surface
        ),
        border = if (isSelected) {
            BorderStroke(2.dp, MaterialTheme.colorScheme.primary)
        } else {
            null
        }
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(16.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // weight(1f) gives the text column all width left over, so long names wrap instead of
            // pushing the play button off the right edge.
            Column(
                modifier = Modifier.weight(1f)
            ) {
                Text(
                    text = displayName,
                    style = AppTheme.typography.titleLarge,
                    color = if (isSelected) MaterialTheme.colorScheme.onPrimaryContainer
                        else MaterialTheme.colorScheme.onSurface
                )
                // The subtitle reuses the title's colour at 70% alpha, so it reads as secondary in
                // both states.
                Text(
                    text = subtitle,
                    style = AppTheme.typography.bodyMedium,
                    color = if (isSelected) MaterialTheme.colorScheme.onPrimaryContainer.copy(alpha = 0.7f)
                        else MaterialTheme.colorScheme.onSurface.copy(alpha = 0.7f)
                )
            }

            // Taps here are handled by the IconButton rather than the card's onClick, so playing a
            // sample does not by itself change the selection.
            IconButton(onClick = onPlay) {
                // When selected, the tint switches to onPrimaryContainer to keep contrast against
                // the primaryContainer background.
                Icon(
                    imageVector = Icons.Default.PlayArrow,
                    contentDescription = "Play voice sample",
                    tint = if (isSelected) MaterialTheme.colorScheme.onPrimaryContainer else MaterialTheme.colorScheme.primary
                )
            }
        }
    }
}

/**
 * Composable because stringResource reads resources from the current composition. The when has no
 * else branch, so adding a new OpenAiTtsVoice constant stops compilation until it gets a string
 * here.
 */
@Composable
fun getVoiceDisplayName(voice: OpenAiTtsVoice): String {
    return when (voice) {
        OpenAiTtsVoice.ALLOY -> stringResource(Res.string.alloy)
        OpenAiTtsVoice.ECHO -> stringResource(Res.string.echo)
        OpenAiTtsVoice.FABLE -> stringResource(Res.string.fable)
        OpenAiTtsVoice.ONYX -> stringResource(Res.string.onyx)
        OpenAiTtsVoice.NOVA -> stringResource(Res.string.nova)
        OpenAiTtsVoice.SHIMMER -> stringResource(Res.string.shimmer)
        OpenAiTtsVoice.ASH -> stringResource(Res.string.ash)
        OpenAiTtsVoice.BALLAD -> stringResource(Res.string.ballad)
        OpenAiTtsVoice.CEDAR -> stringResource(Res.string.cedar)
        OpenAiTtsVoice.CORAL -> stringResource(Res.string.coral)
        OpenAiTtsVoice.MARIN -> stringResource(Res.string.marin)
        OpenAiTtsVoice.SAGE -> stringResource(Res.string.sage)
        OpenAiTtsVoice.VERSE -> stringResource(Res.string.verse)
    }
}
