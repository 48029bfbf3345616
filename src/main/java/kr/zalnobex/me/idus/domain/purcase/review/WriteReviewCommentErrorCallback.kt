/*
 * Function object that wraps any Throwable in Resource.Error and hands it to a callback typed for
 * artist profile comments.
 */
package kr.zalnobex.me.idus.domain.purcase.review

import kr.zalnobex.me.idus.api.model.artist.ArtistItems
import kr.zalnobex.me.idus.api.model.artist.ArtistProfileComment
import resource.Resource

class WriteReviewCommentErrorCallback(val callback: (Resource<ArtistItems<ArtistProfileComment>>) -> Unit) :
  (Throwable) -> Unit {
  override fun invoke(error: Throwable) {
    callback(Resource.Error(error))
  }

}
