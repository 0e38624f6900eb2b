/*
 * Builds a styled title by resolving a string template and putting a name in place of its first
 * positional placeholder. The inserted name is set in the theme's primary color at semibold
 * weight.
 */
package co.lordanex.meli.feature.contacts.addcontact

import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import org.jetbrains.compose.resources.StringResource
import org.jetbrains.compose.resources.stringResource

/**
 * Puts [name] in place of the template's first placeholder and highlights it.
 */
@Composable
internal fun personalizedTitle(template: StringResource, name: String): AnnotatedString {
    val raw = stringResource(template)
    // Only the first match of this exact marker is replaced. Any later marker stays in the text as
    // literal characters.
    val placeholder = "%1\$s"
    val start = raw.indexOf(placeholder)
    val colorPrimary = MaterialTheme.colorScheme.primary

    return buildAnnotatedString {
        // When the template has no placeholder, it is shown unchanged and name is dropped.
        if (start < 0) {
            append(raw)
        } else {
            append(raw.substring(0, start))
            withStyle(style = SpanStyle(color = colorPrimary, fontWeight = FontWeight.SemiBold)) {
                append(name)
            }
            // For example, with "Add %1$s now" start is 4, so the text resumes at 4 + 4 = 8,
            // leaving " now".
            append(raw.substring(start + placeholder.length))
        }
    }
}
