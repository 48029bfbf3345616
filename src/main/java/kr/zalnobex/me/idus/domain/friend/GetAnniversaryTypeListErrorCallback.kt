/*
 * Converts any Throwable from the anniversary-type-list request into a Resource.Error typed to
 * AnniversaryTypeList and forwards it to the callback.
 */
package kr.zalnobex.me.idus.domain.friend

import kr.zalnobex.me.idus.api.model.anniversary.AnniversaryTypeList
import resource.Resource

internal class GetAnniversaryTypeListErrorCallback(
    private val callback: (Resource<AnniversaryTypeList>) -> Unit
) : Function1<Throwable, Unit> {
    override fun invoke(it: Throwable) {
        val error = Resource.Error<AnniversaryTypeList>(it)
        callback(error)
    }
}
