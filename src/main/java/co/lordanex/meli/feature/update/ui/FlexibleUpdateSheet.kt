/*
 * Shows a modal sheet offering a restart for an optional update and passes both outcomes back to
 * the caller. The primary button calls onRestart. Both the outlined button and the sheet's own
 * dismiss request call onDismiss, so the caller receives them the same way. Nothing here calls
 * sheetState.hide(), so closing the sheet after a button press depends on the caller removing it
 * from composition.
 */
package co.lordanex.meli.feature.update.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.resources.strings.Res
import app.resources.strings.ResourceLoader
import app.resources.strings.desktopUpdateReadyTitle
import app.resources.strings.friendly_update_illustration
import app.resources.strings.update_sheet_message
import co.lordanex.meli.theme.AppTheme
import org.jetbrains.compose.resources.painterResource
import org.jetbrains.compose.resources.stringResource

/**
 * Bottom sheet para actualizaciones no obligatorias: ilustración, título, mensaje
 * y dos botones.
 *
 * [onRestart] se invoca desde el botón principal; [onDismiss] al cerrar la hoja
 * o al pulsar el botón secundario.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun FlexibleUpdateSheet(
    onRestart: () -> Unit,
    onDismiss: () -> Unit,
) {
    // Remembered so the sheet keeps its expansion state across recompositions.
    val sheetState = rememberModalBottomSheetState()

    // Dismiss gestures such as swipe-down or a scrim tap reach the same onDismiss as the secondary
    // button.
    ModalBottomSheet(
        onDismissRequest = onDismiss,
        sheetState = sheetState,
        containerColor = MaterialTheme.colorScheme.surface,
    ) {
        // Padding is 24dp on each side and 32dp at the bottom. Children are centred, and only the
        // message and the buttons stretch to full width.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 24.dp)
                .padding(bottom = 32.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // Decorative, so contentDescription is null and screen readers skip it. The padding
            // comes after size, so the drawn image fits in 140 by 132dp.
            Image(
                painter = painterResource(Res.drawable.friendly_update_illustration),
                contentDescription = null,
                modifier = Modifier
                    .size(140.dp)
                    .padding(bottom = 8.dp),
            )
            // Has no fillMaxWidth, so TextAlign.Center only takes effect when the title wraps onto
            // several lines.
            Text(
                text = stringResource(ResourceLoader.FontResources.desktopUpdateReadyTitle),
                modifier = Modifier.padding(bottom = 8.dp),
                style = AppTheme.typography.title,
                fontWeight = FontWeight.SemiBold,
                color = MaterialTheme.colorScheme.primary,
                textAlign = TextAlign.Center,
            )
            // Full width lets TextAlign.Center centre every wrapped line. The 24dp bottom gap
            // separates the text from the buttons.
            Text(
                text = stringResource(Res.string.update_sheet_message),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(bottom = 24.dp),
                style = AppTheme.typography.body,
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                textAlign = TextAlign.Center,
            )
            // The 28dp corner radius is half of the 56dp height, which gives a pill shape.
            Button(
                onClick = onRestart,
                modifier = Modifier
                    .fillMaxWidth()
                    .height(56.dp),
                shape = RoundedCornerShape(28.dp),
                colors = ButtonDefaults.buttonColors(
                    containerColor = MaterialTheme.colorScheme.primary,
                    contentColor = MaterialTheme.colorScheme.onPrimary,
                ),
                content = ComposableSingletons.titleLambda,
            )
            Spacer(modifier = Modifier.height(12.dp))
            // Follows the same pill rule: 26dp is half of 52dp, so this button is 4dp shorter than
            // the primary one.
            OutlinedButton(
                onClick = onDismiss,
                modifier = Modifier
                    .fillMaxWidth()
                    .height(52.dp),
                shape = RoundedCornerShape(26.dp),
                content = ComposableSingletons.messageLambda,
            )
        }
    }
}
