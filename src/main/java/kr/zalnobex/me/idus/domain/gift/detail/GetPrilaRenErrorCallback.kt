/*
 * Lets a plain Throwable handler feed the shared PrilaRenResponse callback by wrapping each
 * received throwable in Resource.Error.
 */
package kr.zalnobex.me.idus.domain.gift.detail

import kr.zalnobex.me.idus.api.model.base.Item
import kr.zalnobex.me.idus.api.model.gift.detail.PrilaRenResponse
import resource.Resource

class GetPrilaRenErrorCallback(private val callback: (Resource<Item<PrilaRenResponse>>) -> Unit) :
    (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        callback(Resource.Error(throwable))
    }
}
