package messagelist

import android.text.TextUtils
import android.view.View
import io.reactivex.Completable
import io.reactivex.CompletableSource
import io.reactivex.functions.Function
import kr.zalnobex.me.idus.legacy.data.api.data.message.MessageItem
import kr.zalnobex.me.idus.legacy.message.MessageListActivity

/**
 * Second step of the local page load (searchMessages), on the main thread: the older page is
 * merged below the shown messages, the paging lock is released, the list or the empty text is
 * shown, and a first page ([createTime] empty) goes on to fetch the newest messages from the
 * server (as the other copy of this screen, kr.zalnobex.me.idus.activity.MessageListActivity.loadMessages,
 * does inline).
 */
class SearchErrorHandler(
    private val activity: MessageListActivity,
    private val createTime: String?
) : Function<ArrayList<MessageItem>, CompletableSource> {
    override fun apply(items: ArrayList<MessageItem>): CompletableSource = Completable.fromAction {
        val adapter = activity.messageAdapter
        val result = adapter.getMessages()
        if (items.isNotEmpty()) {
            MessageListActivity.mergeMessages(result, items, false)
            adapter.updateMessages(result)
        }
        activity.isPaging = false
        if (result.isEmpty()) {
            activity.recyclerView.visibility = View.GONE
            activity.emptyText.visibility = View.VISIBLE
        } else {
            activity.recyclerView.visibility = View.VISIBLE
            activity.emptyText.visibility = View.GONE
        }
        if (TextUtils.isEmpty(createTime)) {
            activity.loadLatest(true)
        }
    }
}
