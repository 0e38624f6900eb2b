package co.lordanex.meli.feature.contacts.selection.sorting

import co.lordanex.meli.feature.contacts.model.ContactPerson

/** Sort by most-recent interaction on the given channel, then by count, then by name. */
fun sortContacts(list: List<ContactPerson>, channel: ContactChannel): List<ContactPerson> {
    return list.sortedWith(
        compareByDescending<ContactPerson> { channel.timestampOf(it) }
            .thenByDescending { channel.countOf(it) }
            .thenBy { it.name }
    )
}

/** Same as [sortContacts] but floats contacts whose IDs are in [priorityIds] to the top. */
fun sortContactsWithPriority(
    list: List<ContactPerson>,
    channel: ContactChannel,
    priorityIds: Set<String>
): List<ContactPerson> {
    if (priorityIds.isEmpty()) return sortContacts(list, channel)

    // Priority ids that match no contact are ignored.
    val (priorityList, remainingList) = list.partition { it.id in priorityIds }

    // Priority contacts are ordered by descending position in the priorityIds set.
    val orderLookup = priorityIds.toList()
    val sortedPriority = preservePriorityOrder(priorityList, orderLookup)
    val sortedRemaining = sortContacts(remainingList, channel)

    // Priority contacts always come first, whatever their recency or count.
    return sortedPriority + sortedRemaining
}

private fun preservePriorityOrder(
    contacts: List<ContactPerson>,
    priorityOrder: List<String>
): List<ContactPerson> {
    // Ids found later in priorityOrder sort first. The sort is stable, so ties keep their input
    // order. Each comparison calls indexOf, which scans the list.
    return contacts.sortedWith { a, b ->
        val aIndex = priorityOrder.indexOf(a.id)
        val bIndex = priorityOrder.indexOf(b.id)
        bIndex.compareTo(aIndex)
    }
}
