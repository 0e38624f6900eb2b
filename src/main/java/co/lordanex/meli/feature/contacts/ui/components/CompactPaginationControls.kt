/*
 * Renders a page indicator above either one or two navigation buttons for a paged contact view.
 * The caller owns the paging state and passes in the zero-based current page, the page count and
 * two flags. Both buttons appear side by side only when both flags are true; otherwise a single
 * full-width button is shown. Each button calls the same callback from its click and from its
 * dwellTarget activation. The two-button case reuses the fixed content lambdas from
 * CompactPaginationSingletons.
 */
package co.lordanex.meli.feature.contacts.ui.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.automirrored.filled.ArrowForward
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.window.core.layout.WindowWidthSizeClass

import app.resources.strings.Res
import app.resources.strings.next_page
import app.resources.strings.page_indicator
import app.resources.strings.previous_page

import co.lordanex.meli.core.dwell.dwellTarget
import co.lordanex.meli.theme.AppTheme

import org.jetbrains.compose.resources.stringResource

/**
 * Buttons are always built with enabled = true, so canGoPrevious and canGoNext only decide which
 * buttons appear, not whether they respond. cardHeight fixes the height of the button row or the
 * single button. modifier is applied to the outer column before its own full width and vertical
 * padding.
 */
@Composable
fun CompactPaginationControls(
    currentPage: Int,
    totalPages: Int,
    onPreviousClick: () -> Unit,
    onNextClick: () -> Unit,
    canGoPrevious: Boolean,
    canGoNext: Boolean,
    cardHeight: Dp,
    windowWidthSizeClass: WindowWidthSizeClass,
    dwellEnabled: Boolean,
    modifier: Modifier = Modifier
) {

    // Stacks the indicator and the buttons with smallSpacing (8.dp) between them. The indicator
    // fills page_indicator with currentPage + 1 and totalPages, so currentPage 0 of 5 passes 1 and
    // 5.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .padding(vertical = 8.dp),
        verticalArrangement = Arrangement.spacedBy(CompactPaginationDimens.smallSpacing),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Page info text
        Text(
            text = stringResource(Res.string.page_indicator, currentPage + 1, totalPages),
            modifier = Modifier.height(CompactPaginationDimens.outerSpacing),
            color = MaterialTheme.colorScheme.onSurface,
            fontSize = 11.sp,
            style = AppTheme.typography.labelSmall
        )

        // Navigation buttons
        if (canGoPrevious && canGoNext) {
            // Two buttons side by side
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(cardHeight),
                horizontalArrangement = Arrangement.spacedBy(12.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Anterior button
                Button(
                    onClick = onPreviousClick,
                    modifier =
                        Modifier
                            .weight(1f)
                            .fillMaxHeight()
                            .dwellTarget(
                                targetId = "contact_nav_back",
                                enabled = dwellEnabled,
                                onActivate = onPreviousClick,
                            ),
                    enabled = true,
                    shape = RoundedCornerShape(16.dp),
                    colors =
                        ButtonDefaults.buttonColors(
                            containerColor = MaterialTheme.colorScheme.primary,
                            contentColor = MaterialTheme.colorScheme.onPrimary,
                        ),
                    content = CompactPaginationSingletons.previousPageButton
                )

                // Siguiente button
                Button(
                    onClick = onNextClick,
                    modifier =
                        Modifier
                            .weight(1f)
                            .fillMaxHeight()
                            .dwellTarget(
                                targetId = "contact_nav_forward",
                                enabled = dwellEnabled,
                                onActivate = onNextClick,
                            ),
                    enabled = true,
                    shape = RoundedCornerShape(16.dp),
                    colors =
                        ButtonDefaults.buttonColors(
                            containerColor = MaterialTheme.colorScheme.primary,
                            contentColor = MaterialTheme.colorScheme.onPrimary,
                        ),
                    content = CompactPaginationSingletons.nextPageButton,
                )
            }
        } else {
            // Single button on edge pages
            val isNext = canGoNext
            // isNext is just canGoNext, so the first page shows the forward button and the last
            // page shows the back button. If both flags are false, isNext is false and the back
            // button is shown, wired to onPreviousClick.
            val clickAction = if (isNext) onNextClick else onPreviousClick
            // The icon, the description and the label are all chosen from isNext, so they always
            // agree with clickAction. The label comes from string resources, while the description
            // is a fixed literal.
            val icon =
                if (isNext) {
                    Icons.AutoMirrored.Filled.ArrowForward
                } else {
                    Icons.AutoMirrored.Filled.ArrowBack
                }
            val description =
                if (isNext) {
                    "Next page"
                } else {
                    "Previous page"
                }
            val label =
                stringResource(
                    if (isNext) {
                        Res.string.next_page
                    } else {
                        Res.string.previous_page
                    }
                )
            // These are the same ids as in the two-button row, so each direction keeps one dwell
            // target id whichever layout is showing.
            val navTestTag = if (isNext) "contact_nav_forward" else "contact_nav_back"

            // clickAction feeds both onClick and onActivate, so a tap and a dwell activation run
            // the same callback.
            Button(
                onClick = clickAction,
                modifier =
                    Modifier
                        .fillMaxWidth()
                        .height(cardHeight)
                        .dwellTarget(
                            targetId = navTestTag,
                            enabled = dwellEnabled,
                            onActivate = clickAction,
                        ),
                enabled = true,
                shape = RoundedCornerShape(16.dp),
                colors =
                    ButtonDefaults.buttonColors(
                        containerColor = MaterialTheme.colorScheme.primary,
                        contentColor = MaterialTheme.colorScheme.onPrimary,
                    ),
                content = {
                    if (!isNext) {
                        // In the back layout the arrow comes first, followed by an 8.dp gap before
                        // the label, mirroring the forward case below.
                        Icon(
                            imageVector = icon,
                            contentDescription = description,
                            modifier = Modifier.size(28.dp),
                        )
                        Spacer(modifier = Modifier.width(8.dp))
                    }
                    Text(
                        text = label,
                        style = AppTheme.typography.labelLarge,
                    )
                    if (isNext) {
                        // The forward layout puts the gap and the arrow after the label. This gap
                        // is 8.dp, while the shared two-button content uses 4.dp.
                        Spacer(modifier = Modifier.width(8.dp))
                        Icon(
                            imageVector = icon,
                            contentDescription = description,
                            modifier = Modifier.size(28.dp),
                        )
                    }
                }
            )
        }
    }
}
