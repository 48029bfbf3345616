/*
 * Reports a successful sort-list result: the SortListResponse is unwrapped from its Item holder
 * through value, wrapped as Resource.Success, and passed to the callback.
 */
package kr.zalnobex.me.idus.domain.filter

import kr.zalnobex.me.idus.api.model.base.Item
import kr.zalnobex.me.idus.v2.api.model.filter.SortListResponse
import resource.Resource

internal class SortListSuccessCallback(
    private val callback: (Resource<SortListResponse>) -> Unit
) : Function1<Item<SortListResponse>, Unit> {
    override fun invoke(it: Item<SortListResponse>) {
        val success = Resource.Success<SortListResponse>(it.value)
        callback(success)
    }
}
