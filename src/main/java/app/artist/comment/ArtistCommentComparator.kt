package app.artist.comment

import kr.zalnobex.me.idus.api.model.artist.ArtistProfileComment

/**
 * Orders by created time descending, treating a null key as 0. Both arguments must be
 * ArtistProfileComment, otherwise the cast throws.
 */
class ArtistCommentComparator<T> : Comparator<T> {
    override fun compare(a: T, b: T): Int {
        val ap = a as ArtistProfileComment
        val bp = b as ArtistProfileComment
        return (bp._created ?: 0L).compareTo(ap._created ?: 0L)
    }
}
