/*
 * Holds a fixed set of composable lambdas for the settings screen: a title, a back icon, several
 * navigation-style rows and two pieces of content that take RowScope as receiver. Most rows share
 * one layout: a leading icon, a weighted column with a title over a smaller description, and a
 * trailing arrow. Every string is resolved with stringResource while composing, so each lambda has
 * to be invoked inside a composition where MaterialTheme and AppTheme are provided. The two
 * RowScope lambdas can only be called where a Row scope is the receiver, for example a Material3
 * button's content slot.
 */
package co.lordanex.meli.feature.settings.ui

import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowRight
import androidx.compose.material.icons.filled.Info
import androidx.compose.material.icons.automirrored.filled.List
import androidx.compose.material.icons.filled.Edit
import androidx.compose.material.icons.filled.Timer
import androidx.compose.material.icons.filled.Call
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.resources.strings.Res
import app.resources.strings.about_button
import app.resources.strings.about_description
import app.resources.strings.account_delete_reason_other
import app.resources.strings.account_delete_title
import app.resources.strings.account_sign_out
import app.resources.strings.general_settings_description
import app.resources.strings.general_settings_title
import app.resources.strings.ic_whatsapp
import app.resources.strings.response_formatting_description
import app.resources.strings.ResourceLoader
import app.resources.strings.back
import app.resources.strings.customizeDialogTitle
import app.resources.strings.settings_contact_whatsapp
import app.resources.strings.settings_title
import app.resources.strings.settings_reminders_description
import app.resources.strings.settings_reminders_title
import co.lordanex.meli.theme.AppTheme
import org.jetbrains.compose.resources.painterResource
import org.jetbrains.compose.resources.stringResource

/**
 * Lambdas stored as object properties are created once, when the object is first initialized.
 * Callers therefore pass the same instance on every recomposition instead of building a new lambda
 * each time.
 */
internal object ComposableSingletons {
    /**
     * The explicit fontWeight and color are merged over AppTheme's screenTitle style, so Medium
     * weight applies whatever weight that style sets.
     */
    val textTitle: @Composable () -> Unit = {

            Text(stringResource(Res.string.settings_title), color = MaterialTheme.colorScheme.onSurface, fontWeight = FontWeight.Medium, style = AppTheme.typography.screenTitle)

    }

    /**
     * This is the only icon here with a content description, the localized back string, so screen
     * readers announce it. The auto-mirrored arrow flips to point right in right-to-left layouts.
     */
    val iconText: @Composable () -> Unit = {

            Icon(imageVector = Icons.AutoMirrored.Filled.ArrowBack, contentDescription = stringResource(Res.string.back), tint = MaterialTheme.colorScheme.onSurface)

    }

    /**
     * Unlike the rows below, this row pads 16dp on every side, fixes the icon at 24dp with the
     * primary tint, and spaces the text with the column's own horizontal padding instead of an end
     * padding on the icon.
     */
    val rowWithIcon: @Composable () -> Unit = {

            Row(modifier = Modifier.fillMaxWidth().padding(16.dp), horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.CenterVertically) {
                Icon(imageVector = Icons.Default.Call, contentDescription = null, modifier = Modifier.size(24.dp), tint = MaterialTheme.colorScheme.primary)
                // weight(1f) gives the column whatever width is left after both icons are
                // measured. That pushes the trailing arrow to the row's end edge, and long text
                // wraps instead of overlapping it.
                Column(modifier = Modifier.weight(1f).padding(horizontal = 16.dp), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
                    Text(stringResource(Res.string.general_settings_title), fontWeight = FontWeight.Normal, style = MaterialTheme.typography.bodyLarge)
                    Text(stringResource(Res.string.general_settings_description), color = MaterialTheme.colorScheme.onSurfaceVariant, style = MaterialTheme.typography.bodySmall)
                }
                // The trailing arrow is decorative (null description), and auto-mirroring keeps it
                // pointing toward the end side in right-to-left locales.
                Icon(imageVector = Icons.AutoMirrored.Filled.KeyboardArrowRight, contentDescription = null, tint = MaterialTheme.colorScheme.onSurfaceVariant)
            }

    }

