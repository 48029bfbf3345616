/*
 * Class grid row kinds; their ordinals serve as spacing view types.
 */
package kr.zalnobex.me.idus.v2.presentation.artist.education.view

enum class ArtistEducationViewType {
    ARTIST_EDUCATION_DEFAULT,
    ARTIST_EDUCATION_HEADER,
    ARTIST_EDUCATION_EMPTY,
}
