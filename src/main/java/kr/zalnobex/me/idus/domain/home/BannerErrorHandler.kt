/*
 * Serves as an error consumer for the banner list, wrapping each Throwable as Resource.Error and
 * passing it to the callback.
 */
package kr.zalnobex.me.idus.domain.home

import kr.zalnobex.me.idus.legacy.data.api.data.showroom.LegacyShowroomBannerItem
import resource.Resource

internal class BannerErrorHandler(
    val callback: ( Resource<List<LegacyShowroomBannerItem>>) -> Unit
) : (Throwable) -> Unit {
    override fun invoke(it: Throwable) {
        callback(Resource.Error(it))
    }
}
