/*
 * Supplies a DesktopPermissionsController created once per composition through remember, and a
 * binding effect whose body is empty.
 */
package co.lordanex.meli.core.permissions

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

@Composable
fun rememberPermissionsController(): PermissionsController =
    remember { DesktopPermissionsController() }

@Composable
fun BindPermissionsEffect(controller: PermissionsController) {
    // Nothing to bind on desktop.
}
