/*
 * Drives one bridge through load, check and stream, taking inputs from system properties. It waits
 * on the Robolectric main looper between steps, so each step starts only after the previous one
 * has answered.
 */
package app.runtime

import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

/** The caller's part: prints each answer of load, check and stream for the -D values given. */
@RunWith(RobolectricTestRunner::class)
class BridgeExample : h0.e_2, z0.g_2 {
    /**
     * Only a, d and a() count, because a stream reply finishes with a(); b and c just print.
     */
    private var answers = 0

    override fun a(code: String, message: String?, details: Any?) = answer("a($code, $message, $details)")
    override fun d(result: Any?) = answer("d($result)")
    override fun b(code: String, message: String?, details: Any?) = println("b($code, $message, $details)")
    override fun c(item: Any?) = println("c($item)")
    override fun a() = answer("a()")

    private fun answer(call: String) {
        println(call)
        answers++
    }

    /**
     * Waits for one more answer or 60 seconds, pumping the main looper that the replies are posted
     * to; on a timeout it moves on silently.
     */
    private fun await(run: () -> Unit) {
        val expected = answers + 1
        run()
        val end = System.currentTimeMillis() + 60_000
        while (answers < expected && System.currentTimeMillis() < end) ShadowLooper.idleMainLooper()
    }

    @Test
    fun run() {
        val bridge = RuntimeBridge()
        val video = System.getProperty("video", "")
        val params = LinkedHashMap<Any?, Any?>()
        // For example, -Dparams=a=1,b=2 becomes {a=1, b=2}. Pieces without '=' are skipped, and
        // x=y=z keeps y=z as its value.
        System.getProperty("params", "").split(',').filter { '=' in it }
            .forEach { params[it.substringBefore('=')] = it.substringAfter('=') }
        await { bridge.loadHost(System.getProperty("apk", ""), this) }
        await { bridge.checkHost(video, this) }
        await { bridge.getVideoListStream(video, System.getProperty("source", ""), params, this) }
    }
}
