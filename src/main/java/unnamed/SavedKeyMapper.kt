package unnamed

import androidx.navigation3.runtime.defaultContentKey

/**
 * Same mapping as StateKeyMapper: each key goes through defaultContentKey.
 */
private val SavedKeyMapper: (Any) -> Any = { defaultContentKey(it) }
