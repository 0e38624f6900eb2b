/*
 * Shows a full-screen prompt that blocks the user until they update. On entry it runs one update
 * check through the injected UpdateController and shows a spinner until that check returns, then
 * swaps in a button. Pressing the button repeats the check and, if that reports no immediate
 * update, opens a store address read from Firebase Remote Config, with a per-platform fallback.
 * The message text also comes from Remote Config, falling back to the local string resource. Back
 * presses are consumed while the screen is composed.
 */
package co.lordanex.meli.feature.update.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.safeDrawing
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalUriHandler
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.resources.strings.Res
import app.resources.strings.ResourceLoader
import app.resources.strings.app_logo
import app.resources.strings.desktopUpdateOpenDownload
import app.resources.strings.friendly_update_illustration
import app.resources.strings.update_body
import app.resources.strings.update_message
import app.resources.strings.update_title
import co.lordanex.meli.BuildSecrets
import co.lordanex.meli.core.ui.BackHandler
import co.lordanex.meli.core.update.UpdateController
import co.lordanex.meli.feature.settings.data.Platform
import co.lordanex.meli.feature.settings.data.defaultPlatform
import co.lordanex.meli.theme.AppTheme
import firebase.FirebaseProvider
import kotlinx.coroutines.launch
import org.jetbrains.compose.resources.painterResource
import org.jetbrains.compose.resources.stringResource
import org.koin.compose.koinInject

@Composable
fun ForceUpdateScreen() {
  // Resolved from Koin; the same controller serves both the initial check and the button's
  // re-check.
  val updateController: UpdateController = koinInject()
  val uriHandler = LocalUriHandler.current
  val scope = rememberCoroutineScope()

  // The handler is always enabled and does nothing, so a back press is consumed rather than passed
  // on.
  BackHandler(enabled = true) {
    // Block back navigation - user must update to continue
  }

  val title = stringResource(Res.string.update_title)
  val message = stringResource(Res.string.update_message)
  val cta = stringResource(ResourceLoader.FontResources.desktopUpdateOpenDownload)
  // The app name is passed as the format argument of the footer string.
  val body = stringResource(Res.string.update_body, BuildSecrets.APP_NAME)

  // Helper to get config values safely
  fun getConfigString(key: String, default: String): String {
      // Returns the default in three cases: the config call throws, the value is null, or the
      // value is blank. A value of spaces only therefore counts as unset.
      return try {
           val value = FirebaseProvider.remoteConfig.getValue(key).asString()
           if (value.isNullOrBlank()) default else value
      } catch (e: Exception) {
          default
      }
  }

  // Store URL from remote config, falling back to the platform's store page
  val storeUrl = remember {
    // Only iOS gets the first fallback; every other platform value gets the second one. The block
    // is remembered with no keys, so it reads Remote Config once and later config changes do not
    // reach this composition.
    getConfigString("update_store_url", when (defaultPlatform) {
          Platform.IOS -> "https://apps.apple.com/search?term=Brightcast"
          else -> "https://play.google.com/store/apps/details?id=co.brightcast.app"
        })
  }

  // Remote config message, or the local string resource if not set
  val configMessage = remember(message) { getConfigString("update_required_message", message) }

  // True while the initial update check is running
  val visible = remember { mutableStateOf(true) }

  // The Unit key runs this once each time the screen enters composition. The flag clears only
  // after checkForUpdate returns.
  LaunchedEffect(Unit) {
    updateController.checkForUpdate()
    visible.value = false
  }

  Box(
    modifier = Modifier
      .fillMaxSize()
      .background(
        Brush.verticalGradient(
          listOf(MaterialTheme.colorScheme.surface, MaterialTheme.colorScheme.surfaceContainerLow)
        )
      )
  ) {
      Column(
        modifier = Modifier
          .fillMaxSize()
          .windowInsetsPadding(WindowInsets.safeDrawing)
          .padding(horizontal = 24.dp, vertical = 32.dp),
        horizontalAlignment = Alignment.CenterHorizontally
      ) {
        Image(
          painter = painterResource(Res.drawable.app_logo),
          contentDescription = "Brightcast",
          modifier = Modifier.height(36.dp),
          contentScale = ContentScale.Fit
        )

        // weight(1f) gives this column all the height left after the logo, button and footer,
        // which keeps those pinned to the top and bottom.
        Column(
          modifier = Modifier
            .weight(1f)
            .fillMaxWidth(),
          verticalArrangement = Arrangement.Center,
          horizontalAlignment = Alignment.CenterHorizontally
        ) {
          // The image is decorative, so it has no content description. Padding is applied after
          // size, so the drawing sits in the top 172dp of the 200dp box.
          Image(
            painter = painterResource(Res.drawable.friendly_update_illustration),
            contentDescription = null,
            modifier = Modifier
              .size(200.dp)
              .padding(bottom = 28.dp)
          )
          Text(
            text = title,
            modifier = Modifier.padding(bottom = 16.dp),
            color = MaterialTheme.colorScheme.primary,
            fontWeight = FontWeight.SemiBold,
            textAlign = TextAlign.Center,
            style = AppTheme.typography.titleLarge
          )
          // fillMaxWidth followed by widthIn caps the text at 480dp on wide screens. The line
          // height is 1.25× the font size, so 14sp text gets a 17.5sp line.
          Text(
              text = configMessage,
              modifier = Modifier
                .fillMaxWidth()
                .widthIn(max = 480.dp),
              color = MaterialTheme.colorScheme.onSurfaceVariant,
              textAlign = TextAlign.Center,
              lineHeight = AppTheme.typography.bodyMedium.fontSize * 1.25f,
              style = AppTheme.typography.bodyMedium
          )
        }

        Box(
          modifier = Modifier
            .fillMaxWidth()
            .widthIn(max = 360.dp),
          contentAlignment = Alignment.Center
        ) {
          // The spinner and the button never show together. Only the initial check controls the
          // flag; the button's own check does not bring the spinner back.
          if (visible.value) {
            CircularProgressIndicator(color = MaterialTheme.colorScheme.primary)
          } else {
            Button(
              onClick = {
                scope.launch {
                  // A true result is taken to mean the controller handles the update itself, so
                  // the store page opens only on false. The coroutine runs in the composition's
                  // scope and is cancelled if the screen leaves.
                  val hasImmediateUpdate = updateController.checkForUpdate()
                  if (!hasImmediateUpdate) {
                    uriHandler.openUri(storeUrl)
                  }
                }
              },
              modifier = Modifier
                .fillMaxWidth()
                .height(56.dp),
              shape = RoundedCornerShape(28.dp),
              colors = ButtonDefaults.buttonColors(
                containerColor = MaterialTheme.colorScheme.primary,
                contentColor = MaterialTheme.colorScheme.onPrimary
              )
            ) {
              Text(
                text = cta,
                fontWeight = FontWeight.Medium,
                style = AppTheme.typography.labelLarge
              )
            }
          }
        }

        // Footer with the app-name line, placed under the button row.
        Spacer(modifier = Modifier.height(16.dp))
        Text(
          text = body,
          color = MaterialTheme.colorScheme.onSurfaceVariant,
          textAlign = TextAlign.Center,
          style = AppTheme.typography.bodySmall
        )
      }
  }
}
