/*
 * Forwards an Items<SponsorResponse> result to the stored callback, but only if its data list
 * holds at least one entry; otherwise the callback is handed to EmptyResultHelper.
 */
package kr.zalnobex.me.idus.domain.sponsor

import util.EmptyResultHelper

import kr.zalnobex.me.idus.api.model.base.Items
import kr.zalnobex.me.idus.legacy.data.api.data.sponsor.SponsorResponse

import resource.Resource

class GetSponsorSuccessCallback(private val callback: (Resource<Items<SponsorResponse>>) -> Unit) :
    Function1<Items<SponsorResponse>, Unit> {
  override fun invoke(items: Items<SponsorResponse>) {
    // A null data list and an empty one are treated the same way.
    if (items.data.isNullOrEmpty()) {
      EmptyResultHelper.onEmpty(callback)
      // Returning here keeps a Success from being sent after the empty handling.
      return
    }
    callback(Resource.Success(items))
  }
}
