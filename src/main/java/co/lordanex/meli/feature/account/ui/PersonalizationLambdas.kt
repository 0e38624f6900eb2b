/*
 * Holds ready-made composable lambdas as properties of a singleton object, so a screen can pass
 * the same instances into slot parameters. Each lambda reads its text through stringResource and
 * takes its style from AppTheme typography and its colors from MaterialTheme at composition time,
 * so the content follows the current locale and theme. The simple lambdas each draw one Text or
 * Icon. The two ColumnScope lambdas build full settings rows. One has a headline, a caption and a
 * trailing chevron; the other is dimmed, with an icon, a label and a badge whose content comes
 * from the private buttonLambda. The lambdas share no state and can be used in any order.
 */
package co.lordanex.meli.feature.account.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowRight
import androidx.compose.material.icons.filled.RecordVoiceOver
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
import app.resources.strings.ResourceLoader
import app.resources.strings.back
import app.resources.strings.coming_soon
import app.resources.strings.common_no
import app.resources.strings.common_yes
import app.resources.strings.customizeDialogTitle
import app.resources.strings.personalization_customize_response_dialog
import app.resources.strings.personalization_recommended
import app.resources.strings.personalization_title
import app.resources.strings.personalization_voice
import app.resources.strings.personalization_voice_description
import co.lordanex.meli.theme.AppTheme
import org.jetbrains.compose.resources.stringResource

/**
 * Composable lambdas used by PersonalizationScreen.
 */
object PersonalizationLambdas {

    /**
     * Renders the common_yes string as plain Text with default styling; the RowScope receiver lets
     * it fill a Row-scoped slot.
     */
    val settingsTitleLambda: @Composable RowScope.() -> Unit = {
        Text(stringResource(Res.string.common_yes))
    }

    /**
     * Same shape as the lambda above, but it shows the common_no string.
     */
    val settingsLabelLambda: @Composable RowScope.() -> Unit = {
        Text(stringResource(Res.string.common_no))
    }

    /**
     * The SemiBold weight passed here overrides whatever weight titleStyle carries.
     */
    val textLambda: @Composable () -> Unit = {
        Text(
            text = stringResource(Res.string.personalization_title),
            style = AppTheme.typography.titleStyle,
            fontWeight = FontWeight.SemiBold,
        )
    }

    /**
     * Renders the voice description string with bodyStyle and no extra weight or color.
     */
    val textWithIconLambda: @Composable () -> Unit = {
        Text(
            text = stringResource(Res.string.personalization_voice_description),
            style = AppTheme.typography.bodyStyle,
        )
    }

    /**
     * Label-sized text for the recommended string, drawn in Medium weight.
     */
    val statusTextLambda: @Composable () -> Unit = {
        Text(
            text = stringResource(Res.string.personalization_recommended),
            style = AppTheme.typography.labelStyle,
            fontWeight = FontWeight.Medium,
        )
    }

    /**
     * AutoMirrored makes the arrow flip in right-to-left layouts, and the back string gives screen
     * readers a description.
     */
    val iconLambda: @Composable () -> Unit = {
        Icon(
            imageVector = Icons.AutoMirrored.Filled.ArrowBack,
            contentDescription = stringResource(Res.string.back),
        )
    }

    /**
     * SpaceBetween puts the text column at the start and the chevron at the end of a full-width
     * row padded 4dp horizontally and 12dp vertically.
     */
    val columnLambda: @Composable ColumnScope.() -> Unit = {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 4.dp, vertical = 12.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // weight(1f) gives the column all width left after the chevron is measured, so long
            // text wraps instead of pushing the chevron out.
            Column(
                modifier = Modifier.weight(1f)
            ) {
                Text(
                    text = stringResource(Res.string.personalization_customize_response_dialog),
                    style = AppTheme.typography.bodyStyle,
                    color = MaterialTheme.colorScheme.onSurface
                )
                // The caption string comes from ResourceLoader.FontResources rather than
                // Res.string, and onSurface at 0.6 alpha makes it read as secondary text.
                Text(
                    text = stringResource(ResourceLoader.FontResources.customizeDialogTitle),
                    style = AppTheme.typography.captionStyle,
                    color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.6f)
                )
            }
            // The chevron has a null content description, so accessibility services skip it; its
            // tint is 50% onSurface.
            Icon(
                imageVector = Icons.AutoMirrored.Filled.KeyboardArrowRight,
                contentDescription = null,
                tint = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.5f)
            )
        }
    }

    /**
     * Only used as the badge content in rowLambda below; the 8dp by 4dp padding keeps the text off
     * the rounded edges.
     */
    private val buttonLambda: @Composable () -> Unit = {
        Text(
            text = stringResource(Res.string.coming_soon),
            style = AppTheme.typography.buttonStyle,
            color = MaterialTheme.colorScheme.onSecondaryContainer,
            modifier = Modifier.padding(horizontal = 8.dp, vertical = 4.dp)
        )
    }

    // Dimmed row with a trailing badge
    val rowLambda: @Composable ColumnScope.() -> Unit = {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .alpha(0.5f)
                .padding(horizontal = 4.dp, vertical = 12.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The weighted inner row keeps the icon and label at the start, 8dp apart, while the
            // badge stays at the end.
            Row(
                modifier = Modifier.weight(1f),
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The outer alpha(0.5f) multiplies this 0.5 tint, so the icon appears at about 25%
                // opacity, while the label appears at 50%.
                Icon(
                    imageVector = Icons.Default.RecordVoiceOver,
                    contentDescription = null,
                    tint = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.5f),
                    modifier = Modifier.size(20.dp)
                )
                Text(
                    text = stringResource(Res.string.personalization_voice),
                    style = AppTheme.typography.bodyStyle,
                    color = MaterialTheme.colorScheme.onSurface
                )
            }
            // A 12dp-rounded secondaryContainer surface forms the badge, and the
            // onSecondaryContainer text color in buttonLambda contrasts with this fill.
            Surface(
                shape = RoundedCornerShape(12.dp),
                color = MaterialTheme.colorScheme.secondaryContainer,
                content = buttonLambda,
            )
        }
    }
}
