/*
 * A Scaffold whose top bar has a title and a back button that calls onBack. Below it is a
 * scrolling column with the app name, a version line, a licenses card and, only for developers,
 * one more card. The screen keeps no state of its own: each card is a clickable Surface that hands
 * its click straight to a callback. The title, the back icon and the developer card's content are
 * taken from AboutScreenComposables.
 */
package co.lordanex.meli.feature.about.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import app.resources.strings.Res
import app.resources.strings.about_app_name_desktop
import app.resources.strings.about_licenses_description
import app.resources.strings.about_licenses_title
import co.lordanex.meli.AppSettings.BuildSecrets
import co.lordanex.meli.theme.AppTheme
import org.jetbrains.compose.resources.stringResource

/**
 * About: app name and version, the open-source licenses entry and, for developers, the developer
 * entry ([onAccessibilityServiceClick] is where the host sends that row).
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun AboutScreen(
    isDeveloper: Boolean,
    onBack: () -> Unit,
    onLicensesClick: () -> Unit,
    onAccessibilityServiceClick: () -> Unit,
) {
    // The Scaffold's inner padding comes before verticalScroll, so the column starts below the top
    // bar. The 16 dp padding after the scroll moves with the content.
    Scaffold(
        topBar = {
            TopAppBar(
                title = AboutScreenComposables.titleContent,
                navigationIcon = { IconButton(onClick = onBack, content = AboutScreenComposables.iconContent) },
            )
        },
    ) { padding ->
        Column(
            modifier = Modifier.fillMaxSize().padding(padding).verticalScroll(rememberScrollState()).padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp),
        ) {
            // The name is the BuildSecrets constant and not a string resource, so it is the same
            // in every locale.
            Text(BuildSecrets.APP_NAME, style = AppTheme.typography.headlineSmall, color = MaterialTheme.colorScheme.onSurface)
            // With the current constants this reads as the localized label followed by "1.0.0
            // (1)".
            Text(
                "${stringResource(Res.string.about_app_name_desktop)} ${BuildSecrets.APP_VERSION_NAME} (${BuildSecrets.APP_VERSION_CODE})",
                style = AppTheme.typography.bodyMedium,
                color = MaterialTheme.colorScheme.onSurfaceVariant,
            )
            // The testTag lets UI tests find this card. Because clickable sits on the Surface, the
            // whole card, padding included, responds to a click.
            Surface(
                modifier = Modifier.fillMaxWidth().testTag("about_licenses").clickable(onClick = onLicensesClick),
                color = MaterialTheme.colorScheme.surfaceContainerHigh,
                shape = MaterialTheme.shapes.large,
            ) {
                // The padding sits inside the clickable Surface, so it spaces the two texts
                // without shrinking the click area.
                Column(Modifier.padding(16.dp)) {
                    // The title and the description that follows are both looked up with
                    // stringResource, so they follow the locale.
                    Text(stringResource(Res.string.about_licenses_title), style = AppTheme.typography.titleSmall)
                    Text(stringResource(Res.string.about_licenses_description), style = AppTheme.typography.bodySmall)
                }
            }
            // When isDeveloper is false this card is not composed at all, so
            // onAccessibilityServiceClick cannot be reached from this screen.
            if (isDeveloper) {
                // Unlike the licenses card this one has no testTag, and its content is
                // AboutScreenComposables.bodyContent passed in as the Surface's content.
                Surface(
                    modifier = Modifier.fillMaxWidth().clickable(onClick = onAccessibilityServiceClick),
                    color = MaterialTheme.colorScheme.surfaceContainerHigh,
                    shape = MaterialTheme.shapes.large,
                    content = AboutScreenComposables.bodyContent,
                )
            }
        }
    }
}
