package unnamed

import androidx.navigation3.runtime.defaultContentKey

/**
 * Each key is handed to defaultContentKey and its result returned as is.
 */
private val StateKeyMapper: (Any) -> Any = { defaultContentKey(it) }
