/*
 * Holds a coroutine scope, view model and reader, and on each call passes all three to the
 * top-level requestAndLoad.
 */
package co.lordanex.meli.feature.contacts.contactimport2

import co.lordanex.meli.feature.contacts.contactimport.DeviceContactsReader
import kotlinx.coroutines.CoroutineScope

internal class RequestAndLoadRef(
    private val scope: CoroutineScope,
    private val vm: ImportContactsViewModel,
    private val reader: DeviceContactsReader
) : () -> Unit {
    fun runRequestAndLoad() {
        requestAndLoad(scope, vm, reader)
    }

    override fun invoke() = runRequestAndLoad()
}
