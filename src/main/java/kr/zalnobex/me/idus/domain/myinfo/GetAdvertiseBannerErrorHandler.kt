/*
 * Forwards any failure of the advertise-banner request to the callback as Resource.Error, typed
 * for a list of ShowroomBanner.
 */
package kr.zalnobex.me.idus.domain.myinfo

import kr.zalnobex.me.idus.legacy.data.api.data.showroom.ShowroomBanner
import resource.Resource

class GetAdvertiseBannerErrorHandler(
    private val callback: (Resource<List<ShowroomBanner>>) -> Unit,
) : (Throwable) -> Unit {

    override fun invoke(throwable: Throwable) {
        callback(Resource.Error(throwable))
    }

}
