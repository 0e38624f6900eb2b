package co.lordanex.meli.feature.phonecall.ui.incall

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.resources.strings.IconStrings
import app.resources.strings.ResourceLoader
import co.lordanex.meli.theme.AppTheme
import org.jetbrains.compose.resources.stringResource

/**
 * Holding the lambda in an object keeps one instance reused across recompositions.
 */
internal object InCallScreenSingletons {
    val boxedContent: @Composable () -> Unit = {
                Box(
                    modifier = Modifier.fillMaxSize(),
                    contentAlignment = Alignment.Center,
                ) {
                    // The explicit color overrides any color in the bodyMedium style. The
                    // full-size Box centers the text in all available space.
                    Text(
                        text = stringResource(
                            IconStrings.inCallTitle(ResourceLoader.FontResources.instance)
                        ),
                        style = AppTheme.typography.bodyMedium,
                        color = MaterialTheme.colorScheme.s(),
                    )
                }
            }

}
