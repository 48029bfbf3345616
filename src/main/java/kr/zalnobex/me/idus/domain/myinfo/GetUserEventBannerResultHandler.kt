package kr.zalnobex.me.idus.domain.myinfo

import util.EmptyResultHelper
import kr.zalnobex.me.idus.api.model.base.Items
import kr.zalnobex.me.idus.api.model.event.UserEvent
import resource.Resource

class GetUserEventBannerResultHandler(
    private val callback: (Resource<UserEvent>) -> Unit,
) : (Items<UserEvent>) -> Unit {

    override fun invoke(items: Items<UserEvent>) {
        // Only the first event of the list is shown as the banner.
        val data = items.list?.firstOrNull()
        // A null list and an empty list both lead here and go through EmptyResultHelper.emitEmpty.
        if (data == null) {
            EmptyResultHelper.emitEmpty(callback)
        } else {
            callback(Resource.Success(data))
        }
    }

}
