package co.lordanex.meli.feature.tutorial

import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * Desktop version: renders only an empty box with the given [modifier].
 */
@Composable
fun TutorialVideoPlayer(
    resourcePath: String,
    modifier: Modifier = Modifier,
    onCompleted: () -> Unit = {},
    remoteUrl: String? = null
) {
    // Only the modifier is applied, so the box's size comes entirely from the caller.
    Box(modifier = modifier)
}
