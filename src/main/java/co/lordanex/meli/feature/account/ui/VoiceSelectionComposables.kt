/*
 * Provides the pieces of the voice selection screen as composable lambdas, each created once when
 * the object initializes. Every stored val only forwards to a matching private composable
 * function. The four public getters hand out the title, the back icon and two full-width rows. The
 * first row also places labelLambda inside a Surface chip. Each piece reads its text through
 * stringResource and its colors through MaterialTheme.colorScheme, so it can only run inside a
 * composition.
 */
package co.lordanex.meli.feature.account.ui

import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowRight
import androidx.compose.material.icons.filled.CloudOff
import androidx.compose.material.icons.filled.Info
import androidx.compose.material.icons.filled.RecordVoiceOver
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.resources.strings.Res
import app.resources.strings.back
import app.resources.strings.offline_voices_description
import app.resources.strings.offline_voices_title
import app.resources.strings.voice_clone_card_message
import app.resources.strings.voice_clone_title
import app.resources.strings.voice_selection_caption_1
import app.resources.strings.voice_selection_caption_2
import app.resources.strings.voice_selection_label
import app.resources.strings.voice_selection_secondary
import app.resources.strings.voice_selection_subtitle
import app.resources.strings.voice_selection_title
import co.lordanex.meli.theme.AppTheme
import org.jetbrains.compose.resources.stringResource

object VoiceSelectionComposables {

    /**
     * Each val is assigned once, and its getter returns that field, so repeated calls return the
     * identical lambda instance. The receiver type (none, RowScope or ColumnScope) decides which
     * content slot a caller can pass the lambda into.
     */
    private val titleLambda: @Composable () -> Unit = @Composable { titleContent() }

    private val iconLambda: @Composable () -> Unit = @Composable { iconContent() }

    /**
     * The RowScope receiver is what allows the RowScope extension textContent to be called inside
     * this lambda.
     */
    private val textLambda: @Composable RowScope.() -> Unit = @Composable { textContent() }

    private val subtitleLambda: @Composable RowScope.() -> Unit = @Composable { subtitleContent() }

    private val caption1Lambda: @Composable () -> Unit = @Composable { caption1Content() }

    private val caption2Lambda: @Composable () -> Unit = @Composable { caption2Content() }

    private val dividerLambda: @Composable () -> Unit = @Composable { dividerContent() }

    private val labelLambda: @Composable () -> Unit = @Composable { labelContent() }

    private val rowLambda: @Composable ColumnScope.() -> Unit = @Composable { rowContent() }

    private val columnLambda: @Composable ColumnScope.() -> Unit = @Composable { columnContent() }

    /**
     * Returns the stored field rather than building a new lambda, so two calls compare equal by
     * reference.
     */
    fun getTitleLambda(): @Composable () -> Unit = titleLambda

    fun getIconLambda(): @Composable () -> Unit = iconLambda

    fun getRowLambda(): @Composable ColumnScope.() -> Unit = rowLambda

    fun getColumnLambda(): @Composable ColumnScope.() -> Unit = columnLambda

    @Composable
    private fun titleContent() {
        // An explicit fontWeight takes precedence over any weight set in the screenTitle style, so
        // the title is always Medium.
        Text(
            text = stringResource(Res.string.voice_selection_title),
            fontWeight = FontWeight.Medium,
            style = AppTheme.typography.screenTitle,
        )
    }

    @Composable
    private fun iconContent() {
        // The back string gives screen readers a spoken label. The AutoMirrored icon flips to
        // point the other way in right-to-left layouts.
        Icon(
            imageVector = Icons.AutoMirrored.Filled.ArrowBack,
            contentDescription = stringResource(Res.string.back),
        )
    }

    @Composable
    private fun RowScope.textContent() {
        // Uses the theme's error color, so this text follows light or dark scheme changes.
        Text(
            text = stringResource(Res.string.voice_selection_subtitle),
            color = MaterialTheme.colorScheme.error,
        )
    }

    @Composable
    private fun caption1Content() {
        Text(text = stringResource(Res.string.voice_selection_caption_1))
    }

    @Composable
    private fun caption2Content() {
        Text(text = stringResource(Res.string.voice_selection_caption_2))
    }

