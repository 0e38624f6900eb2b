/*
 * Makes imeAware a no-op that returns the receiving Modifier unchanged.
 */
package co.lordanex.meli.core.modifier

import androidx.compose.ui.Modifier

internal fun Modifier.imeAware(): Modifier = this
