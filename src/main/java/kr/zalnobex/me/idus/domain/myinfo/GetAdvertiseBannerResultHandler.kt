/*
 * Turns the banner response into a Resource carrying its list of ShowroomBanner.
 */
package kr.zalnobex.me.idus.domain.myinfo

import util.EmptyResultHelper
import kr.zalnobex.me.idus.legacy.data.api.data.showroom.ShowroomBanner
import kr.zalnobex.me.idus.legacy.data.api.data.showroom.ShowroomBannerItem
import resource.Resource

class GetAdvertiseBannerResultHandler(
    private val callback: (Resource<List<ShowroomBanner>>) -> Unit,
) : (ShowroomBannerItem) -> Unit {

    override fun invoke(item: ShowroomBannerItem) {
        val listItem = item.items
        // A null or empty items list goes to EmptyResultHelper.emitEmpty with the same callback,
        // and only a non-empty list is sent as Success.
        if (listItem.isNullOrEmpty()) {
            EmptyResultHelper.emitEmpty(callback)
        } else {
            callback(Resource.Success(listItem))
        }
    }

}