    /**
     * Same layout as the rows that follow: icon with 16dp end padding, title and description
     * column, trailing arrow.
     */
    val rowWithIconSubtitle: @Composable () -> Unit = {

            Row(modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 16.dp), horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.CenterVertically) {
                // Read once so the leading icon and the title share exactly the same onSurface
                // color.
                val bColor = MaterialTheme.colorScheme.onSurface
                Icon(imageVector = Icons.Default.Timer, contentDescription = null, modifier = Modifier.padding(end = 16.dp), tint = bColor)
                Column(modifier = Modifier.weight(1f), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
                    Text(stringResource(Res.string.settings_reminders_title), color = bColor, fontWeight = FontWeight.Normal, style = AppTheme.typography.itemTitle)
                    // A fixed 4dp gap separates the title from the description. The description
                    // uses onSurfaceVariant so it reads as secondary to the title.
                    Spacer(Modifier.height(4.dp))
                    Text(stringResource(Res.string.settings_reminders_description), color = MaterialTheme.colorScheme.onSurfaceVariant, style = AppTheme.typography.itemDescription)
                }
                Icon(imageVector = Icons.AutoMirrored.Filled.KeyboardArrowRight, contentDescription = null, tint = MaterialTheme.colorScheme.onSurfaceVariant)
            }

    }

    /**
     * About entry, built with the same structure and colors as the reminders row above.
     */
    val columnWithIconAndText: @Composable () -> Unit = {

            Row(modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 16.dp), horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.CenterVertically) {
                val bColor = MaterialTheme.colorScheme.onSurface
                Icon(imageVector = Icons.Default.Info, contentDescription = null, modifier = Modifier.padding(end = 16.dp), tint = bColor)
                Column(modifier = Modifier.weight(1f), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
                    Text(stringResource(Res.string.about_button), color = bColor, fontWeight = FontWeight.Normal, style = AppTheme.typography.itemTitle)
                    Spacer(Modifier.height(4.dp))
                    Text(stringResource(Res.string.about_description), color = MaterialTheme.colorScheme.onSurfaceVariant, style = AppTheme.typography.itemDescription)
                }
                Icon(imageVector = Icons.AutoMirrored.Filled.KeyboardArrowRight, contentDescription = null, tint = MaterialTheme.colorScheme.onSurfaceVariant)
            }

    }

    /**
     * The leading image comes from a drawable through painterResource rather than a vector icon.
     * The tint is applied to that painter, so the image is drawn in the single onSurface color.
     */
    val columnWithTitleAndSubtitle: @Composable () -> Unit = {

            Row(modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 16.dp), horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.CenterVertically) {
                val bColor = MaterialTheme.colorScheme.onSurface
                Icon(painter = painterResource(Res.drawable.ic_whatsapp), contentDescription = null, modifier = Modifier.padding(end = 16.dp), tint = bColor)
                Column(modifier = Modifier.weight(1f), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
                    Text(stringResource(Res.string.settings_contact_whatsapp), color = bColor, fontWeight = FontWeight.Normal, style = AppTheme.typography.itemTitle)
                    Spacer(Modifier.height(4.dp))
                    // The lineHeight passed here equals the itemDescription style's own
                    // lineHeight, so the result matches applying the style alone.
                    Text(stringResource(Res.string.account_sign_out), color = MaterialTheme.colorScheme.onSurfaceVariant, lineHeight = AppTheme.typography.itemDescription.lineHeight, style = AppTheme.typography.itemDescription)
                }
                Icon(imageVector = Icons.AutoMirrored.Filled.KeyboardArrowRight, contentDescription = null, tint = MaterialTheme.colorScheme.onSurfaceVariant)
            }

    }

    /**
     * Despite its name, this lambda lays out a full navigation row like the others, not a plain
     * header.
     */
    val sectionHeader: @Composable () -> Unit = {

            Row(modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 16.dp), horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.CenterVertically) {
                val bColor = MaterialTheme.colorScheme.onSurface
                Icon(imageVector = Icons.AutoMirrored.Filled.List, contentDescription = null, modifier = Modifier.padding(end = 16.dp), tint = bColor)
                Column(modifier = Modifier.weight(1f), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
                    // The title is looked up through ResourceLoader.FontResources rather than
                    // Res.string, but it is passed to stringResource the same way.
                    Text(stringResource(ResourceLoader.FontResources.customizeDialogTitle), color = bColor, fontWeight = FontWeight.Normal, style = AppTheme.typography.itemTitle)
                    Spacer(Modifier.height(4.dp))
                    Text(stringResource(Res.string.response_formatting_description), color = MaterialTheme.colorScheme.onSurfaceVariant, lineHeight = AppTheme.typography.itemDescription.lineHeight, style = AppTheme.typography.itemDescription)
                }
                Icon(imageVector = Icons.AutoMirrored.Filled.KeyboardArrowRight, contentDescription = null, tint = MaterialTheme.colorScheme.onSurfaceVariant)
            }

    }

    /**
     * The RowScope receiver means callers must invoke this inside a Row-scoped slot. The inner Row
     * centers the icon and label together. With no tint, the icon uses Icon's default, the ambient
     * content color, so it follows whatever color the enclosing container provides.
     */
    val leadingIconRow: @Composable RowScope.() -> Unit = {

            Row(horizontalArrangement = Arrangement.Center, verticalAlignment = Alignment.CenterVertically) {
                Icon(imageVector = Icons.Default.Edit, contentDescription = null, modifier = Modifier.padding(end = 8.dp))
                Text(stringResource(Res.string.account_delete_reason_other), fontWeight = FontWeight.Normal, style = AppTheme.typography.itemTitle)
            }

    }

    /**
     * No color is passed, so the text takes its color from the itemTitle style or, if that leaves
     * it unspecified, from the ambient content color of the surrounding RowScope container.
     */
    val trailingText: @Composable RowScope.() -> Unit = {

            Text(stringResource(Res.string.account_delete_title), fontWeight = FontWeight.Normal, style = AppTheme.typography.itemTitle)

    }

}
