/*
 * Passes the friend-list result, an ItemsNumber of FriendItem, to the callback wrapped as
 * Resource.Success. The whole container is kept as received, not just its items.
 */
package kr.zalnobex.me.idus.domain.friend

import kr.zalnobex.me.idus.api.model.base.ItemsNumber
import kr.zalnobex.me.idus.api.model.friend.FriendItem
import resource.Resource

internal class GetFriendListSuccessCallback(
    private val callback: (Resource<ItemsNumber<FriendItem>>) -> Unit
) : Function1<ItemsNumber<FriendItem>, Unit> {
    override fun invoke(it: ItemsNumber<FriendItem>) {
        val success = Resource.Success<ItemsNumber<FriendItem>>(it)
        callback(success)
    }
}
