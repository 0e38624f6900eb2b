/*
 * Mimics AsyncTask with GlobalScope coroutines: execute runs onPreExecute on the main dispatcher,
 * doInBackground on the default dispatcher, then onPostExecute on main with its result.
 * THREAD_POOL_EXECUTOR launches each Runnable as its own coroutine.
 */
package android.os

import java.util.concurrent.Executor
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

abstract class AsyncTask {
    companion object {
        @JvmField
        val THREAD_POOL_EXECUTOR: Executor = Executor {
            GlobalScope.launch {
                it.run()
            }
        }
    }

    fun execute(vararg params: Any?): AsyncTask {
        GlobalScope.launch {
            withContext(Dispatchers.Main) {
                onPreExecute()
            }
            val res = doInBackground(*params)
            withContext(Dispatchers.Main) {
                onPostExecute(res)
            }
        }
        // Returns at once; the callbacks run later in the launched coroutine.
        return this
    }

    protected abstract fun doInBackground(vararg params: Any?): Any

    protected open fun onPreExecute(){}
    protected open fun onPostExecute(result: Any){}
}
