/*
 * Defines an image result holding an unread image source, an optional MIME type, and its data
 * source, compared by value over those fields.
 */
package app.image.result

import coil.decode.DataSource
import coil.decode.ImageSource

/** A result that contains an [ImageSource]. */
class SourceResult(
    val source: ImageSource,
    val mimeType: String?,
    val dataSource: DataSource,
) : ImageResult() {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        return other is SourceResult &&
            source == other.source &&
            mimeType == other.mimeType &&
            dataSource == other.dataSource
    }

    override fun hashCode(): Int {
        var result = source.hashCode()
        // A null mimeType hashes to 0 through Kotlin's nullable hashCode extension.
        result = 31 * result + mimeType.hashCode()
        result = 31 * result + dataSource.hashCode()
        return result
    }
}
