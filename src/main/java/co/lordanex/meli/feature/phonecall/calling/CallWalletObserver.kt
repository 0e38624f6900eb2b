/*
 * Streams RemoteCallStatus updates for the given user ID as a Flow.
 */
package co.lordanex.meli.feature.phonecall.calling

import kotlinx.coroutines.flow.Flow

interface CallWalletObserver {
    fun observeWallet(userId: String): Flow<RemoteCallStatus>
}
