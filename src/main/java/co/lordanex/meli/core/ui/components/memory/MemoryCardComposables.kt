package co.lordanex.meli.core.ui.components.memory

import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Psychology
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.resources.strings.Res
import app.resources.strings.memory_card_icon
import org.jetbrains.compose.resources.stringResource

/**
 * Composable content used by memory cards.
 */
object MemoryCardComposables {

  /**
   * Memory card icon, 22 dp in size.
   */
  val memoryCardContent: @Composable () -> Unit = {
    Icon(
      imageVector = Icons.Default.Psychology,
      contentDescription = stringResource(Res.string.memory_card_icon),
      modifier = Modifier.size(22.dp)
    )
  }
}
