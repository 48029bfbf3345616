/*
 * Passes the Item's value to the callback as Resource.Success, with no null or empty check before
 * it.
 */
package kr.zalnobex.me.idus.domain.myinfo

import kr.zalnobex.me.idus.api.model.base.Item
import kr.zalnobex.me.idus.api.model.myinfo.user.UserResponse
import resource.Resource

class GetMyInformationMenuResultHandler(
    private val callback: (Resource<UserResponse>) -> Unit,
) : (Item<UserResponse>) -> Unit {

    override fun invoke(item: Item<UserResponse>) {
        callback(Resource.Success(item.value))
    }

}
