/*
 * Draws one quick sentence as a card row with an optional dimmed drag-handle icon, the sentence
 * text and edit and delete icon buttons. Edit calls onEdit straight away. Delete does not call
 * onDelete directly. It sets the local showMenu flag, which shows a confirmation dialog after the
 * card. Only the dialog's confirm button calls onDelete, so the caller never sees an unconfirmed
 * delete.
 */
package co.lordanex.meli.feature.quick_sentences.ui.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material.icons.filled.DragHandle
import androidx.compose.material.icons.filled.Edit
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextOverflow
import app.resources.strings.Res
import app.resources.strings.cancel
import app.resources.strings.common_delete
import app.resources.strings.common_edit
import app.resources.strings.delete_sentence_title
import co.lordanex.meli.feature.quick_sentences.domain.model.QuickSentence
import co.lordanex.meli.theme.localDimens
import co.lordanex.meli.theme.localTypography
import org.jetbrains.compose.resources.stringResource

/**
 * Quick sentence row item.
 */
@Composable
fun QuickSentenceItem(
    sentence: QuickSentence,
    onEdit: () -> Unit,
    onDelete: () -> Unit,
    modifier: Modifier = Modifier,
    showDragHandle: Boolean = true
) {
    // Controls the delete confirmation dialog
    var showMenu by remember { mutableStateOf(false) }
    // Spacing, sizes and text style come from the theme's composition locals, so this item follows
    // whatever dimensions and typography the surrounding theme provides.
    val dimens = localDimens.current
    val typography = localTypography.current

    // The corner radius reuses the small padding value, and the container uses the low surface
    // colour so the card stands apart from the screen background.
    Card(
        modifier = modifier.fillMaxWidth(),
        shape = RoundedCornerShape(dimens.paddingSmall),
        colors = CardDefaults.cardColors(
            containerColor = MaterialTheme.colorScheme.surfaceContainerLow
        )
    ) {
        // The inner padding sits inside the card, so the horizontal padding insets the content
        // from the card's edges.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = dimens.paddingMedium, vertical = dimens.paddingSmall),
            verticalAlignment = Alignment.CenterVertically
        ) {
            if (showDragHandle) {
                // The handle has no content description, so screen readers skip it. Padding
                // applied after size is taken out of the fixed icon box, which draws the glyph
                // slightly smaller than iconSizeMedium. Half alpha keeps it visually secondary.
                Icon(
                    imageVector = Icons.Default.DragHandle,
                    contentDescription = null,
                    modifier = Modifier
                        .size(dimens.iconSizeMedium)
                        .padding(end = dimens.paddingSmall),
                    tint = MaterialTheme.colorScheme.onSurfaceVariant.copy(alpha = 0.5f)
                )
            }

            // A weight of 1 gives the text all the width the handle and buttons leave free, so the
            // buttons keep their size. Longer sentences stop after two lines with an ellipsis.
            Text(
                text = sentence.text,
                modifier = Modifier.weight(1f),
                color = MaterialTheme.colorScheme.onSurface,
                overflow = TextOverflow.Ellipsis,
                maxLines = 2,
                style = typography.body
            )

            // The buttons sit half of paddingSmall apart; for example, a paddingSmall of 8.dp
            // gives a 4.dp gap.
            Row(
                horizontalArrangement = Arrangement.spacedBy(dimens.paddingSmall / 2)
            ) {
                IconButton(
                    onClick = onEdit,
                    modifier = Modifier.size(dimens.buttonHeight)
                ) {
                    Icon(
                        imageVector = Icons.Default.Edit,
                        contentDescription = stringResource(Res.string.common_edit),
                        modifier = Modifier.size(dimens.iconSizeMedium),
                        tint = MaterialTheme.colorScheme.primary
                    )
                }
                // This button only opens the confirmation dialog and never deletes on its own.
                IconButton(
                    onClick = { showMenu = true },
                    modifier = Modifier.size(dimens.buttonHeight)
                ) {
                    Icon(
                        imageVector = Icons.Default.Delete,
                        contentDescription = stringResource(Res.string.common_delete),
                        modifier = Modifier.size(dimens.iconSizeMedium),
                        tint = MaterialTheme.colorScheme.error
                    )
                }
            }
        }
    }

    // The dialog is composed outside the card and appears only while showMenu is true. The flag is
    // held with remember, so it survives recomposition but is reset to false if the composable
    // leaves composition.
    if (showMenu) {
        // Tapping outside, pressing back or choosing cancel all clear the flag without deleting.
        // Confirm clears the flag first and then calls onDelete. The dialog body repeats the full
        // sentence text without the card's two-line limit.
        AlertDialog(
            onDismissRequest = { showMenu = false },
            confirmButton = {
                TextButton(
                    onClick = {
                        showMenu = false
                        onDelete()
                    },
                    colors = ButtonDefaults.textButtonColors(
                        contentColor = MaterialTheme.colorScheme.error
                    )
                ) {
                    Text(stringResource(Res.string.common_delete))
                }
            },
            dismissButton = {
                TextButton(onClick = { showMenu = false }) {
                    Text(stringResource(Res.string.cancel))
                }
            },
            title = { Text(stringResource(Res.string.delete_sentence_title)) },
            text = { Text(sentence.text) }
        )
    }
}
