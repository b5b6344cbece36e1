/*
 * Checks the bridge end to end on Robolectric. A shared recorder logs every answer, and await
 * pumps the main looper until the expected count of calls arrives. The tests cover load, check and
 * stream, and the order of each, along with the dropping of items after a stream has stopped and
 * the class-name mapping of HostClassLoader.
 */
package app.runtime

import android.os.Handler
import android.os.Looper
import app.stream.StreamSink
import java.io.File
import java.util.concurrent.atomic.AtomicBoolean
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class RuntimeBridgeTest {
    private val calls = mutableListOf<List<Any?>>()
    /**
     * a records only the class of the details so that errors can be compared by type, and b reuses
     * a, so a stream error looks the same as a single error.
     */
    private val answers = object : h0.e_2, z0.g_2 {
        override fun a(code: String, message: String?, details: Any?) { calls += listOf(code, message, details?.javaClass) }
        override fun d(result: Any?) { calls += listOf("d", result) }
        override fun b(code: String, message: String?, details: Any?) = a(code, message, details)
        override fun c(item: Any?) { calls += listOf("c", item) }
        override fun a() { calls += listOf("end") }
    }
    /**
     * An empty file passes the isFile check in RuntimeHost.load, while appending .missing fails
     * that check.
     */
    private val apk = File.createTempFile("host", ".apk").apply { deleteOnExit() }
    private val trace = String::class.java

    /**
     * Fails the test if count calls have not arrived within 20 seconds.
     */
    private fun await(count: Int) {
        val end = System.currentTimeMillis() + 20_000
        while (calls.size < count) {
            assertTrue("no answer in time: $calls", System.currentTimeMillis() < end)
            ShadowLooper.idleMainLooper()
        }
    }

    /**
     * Clears the load's answer so that each test sees only its own calls.
     */
    private fun loaded() = RuntimeBridge().apply {
        loadHost(apk.path, answers)
        await(1)
        calls.clear()
    }

    @Test
    fun loadAnswersTrueOrTheFixedTextForAMissingApk() {
        RuntimeBridge().loadHost(apk.path, answers)
        await(1)
        RuntimeBridge().loadHost(apk.path + ".missing", answers)
        await(2)
        assertEquals(listOf(listOf("d", true), listOf("LOAD_FAILED", "Failed to load runtime host APK", null)), calls)
    }

    @Test
    fun checkAnswersTheHostOrFailsBeforeALoad() {
        loaded().checkHost("v1", answers)
        await(1)
        RuntimeBridge().checkHost("v1", answers)
        await(2)
        assertEquals(listOf(listOf("d", "v1 checked"), listOf("BRIDGE_ERROR", "Runtime Host not loaded", trace)), calls)
    }

    @Test
    fun streamSendsItemsInOrderThenEndsOrEndsAfterTheHostsError() {
        val bridge = loaded()
        // The two params give two items, src/v1?a=1 and src/v1?b=2, and then end, which makes
        // three calls.
        bridge.getVideoListStream("v1", "src", linkedMapOf("a" to 1, "b" to 2), answers)
        await(3)
        // A blank id makes the host throw Blank video id, which gives STREAM_ERROR followed by
        // end, for five calls in all.
        bridge.getVideoListStream(" ", "src", linkedMapOf("a" to 1), answers)
        await(5)
        // Drains anything still posted, so that a stray late item would break the equality.
        ShadowLooper.idleMainLooper()
        assertEquals(listOf(listOf("c", "src/v1?a=1"), listOf("c", "src/v1?b=2"), listOf("end"),
            listOf("STREAM_ERROR", "Blank video id", trace), listOf("end")), calls)
    }

    @Test
    fun itemAfterTheStreamEndedIsDropped() {
        val sink = object : StreamSink {
            override fun onItem(item: Any?) { calls += listOf("c", item) }
            override fun onComplete() {}
            override fun onError(e: Throwable) {}
        }
        // With isRunning false, invoke posts nothing, yet it still returns the unit it was given.
        val handler = CallbackInvocationHandler(AtomicBoolean(false), Handler(Looper.getMainLooper()), Unit, sink)
        assertSame(Unit, handler.invoke(Any(), Any::class.java.getMethod("toString"), arrayOf("late")))
        ShadowLooper.idleMainLooper()
        assertEquals(emptyList<Any>(), calls)
    }

    @Test
    fun hostClassLoaderServesTheReplacementClass() {
        // Both loadClass and findClass map this name to g0.a_2, while other names such as
        // java.lang.String still resolve as usual.
        val name = "com.lagradost.cloudstream3.utils.StringUtils"
        val loader = HostClassLoader(apk.path, null, null, javaClass.classLoader)
        assertSame(g0.a_2::class.java, loader.loadClass(name))
        assertSame(g0.a_2::class.java, loader.findClass(name))
        assertSame(String::class.java, loader.loadClass("java.lang.String"))
    }
}
