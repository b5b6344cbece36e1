/*
 * Receives a host check's result along with its host, or the check's failure.
 */
package app.loader

import app.runtime.RuntimeHost

interface LoadCallback {
    fun onHostChecked(res: Any?, host: RuntimeHost)
    fun onError(e: Throwable)
}
