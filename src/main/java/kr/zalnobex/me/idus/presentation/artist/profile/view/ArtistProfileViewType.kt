/*
 * Names the three row kinds of the artist profile list: story, info and empty.
 */
package kr.zalnobex.me.idus.presentation.artist.profile.view

enum class ArtistProfileViewType {
    ARTIST_PROFILE_STORY,
    ARTIST_PROFILE_INFO,
    ARTIST_PROFILE_EMPTY
}
