/*
 * Receives an Item wrapping a FindAccountResultResponse and passes its data field to the stored
 * callback as Resource.Success.
 */
package kr.zalnobex.me.idus.domain.signin.contents.complete

import kr.zalnobex.me.idus.api.model.account.find.FindAccountResultResponse
import kr.zalnobex.me.idus.api.model.base.Item

import resource.Resource

class GetFindAccountResultSuccessCallback(private val callback: (Resource<FindAccountResultResponse>) -> Unit) :
        Function1<Item<FindAccountResultResponse>, Unit> {
    /**
     * Only the data field reaches the callback, passed on as is; the Item wrapper itself is
     * dropped.
     */
    override fun invoke(items: Item<FindAccountResultResponse>) = callback(Resource.Success(items.data))
}
