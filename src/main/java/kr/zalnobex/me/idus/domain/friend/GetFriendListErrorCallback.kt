/*
 * Turns a Throwable from the friend-list request into a Resource.Error typed to ItemsNumber of
 * FriendItem. That error is then forwarded to the stored callback.
 */
package kr.zalnobex.me.idus.domain.friend

import kr.zalnobex.me.idus.api.model.base.ItemsNumber
import kr.zalnobex.me.idus.api.model.friend.FriendItem
import resource.Resource

internal class GetFriendListErrorCallback(
    private val callback: (Resource<ItemsNumber<FriendItem>>) -> Unit
) : Function1<Throwable, Unit> {
    override fun invoke(it: Throwable) {
        val error = Resource.Error<ItemsNumber<FriendItem>>(it)
        callback(error)
    }
}
