/*
 * Turns each Throwable from the filter-apply request into a Resource.Error typed to
 * ApplyFilterResponse and passes it straight to the stored callback.
 */
package kr.zalnobex.me.idus.domain.filter

import kr.zalnobex.me.idus.api.model.filter.ApplyFilterResponse
import resource.Resource

internal class ApplyFilterErrorCallback2(
    private val callback: (Resource<ApplyFilterResponse>) -> Unit
) : Function1<Throwable, Unit> {
    override fun invoke(it: Throwable) {
        val error = Resource.Error<ApplyFilterResponse>(it)
        callback(error)
    }
}
