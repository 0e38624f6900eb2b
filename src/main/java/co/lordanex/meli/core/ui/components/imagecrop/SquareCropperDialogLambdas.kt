/*
 * Provides two white icons as composable lambdas: a close icon labelled with the cancel string and
 * a check icon labelled with the confirm string.
 */
package co.lordanex.meli.core.ui.components.imagecrop

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import app.resources.strings.Res
import app.resources.strings.cancel
import app.resources.strings.confirm
import androidx.compose.ui.graphics.Color
import org.jetbrains.compose.resources.stringResource

/**
 * The localized string is passed as the icon's content description.
 */
internal val firstLambda: @Composable () -> Unit = {
    Icon(
        Icons.Default.Close,
        stringResource(Res.string.cancel),
        tint = Color.White,
    )
}

internal val secondLambda: @Composable () -> Unit = {
    Icon(
        Icons.Default.Check,
        stringResource(Res.string.confirm),
        tint = Color.White,
    )
}
