/*
 * Keeps composable slot contents for the immediate needs flow screen as vals of an object, so each
 * lambda is created once and the same instance is passed on every use.
 */
package co.lordanex.meli.feature.immediate_needs.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.Icons
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import app.resources.strings.Res
import app.resources.strings.action_i_need
import app.resources.strings.back
import app.resources.strings.common_close
import org.jetbrains.compose.resources.stringResource

/**
 * Singletons for ImmediateNeedsFlowScreen slots.
 */
internal object ImmediateNeedsFlowSingletons {

    /**
     * Back arrow icon whose accessibility text is read from the back string resource when
     * composed.
     */
    val titleLambda: @Composable () -> Unit = {
        Icon(
            imageVector = Icons.AutoMirrored.Filled.ArrowBack,
            contentDescription = stringResource(Res.string.back),
        )
    }

    /**
     * The RowScope receiver fits a slot whose content is placed inside a Row.
     */
    val contentLambda: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(Res.string.action_i_need),
        )
    }

    /**
     * Close icon described by the common close string.
     */
    val iconLambda: @Composable () -> Unit = {
        Icon(
            imageVector = Icons.Default.Close,
            contentDescription = stringResource(Res.string.common_close),
        )
    }
}
