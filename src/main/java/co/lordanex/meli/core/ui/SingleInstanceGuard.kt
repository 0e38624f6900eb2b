package co.lordanex.meli.core.ui

import java.net.InetAddress
import java.net.ServerSocket

object SingleInstanceGuard {
    private const val lockPort: Int = 47200

    @Volatile
    private var socket: ServerSocket? = null

    /**
     * Tries to acquire a simple TCP-based single-instance lock.
     *
     * If the socket cannot be bound, returns false.
     */
    fun tryAcquire(): Boolean = try {
        // Kept in a field so the loopback port stays bound; any later bind, even in this process,
        // fails.
        socket = ServerSocket(lockPort, 1, InetAddress.getLoopbackAddress())
        true
    } catch (e: Exception) {
        false
    }
}
