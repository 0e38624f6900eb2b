/*
 * Pairs a displayable relation label with the contact type it assigns.
 */
package co.lordanex.meli.feature.contacts.addcontact

import co.lordanex.meli.feature.contacts.model.ContactType
import org.jetbrains.compose.resources.StringResource

internal data class RelationOption(val label: StringResource, val type: ContactType)
