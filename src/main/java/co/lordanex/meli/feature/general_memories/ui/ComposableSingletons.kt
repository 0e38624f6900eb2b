/*
 * Holds composable content for lazy list items as single object properties, so every use of a
 * property refers to the same lambda instance.
 */
package co.lordanex.meli.feature.general_memories.ui

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.resources.strings.Res
import app.resources.strings.contact_no_memories
import co.lordanex.meli.core.ui.components.memory.MemoryEmptyPlaceholder
import org.jetbrains.compose.resources.stringResource

// List item contents of the general memories screen that capture nothing.
internal object `ComposableSingletons$GeneralMemoriesScreenKt` {
    /**
     * Shows the shared empty-memories placeholder with the contact_no_memories text, which is
     * looked up through the resources library when it is composed.
     */
    val `lambda$-796914179`: @Composable LazyItemScope.() -> Unit = {
        MemoryEmptyPlaceholder(stringResource(Res.string.contact_no_memories))
    }

    /**
     * Adds 24dp of vertical space and nothing else.
     */
    val `lambda$533906593`: @Composable LazyItemScope.() -> Unit = {
        Spacer(Modifier.height(24.dp))
    }

    /**
     * Shows the same placeholder content as the first property, held as a separate instance.
     */
    val `lambda$-1091805018`: @Composable LazyItemScope.() -> Unit = {
        MemoryEmptyPlaceholder(stringResource(Res.string.contact_no_memories))
    }
}
