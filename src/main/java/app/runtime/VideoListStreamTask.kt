/*
 * Starts the host's video list stream and bridges its callbacks into a StreamSink. A shared
 * running flag, the main-thread handler and the host's Unit instance are handed to the invocation
 * handler. Completion or failure is reported on the main thread once the host call returns or
 * throws.
 */
package app.runtime

import android.os.Handler
import android.os.Looper
import app.stream.StreamSink
import java.lang.reflect.Proxy
import java.util.LinkedHashMap
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class VideoListStreamTask(
    private val host: RuntimeHost,
    private val videoId: String,
    private val sourceKey: String,
    private val params: LinkedHashMap<Any?, Any?>,
    private val callback: StreamSink
) {
    suspend fun start() {
        // Cleared on both exit paths before onComplete or onError is reported.
        val isRunning = AtomicBoolean(true)
        val mainHandler = Handler(Looper.getMainLooper())
        try {
            val hostClass = host.hostClass ?: throw IllegalStateException("Runtime Host not loaded")
            val loader = hostClass.classLoader ?: throw IllegalStateException("No Host ClassLoader")
            // Function1 and Unit come from the host's loader so the proxy's types match the host's
            // signatures.
            val function1Class = loader.loadClass("kotlin.jvm.functions.Function1")
            val unitClass = loader.loadClass("kotlin.Unit")
            val unit = unitClass.getField("INSTANCE").get(null)
            // The host's Function1 lives in its own class loader, so the callback is bridged through a dynamic proxy.
            val proxyStub = Proxy.newProxyInstance(loader, arrayOf(function1Class), CallbackInvocationHandler(isRunning, mainHandler, unit, callback))

            host.invokeHost("csGetVideoListStream", arrayOf<Any?>(host.hostObject, videoId, sourceKey, proxyStub, params))
            isRunning.set(false)
            // Posting queues onComplete behind main-looper messages already pending, without
            // suspending.
            mainHandler.post { callback.onComplete() }
        } catch (e: Throwable) {
            isRunning.set(false)
            withContext(Dispatchers.Main) { callback.onError(e) }
        }
    }
}
