package app.contact

import kr.zalnobex.me.idus.api.model.friend.UploadFriendResponse
import lorrovel.SyncFriendsResult

/**
 * Folds one chunk's upload answer into the sync result (ResponseDispatcher kind 4, [kind] 0): the
 * requested count stays the seed's total, the chunk's matched friends are added to the matches so
 * far (a chunk without a count adds none).
 */
class SyncCountReducer(val kind: Int) : (SyncFriendsResult, Any) -> SyncFriendsResult {

    override fun invoke(result: SyncFriendsResult, value: Any): SyncFriendsResult {
        val response = value as UploadFriendResponse
        return SyncFriendsResult(result.requestedItemCount, result.matchedItemCount + (response.matchedItemCount ?: 0))
    }
}