    @Composable
    private fun dividerContent() {
        // copy(alpha = 0.5f) keeps onSurface's hue but draws it at half opacity.
        Icon(
            imageVector = Icons.Default.Info,
            contentDescription = stringResource(Res.string.voice_selection_subtitle),
            tint = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.5f),
        )
    }

    @Composable
    private fun labelContent() {
        // Padding applied to the Text sits inside the Surface that hosts this label. The chip
        // background therefore extends 8dp left and right and 4dp above and below the text.
        Text(
            text = stringResource(Res.string.voice_selection_label),
            modifier = Modifier.padding(horizontal = 8.dp, vertical = 4.dp),
            color = MaterialTheme.colorScheme.onSecondaryContainer,
            style = AppTheme.typography.label,
        )
    }

    @Composable
    private fun RowScope.subtitleContent() {
        Text(text = stringResource(Res.string.voice_selection_secondary))
    }

    // Dimmed row: icon and two lines of text, with a label chip at the end
    @Composable
    private fun ColumnScope.rowContent() {
        // alpha(0.5f) dims the whole row as one layer and multiplies with inner alphas. The icon
        // tint at 0.5 ends up at 0.25, and the description at 0.7 ends up at 0.35. The 16dp
        // padding comes after alpha in the chain, so it is inside the dimmed area.
        Row(
            modifier = Modifier.fillMaxWidth().alpha(0.5f).padding(16.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // weight(1f) makes the Row measure the chip first and give this block all remaining
            // width. Long text then wraps rather than pushing the chip past the end, and
            // SpaceBetween has no leftover space to spread.
            Row(
                modifier = Modifier.weight(1f),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // A null description makes accessibility services skip the icon; the two texts
                // beside it carry the meaning.
                Icon(
                    imageVector = Icons.Default.RecordVoiceOver,
                    contentDescription = null,
                    tint = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.5f),
                )
                // Fixed 12dp gap between the icon and the text column.
                Spacer(Modifier.width(12.dp))
                Column {
                    Text(
                        text = stringResource(Res.string.voice_clone_title),
                        color = MaterialTheme.colorScheme.onSurface,
                        style = AppTheme.typography.itemTitle,
                    )
                    Text(
                        text = stringResource(Res.string.voice_clone_card_message),
                        color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.7f),
                        style = AppTheme.typography.itemDescription,
                    )
                }
            }
            // Surface draws the secondaryContainer background clipped to 12dp rounded corners. The
            // label inside uses onSecondaryContainer, the color paired with that background.
            Surface(
                shape = RoundedCornerShape(12.dp),
                color = MaterialTheme.colorScheme.secondaryContainer,
                content = labelLambda,
            )
        }
    }

    // Row with icon and two lines of text, with a trailing icon at the end
    @Composable
    private fun ColumnScope.columnContent() {
        // Unlike rowContent there is no alpha modifier, so this row draws at full opacity.
        // SpaceBetween pushes the arrow to the far end.
        Row(
            modifier = Modifier.fillMaxWidth().padding(16.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Without a weight this inner Row is measured at its content width. Any free space in
            // the outer Row goes between it and the trailing arrow.
            Row(verticalAlignment = Alignment.CenterVertically) {
                Icon(
                    imageVector = Icons.Default.CloudOff,
                    contentDescription = null,
                    tint = MaterialTheme.colorScheme.primary,
                )
                Spacer(Modifier.width(12.dp))
                // Stacks the title above the description; the description's 0.7 alpha makes it
                // lighter than the title.
                Column {
                    Text(
                        text = stringResource(Res.string.offline_voices_title),
                        color = MaterialTheme.colorScheme.onSurface,
                        style = AppTheme.typography.itemTitle,
                    )
                    Text(
                        text = stringResource(Res.string.offline_voices_description),
                        color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.7f),
                        style = AppTheme.typography.itemDescription,
                    )
                }
            }
            // Decorative chevron with no spoken label. AutoMirrored makes it point the other way
            // in right-to-left layouts, so it still points toward the end of the row.
            Icon(
                imageVector = Icons.AutoMirrored.Filled.KeyboardArrowRight,
                contentDescription = null,
                tint = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.5f),
            )
        }
    }
}
