package kr.zalnobex.me.idus.v2.presentation.artist.reivew.view

/**
 * Two item kinds: an artist review, and the empty-review case.
 */
enum class LanbeTecViewType {
    ARTIST_REVIEW,
    ARTIST_REVIEW_EMPTY,
}
