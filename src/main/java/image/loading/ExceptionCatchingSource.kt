package image.loading

import okio.Buffer
import okio.ForwardingSource
import okio.Source

/**
 * Source that remembers the last exception thrown while reading, so a caller whose reader
 * swallows read errors (BitmapFactory) can rethrow it afterwards.
 */
class ExceptionCatchingSource(delegate: Source) : ForwardingSource(delegate) {

    var exception: Exception? = null
        private set

    override fun read(sink: Buffer, byteCount: Long): Long {
        try {
            return super.read(sink, byteCount)
        } catch (e: Exception) {
            exception = e
            throw e
        }
    }
}
