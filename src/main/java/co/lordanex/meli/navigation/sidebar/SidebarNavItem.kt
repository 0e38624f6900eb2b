/*
 * Draws one sidebar or rail entry from its SidebarItemState. Selected gives the secondary
 * container colour and a primary-coloured leading bar, Focused only a raised surface colour, and
 * Default no background. The row is a selectable Tab that calls onClick. Inside it, one of three
 * layouts is chosen: icon only when collapsed, icon over label when the theme asks for a vertical
 * layout, otherwise icon then label on one line.
 */
package co.lordanex.meli.navigation.sidebar

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.selection.selectable
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import co.lordanex.meli.theme.AppTheme

/**
 * One destination row of the sidebar (label beside or under the icon, per the theme dimens) or,
 * with [expanded] false, of the rail (icon only, the label as its description). A selected item
 * gets the container colour and an indicator bar on its leading edge; [width] null fills the width.
 */
@Composable
fun SidebarNavItem(
    icon: ImageVector,
    label: String,
    state: SidebarItemState,
    onClick: () -> Unit,
    width: Dp? = null,
    expanded: Boolean = true,
    iconSize: Dp = AppTheme.dimens.iconSizeMedium,
    modifier: Modifier = Modifier,
) {
    val dimens = AppTheme.dimens
    val colors = MaterialTheme.colorScheme
    // Only Selected counts for the semantics and the indicator bar; Focused changes just the
    // background.
    val selected = state == SidebarItemState.Selected
    val shape = RoundedCornerShape(dimens.sidebarItemCornerRadius)
    val background = when (state) {
        SidebarItemState.Selected -> colors.secondaryContainer
        SidebarItemState.Focused -> colors.surfaceContainerHigh
        SidebarItemState.Default -> Color.Transparent
    }
    // Focused and Default items share onSurfaceVariant content; only Selected switches to
    // onSecondaryContainer.
    val contentColor = if (selected) colors.onSecondaryContainer else colors.onSurfaceVariant
    // Padding comes before clip, background and selectable. The highlight is therefore inset by
    // paddingSmall on both sides, and taps on that strip do not select the item. A collapsed
    // item's minimum height is the touch-target size rather than the sidebar item height.
    Row(
        modifier = modifier
            .then(if (width != null) Modifier.width(width) else Modifier.fillMaxWidth())
            .heightIn(min = if (expanded) dimens.sidebarNavItemHeight else dimens.touchTargetMin)
            // The indicator bar fills the row's height, so the row takes its content's height
            // rather than all the height its column offers.
            .height(IntrinsicSize.Min)
            .padding(horizontal = dimens.paddingSmall)
            .clip(shape)
            .background(background, shape)
            .selectable(selected = selected, role = Role.Tab, onClick = onClick),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The bar is always laid out and is only transparent when unselected, so the icon and
        // label do not shift when the selection changes.
        Box(
            Modifier
                .width(dimens.sidebarSelectionIndicator)
                .fillMaxHeight()
                .background(if (selected) colors.primary else Color.Transparent),
        )
        // Collapsed, the label is not drawn, so it becomes the icon's description. Expanded, the
        // visible text already names the item and the icon stays silent.
        val iconView = @Composable {
            Icon(icon, contentDescription = if (expanded) null else label, tint = contentColor, modifier = Modifier.size(iconSize))
        }
        // Held to one line with an ellipsis, so long labels cannot grow the row beyond its content
        // height.
        val labelView = @Composable {
            Text(label, style = AppTheme.typography.navigationText, color = contentColor, maxLines = 1, overflow = TextOverflow.Ellipsis)
        }
        when {
            // weight(1f) gives the content the width left after the indicator bar, in all three
            // layouts.
            !expanded -> Box(Modifier.weight(1f).padding(dimens.paddingSmall), contentAlignment = Alignment.Center) { iconView() }
            // The !expanded branch is checked first, so the vertical layout applies only to
            // expanded items.
            dimens.useVerticalNavItemLayout -> Column(
                Modifier.weight(1f).padding(dimens.paddingSmall),
                horizontalAlignment = Alignment.CenterHorizontally,
                verticalArrangement = Arrangement.Center,
            ) {
                iconView()
                labelView()
            }
            else -> Row(Modifier.weight(1f).padding(horizontal = dimens.paddingMedium), verticalAlignment = Alignment.CenterVertically) {
                iconView()
                Spacer(Modifier.width(dimens.sidebarIconTextSpacing))
                labelView()
            }
        }
    }
}
