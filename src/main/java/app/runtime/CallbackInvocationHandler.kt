package app.runtime

import android.os.Handler
import app.stream.StreamSink
import java.lang.reflect.InvocationHandler
import java.lang.reflect.Method
import java.util.concurrent.atomic.AtomicBoolean

/** Serves the host's Function1 callback: each item sent while the stream runs is posted to the sink. */
class CallbackInvocationHandler(
    private val isRunning: AtomicBoolean,
    private val mainHandler: Handler,
    private val unit: Any?,
    private val callback: StreamSink
) : InvocationHandler {
    override fun invoke(proxy: Any, method: Method, args: Array<out Any?>?): Any? {
        if (isRunning.get()) {
            val item = args?.firstOrNull()
            mainHandler.post { callback.onItem(item) }
        }
        return unit
    }
}
