/*
 * Shows a fixed list of open-source libraries with their licences. OPEN_SOURCE_LIBRARIES supplies
 * the name and licence pairs. LicensesScreen renders one row per pair in a lazy column under a top
 * bar, and that bar's back button calls onBack.
 */
package co.lordanex.meli.feature.about.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import co.lordanex.meli.theme.AppTheme

/** Library name and its licence, for the open-source libraries the desktop build ships. */
internal val OPEN_SOURCE_LIBRARIES = listOf(
    "Kotlin, kotlinx.coroutines, kotlinx.serialization, kotlinx-datetime, kotlinx-io" to "Apache License 2.0",
    "Compose Multiplatform, Material 3, Skiko" to "Apache License 2.0",
    "AndroidX Lifecycle, DataStore, Window" to "Apache License 2.0",
    "Ktor" to "Apache License 2.0",
    "Koin" to "Apache License 2.0",
    "Coil" to "Apache License 2.0",
    "Napier" to "Apache License 2.0",
    "Okio" to "Apache License 2.0",
    "JNA" to "Apache License 2.0 / LGPL 2.1",
    "webrtc-java" to "Apache License 2.0",
    "espeak-ng" to "GNU GPL 3.0",
)

/** Open-source licenses: one row per library with its licence. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun LicensesScreen(onBack: () -> Unit) {
    // The Scaffold's content padding is applied to the list so that the first row starts below the
    // top bar instead of under it.
    Scaffold(
        topBar = {
            TopAppBar(
                title = LicensesScreenComposables.titleContent,
                navigationIcon = { IconButton(onClick = onBack, content = LicensesScreenComposables.iconContent) },
            )
        },
    ) { padding ->
        LazyColumn(modifier = Modifier.fillMaxSize().padding(padding)) {
            // Each pair is split into name and licence. The list is fixed, so there are always
            // eleven rows in declaration order.
            items(OPEN_SOURCE_LIBRARIES) { (name, licence) ->
                Column(Modifier.padding(horizontal = 16.dp, vertical = 12.dp)) {
                    // The name uses onSurface and the licence the muted onSurfaceVariant, so the
                    // name reads as the heading of each row.
                    Text(name, style = AppTheme.typography.titleSmall, color = MaterialTheme.colorScheme.onSurface)
                    Text(licence, style = AppTheme.typography.bodySmall, color = MaterialTheme.colorScheme.onSurfaceVariant)
                }
                // A divider follows every row, including the last one.
                HorizontalDivider()
            }
        }
    }
}
