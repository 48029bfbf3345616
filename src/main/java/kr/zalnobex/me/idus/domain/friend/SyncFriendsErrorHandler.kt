/*
 * Wraps a friend-sync failure in Resource.Error and hands it to the supplied callback.
 */
package kr.zalnobex.me.idus.domain.friend

import lorrovel.SyncFriendsResult
import resource.Resource

class SyncFriendsErrorHandler(private val callback: (Resource<SyncFriendsResult>) -> Unit)
    : Function1<Throwable, Unit> {
    override fun invoke(e: Throwable) {
        callback(Resource.Error(e))
    }
}
