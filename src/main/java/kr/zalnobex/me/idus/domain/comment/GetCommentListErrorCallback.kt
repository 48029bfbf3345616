package kr.zalnobex.me.idus.domain.comment

import kr.zalnobex.me.idus.api.model.artist.ArtistItems
import kr.zalnobex.me.idus.api.model.artist.ArtistProfileComment
import resource.Resource

/**
 * Passes a failed comment list request on to the callback as an error.
 */
class GetCommentListErrorCallback(
    private val callback: ((Resource<ArtistItems<ArtistProfileComment>>) -> Unit)
) : (Throwable) -> Unit {
    /**
     * The error is typed to the same list of profile comments the result callback delivers.
     */
    override fun invoke(throwable: Throwable) {
        callback.invoke(Resource.Error<ArtistItems<ArtistProfileComment>>(throwable))
    }
}
