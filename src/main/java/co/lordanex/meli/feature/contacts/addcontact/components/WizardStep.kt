/*
 * Stacks a wizard page from top to bottom: fixed header texts and spacing, a weighted middle
 * column for the caller's content, then the action area. The caller supplies every text and
 * callback, and the layout keeps no state of its own.
 */
package co.lordanex.meli.feature.contacts.addcontact.components

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import co.lordanex.meli.theme.AppTheme

/**
 * One page of a wizard: a title and subtitle on top, the page's own [content] in the middle (it
 * gets the leftover height, so weighted spacers inside it centre things), then the main button and
 * an optional [secondaryAction] below it. While [isLoading] the button shows a spinner and can't
 * be pressed.
 */
@Composable
fun WizardStep(
    title: AnnotatedString,
    subtitle: String,
    buttonText: String,
    onButton: () -> Unit,
    modifier: Modifier = Modifier,
    buttonEnabled: Boolean = true,
    isLoading: Boolean = false,
    secondaryAction: (@Composable () -> Unit)? = null,
    content: @Composable ColumnScope.() -> Unit,
) {
    Column(modifier = modifier.fillMaxSize().padding(horizontal = 24.dp, vertical = 16.dp)) {
        Text(
            text = title,
            color = MaterialTheme.colorScheme.onSurface,
            fontWeight = FontWeight.SemiBold,
            style = AppTheme.typography.headlineSmall,
        )
        Spacer(Modifier.height(8.dp))
        Text(
            text = subtitle,
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            style = AppTheme.typography.bodyMedium,
        )
        Spacer(Modifier.height(24.dp))
        // Weight 1f gives this column whatever height is left after the header, spacers and
        // buttons are measured. This keeps the button at the bottom even when the content is
        // short.
        Column(modifier = Modifier.weight(1f).fillMaxWidth(), content = content)
        Spacer(Modifier.height(16.dp))
        // The button is enabled only when buttonEnabled is true and the step is not loading. A
        // corner radius of 28 dp is half the 56 dp minimum height, which makes the button a pill
        // at that height.
        Button(
            onClick = onButton,
            enabled = buttonEnabled && !isLoading,
            modifier = Modifier.fillMaxWidth().heightIn(min = 56.dp),
            shape = RoundedCornerShape(28.dp),
        ) {
            // The spinner takes the label's place inside the same full-width button, so the layout
            // below does not shift.
            if (isLoading) {
                CircularProgressIndicator(modifier = Modifier.size(22.dp), strokeWidth = 2.dp)
            } else {
                Text(text = buttonText, fontWeight = FontWeight.SemiBold, style = AppTheme.typography.button)
            }
        }
        // Without a secondaryAction no spacer is added either, so the main button is the last
        // element in the column.
        secondaryAction?.let {
            Spacer(Modifier.height(8.dp))
            it()
        }
    }
}
