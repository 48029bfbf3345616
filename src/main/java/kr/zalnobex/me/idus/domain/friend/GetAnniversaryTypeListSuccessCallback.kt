/*
 * Wraps the AnniversaryTypeList received on success directly in Resource.Success and passes it to
 * the stored callback. The payload is not taken out of any holder first.
 */
package kr.zalnobex.me.idus.domain.friend

import kr.zalnobex.me.idus.api.model.anniversary.AnniversaryTypeList
import resource.Resource

internal class GetAnniversaryTypeListSuccessCallback(
    private val callback: (Resource<AnniversaryTypeList>) -> Unit
) : Function1<AnniversaryTypeList, Unit> {
    override fun invoke(it: AnniversaryTypeList) {
        val success = Resource.Success<AnniversaryTypeList>(it)
        callback(success)
    }
}
