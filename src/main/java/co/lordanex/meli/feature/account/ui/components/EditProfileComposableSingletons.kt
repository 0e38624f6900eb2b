package co.lordanex.meli.feature.account.ui.components

import androidx.compose.b.f.c
import androidx.compose.c.a.b.K
import androidx.compose.c.a.b.d_2
import androidx.compose.material.icons.Icons
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.resources.strings.StringResources
import app.resources.strings.addItemHint
import app.resources.strings.editProfileAboutMe
import app.resources.strings.editProfileAboutMeHint
import app.resources.strings.editProfilePreferredName
import app.resources.strings.editProfilePreferredNameHint
import app.resources.strings.editProfileProfession
import app.resources.strings.editProfileProfessionHint
import app.resources.strings.iconDescription
import app.resources.strings.smallIconDescription
import org.jetbrains.compose.resources.stringResource

/**
 * Composable lambdas shared by the edit profile components.
 */
internal object EditProfileComposableSingletons {
    /**
     * Each lambda is a val of an object, so it is built once and every caller and recomposition
     * gets the same instance. The string is still read from resources on each composition, so
     * locale changes still show up.
     */
    val preferredNameText: @Composable () -> Unit = {
        Text(text = stringResource(StringResources.editProfilePreferredName))
    }

    val preferredNameHintText: @Composable () -> Unit = {
        Text(text = stringResource(StringResources.editProfilePreferredNameHint))
    }

    val aboutMeText: @Composable () -> Unit = {
        Text(text = stringResource(StringResources.editProfileAboutMe))
    }

    val aboutMeHintText: @Composable () -> Unit = {
        Text(text = stringResource(StringResources.editProfileAboutMeHint))
    }

    val professionText: @Composable () -> Unit = {
        Text(text = stringResource(StringResources.editProfileProfession))
    }

    val professionHintText: @Composable () -> Unit = {
        Text(text = stringResource(StringResources.editProfileProfessionHint))
    }

    val addItemHintText: @Composable () -> Unit = {
        Text(text = stringResource(StringResources.addItemHint))
    }

    /**
     * Unlike the small variant, this icon keeps its default size and has its own content
     * description for screen readers.
     */
    val iconContent: @Composable () -> Unit = {
        Icon(
            imageVector = d_2.a(Icons.Default),
            contentDescription = stringResource(StringResources.iconDescription),
        )
    }

    val smallIconContent: @Composable () -> Unit = {
        Icon(
            imageVector = K.a(Icons.Default),
            contentDescription = stringResource(StringResources.smallIconDescription),
            modifier = Modifier.c(14.dp),
        )
    }
}
