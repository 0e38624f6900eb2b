/*
 * Holds one shared composable row-content lambda that shows the localized add-contact label in the
 * theme's large label style.
 */
package co.lordanex.meli.feature.contacts.list

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import app.resources.strings.Res
import app.resources.strings.contacts_add_contact
import co.lordanex.meli.theme.AppTheme
import org.jetbrains.compose.resources.stringResource

object ContactsListSingletons {
    /**
     * Being a val in an object, this lambda is created once, and every caller gets that same
     * instance.
     */
    val contactsListScreenLambda: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(Res.string.contacts_add_contact),
            style = AppTheme.typography.labelLarge
        )
    }
}
