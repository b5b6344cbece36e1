/*
 * Runs load, check and video-list requests as coroutines against one RuntimeHost owned by the
 * bridge, and turns each outcome into calls on the caller's h0.e_2 or z0.g_2. Load must succeed
 * first on the same bridge, because check and stream go through invokeHost, which throws until
 * load sets the host class.
 */
package app.runtime

import app.loader.LoadCallback
import app.stream.StreamSink
import java.util.LinkedHashMap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/** The caller's entry: each job runs off the main thread and answers on it. */
class RuntimeBridge : CoroutineScope {
    /**
     * SupervisorJob keeps one failed request from cancelling the scope, so later launches still
     * run; IO takes the file and reflection work off the main thread.
     */
    override val coroutineContext = SupervisorJob() + Dispatchers.IO
    private val host = RuntimeHost()

    fun loadHost(apkPath: String, result: h0.e_2) {
        launch {
            val loaded = host.load(apkPath)
            // The load flag and the host go to the reporter on the main dispatcher; on a false
            // flag the reason stays in host.loadError.
            withContext(Dispatchers.Main) { RuntimeLoadReporter(loaded, result, host, null).g(this@RuntimeBridge, null) }
        }
    }

    fun checkHost(videoId: String, result: h0.e_2) {
        launch {
            HostCheckTask(host, videoId, object : LoadCallback {
                override fun onHostChecked(res: Any?, host: RuntimeHost) = result.d(res)
                override fun onError(e: Throwable) {
                    BridgeErrorReporter(result, e, null).g(this@RuntimeBridge, null)
                }
            }).check()
        }
    }

    fun getVideoListStream(videoId: String, sourceKey: String, params: LinkedHashMap<Any?, Any?>, sink: z0.g_2) {
        launch {
            VideoListStreamTask(host, videoId, sourceKey, params, object : StreamSink {
                override fun onItem(item: Any?) = sink.c(item)
                override fun onComplete() = sink.a()
                override fun onError(e: Throwable) {
                    StreamErrorReporter(sink, e, null).g(this@RuntimeBridge, null)
                }
            }).start()
        }
    }
}
