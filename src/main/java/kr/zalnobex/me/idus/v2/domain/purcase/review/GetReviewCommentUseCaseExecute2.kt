/*
 * Adapts a review-comment callback into a success handler that passes the whole ArtistItems
 * response on as a success, without unwrapping it.
 */
package kr.zalnobex.me.idus.v2.domain.purcase.review

import kr.zalnobex.me.idus.api.model.artist.ArtistItems
import kr.zalnobex.me.idus.api.model.artist.ArtistProfileComment
import result.ApiResult

class GetReviewCommentUseCaseExecute2(
    val callback: (ApiResult<ArtistItems<ArtistProfileComment>>) -> Unit)
 : Function1<ArtistItems<ArtistProfileComment>, Unit> {
  override fun invoke(response: ArtistItems<ArtistProfileComment>) {
    callback.invoke(ApiResult.Success(response))
  }
}
