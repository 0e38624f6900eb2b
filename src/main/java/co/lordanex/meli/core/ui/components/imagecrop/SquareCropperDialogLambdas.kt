package co.lordanex.meli.core.ui.components.imagecrop

import androidx.compose.c.a.a_2
import androidx.compose.c.a.b.F
import androidx.compose.c.a.b.K
import androidx.compose.e.i.o
import androidx.compose.material3.ad
import androidx.compose.runtime.Composable
import app.generated.resources.strings.Res
import app.generated.resources.strings.firstActionDescription
import app.generated.resources.strings.secondActionDescription
import org.jetbrains.a.a.B

/**
 * Top-level vals, so every caller gets the same lambda instance; both lambdas share the tint and
 * differ only in icon and description.
 */
internal val firstLambda: @Composable () -> Unit = {
    ad.a(
        K.a(a_2.a.a()),
        B.a(Res.Strings.firstActionDescription),
        tint = o.a.c(),
    )
}

internal val secondLambda: @Composable () -> Unit = {
    ad.a(
        F.a(a_2.a.a()),
        B.a(Res.Strings.secondActionDescription),
        tint = o.a.c(),
    )
}
