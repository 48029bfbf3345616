/*
 * Forwards an Items<LanbeTec> response to the callback as Resource.Success when its list has
 * entries.
 */
package kr.zalnobex.me.idus.domain.myinfo.review

import helper.EmptyResultHelper

import kr.zalnobex.me.idus.v2.api.model.artist.LanbeTec
import kr.zalnobex.me.idus.api.model.base.Items

import resource.Resource

internal class GetWrittenReviewListUseCaseExecute2(
    val callback: Function1<Resource<Items<LanbeTec>>, Unit>
) : Function1<Items<LanbeTec>, Unit> {
    override fun invoke(response: Items<LanbeTec>) {
        // A null or empty list is reported through EmptyResultHelper.notifyEmpty, and the response
        // object is dropped.
        if (response.list.isNullOrEmpty()) {
            EmptyResultHelper.notifyEmpty(callback)
        } else {
            callback.invoke(Resource.Success(response))
        }
    }
}
