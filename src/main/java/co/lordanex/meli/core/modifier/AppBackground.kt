package co.lordanex.meli.core.modifier

import androidx.compose.foundation.background
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/** Fills the area behind the app's screens with the theme's background colour. */
@Composable
fun Modifier.appBackground(): Modifier = background(MaterialTheme.colorScheme.background)
