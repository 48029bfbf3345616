/*
 * Lists the three kinds of profile entry: story, info and empty placeholder.
 */
package kr.zalnobex.me.idus.v2.presentation.artist.profile.view

enum class ArtistProfileViewType {
    ARTIST_PROFILE_STORY,
    ARTIST_PROFILE_INFO,
    ARTIST_PROFILE_EMPTY
}
