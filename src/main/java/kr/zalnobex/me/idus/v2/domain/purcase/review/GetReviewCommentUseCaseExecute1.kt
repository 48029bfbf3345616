/*
 * Wraps a review-comment result callback as a function that turns any Throwable it receives into a
 * failure result.
 */
package kr.zalnobex.me.idus.v2.domain.purcase.review

import kr.zalnobex.me.idus.api.model.artist.ArtistItems
import kr.zalnobex.me.idus.api.model.artist.ArtistProfileComment
import result.ApiResult

class GetReviewCommentUseCaseExecute1(
    val callback: (ApiResult<ArtistItems<ArtistProfileComment>>) -> Unit)
 : Function1<Throwable, Unit> {
  override fun invoke(error: Throwable) {
    callback.invoke(ApiResult.Failure(error))
  }
}
