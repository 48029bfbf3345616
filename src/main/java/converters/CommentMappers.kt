package converters

import app.artist.comment.ArtistProfileComment
import kr.zalnobex.me.idus.api.model.artist.ArtistProfileComment as ArtistProfileCommentResponse

/**
 * Turns the artist profile comments of the API into the comments the comment list shows.
 */
object CommentMappers {

    /**
     * One list comment per response comment, in order: a comment written by the seller is an
     * artist comment, whose text and writer name are the artist's; a missing list gives none.
     */
    fun toArtistComments(comments: List<ArtistProfileCommentResponse>?): List<ArtistProfileComment> =
        comments.orEmpty().map { comment ->
            val isArtist = comment._isSeller == true
            ArtistProfileComment(
                id = comment._uuid,
                content = comment._comment,
                artistContent = if (isArtist) comment._comment else null,
                isArtistComment = isArtist,
                isSecret = null,
                writerId = comment._writerUUID,
                writerName = if (isArtist) comment._artistName else comment._name,
                picture = ArtistProfileComment.Picture(comment._userPicture?.picUrl)
            )
        }
}
