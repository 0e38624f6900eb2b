/*
 * Calls requestAndLoad with the same scope, view model and reader as RequestAndLoadRef, so a retry
 * runs the full request-and-load path again.
 */
package co.lordanex.meli.feature.contacts.contactimport2

import co.lordanex.meli.feature.contacts.contactimport.DeviceContactsReader
import kotlinx.coroutines.CoroutineScope

internal class RetryRequestAndLoadRef(
    private val scope: CoroutineScope,
    private val vm: ImportContactsViewModel,
    private val reader: DeviceContactsReader
) : () -> Unit {
    fun runRetryRequestAndLoad() {
        requestAndLoad(scope, vm, reader)
    }

    override fun invoke() = runRetryRequestAndLoad()
}
