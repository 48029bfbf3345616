/*
 * Unwraps the showroom banner list from a banner response and delivers either the empty case or
 * the list itself as Resource.Success.
 */
package kr.zalnobex.me.idus.domain.home

import result.notifyEmpty

import kr.zalnobex.me.idus.improvement.api.data.showroom.LegacyShowroomBannerItem
import kr.zalnobex.me.idus.legacy.data.api.data.showroom.LegacyShowroomBannerResponse
import resource.Resource

internal class BannerListResultHandler(
    val callback: ( Resource<List<LegacyShowroomBannerItem>>) -> Unit
) : (LegacyShowroomBannerResponse) -> Unit {

    override fun invoke(it: LegacyShowroomBannerResponse) {
        // A null items object counts the same as an empty banner list. The emptyList fallback
        // below is there only for the non-null type, because the list is already known to be
        // non-empty in that branch.
        when (it.items?.showroomBanners.isNullOrEmpty()) {
            true -> callback.notifyEmpty()
            else -> callback(Resource.Success(it.items?.showroomBanners ?: emptyList()))
        }
    }
}
