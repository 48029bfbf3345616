package kr.zalnobex.me.idus.domain.friend

import lorrovel.LorroVelCount
import resource.Resource

/**
 * Reports the accumulated sync count to the callback wrapped as a success resource.
 */
class SyncFriendsSuccessHandler(private val callback: (Resource<LorroVelCount>) -> Unit)
    : Function1<LorroVelCount, Unit> {
    override fun invoke(count: LorroVelCount) {
        callback(Resource.Success(count))
    }
}
