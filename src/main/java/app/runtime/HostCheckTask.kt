/*
 * Runs a host check and hands either its result or any thrown failure to the callback on the main
 * dispatcher.
 */
package app.runtime

import app.loader.LoadCallback
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class HostCheckTask(
    private val host: RuntimeHost,
    private val videoId: String,
    private val callback: LoadCallback
) {
    suspend fun check() {
        try {
            val res = RuntimeHost.checkHost(host, videoId)
            withContext(Dispatchers.Main) { callback.onHostChecked(res, host) }
        } catch (e: Throwable) {
            withContext(Dispatchers.Main) { callback.onError(e) }
        }
    }
}
