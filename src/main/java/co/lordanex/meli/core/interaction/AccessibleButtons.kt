/*
 * Three composables wrap caller content in a clickable container built by the `interactiveClick`
 * modifier, forwarding role, enabled and loading flags, labels, `dwellId`, state description and
 * shape to it. `AccessibleButton` also resolves a spec from the role and the current overrides;
 * when that spec requires confirmation, a click opens `ConfirmActionDialog`, and the caller's
 * `onClick` runs only after the user confirms. `AccessibleIconButton` and `AccessibleCard` pass
 * `onClick` straight to the modifier.
 */
package co.lordanex.meli.core.interaction

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.resources.strings.Res
import app.resources.strings.cancel
import app.resources.strings.confirm
import app.resources.strings.confirm_action_message
import org.jetbrains.compose.resources.stringResource

@Composable
fun AccessibleButton(
    role: InteractionKind,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    isLoading: Boolean = false,
    onClickLabel: String? = null,
    dwellId: String? = null,
    stateDescription: String? = null,
    shape: Shape = MaterialTheme.shapes.medium,
    containerColor: Color = MaterialTheme.colorScheme.primary,
    contentColor: Color = MaterialTheme.colorScheme.onPrimary,
    contentPadding: PaddingValues = PaddingValues(horizontal = 24.dp, vertical = 12.dp),
    confirmTitle: String? = null,
    confirmMessage: String? = null,
    confirmText: String? = null,
    dismissText: String? = null,
    content: @Composable RowScope.() -> Unit
) {
    val overrides = overridesLocal.current
    // The spec is recomputed only when `role` or `overrides` changes, so ordinary recompositions
    // reuse the resolved result.
    val spec = remember(role, overrides) {
        resolve(role, config = overrides)
    }
    val requiresConfirmation = spec.requiresConfirmation
    // The dialog flag lives in plain `remember`, so it is kept across recompositions but not
    // across recreation of the composition.
    var showConfirmDialog by remember { mutableStateOf(false) }

    // When disabled, the container colour's alpha is set to 0.5 whatever it was before, so a
    // colour at alpha 0.8 also ends up at 0.5.
    Surface(
        modifier = modifier.interactiveClick(
            role = role,
            enabled = enabled,
            isLoading = isLoading,
            onClickLabel = onClickLabel,
            dwellId = dwellId,
            stateDescription = stateDescription,
            shape = shape,
            onClick = {
                if (requiresConfirmation) {
                    // A confirmed action takes two steps: this click only opens the dialog, and
                    // `onClick` runs later from `onConfirm`.
                    showConfirmDialog = true
                } else {
                    onClick()
                }
            }
        ),
        shape = shape,
        color = if (enabled) containerColor else containerColor.copy(alpha = 0.5f),
        contentColor = contentColor
    ) {
        // The 48dp minimum size is applied before the padding, so the row is at least 48dp by 48dp
        // and the padding is inset within that size even when the content is small.
        Row(
            modifier = Modifier
                .defaultMinSize(minWidth = 48.dp, minHeight = 48.dp)
                .padding(contentPadding),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // While loading, the caller's content is not composed at all and a 20dp spinner in
            // `contentColor` takes its place.
            if (isLoading) {
                CircularProgressIndicator(
                    modifier = Modifier.size(20.dp),
                    color = contentColor
                )
            } else {
                content()
            }
        }
    }

    // The dialog is composed only while the flag is true, so the fallback resource strings below
    // are looked up only then.
    if (showConfirmDialog) {
        val message = confirmMessage ?: stringResource(Res.string.confirm_action_message)
        val confirmLabel = confirmText ?: stringResource(Res.string.confirm)
        val dismissLabel = dismissText ?: stringResource(Res.string.cancel)
        // `onConfirm` clears the flag before calling `onClick`, so the dialog closes even if
        // `onClick` recomposes this button; dismissing only clears the flag.
        ConfirmActionDialog(
            message = message,
            confirmText = confirmLabel,
            dismissText = dismissLabel,
            onConfirm = {
                showConfirmDialog = false
                onClick()
            },
            onDismiss = { showConfirmDialog = false },
            title = confirmTitle
        )
    }
}

/**
 * Unlike `AccessibleButton`, this composable never resolves a spec or shows a dialog, so `onClick`
 * reaches `interactiveClick` unchanged.
 */
@Composable
fun AccessibleIconButton(
    role: InteractionKind,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    isLoading: Boolean = false,
    onClickLabel: String? = null,
    dwellId: String? = null,
    stateDescription: String? = null,
    size: Dp = 48.dp,
    shape: Shape = CircleShape,
    content: @Composable () -> Unit
) {
    // `size` comes before `interactiveClick` in the chain, so the clickable area is the fixed
    // square, 48dp by 48dp by default.
    Box(
        modifier = modifier
            .size(size)
            .interactiveClick(
                role = role,
                enabled = enabled,
                isLoading = isLoading,
                onClickLabel = onClickLabel,
                dwellId = dwellId,
                stateDescription = stateDescription,
                shape = shape,
                onClick = onClick
            ),
        contentAlignment = Alignment.Center
    ) {
        content()
    }
}

/**
 * This card neither dims when disabled nor swaps its content for a spinner while loading; both
 * flags are only forwarded to `interactiveClick`.
 */
@Composable
fun AccessibleCard(
    role: InteractionKind,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    isLoading: Boolean = false,
    onClickLabel: String? = null,
    dwellId: String? = null,
    stateDescription: String? = null,
    shape: Shape = MaterialTheme.shapes.large,
    containerColor: Color = MaterialTheme.colorScheme.surface,
    contentColor: Color = MaterialTheme.colorScheme.onSurface,
    content: @Composable () -> Unit
) {
    // `containerColor` is used as given whatever the value of `enabled`, unlike the alpha
    // reduction in `AccessibleButton`.
    Surface(
        modifier = modifier.interactiveClick(
            role = role,
            enabled = enabled,
            isLoading = isLoading,
            onClickLabel = onClickLabel,
            dwellId = dwellId,
            stateDescription = stateDescription,
            shape = shape,
            onClick = onClick
        ),
        shape = shape,
        color = containerColor,
        contentColor = contentColor
    ) {
        content()
    }
}
