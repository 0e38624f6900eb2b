package unnamed

import androidx.compose.runtime.Composable
import androidx.compose.runtime.saveable.Saver
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.runtime.toMutableStateList
import co.lordanex.meli.navigation.Route
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json

/**
 * Saves the whole back stack as one JSON string; restoring goes through decodeRoutes, so an
 * unreadable string yields the splash route.
 */
private val routeSaver: Saver<SnapshotStateList<Route>, String> = Saver(
    save = { routes: SnapshotStateList<Route> ->
        encodeRoutes(routes)
    },
    restore = { encoded: String ->
        decodeRoutes(encoded)
    }
)

private fun encodeRoutes(routes: SnapshotStateList<Route>): String {
    val serializer = ListSerializer(Route.serializer())
    return Json.encodeToString(serializer, routes.toList())
}

// Falls back to the splash route when the saved stack can't be read or is empty.
private fun decodeRoutes(encoded: String): SnapshotStateList<Route> {
    val serializer = ListSerializer(Route.serializer())
    val decoded = runCatching { Json.decodeFromString(serializer, encoded) }
        .getOrElse { listOf(Route.SplashRoute) }
        .ifEmpty { listOf(Route.SplashRoute) }
    return decoded.toMutableStateList()
}

// Pushes the route and keeps only the most recent one on the stack.
private fun <T> SnapshotStateList<T>.addAndTrim(route: T) {
    add(route)
    // After add the list holds at least one entry, so this always leaves just the new route.
    while (size > 1) {
        removeAt(0)
    }
}

private fun <T> SnapshotStateList<T>.removeLastIfMany() {
    // Pops only while more than one entry remains, so this never empties the stack.
    if (size > 1) {
        removeLastOrNull()
    }
}

/** The saver the root composition keeps its back stack with (JSON of the route list). */
fun backStackSaver(): Saver<SnapshotStateList<Route>, String> = routeSaver

/** Clears the stack and leaves [route] as its only entry (a signed-out user, a deep link's base). */
fun SnapshotStateList<Route>.push(route: Route) {
    addAndTrim(route)
}

/** The navigation steps the screens' callbacks take on the back stack. */
object BackStackNavigation {
    /** Replaces the whole stack with [route]. */
    fun resetTo(backStack: SnapshotStateList<Route>, route: Route) {
        backStack.addAndTrim(route)
    }

    /** Goes back one entry; the last entry stays. */
    fun popBack(backStack: SnapshotStateList<Route>) {
        backStack.removeLastIfMany()
    }
}
