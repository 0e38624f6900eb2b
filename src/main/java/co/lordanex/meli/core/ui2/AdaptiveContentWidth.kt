package co.lordanex.meli.core.ui2

import androidx.compose.foundation.layout.widthIn
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * Caps content width on wide windows, so sheets and dialogs keep a readable line length instead
 * of stretching across the whole screen.
 */
fun Modifier.adaptiveContentWidth(): Modifier = widthIn(max = 640.dp)
