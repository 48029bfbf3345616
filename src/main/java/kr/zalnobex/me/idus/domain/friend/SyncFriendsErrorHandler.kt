package kr.zalnobex.me.idus.domain.friend

import lorrovel.LorroVelCount
import resource.Resource

/**
 * Reports any sync failure to the callback wrapped as an error resource.
 */
class SyncFriendsErrorHandler(private val callback: (Resource<LorroVelCount>) -> Unit)
    : Function1<Throwable, Unit> {
    override fun invoke(e: Throwable) {
        callback(Resource.Error(e))
    }
}
