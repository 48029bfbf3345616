/*
 * Passes a loaded comment list to the GetCommentListCallback as ApiResult.Success. The parameter
 * is non-null and is forwarded without checking whether it holds any comments.
 */
package kr.zalnobex.me.idus.v2.domain.comment

import result.ApiResult
import commentcallback.GetCommentListCallback
import kr.zalnobex.me.idus.api.model.artist.ArtistItems
import kr.zalnobex.me.idus.api.model.artist.ArtistProfileComment

/** 댓글 불러오기 도메인 성공 처리기 */
class GetCommentListSuccessHandler(private val callback: GetCommentListCallback) :
    (ArtistItems<ArtistProfileComment>) -> Unit {
    override fun invoke(items: ArtistItems<ArtistProfileComment>) {
        callback.invoke(ApiResult.Success(items))
    }
}
