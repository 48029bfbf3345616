/*
 * Reports a successful filter-apply result: the response is taken out of its Item holder through
 * value, wrapped as Resource.Success, and handed to the callback once.
 */
package kr.zalnobex.me.idus.domain.filter

import kr.zalnobex.me.idus.api.model.base.Item
import kr.zalnobex.me.idus.api.model.filter.ApplyFilterResponse
import resource.Resource

internal class ApplyFilterSuccessCallback(
    private val callback: (Resource<ApplyFilterResponse>) -> Unit
) : Function1<Item<ApplyFilterResponse>, Unit> {
    override fun invoke(it: Item<ApplyFilterResponse>) {
        val success = Resource.Success<ApplyFilterResponse>(it.value)
        callback(success)
    }
}
