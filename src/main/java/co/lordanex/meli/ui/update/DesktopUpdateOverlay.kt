/*
 * Shows a floating card that reports a desktop update, driven by the updater's state flow.
 * DesktopUpdateOverlay collects that state and draws nothing while it is idle or installing.
 * Otherwise it picks a layout: a card in the corner, or, for a forced update, a centered card over
 * a dimmed scrim that blocks clicks. ReadyContent and AvailableContent draw the two states that
 * need a user choice, and their buttons call back into the updater's installAndExit,
 * openDownloadPage and dismiss. Text direction comes from the JVM default locale, not from the
 * surrounding composition.
 */
package co.lordanex.meli.ui.update

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember

import co.lordanex.meli.core.update.DesktopUpdater
import co.lordanex.meli.core.update.UpdateState2
import co.lordanex.meli.theme.AppTheme

import app.resources.strings.Res
import app.resources.strings.ResourceLoader
import app.resources.strings.desktopUpdateAvailableMessage
import app.resources.strings.desktopUpdateAvailableTitle
import app.resources.strings.desktopUpdateForcedMessage
import app.resources.strings.desktopUpdateInstalling
import app.resources.strings.desktopUpdateOpenDownload
import app.resources.strings.desktopUpdateReadyMessage
import app.resources.strings.desktopUpdateReadyTitle
import app.resources.strings.desktopUpdateRestartNow
import app.resources.strings.desktop_update_later_button

import org.jetbrains.compose.resources.stringResource

import java.util.Locale

/**
 * Entry point, taking the updater that owns both the state flow and the actions the buttons
 * trigger.
 */
@Composable
fun DesktopUpdateOverlay(manager: DesktopUpdater) {
    // collectAsState subscribes to the flow, so every new state recomposes the overlay.
    val state by manager.state.collectAsState()
    // Hebrew is listed under both "he" and "iw" because Java can report either code for it.
    val rtlLanguages = setOf("he", "iw", "ar")
    val isRtl = Locale.getDefault().language in rtlLanguages
    val layoutDirection = if (isRtl) LayoutDirection.Rtl else LayoutDirection.Ltr

    // The early return comes after collectAsState, so the subscription stays alive and the card
    // reappears once the state leaves Idle or Installing.
    when (state) {
        is UpdateState2.Idle, is UpdateState2.Installing -> return
        else -> {}
    }

    AppTheme {
        CompositionLocalProvider(LocalLayoutDirection provides layoutDirection) {
            // Only ReadyToInstall and AvailableForManualDownload carry a forced flag; any other
            // state, such as Downloading, counts as not forced.
            val isForced = (state as? UpdateState2.ReadyToInstall)?.forced == true ||
                (state as? UpdateState2.AvailableForManualDownload)?.forced == true

            // A forced card is centered to demand attention, while an optional one sits in the
            // bottom-end corner, which in RTL is the bottom-left.
            val boxAlignment = if (isForced) Alignment.Center else Alignment.BottomEnd
            // A forced update dims the window and swallows clicks behind the card
            val modifier = if (isForced) {
                // The clickable with no indication and an empty onClick consumes pointer events,
                // so the app behind the scrim cannot be used. remember keeps the same interaction
                // source across recompositions.
                Modifier
                    .background(Color.Black.copy(alpha = 0.6f))
                    .clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = null,
                        onClick = {},
                    )
            } else {
                Modifier
            }

            // fillMaxSize comes before the scrim modifier, so a forced update dims the whole
            // window rather than just the card's area.
            Box(
                modifier = Modifier.fillMaxSize().then(modifier),
                contentAlignment = boxAlignment,
            ) {
                // The padding keeps the card off the window edges, and widthIn caps its width at
                // 420dp on wide windows.
                Card(
                    modifier = Modifier
                        .padding(24.dp)
                        .widthIn(max = 420.dp)
                        .testTag("desktop_update_card"),
                    colors = CardDefaults.cardColors(
                        containerColor = MaterialTheme.colorScheme.surfaceContainerHighest,
                    ),
                    elevation = CardDefaults.cardElevation(defaultElevation = 6.dp),
                ) {
                    Column(
                        modifier = Modifier.padding(20.dp),
                    ) {
                        // Binding the state to current lets each branch use the smart-cast
                        // subtype's entry and forced fields.
                        when (val current = state) {
                            is UpdateState2.ReadyToInstall -> ReadyContent(
                                versionName = current.entry.versionName,
                                notes = current.entry.releaseNotes[if (isRtl) "he" else "en"],
                                forced = current.forced,
                                onRestart = manager::installAndExit,
                                onLater = manager::dismiss,
                            )

                            is UpdateState2.AvailableForManualDownload -> AvailableContent(
                                versionName = current.entry.versionName,
                                forced = current.forced,
                                onOpen = manager::openDownloadPage,
                                onLater = manager::dismiss,
                            )

                            is UpdateState2.Downloading -> Text(
                                text = stringResource(ResourceLoader.FontResources.desktopUpdateInstalling),
                                color = MaterialTheme.colorScheme.onSurface,
                                style = MaterialTheme.typography.titleMedium,
                            )

                            else -> {}
                        }
                    }
                }
            }
        }
    }
}

