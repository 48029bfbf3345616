/*
 * Review list row kinds; ReviewViewModel reports ARTIST_REVIEW's ordinal as its view type.
 */
package kr.zalnobex.me.idus.presentation.artist.reivew.view

enum class LanbeTecViewType {
    ARTIST_REVIEW,
    ARTIST_REVIEW_EMPTY
}
