package co.lordanex.meli.feature.tutorial

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

/** Icon and label colour of the help tip: a dark teal that reads well on its pale teal pill. */
private val buttonColor = Color(0xFF00696F)

/**
 * Pill-shaped button showing a help tip.
 * 
 * @param onClick Callback invoked when button is clicked
 * @param modifier Modifier for the button
 */
@Composable
fun HelpTipButton(
    onClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    // RoundedCornerShape(50) rounds each corner by half the shorter side, giving a pill shape at
    // any size. Icon and text take contentColor by default.
    Surface(
        onClick = onClick,
        modifier = modifier,
        shape = RoundedCornerShape(50),
        color = Color(0xFFE7F4F5),
        contentColor = buttonColor,
        tonalElevation = 2.dp,
        shadowElevation = 3.dp,
        content = HelpTipButtonComposables.helpTipButtonLambda
    )
}
