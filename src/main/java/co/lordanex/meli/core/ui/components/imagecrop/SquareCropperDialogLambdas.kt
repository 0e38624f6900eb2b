package co.lordanex.meli.core.ui.components.imagecrop

import androidx.compose.c.a.a_2
import androidx.compose.c.a.b.F
import androidx.compose.c.a.b.K
import androidx.compose.e.i.o
import androidx.compose.material3.ad
import androidx.compose.runtime.Composable
import app.resources.strings.Res
import app.resources.strings.cancel
import app.resources.strings.confirm
import org.jetbrains.compose.resources.stringResource

/**
 * Top-level vals, so every caller gets the same lambda instance; both lambdas share the tint and
 * differ only in icon and description.
 */
internal val firstLambda: @Composable () -> Unit = {
    ad.a(
        K.a(a_2.a.a()),
        stringResource(Res.string.cancel),
        tint = o.a.c(),
    )
}

internal val secondLambda: @Composable () -> Unit = {
    ad.a(
        F.a(a_2.a.a()),
        stringResource(Res.string.confirm),
        tint = o.a.c(),
    )
}
