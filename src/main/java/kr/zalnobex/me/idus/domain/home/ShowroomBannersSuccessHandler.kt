/*
 * Delivers a banner response to the callback, keeping empty results apart from usable ones.
 */
package kr.zalnobex.me.idus.domain.home

import helper.EmptyResultHelper
import kr.zalnobex.me.idus.api.model.main.HomeBannerResponse
import resource.Resource

internal class ShowroomBannersSuccessHandler(
    private val callback: (Resource<HomeBannerResponse>) -> Unit
) : (HomeBannerResponse) -> Unit {
    override fun invoke(response: HomeBannerResponse) {
        // Null and empty banner lists go to EmptyResultHelper, so Success is only sent when there
        // is at least one banner.
        if (response.banners.isNullOrEmpty()) {
            EmptyResultHelper.notifyEmpty(callback)
        } else {
            callback(Resource.Success(response))
        }
    }
}
