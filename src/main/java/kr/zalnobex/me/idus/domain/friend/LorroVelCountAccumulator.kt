/*
 * Reduction step that adds the matched count of one upload response to the running
 * SyncFriendsResult.
 */
package kr.zalnobex.me.idus.domain.friend

import lorrovel.SyncFriendsResult
import kr.zalnobex.me.idus.api.model.friend.UploadFriendResponse

object LorroVelCountAccumulator : Function2<SyncFriendsResult, UploadFriendResponse, SyncFriendsResult> {
    override fun invoke(accumulate: SyncFriendsResult, response: UploadFriendResponse): SyncFriendsResult {
        // A null count adds nothing, and copy keeps requestedItemCount as seeded.
        val count = response.matchedItemCount ?: 0
        return accumulate.copy(matchedItemCount = accumulate.matchedItemCount + count)
    }
}
