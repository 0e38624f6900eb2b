package co.lordanex.meli.feature.account.ui

import androidx.compose.b.f.aD
import androidx.compose.e.x.a.t
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import app.resources.strings.FontResources
import app.resources.strings.getChangeProfileImage
import app.resources.strings.getCommonNo
import app.resources.strings.getCommonYes
import app.resources.strings.getEditProfileTitle
import app.resources.strings.getNavigationIconDescription
import app.resources.strings.getProfileHelperText
import app.resources.strings.getProfileLabel
import app.resources.strings.getSectionTitle
import co.lordanex.meli.theme.AppTheme
import org.jetbrains.a.a.stringResource

// Composable content blocks shared by the edit profile screen.
object EditProfileScreenComposables {
    /**
     * Held as one object-level value, so every caller gets the same lambda instance; the aD
     * receiver limits it to slots that supply that scope.
     */
    val topBarTitle: @Composable aD.() -> Unit = {
        Text(text = stringResource(getCommonYes(FontResources.instance)))
    }

    val topBarSubtitle: @Composable aD.() -> Unit = {
        Text(text = stringResource(getCommonNo(FontResources.instance)))
    }

    /**
     * The string is looked up at composition time, so a locale change shows on the next
     * recomposition.
     */
    val labelText: @Composable () -> Unit = {
        Text(
            text = stringResource(getProfileLabel(FontResources.instance)),
            fontWeight = t.a.f(),
            style = AppTheme.typography.label(),
        )
    }

    val helperText: @Composable () -> Unit = {
        Text(
            text = stringResource(getProfileHelperText(FontResources.instance)),
            style = AppTheme.typography.body(),
        )
    }

    val altLabel: @Composable () -> Unit = {
        Text(
            text = stringResource(getEditProfileTitle(FontResources.instance)),
            fontWeight = t.a.e(),
            style = AppTheme.typography.title(),
        )
    }

    /**
     * Builds the same icon and description as OfflineVoicesComposables.emptyIcon, but separately,
     * so editing one leaves the other unchanged.
     */
    val iconButton: @Composable () -> Unit = {
        Icon(
            imageVector = androidx.compose.c.a.a.a.a_2.a(androidx.compose.c.a.a_2.a_3.a_4.a),
            contentDescription = stringResource(getNavigationIconDescription(FontResources.instance)),
        )
    }

    val deleteButton: @Composable () -> Unit = {
        Icon(
            imageVector = androidx.compose.c.a.b.d_2.a(androidx.compose.c.a.a_2.a.a()),
            contentDescription = stringResource(getChangeProfileImage(FontResources.instance)),
        )
    }

    /**
     * The colour comes from the Material theme and the style from AppTheme, so the two can change
     * independently.
     */
    val sectionTitle: @Composable aD.() -> Unit = {
        Text(
            text = stringResource(getSectionTitle(FontResources.instance)),
            color = MaterialTheme.a().w(),
            style = AppTheme.typography.caption(),
        )
    }
}
