package app.artist.comment

/**
 * A comment on an artist's profile as the comment list shows it. Artist replies carry their text in
 * artistContent. isHighlighted can change after the comment is built.
 */
class ArtistProfileComment(
    val id: String?,
    val content: String?,
    val artistContent: String?,
    val isArtistComment: Boolean?,
    val isSecret: Boolean?,
    val writerId: String?,
    val writerName: String?,
    val picture: Picture?,
    var isHighlighted: Boolean = false
) {
    /** The writer's profile picture. */
    data class Picture(val url: String?)
}
