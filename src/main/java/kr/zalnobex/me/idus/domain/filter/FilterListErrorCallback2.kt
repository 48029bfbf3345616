/*
 * Wraps each failure of the filter-list request as Resource.Error for FilterList and hands it on
 * to the stored callback unchanged.
 */
package kr.zalnobex.me.idus.domain.filter

import kr.zalnobex.me.idus.api.model.filter.FilterList
import resource.Resource

internal class FilterListErrorCallback2(
    private val callback: (Resource<FilterList>) -> Unit
) : Function1<Throwable, Unit> {
    override fun invoke(it: Throwable) {
        val error = Resource.Error<FilterList>(it)
        callback(error)
    }
}
