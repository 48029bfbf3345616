/*
 * Wraps any Throwable from the sort-list request in a Resource.Error typed to SortListResponse and
 * forwards it to the stored callback.
 */
package kr.zalnobex.me.idus.domain.filter

import kr.zalnobex.me.idus.v2.api.model.filter.SortListResponse
import resource.Resource

internal class SortListErrorCallback(
    private val callback: (Resource<SortListResponse>) -> Unit
) : Function1<Throwable, Unit> {
    override fun invoke(it: Throwable) {
        val error = Resource.Error<SortListResponse>(it)
        callback(error)
    }
}
