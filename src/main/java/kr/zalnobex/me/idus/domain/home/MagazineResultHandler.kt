/*
 * Passes a magazine response on as Resource.Success only when its item list holds at least one
 * entry.
 */
package kr.zalnobex.me.idus.domain.home

import helper.EmptyResultHelper
import kr.zalnobex.me.idus.api.model.main.HomeMagazineResponse
import resource.Resource

class MagazineResultHandler(
    private val callback: (Resource<HomeMagazineResponse>) -> Unit
) : (HomeMagazineResponse) -> Unit {
    override fun invoke(response: HomeMagazineResponse) =
        if (!response.items.isNullOrEmpty()) {
            callback(Resource.Success(response))
        } else {
            // A null item list and an empty one both end here, and the callback is given to
            // EmptyResultHelper.reportEmpty.
            EmptyResultHelper.reportEmpty(callback)
        }
}
