/*
 * Keys a file by its path, adding ':' and its last-modified time when includeModified is set, so
 * edits change the key.
 */
package app.cache.key

import coil.request.Options
import java.io.File

internal class FileKeyFactory(
    private val includeModified: Boolean
) : CacheKeyFactory<File> {
    override fun buildKey(value: File, context: Options): String {
        return if (includeModified) {
            value.path + ':' + value.lastModified()
        } else {
            value.path
        }
    }
}
