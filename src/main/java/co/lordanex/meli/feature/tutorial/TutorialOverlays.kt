package co.lordanex.meli.feature.tutorial

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.PlayArrow
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.resources.strings.Res
import app.resources.strings.common_close
import org.jetbrains.compose.resources.stringResource

/**
 * The list of video guides, drawn over the screen that opens it. Picking a guide hands it to
 * [onTutorialSelected]; a tap on the dimmed backdrop or on Close calls [onDismiss].
 */
@Composable
fun TutorialMenuOverlay(
    isHebrew: Boolean,
    onTutorialSelected: (Tutorial) -> Unit,
    onDismiss: () -> Unit
) {
    TutorialScrim(onDismiss) {
        Text(
            text = if (isHebrew) "\u05de\u05d3\u05e8\u05d9\u05db\u05d9 \u05d5\u05d9\u05d3\u05d0\u05d5" else "Video guides",
            style = MaterialTheme.typography.titleLarge
        )
        TutorialData.tutorials.forEach { tutorial ->
            Text(
                text = tutorial.getTitle(isHebrew),
                style = MaterialTheme.typography.bodyLarge,
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable { onTutorialSelected(tutorial) }
                    .padding(vertical = 12.dp)
            )
        }
        TextButton(onClick = onDismiss, modifier = Modifier.align(Alignment.End)) {
            Text(stringResource(Res.string.common_close))
        }
    }
}

/**
 * One guide: its [title], then the video area. The desktop build has no video player
 * ([TutorialVideoPlayer] draws an empty box), so the area is a plain dark panel with a play mark,
 * and the video's link ([videoUrl]) and where the guide was opened from ([source]) are written
 * under it.
 */
@Composable
fun HelpTutorialOverlay(
    title: String,
    isHebrew: Boolean,
    onDismiss: () -> Unit,
    videoUrl: String,
    source: String
) {
    TutorialScrim(onDismiss) {
        Text(text = title, style = MaterialTheme.typography.titleLarge)
        Box(contentAlignment = Alignment.Center, modifier = Modifier.fillMaxWidth().aspectRatio(16f / 9f)) {
            TutorialVideoPlayer(
                resourcePath = videoUrl,
                modifier = Modifier.matchParentSize().background(Color(0xFF263238), RoundedCornerShape(12.dp))
            )
            Icon(Icons.Filled.PlayArrow, contentDescription = null, tint = Color.White)
        }
        Text(
            text = (if (isHebrew) "\u05e1\u05e8\u05d8\u05d5\u05df: " else "Video: ") + "$videoUrl ($source)",
            style = MaterialTheme.typography.bodySmall
        )
        TextButton(onClick = onDismiss, modifier = Modifier.align(Alignment.End)) {
            Text(stringResource(Res.string.common_close))
        }
    }
}

/** Dimmed full-size backdrop (a tap on it dismisses) with a centred card holding [content]. */
@Composable
private fun TutorialScrim(onDismiss: () -> Unit, content: @Composable ColumnScope.() -> Unit) {
    Box(
        contentAlignment = Alignment.Center,
        modifier = Modifier
            .fillMaxSize()
            .background(Color.Black.copy(alpha = 0.5f))
            .clickable(interactionSource = remember { MutableInteractionSource() }, indication = null, onClick = onDismiss)
    ) {
        Surface(
            shape = RoundedCornerShape(16.dp),
            modifier = Modifier
                .widthIn(max = 560.dp)
                .padding(24.dp)
                // Taps on the card stay on the card.
                .clickable(interactionSource = remember { MutableInteractionSource() }, indication = null) {}
        ) {
            Column(modifier = Modifier.padding(24.dp), verticalArrangement = Arrangement.spacedBy(12.dp), content = content)
        }
    }
}
