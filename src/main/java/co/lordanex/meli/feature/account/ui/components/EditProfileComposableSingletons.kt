/*
 * Keeps the edit profile slot content as lambdas stored in object properties, so every caller
 * reuses the same lambda instances for labels, hints and icons. Each text lambda looks up its
 * string with stringResource only when it is composed, not when the object is initialized. The
 * field labels and hints come from ResourceLoader.FontResources, while the add and delete strings
 * come from Res.string.
 */
package co.lordanex.meli.feature.account.ui.components

import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.Icons
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.resources.strings.Res
import app.resources.strings.ResourceLoader
import app.resources.strings.add_item_hint
import app.resources.strings.common_delete
import app.resources.strings.editProfileAboutMe
import app.resources.strings.editProfileAboutMeHint
import app.resources.strings.editProfilePreferredName
import app.resources.strings.editProfilePreferredNameHint
import app.resources.strings.editProfileProfession
import app.resources.strings.editProfileProfessionHint
import org.jetbrains.compose.resources.stringResource

/**
 * Composable lambdas shared by the edit profile components.
 */
internal object EditProfileComposableSingletons {
    /**
     * Label for the preferred name field. preferredNameHintText below shows the matching hint
     * string, and the about me and profession pairs follow the same label-then-hint pattern.
     */
    val preferredNameText: @Composable () -> Unit = {
        Text(text = stringResource(ResourceLoader.FontResources.editProfilePreferredName))
    }

    val preferredNameHintText: @Composable () -> Unit = {
        Text(text = stringResource(ResourceLoader.FontResources.editProfilePreferredNameHint))
    }

    val aboutMeText: @Composable () -> Unit = {
        Text(text = stringResource(ResourceLoader.FontResources.editProfileAboutMe))
    }

    val aboutMeHintText: @Composable () -> Unit = {
        Text(text = stringResource(ResourceLoader.FontResources.editProfileAboutMeHint))
    }

    val professionText: @Composable () -> Unit = {
        Text(text = stringResource(ResourceLoader.FontResources.editProfileProfession))
    }

    val professionHintText: @Composable () -> Unit = {
        Text(text = stringResource(ResourceLoader.FontResources.editProfileProfessionHint))
    }

    /**
     * This reads the same add_item_hint key that iconContent uses for its content description, so
     * the visible hint and the announced icon label always match.
     */
    val addItemHintText: @Composable () -> Unit = {
        Text(text = stringResource(Res.string.add_item_hint))
    }

    /**
     * The Add icon gets add_item_hint as its contentDescription, so accessibility services read
     * the hint text instead of skipping the icon.
     */
    val iconContent: @Composable () -> Unit = {
        Icon(
            imageVector = Icons.Default.Add,
            contentDescription = stringResource(Res.string.add_item_hint),
        )
    }

    /**
     * The Close glyph is labelled with common_delete, so it is announced as a delete action. The
     * 14.dp size keeps it smaller than the default icon size.
     */
    val smallIconContent: @Composable () -> Unit = {
        Icon(
            imageVector = Icons.Default.Close,
            contentDescription = stringResource(Res.string.common_delete),
            modifier = Modifier.size(14.dp),
        )
    }
}
