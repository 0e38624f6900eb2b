/*
 * Draws the monster-mode conversation screen purely from flags supplied by the caller, holding no
 * state of its own. A full-size Box layers an optional contact status tile over a centred Column,
 * and a single `when` in that Column picks one of five views: welcome, connecting, not connected,
 * live status message, or the contact-import prompt. The branches are tested top to bottom, so an
 * earlier true condition hides every later one, and reordering them changes which view wins.
 * Inside the live-status view a second if-chain adds at most one indicator above the message text.
 */
package co.lordanex.meli.feature.conversation.monster

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Chat
import androidx.compose.material.icons.filled.Error
import androidx.compose.material.icons.filled.PersonAdd
import androidx.compose.material.icons.filled.Save

import co.lordanex.meli.theme.AppTheme
import co.lordanex.meli.feature.account.domain.models.UserProfile
import co.lordanex.meli.feature.contacts.model.ContactPerson
import co.lordanex.meli.feature.conversation.ui.components.ConversationWelcomeComponent
import co.lordanex.meli.feature.conversation.ui.components.DigitalAudioAnimation

import app.resources.strings.Res
import app.resources.strings.connection_button_connecting
import app.resources.strings.connection_button_start_conversation
import app.resources.strings.contacts_import_save_failed
import app.resources.strings.contacts_import_saving
import app.resources.strings.contacts_import_suggestion
import app.resources.strings.monster_not_connected_message
import org.jetbrains.compose.resources.stringResource

