/*
 * Turns a Throwable-taking failure handler into a call on the shared callback, wrapping the
 * throwable in Resource.Error before passing it on.
 */
package kr.zalnobex.me.idus.domain.gift.detail

import kr.zalnobex.me.idus.api.model.base.Item
import kr.zalnobex.me.idus.api.model.gift.detail.PrilaRenResponse
import resource.Resource

class CancelGiftOrderErrorCallback(private val callback: (Resource<Item<PrilaRenResponse>>) -> Unit) :
    (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        callback(Resource.Error(throwable))
    }
}
