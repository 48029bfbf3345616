/*
 * Function object that wraps received ArtistItems of ArtistProfileComment in Resource.Success and
 * passes them on, without filtering or mapping the items.
 */
package kr.zalnobex.me.idus.domain.purcase.review

import kr.zalnobex.me.idus.api.model.artist.ArtistItems
import kr.zalnobex.me.idus.api.model.artist.ArtistProfileComment
import resource.Resource

class GetReviewCommentSuccessCallback(val callback: (Resource<ArtistItems<ArtistProfileComment>>) -> Unit) :
  (ArtistItems<ArtistProfileComment>) -> Unit {
  override fun invoke(commentItems: ArtistItems<ArtistProfileComment>) {
    callback(Resource.Success(commentItems))
  }

}
