/*
 * Holds Compose slot lambdas for the About screen: a title text, a back-arrow icon and a body row.
 * The body row lays out a leading tool icon, a label that fills the free width, a rounded badge
 * whose content is headingContent, a spacer and a trailing chevron. Each lambda reads strings,
 * theme colors and AppTheme typography only when composed, so it has to run inside a composition
 * that provides them.
 */
package co.lordanex.meli.feature.about.ui

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowRight
import androidx.compose.material.icons.filled.Build
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.resources.strings.Res
import app.resources.strings.ResourceLoader
import app.resources.strings.about_developer_title
import app.resources.strings.about_title
import app.resources.strings.editProfileTitle
import co.lordanex.meli.theme.AppTheme
import org.jetbrains.compose.resources.stringResource

/**
 * Composable content lambdas used by AboutScreen.
 */
internal object AboutScreenComposables {
    /**
     * Title slot that resolves the about title string at composition time, drawn in Medium weight
     * with the headlineMedium style on the onSurface color.
     */
    val titleContent: @Composable () -> Unit = @Composable {
        Text(
            text = stringResource(Res.string.about_title),
            color = MaterialTheme.colorScheme.onSurface,
            fontWeight = FontWeight.Medium,
            style = AppTheme.typography.headlineMedium,
        )
    }

    /**
     * AutoMirrored flips the arrow in right-to-left layouts, and a null contentDescription marks
     * the icon as decorative for accessibility.
     */
    val iconContent: @Composable () -> Unit = @Composable {
        Icon(
            imageVector = Icons.AutoMirrored.Filled.ArrowBack,
            contentDescription = null,
            tint = MaterialTheme.colorScheme.onSurface,
        )
    }

    /**
     * Badge label: the 8dp horizontal and 2dp vertical padding give the badge its inner spacing,
     * since the Surface that hosts it adds none. onTertiaryContainer contrasts with that Surface's
     * tertiaryContainer background.
     */
    val headingContent: @Composable () -> Unit = @Composable {
        Text(
            text = stringResource(ResourceLoader.FontResources.editProfileTitle),
            modifier = Modifier.padding(
                horizontal = 8.dp,
                vertical = 2.dp,
            ),
            color = MaterialTheme.colorScheme.onTertiaryContainer,
            style = AppTheme.typography.titleMedium,
        )
    }

    /**
     * Full-width row with 16dp padding on every side. Its children are centered vertically, so the
     * icons and badge line up with the label's text.
     */
    val bodyContent: @Composable () -> Unit = @Composable {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    horizontal = 16.dp,
                    vertical = 16.dp,
                ),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Icon(
                imageVector = Icons.Default.Build,
                contentDescription = null,
                tint = MaterialTheme.colorScheme.onSurface,
                modifier = Modifier.padding(end = 16.dp),
            )
            // weight(1f) gives the label all width left after the fixed-size icon, badge, spacer
            // and chevron, which pushes those to the trailing edge.
            Text(
                text = stringResource(Res.string.about_developer_title),
                modifier = Modifier.weight(1f),
                color = MaterialTheme.colorScheme.onSurface,
                fontWeight = FontWeight.Normal,
                style = AppTheme.typography.bodyLarge,
            )
            // Reuses headingContent as its content and clips it to 4dp rounded corners.
            Surface(
                color = MaterialTheme.colorScheme.tertiaryContainer,
                shape = RoundedCornerShape(4.dp),
                content = headingContent,
            )
            // Fixed 8dp gap between the badge and the chevron.
            Spacer(modifier = Modifier.size(8.dp))
            // The onSurfaceVariant tint gives the chevron lower emphasis than the onSurface icon
            // and label.
            Icon(
                imageVector = Icons.AutoMirrored.Filled.KeyboardArrowRight,
                contentDescription = null,
                tint = MaterialTheme.colorScheme.onSurfaceVariant,
            )
        }
    }
}
