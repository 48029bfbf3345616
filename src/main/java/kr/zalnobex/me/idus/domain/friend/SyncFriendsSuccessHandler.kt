/*
 * Wraps a finished SyncFriendsResult in Resource.Success and passes it to the supplied callback
 * unchanged.
 */
package kr.zalnobex.me.idus.domain.friend

import lorrovel.SyncFriendsResult
import resource.Resource

class SyncFriendsSuccessHandler(private val callback: (Resource<SyncFriendsResult>) -> Unit)
    : Function1<SyncFriendsResult, Unit> {
    override fun invoke(count: SyncFriendsResult) {
        callback(Resource.Success(count))
    }
}
