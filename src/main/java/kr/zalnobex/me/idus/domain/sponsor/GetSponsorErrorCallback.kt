/*
 * Converts a Throwable into a Resource.Error typed for Items<SponsorResponse> and forwards it to
 * the callback given in the constructor.
 */
package kr.zalnobex.me.idus.domain.sponsor

import kr.zalnobex.me.idus.api.model.base.Items
import kr.zalnobex.me.idus.legacy.data.api.data.sponsor.SponsorResponse

import resource.Resource

class GetSponsorErrorCallback(private val callback: (Resource<Items<SponsorResponse>>) -> Unit) :
        Function1<Throwable, Unit> {

    override fun invoke(e: Throwable) = callback(Resource.Error(e))
}
