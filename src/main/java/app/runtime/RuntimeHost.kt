package app.runtime

import java.io.File
import java.lang.reflect.InvocationTargetException

class RuntimeHost {
    var hostClass: Class<*>? = null
    var hostObject: Any? = null
    @JvmField var loadError: Throwable? = null

    /** Loads the host's entry class from the APK and creates the host object; false when it can't. */
    fun load(apkPath: String): Boolean {
        loadError = null
        if (!File(apkPath).isFile) return false
        return try {
            val loader = HostClassLoader(apkPath, null, null, RuntimeHost::class.java.classLoader)
            val entry = loader.loadClass(ENTRY_CLASS)
            hostObject = entry.getDeclaredConstructor().newInstance()
            hostClass = entry
            true
        } catch (e: Throwable) {
            loadError = e
            false
        }
    }

    /** Calls the entry class's static method [name]; the host's own error is rethrown as it is. */
    fun invokeHost(name: String, args: Array<Any?>): Any? {
        val entry = hostClass ?: throw IllegalStateException("Runtime Host not loaded")
        try {
            return entry.methods.first { it.name == name }.invoke(null, *args)
        } catch (e: InvocationTargetException) {
            throw e.targetException
        }
    }

    companion object {
        const val ENTRY_CLASS = "app.host.RuntimeEntry"

        @JvmStatic
        fun checkHost(host: RuntimeHost, videoId: String): Any? =
            host.invokeHost("csCheckHost", arrayOf(host.hostObject, videoId))
    }
}