// Screen body: the contact tile pinned to the top end corner, above a centred status column.
@Composable
internal fun MonsterModeContent(
    isConversationActive: Boolean,
    monsterContact: ContactPerson?,
    isConnected: Boolean,
    isConnecting: Boolean,
    isMonsterEnabled: Boolean,
    statusMessage: String?,
    isMonsterSpeaking: Boolean,
    hasImportMessage: Boolean,
    hasCandidateMessage: Boolean,
    isSaving: Boolean,
    isImportResultError: Boolean,
    profile: UserProfile?,
) {
    // Box children draw in order, so the tile emitted first sits beneath the Column wherever the
    // two overlap.
    Box(modifier = Modifier.fillMaxSize()) {
        // The tile needs both an active conversation and a non-null contact; a missing contact
        // hides it even while connected.
        if (isConversationActive && monsterContact != null) {
            Box(
                modifier = Modifier.align(Alignment.TopEnd).padding(12.dp),
            ) {
                Surface(
                    shape = CircleShape,
                    color = MaterialTheme.colorScheme.surfaceContainer,
                ) {
                    // isActive follows the connection flag and isHighlighted the connecting flag,
                    // so the tile can show connecting and connected states separately.
                    MonsterStatusTileContent(
                        contact = monsterContact,
                        isActive = isConnected,
                        isHighlighted = isConnecting,
                    )
                }
            }
        }

        Column(
            modifier = Modifier.fillMaxSize().padding(24.dp),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // Priority order is inactive conversation, then connecting, then disconnected, then
            // status message, then the import prompt as the fallback.
            when {
                // An inactive conversation always shows the welcome view, whatever the connection
                // flags say; weight(1f) hands this Box all remaining Column height so the welcome
                // component can fill it.
                !isConversationActive ->
                    Box(modifier = Modifier.fillMaxWidth().weight(1f)) {
                        ConversationWelcomeComponent(
                            userProfile = profile,
                            modifier = Modifier.fillMaxSize(),
                        )
                    }
                // Checked before !isConnected, so isConnecting true with isConnected false shows
                // the connecting title rather than the disconnected prompt.
                isConnecting ->
                    Text(
                        text = stringResource(Res.string.connection_button_connecting),
                        style = AppTheme.typography.title,
                        color = MaterialTheme.colorScheme.onSurface,
                        textAlign = TextAlign.Center,
                    )
                !isConnected -> {
                    Icon(
                        Icons.Default.Chat,
                        contentDescription = null,
                        modifier = Modifier.size(48.dp),
                        tint = MaterialTheme.colorScheme.primary,
                    )
                    Spacer(modifier = Modifier.height(12.dp))
                    // With no contact, an empty string is passed as the format argument, so the
                    // message renders without a name.
                    Text(
                        text =
                            stringResource(
                                Res.string.monster_not_connected_message,
                                monsterContact?.name ?: "",
                            ),
                        style = AppTheme.typography.title,
                        color = MaterialTheme.colorScheme.onSurface,
                        textAlign = TextAlign.Center,
                    )
                    Spacer(modifier = Modifier.height(8.dp))
                    Text(
                        text = stringResource(Res.string.connection_button_start_conversation),
                        style = AppTheme.typography.subtitle,
                        color = MaterialTheme.colorScheme.onSurfaceVariant,
                        textAlign = TextAlign.Center,
                    )
                }
                // Both conditions are required; if the monster is disabled or no status text
                // exists while connected, control falls to the import prompt below. The null check
                // also lets statusMessage be used as a non-null String in the Text further down.
                isMonsterEnabled && statusMessage != null -> {
                    // Only one indicator is shown, in this priority: candidate spinner, then audio
                    // animation, then saving row; if none of the three flags is set, only the
                    // message text appears.
                    if (hasCandidateMessage) {
                        CircularProgressIndicator(
                            modifier = Modifier.size(48.dp),
                            color = MaterialTheme.colorScheme.onSurface,
                            strokeWidth = 4.dp,
                        )
                        Spacer(modifier = Modifier.height(12.dp))
                    } else if (isMonsterSpeaking || hasImportMessage) {
                        // Shown when the monster is speaking or an import message is present,
                        // unless a candidate message already claimed the spinner.
                        DigitalAudioAnimation(Modifier.height(24.dp), 12)
                        Spacer(modifier = Modifier.height(12.dp))
                    } else if (isSaving) {
                        // The saving row appears only when no candidate, speaking or
                        // import-message indicator applies, so a save in progress can be masked by
                        // those.
                        Row(
                            horizontalArrangement = Arrangement.spacedBy(8.dp),
                            verticalAlignment = Alignment.CenterVertically,
                        ) {
                            Icon(
                                Icons.Default.Save,
                                contentDescription = null,
                                modifier = Modifier.size(24.dp),
                                tint = MaterialTheme.colorScheme.tertiary,
                            )
                            Text(
                                text = stringResource(Res.string.contacts_import_saving),
                                style = AppTheme.typography.label,
                                color = MaterialTheme.colorScheme.tertiary,
                            )
                        }
                        Spacer(modifier = Modifier.height(12.dp))
                    }
                    // Long status text is cut at four lines with an ellipsis, keeping the centred
                    // block bounded in height.
                    Text(
                        text = statusMessage,
                        style = AppTheme.typography.title,
                        color = MaterialTheme.colorScheme.onSurface,
                        textAlign = TextAlign.Center,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 4,
                    )
                }
                else -> {
                    // Reached when connected and not connecting, but with the monster disabled or
                    // no status message; the same flag chooses both icon and message so they
                    // always match.
                    val icon =
                        if (isImportResultError)
                            Icons.Default.Error
                        else Icons.Default.PersonAdd
                    val message =
                        if (isImportResultError)
                            stringResource(Res.string.contacts_import_save_failed)
                        else
                            stringResource(Res.string.contacts_import_suggestion)
                    // The icon is decorative, with no content description; the Text below carries
                    // the meaning for accessibility.
                    Icon(
                        icon,
                        contentDescription = null,
                        modifier = Modifier.size(48.dp),
                        tint = MaterialTheme.colorScheme.primary,
                    )
                    Spacer(modifier = Modifier.height(12.dp))
                    Text(
                        text = message,
                        style = AppTheme.typography.title,
                        color = MaterialTheme.colorScheme.onSurface,
                        textAlign = TextAlign.Center,
                    )
                }
            }
        }
    }
}
