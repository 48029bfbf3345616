package comment

/**
 * What one artist profile comment row shows: the writer's picture and name, the comment text, and
 * whether it is the first row of its group.
 */
data class ArtistCommentData(
    val picUrl: String,
    val name: String,
    val text: String,
    val isFirst: Boolean
)
