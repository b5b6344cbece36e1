/*
 * Receives streamed items, the stream's end and its failure.
 */
package app.stream

interface StreamSink {
    fun onItem(item: Any?)
    fun onComplete()
    fun onError(e: Throwable)
}
