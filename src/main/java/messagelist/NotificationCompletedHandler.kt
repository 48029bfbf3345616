package messagelist

import io.reactivex.functions.Action
import kr.zalnobex.me.idus.improvement.room.IdusDatabase
import kr.zalnobex.me.idus.legacy.message.MessageListActivity

/**
 * The io step that MessageListActivity.loadChatList runs before the room's first page is loaded (kind 0): the
 * signed-in user's stored messages of this artist's room are deleted (MessageDao.updateSenderName runs
 * "DELETE FROM MESSAGE WHERE user_uuid = ? AND artist_uuid IN (?)"), so the first page comes from the server.
 * It runs on the io scheduler because Room refuses the main thread; its errors are swallowed by the caller.
 */
class NotificationCompletedHandler(
    private val activity: MessageListActivity,
    private val kind: Int,
    private val artistUuid: String
) : Action {

    override fun run() {
        when (kind) {
            0 -> IdusDatabase.getDatabase(activity).messageDao().updateSenderName(activity.userInfo.uuid, artistUuid)
            else -> throw IllegalArgumentException("NotificationCompletedHandler kind $kind")
        }
    }
}
