/*
 * Success adapter that reports the whole Items object as Resource.Success only when its items list
 * has entries.
 */
package kr.zalnobex.me.idus.domain.coupon

import kr.zalnobex.me.idus.api.model.base.Items
import kr.zalnobex.me.idus.api.model.coupon.DaltaRa
import resource.Resource
import util.EmptyResultHelper

internal class GetDaltaRaListUseCaseExecute2(
    private val callback: (Resource<Items<DaltaRa>>) -> Unit
) : (Items<DaltaRa>) -> Unit {

    override fun invoke(
        it: Items<DaltaRa>
    ) {
        val isNotEmpty = !it.items.isNullOrEmpty()

        // Double negative: this branch runs when items is null or has zero entries.
        if (!isNotEmpty) {
            EmptyResultHelper.notifyEmpty(callback)
            return
        }

        callback.invoke(Resource.Success(it))
    }

}
