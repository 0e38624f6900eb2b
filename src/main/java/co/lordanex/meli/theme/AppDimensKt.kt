/*
 * Picks one of three fixed AppDimens sets by window width class and exposes it through a
 * composition local. The AppTheme function calls rememberAppDimens and provides the result through
 * LocalDimens, which is the same local object as localDimens, so AppTheme.dimens reads it back.
 */
package co.lordanex.meli.theme

import androidx.compose.runtime.Composable
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.runtime.remember
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.window.core.layout.WindowWidthSizeClass

/**
 * With no provider above, readers get the compact set.
 */
val localDimens = compositionLocalOf { compactDimens() }

/**
 * Both names would compile to a JVM getter called getLocalDimens; renaming this one avoids the
 * clash.
 */
@get:JvmName("getLocalDimensAlias")
val LocalDimens = localDimens

/** Get the appropriate dimens based on window size class. */
@Composable
fun rememberAppDimens(windowSizeClass: WindowWidthSizeClass): AppDimens {
    // Keyed on the size class, so a set is rebuilt only when the class changes, e.g. COMPACT to
    // MEDIUM on rotation.
    return remember(windowSizeClass) {
        when (windowSizeClass) {
            WindowWidthSizeClass.COMPACT -> compactDimens()
            // Every class other than COMPACT and MEDIUM, EXPANDED included, lands here.
            WindowWidthSizeClass.MEDIUM -> mediumDimens()
            else -> expandedDimens()
        }
    }
}

// Arguments follow the AppDimens constructor order.
fun compactDimens(): AppDimens =
    AppDimens(
        16.dp,
        24.dp,
        32.dp,
        38.dp,
        48.dp,
        100.dp,
        48.dp,
        80.dp,
        8.dp,
        16.dp,
        24.dp,
        48.dp,
        Dp.Infinity,
        240.dp,
        56.dp,
        160.dp,
        4.dp,
        12.dp,
        12.dp,
        false,
        0.dp,
        24.dp,
        1f,
        3f,
        240.dp,
        800.dp,
    )

/**
 * Same argument order as compactDimens; its thirteenth argument is 450.dp rather than Dp.Infinity
 * and its boolean is true.
 */
fun mediumDimens(): AppDimens =
    AppDimens(
        20.dp,
        24.dp,
        40.dp,
        48.dp,
        56.dp,
        120.dp,
        56.dp,
        96.dp,
        10.dp,
        20.dp,
        28.dp,
        48.dp,
        450.dp,
        280.dp,
        84.dp,
        160.dp,
        4.dp,
        14.dp,
        8.dp,
        true,
        0.dp,
        24.dp,
        1f,
        3f,
        320.dp,
        1000.dp,
    )

/**
 * Here the boolean is false again and the twenty-first argument is 80.dp, where both other sets
 * pass 0.dp.
 */
fun expandedDimens(): AppDimens =
    AppDimens(
        24.dp,
        24.dp,
        48.dp,
        56.dp,
        64.dp,
        140.dp,
        64.dp,
        112.dp,
        12.dp,
        24.dp,
        32.dp,
        48.dp,
        500.dp,
        320.dp,
        64.dp,
        120.dp,
        5.dp,
        16.dp,
        12.dp,
        false,
        80.dp,
        28.dp,
        1f,
        3f,
        340.dp,
        1200.dp,
    )
