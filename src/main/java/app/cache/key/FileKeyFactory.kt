package app.cache.key

import app.image.request.KeyContext
import java.io.File

internal class FileKeyFactory(
    private val includeModified: Boolean
) : CacheKeyFactory<File> {
    override fun buildKey(value: File, context: KeyContext): String {
        return if (includeModified) {
            // Appending the modification time makes an edited file miss the old entry; a missing
            // file yields 0.
            value.path + ':' + value.lastModified()
        } else {
            value.path
        }
    }
}
