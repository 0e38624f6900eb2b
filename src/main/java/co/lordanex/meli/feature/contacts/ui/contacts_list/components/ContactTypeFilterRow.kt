/*
 * Draws a horizontally scrolling row of filter chips: a leading "All" chip, then one chip per
 * ContactType in enum order. The row keeps no selection of its own. It reports taps through
 * onContactTypeSelected and highlights whichever value the caller passes back in.
 */
package co.lordanex.meli.feature.contacts.ui.contacts_list.components

import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material3.FilterChip
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import app.resources.strings.Res
import app.resources.strings.contact_filter_all
import co.lordanex.meli.feature.contacts.model.ContactType
import co.lordanex.meli.feature.contacts.model.getDisplayName
import co.lordanex.meli.theme.AppTheme
import org.jetbrains.compose.resources.stringResource

/** "All" plus one chip per contact type; null stands for "All". */
@Composable
fun ContactTypeFilterRow(
    selectedContactType: ContactType?,
    onContactTypeSelected: (ContactType?) -> Unit,
    modifier: Modifier = Modifier,
) {
    // Horizontal scrolling lets chips beyond the screen width be reached. Selection is plain
    // equality, so a null selectedContactType highlights only the "All" chip. Test tags use the
    // enum name, or "ALL" for null, such as contact_filter_ALL.
    Row(
        modifier = modifier.fillMaxWidth().horizontalScroll(rememberScrollState()),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        (listOf<ContactType?>(null) + ContactType.entries).forEach { type ->
            FilterChip(
                selected = type == selectedContactType,
                onClick = { onContactTypeSelected(type) },
                label = {
                    Text(
                        text = type?.getDisplayName() ?: stringResource(Res.string.contact_filter_all),
                        style = AppTheme.typography.labelLarge,
                    )
                },
                modifier = Modifier.testTag("contact_filter_${type?.name ?: "ALL"}"),
            )
        }
    }
}
