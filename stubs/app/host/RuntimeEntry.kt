// Stand-in for the runtime host APK's entry class, which can't be had here: on the test class path
// only, where HostClassLoader finds it through its parent. Its answers are computed from its inputs.
package app.host

class RuntimeEntry {
    companion object {
        @JvmStatic
        fun csCheckHost(host: Any?, videoId: String): String = "${id(videoId)} checked"

        @JvmStatic
        fun csGetVideoListStream(host: Any?, videoId: String, sourceKey: String, callback: (Any?) -> Any?, params: Map<Any?, Any?>) {
            id(videoId)
            params.forEach { (key, value) -> callback("$sourceKey/$videoId?$key=$value") }
        }

        private fun id(videoId: String) = videoId.ifBlank { throw IllegalArgumentException("Blank video id") }
    }
}