/**
 * Content for an update that is already downloaded, offering an immediate restart into the new
 * version.
 */
@Composable
private fun ReadyContent(
    versionName: String,
    notes: String?,
    forced: Boolean,
    onRestart: () -> Unit,
    onLater: () -> Unit,
) {
    Text(
        text = stringResource(ResourceLoader.FontResources.desktopUpdateReadyTitle),
        color = MaterialTheme.colorScheme.primary,
        fontWeight = FontWeight.SemiBold,
        style = MaterialTheme.typography.titleMedium,
    )
    // A Spacer with top padding is used here as a fixed vertical gap.
    Spacer(modifier = Modifier.padding(top = 8.dp))
    // versionName is the format argument in both the forced and the regular message.
    Text(
        text = if (forced) stringResource(ResourceLoader.FontResources.desktopUpdateForcedMessage, versionName) else stringResource(ResourceLoader.FontResources.desktopUpdateReadyMessage, versionName),
        color = MaterialTheme.colorScheme.onSurfaceVariant,
        style = MaterialTheme.typography.bodyMedium,
    )
    // Null or blank notes skip both the gap and the text, so no empty space is left.
    if (!notes.isNullOrBlank()) {
        Spacer(modifier = Modifier.padding(top = 6.dp))
        Text(
            text = notes,
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            style = MaterialTheme.typography.bodySmall,
        )
    }
    Spacer(modifier = Modifier.padding(top = 14.dp))
    Row {
        Button(
            onClick = onRestart,
            modifier = Modifier.testTag("desktop_update_restart"),
        ) {
            Text(text = stringResource(ResourceLoader.FontResources.desktopUpdateRestartNow))
        }
        // A forced update hides Later, which leaves restarting as the only way to close the card.
        if (!forced) {
            Spacer(modifier = Modifier.width(10.dp))
            OutlinedButton(
                onClick = onLater,
                modifier = Modifier.testTag("desktop_update_later"),
            ) {
                Text(text = stringResource(Res.string.desktop_update_later_button))
            }
        }
    }
}

/**
 * Content for an update that must be fetched by hand, with a button that opens the download page
 * instead of installing.
 */
@Composable
private fun AvailableContent(
    versionName: String,
    forced: Boolean,
    onOpen: () -> Unit,
    onLater: () -> Unit,
) {
    Text(
        text = stringResource(ResourceLoader.FontResources.desktopUpdateAvailableTitle),
        color = MaterialTheme.colorScheme.primary,
        fontWeight = FontWeight.SemiBold,
        style = MaterialTheme.typography.titleMedium,
    )
    Spacer(modifier = Modifier.padding(top = 8.dp))
    Text(
        text = stringResource(ResourceLoader.FontResources.desktopUpdateAvailableMessage, versionName),
        color = MaterialTheme.colorScheme.onSurfaceVariant,
        style = MaterialTheme.typography.bodyMedium,
    )
    Spacer(modifier = Modifier.padding(top = 14.dp))
    Row {
        Button(
            onClick = onOpen,
            modifier = Modifier.testTag("desktop_update_open_download"),
        ) {
            Text(text = stringResource(ResourceLoader.FontResources.desktopUpdateOpenDownload))
        }
        // As in ReadyContent, a forced update has no Later button, so the card stays over the
        // blocked window until the state changes.
        if (!forced) {
            Spacer(modifier = Modifier.width(10.dp))
            OutlinedButton(onClick = onLater) {
                Text(text = stringResource(Res.string.desktop_update_later_button))
            }
        }
    }
}
