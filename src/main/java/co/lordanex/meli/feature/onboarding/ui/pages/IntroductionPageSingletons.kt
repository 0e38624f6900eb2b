/*
 * Supplies the content of four introduction pages as composable lambdas with a layout receiver, so
 * a caller can place each one inside its own Column or Row. Each lambda is built once, when the
 * object is first accessed, and its getter returns that same instance on every call. Each lambda
 * passes its receiver to a private composable. That composable emits the page's icon and text into
 * the caller's layout, colored from the theme's primary, secondary or tertiary color.
 */
package co.lordanex.meli.feature.onboarding.ui.pages

import androidx.compose.material.icons.filled.RecordVoiceOver
import androidx.compose.material.icons.filled.Settings
import androidx.compose.material.icons.filled.Timer
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import co.lordanex.meli.theme.AppTheme
import app.resources.strings.Res
import app.resources.strings.first_page_title_part1
import app.resources.strings.first_page_title_part2
import app.resources.strings.fourth_page_title
import app.resources.strings.second_page_subtitle
import app.resources.strings.second_page_title_part1
import app.resources.strings.second_page_title_part2
import org.jetbrains.compose.resources.stringResource

object IntroductionPageSingletons {
    /**
     * Storing the lambdas as vals, rather than building them inside the getters, keeps one
     * instance per page for the object's lifetime.
     */
    private val firstPageContent: @Composable ColumnScope.() -> Unit = {
        composeFirstPage(this)
    }
    private val secondPageContent: @Composable ColumnScope.() -> Unit = {composeSecondPage(this)}
    private val thirdPageContent: @Composable ColumnScope.() -> Unit = {composeThirdPage(this)}
    /**
     * Unlike the other three, this lambda needs a RowScope receiver, so it can only be invoked
     * inside a Row.
     */
    private val fourthPageContent: @Composable RowScope.() -> Unit = {composeFourthPage(this)}

    fun getFirstPage(): @Composable ColumnScope.() -> Unit = firstPageContent
    fun getSecondPage(): @Composable ColumnScope.() -> Unit = secondPageContent
    fun getThirdPage(): @Composable ColumnScope.() -> Unit = thirdPageContent
    fun getFourthPage(): @Composable RowScope.() -> Unit = fourthPageContent


    @Composable
    private fun composeFirstPage(scope: ColumnScope) = scope.apply {
        // fillMaxWidth makes the Row span the parent column. spacedBy puts a fixed 14dp gap
        // between the icon and the text column instead of spreading them across that width.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(18.dp),
            horizontalArrangement = Arrangement.spacedBy(14.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Icons come from the extended filled icon set
            androidx.compose.material3.Icon(
                imageVector = Icons.Default.RecordVoiceOver,
                contentDescription = null,
                modifier = Modifier.size(36.dp),
                tint = MaterialTheme.colorScheme.primary
            )
            // The nested Column stacks the two title parts, so both sit in the single slot to the
            // right of the icon.
            Column {
                androidx.compose.material3.Text(
                    text = stringResource(Res.string.first_page_title_part1),
                    color = MaterialTheme.colorScheme.primary,
                    style = AppTheme.typography.titleLarge
                )
                // This line uses the same color at 80% opacity and the smaller body style, so it
                // reads as subordinate to the title above.
                androidx.compose.material3.Text(
                    text = stringResource(Res.string.first_page_title_part2),
                    color = MaterialTheme.colorScheme.primary.copy(alpha = 0.8f),
                    style = AppTheme.typography.bodyLarge
                )
            }
        }
    }

    /**
     * Uses the same layout as the first page, changing only the icon, the strings and the
     * secondary color.
     */
    @Composable
    private fun composeSecondPage(scope: ColumnScope) = scope.apply {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(18.dp),
            horizontalArrangement = Arrangement.spacedBy(14.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            androidx.compose.material3.Icon(
                imageVector = Icons.Default.Timer,
                contentDescription = null,
                modifier = Modifier.size(36.dp),
                tint = MaterialTheme.colorScheme.secondary
            )
            Column {
                androidx.compose.material3.Text(
                    text = stringResource(Res.string.second_page_title_part1),
                    color = MaterialTheme.colorScheme.secondary,
                    style = AppTheme.typography.titleLarge
                )
                androidx.compose.material3.Text(
                    text = stringResource(Res.string.second_page_title_part2),
                    color = MaterialTheme.colorScheme.secondary.copy(alpha = 0.8f),
                    style = AppTheme.typography.bodyLarge
                )
            }
        }

    }

    /**
     * A more compact row than the first two pages, with 14dp padding, a 10dp gap and a 22dp icon.
     * It shows a single text beside the icon instead of a two-line column.
     */
    @Composable
    private fun composeThirdPage(scope: ColumnScope) = scope.apply {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(14.dp),
            horizontalArrangement = Arrangement.spacedBy(10.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            androidx.compose.material3.Icon(
                imageVector = Icons.Default.Settings,
                contentDescription = null,
                modifier = Modifier.size(22.dp),
                tint = MaterialTheme.colorScheme.tertiary
            )
            androidx.compose.material3.Text(
                text = stringResource(Res.string.second_page_subtitle),
                color = MaterialTheme.colorScheme.tertiary,
                style = AppTheme.typography.bodyLarge
            )
        }
    }

    @Composable
    private fun composeFourthPage(scope: RowScope) = scope.apply {
        androidx.compose.material3.Text(
            text = stringResource(Res.string.fourth_page_title),
            style = AppTheme.typography.titleLarge,
        )
    }

}
