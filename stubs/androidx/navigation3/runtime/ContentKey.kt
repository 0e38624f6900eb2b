// Stands in for androidx.navigation3 (navigation3-runtime), which is served only for Android, not
// for desktop: just the default content key that the route key mappers call. The back stack is
// shown by the root composition's own host (AppComposableSingletons.NavDisplayContent).
package androidx.navigation3.runtime

/** The key an entry's content is kept under when none is given: the key's string form. */
fun defaultContentKey(key: Any): Any = key.toString()
