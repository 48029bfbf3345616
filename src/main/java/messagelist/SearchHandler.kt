package messagelist

import io.reactivex.Single
import io.reactivex.SingleSource
import io.reactivex.functions.Function
import kr.zalnobex.me.idus.legacy.data.api.data.message.MessageItem
import kr.zalnobex.me.idus.legacy.message.MessageListActivity

/**
 * First step of the message list's local page load (searchMessages): the stored messages the DAO
 * read are copied into a fresh list for the merge that follows (as the other copy of this screen,
 * kr.zalnobex.me.idus.activity.MessageListActivity.loadMessages, does inline).
 */
class SearchHandler(
    private val activity: MessageListActivity,
    private val createTime: String?
) : Function<Any, SingleSource<ArrayList<MessageItem>>> {
    override fun apply(items: Any): SingleSource<ArrayList<MessageItem>> =
        Single.just(ArrayList((items as List<*>).filterIsInstance<MessageItem>()))
}
