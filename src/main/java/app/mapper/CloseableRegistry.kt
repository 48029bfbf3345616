/*
 * Holds a volatile closed flag, a ProductMapper for view type 0, and insertion-ordered entries and
 * closeables; the companion closes single resources.
 */
package app.mapper

import app.bridge.ViewMappers

class CloseableRegistry {
    @Volatile
    private var closed = false
    private val mapper = ProductMapper(0)
    private val entries: MutableMap<Any, Any> = LinkedHashMap()
    private val closeables: MutableSet<AutoCloseable> = LinkedHashSet()

    companion object {
        // A null argument does nothing; any Exception thrown while closing is rethrown wrapped in
        // RuntimeException.
        fun closeQuietly(closeable: AutoCloseable?) {
            if (closeable != null) {
                try {
                    ViewMappers.closeResource(closeable)
                } catch (e: Exception) {
                    throw RuntimeException(e)
                }
            }
        }
    }
}
