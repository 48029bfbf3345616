package kr.zalnobex.me.idus.domain.friend

import lorrovel.LorroVelCount
import kr.zalnobex.me.idus.api.model.friend.UploadFriendResponse

/**
 * Folds each chunk's upload response into the running total, adding only to the synced field.
 */
object LorroVelCountAccumulator : Function2<LorroVelCount, UploadFriendResponse, LorroVelCount> {
    override fun invoke(accumulate: LorroVelCount, response: UploadFriendResponse): LorroVelCount {
        // A missing count counts as zero, so one chunk without a count leaves the total unchanged.
        val count = response.count ?: 0
        return accumulate.copy(synced = accumulate.synced + count)
    }
}
