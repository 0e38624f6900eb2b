/*
 * Groups resource accessors under the StringResources and FontResources objects, and reads raw
 * bytes by prefixing a relative path with the generated resources directory.
 */
@file:OptIn(InternalResourceApi::class)

package app.resources.strings

import org.jetbrains.compose.resources.InternalResourceApi
import org.jetbrains.compose.resources.readResourceBytes

object ResourceLoader {
  object StringResources

  object FontResources

  suspend fun readBytes(path: String): ByteArray = readResourceBytes("composeResources/lordanex.composeapp.generated.resources/" + path)
}
