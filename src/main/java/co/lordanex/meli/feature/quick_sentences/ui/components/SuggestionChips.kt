/*
 * Shows an animated, titled panel of tappable suggestion rows for quick sentences. SuggestionChips
 * works out whether the panel is visible from the list and the loading flag. It then draws either
 * a spinner row or one SuggestionChipItem per string, and each tapped string goes back out through
 * onSuggestionSelected. Spacing and text styles are read from composition locals each time the
 * composable runs.
 */
package co.lordanex.meli.feature.quick_sentences.ui.components

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.resources.strings.Res
import app.resources.strings.suggestions_title
import co.lordanex.meli.theme.AppTypographyProvider
import co.lordanex.meli.theme.localDimens
import org.jetbrains.compose.resources.stringResource

/**
 * Displays a list of suggested response chips/buttons.
 *
 * This component presents the suggestions in a vertical list,
 * allowing the user to tap one to use it as their response.
 * It displays a loading indicator while new suggestions are being fetched.
 *
 * @param suggestions The list of suggestion strings to display.
 * @param isLoading `true` if the suggestions are currently being fetched, `false` otherwise.
 * @param onSuggestionSelected A callback that is fired when the user taps a suggestion chip.
 * The selected string is passed as the argument.
 * @param modifier The modifier to be applied to the component.
 */
@Composable
fun SuggestionChips(
        suggestions: List<String>,
        isLoading: Boolean,
        onSuggestionSelected: (String) -> Unit,
        modifier: Modifier = Modifier
) {
    val dimens = localDimens.current
    val typography = AppTypographyProvider.localTypography.current

    // The panel stays shown during loading even when the list is empty, and it hides only when
    // both conditions are false. For example, an empty list with isLoading false fades and shrinks
    // the whole panel, title included, so no bare heading is left behind.
    AnimatedVisibility(
            visible = suggestions.isNotEmpty() || isLoading,
            modifier = modifier,
            enter = fadeIn() + expandVertically(),
            exit = fadeOut() + shrinkVertically()
    ) {
        Column(
                modifier = Modifier.fillMaxWidth(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
        ) {
            // The title is drawn in both the loading and loaded states, so it stays put while the
            // content beneath it swaps.
            Text(
                    text = stringResource(Res.string.suggestions_title),
                    style = typography.titleSmall,
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    modifier = Modifier.padding(bottom = dimens.paddingSmall)
            )

            // Loading wins over content: while isLoading is true, any strings already in
            // suggestions are not drawn, only the spinner row.
            if (isLoading) {
                Row(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.CenterVertically
                ) {
                    CircularProgressIndicator(
                            modifier = Modifier.size(dimens.iconSizeMedium),
                            strokeWidth = 2.dp
                    )
                    // Adds a small gap so the spinner and the placeholder text do not touch.
                    Spacer(modifier = Modifier.width(dimens.paddingSmall))
                    // A fixed literal is used here rather than a string resource, so it reads the
                    // same in every locale.
                    Text(
                            text = "...",
                            style = typography.bodyMedium,
                            color = MaterialTheme.colorScheme.onSurfaceVariant
                    )
                }
            } else {
                // spacedBy puts gaps only between chips, so a single suggestion gets no extra
                // space below it.
                Column(
                        verticalArrangement = Arrangement.spacedBy(dimens.paddingSmall),
                        horizontalAlignment = Alignment.Start
                ) {
                    // Chips are emitted in list order with no key, so they are tracked by
                    // position, and duplicate strings give duplicate chips that report the same
                    // text. The remember keyed on the callback and the string keeps the same click
                    // lambda across recompositions until either changes, which keeps the chip's
                    // onClick argument stable.
                    suggestions.forEach { suggestion ->
                        val handleClick = remember(onSuggestionSelected, suggestion) {
                            {
                                // The captured string is exactly the chip's displayed text, so the
                                // callback gets the full value even when the display is cut short.
                                onSuggestionSelected(suggestion)
                            }
                        }
                        // All three sizes come from dimens, so the private defaults of 16, 12 and
                        // 12 dp are never used from this call.
                        SuggestionChipItem(
                                text = suggestion,
                                onClick = handleClick,
                                horizontalPadding = dimens.paddingMedium,
                                verticalPadding = dimens.paddingSmall,
                                cornerRadius = dimens.paddingSmall
                        )
                    }
                }
            }
        }
    }
}

@Composable
private fun SuggestionChipItem(
        text: String,
        onClick: () -> Unit,
        modifier: Modifier = Modifier,
        horizontalPadding: Dp = 16.dp,
        verticalPadding: Dp = 12.dp,
        cornerRadius: Dp = 12.dp
) {
    val typography = AppTypographyProvider.localTypography.current
    // Because the Surface itself takes onClick, the full-width row, padding included, is the tap
    // target. A tonal elevation of 1 dp tints the container, while a shadow elevation of zero
    // draws no shadow.
    Surface(
            onClick = onClick,
            modifier = modifier.fillMaxWidth(),
            shape = RoundedCornerShape(cornerRadius),
            color = MaterialTheme.colorScheme.secondaryContainer,
            tonalElevation = 1.dp,
            shadowElevation = 0.dp
    ) {
        // Long suggestions are cut to two lines with an ellipsis, which keeps each chip's height
        // bounded.
        Text(
                text = text,
                modifier = Modifier.padding(
                        horizontal = horizontalPadding,
                        vertical = verticalPadding
                ),
                style = typography.bodyLarge,
                color = MaterialTheme.colorScheme.onSurface,
                overflow = TextOverflow.Ellipsis,
                maxLines = 2
        )
    }
}
