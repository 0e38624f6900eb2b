/*
 * Handler-like API that schedules Runnables as GlobalScope coroutines on the main dispatcher
 * instead of queueing them on the given looper, which, like the callback, is ignored. post and
 * postDelayed always return true; sendMessage only recognizes two message ids.
 */
package android.os

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

open class Handler(looper: Looper?, callback: Handler.Callback?) {

    companion object {
        @JvmStatic
        fun createAsync(looper: Looper) = Handler(looper)
    }

    fun post(r: Runnable): Boolean {
        GlobalScope.launch (Dispatchers.Main) {
            r.run()
        }
        return true
    }

    fun postDelayed(r: Runnable, delayMillis: Long): Boolean {
        GlobalScope.launch (Dispatchers.Main) {
            delay(delayMillis)
            r.run()
        }
        return true
    }

    fun removeCallbacks(r: Runnable) {}

    val iMessenger: IMessenger
        get() = object : IMessenger {}

    fun obtainMessage(what: Int) = Message(what, null)
    fun obtainMessage(what: Int, obj: Any) = Message(what, obj)

    /**
     * Ids 6 and 7 yield false; any other id, e.g. 3, throws IllegalArgumentException with message
     * "3".
     */
    fun sendMessage(msg: Message) =
            when (msg.id) {
                6 -> false
                7 -> false
                else -> throw IllegalArgumentException(msg.id.toString())
            }



    constructor(looper: Looper) : this(looper, null)

    interface Callback
}
