/*
 * Holds composable slot lambdas for the contact details screen: its title, icons, button contents
 * and prompt texts. Each is a top-level value, so callers pass the same lambda instance on every
 * recomposition instead of building a new one. Every string is looked up through stringResource
 * when the lambda composes, so the text follows the current locale and resources. Lambdas with a
 * RowScope receiver match slots such as Material 3 Button content, and the rest fit plain
 * composable slots.
 */
package co.lordanex.meli.feature.contacts.ui.contact_details

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight
import app.resources.strings.Res
import app.resources.strings.back
import app.resources.strings.ResourceLoader
import app.resources.strings.common_yes
import app.resources.strings.contact_card_add_more
import app.resources.strings.contact_details_delete
import app.resources.strings.contact_details_delete_confirm
import app.resources.strings.contact_details_delete_confirm_button
import app.resources.strings.contact_details_no_details
import app.resources.strings.contact_details_title
import app.resources.strings.editContactPhoneHint
import app.resources.strings.editContactPhoneLabel
import org.jetbrains.compose.resources.stringResource

// Static composable content used by the contact details screen.

val contactDetailsTitleText: @Composable () -> Unit = {
    Text(
        text = stringResource(Res.string.contact_details_title),
        fontWeight = FontWeight.Bold,
    )
}

/**
 * The contentDescription gives screen readers the localized back label, and the AutoMirrored arrow
 * flips in right-to-left layouts.
 */
val backIcon: @Composable () -> Unit = {
    Icon(
        imageVector = Icons.AutoMirrored.Filled.ArrowBack,
        contentDescription = stringResource(Res.string.back),
    )
}

val addMoreIcon: @Composable () -> Unit = {
    Icon(
        imageVector = Icons.Default.Add,
        contentDescription = stringResource(Res.string.contact_card_add_more),
    )
}

/**
 * Tinted with the theme's error color, and its description is the delete confirmation string
 * rather than the delete label.
 */
val deleteIcon: @Composable () -> Unit = {
    Icon(
        imageVector = Icons.Default.Delete,
        contentDescription = stringResource(Res.string.contact_details_delete_confirm),
        tint = MaterialTheme.colorScheme.error,
    )
}

/**
 * Shows the same Add glyph as addMoreIcon, but with the primary tint and the no-details string as
 * its description.
 */
val noDetailsIcon: @Composable () -> Unit = {
    Icon(
        imageVector = Icons.Default.Add,
        contentDescription = stringResource(Res.string.contact_details_no_details),
        tint = MaterialTheme.colorScheme.primary,
    )
}

val yesButtonContent: @Composable RowScope.() -> Unit = {
    Text(text = stringResource(Res.string.common_yes))
}

val deleteButtonContent: @Composable RowScope.() -> Unit = {
    Text(text = stringResource(Res.string.contact_details_delete))
}

val noDetailsText: @Composable () -> Unit = {
    Text(
        text = stringResource(Res.string.contact_details_no_details),
        fontWeight = FontWeight.Bold,
    )
}

/**
 * Reads its string from ResourceLoader.FontResources instead of Res.string, unlike the other
 * entries here.
 */
val phoneLabelText: @Composable () -> Unit = {
    Text(text = stringResource(ResourceLoader.FontResources.editContactPhoneLabel))
}

val phoneHintText: @Composable () -> Unit = {
    Text(text = stringResource(ResourceLoader.FontResources.editContactPhoneHint))
}

/**
 * Renders the same contact_details_delete text as deleteButtonContent, but the two are separate
 * values, so either can be relabelled without changing the other.
 */
val confirmDeleteButtonContent: @Composable RowScope.() -> Unit = {
    Text(text = stringResource(Res.string.contact_details_delete))
}

val deleteConfirmText: @Composable () -> Unit = {
    Text(
        text = stringResource(Res.string.contact_details_delete_confirm),
        fontWeight = FontWeight.Bold,
    )
}

/**
 * Has no RowScope receiver, so it cannot be passed where a Button content lambda is expected
 * unless it is wrapped.
 */
val deleteConfirmButtonText: @Composable () -> Unit = {
    Text(text = stringResource(Res.string.contact_details_delete_confirm_button))
}
