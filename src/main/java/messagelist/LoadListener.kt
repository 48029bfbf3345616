package messagelist

import io.reactivex.Completable
import io.reactivex.CompletableSource
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import kr.zalnobex.me.idus.legacy.data.api.data.message.MessageItem
import kr.zalnobex.me.idus.legacy.message.MessageListActivity

/**
 * The message list's two reload steps (the other copy of this screen, kr.zalnobex.me.idus.activity.MessageListActivity,
 * runs both inline):
 * - as a Consumer of the debounced refresh requests (onCreate), it loads the newest messages from the server;
 * - as a Function over the unsent messages the DAO read (searchMessages on a first page), it queues them as pending
 *   before the stored page is merged.
 */
class LoadListener(
    private val activity: MessageListActivity
) : Consumer<Any?>, Function<Any, CompletableSource> {
    override fun accept(t: Any?) {
        activity.loadLatest(false)
    }

    override fun apply(pending: Any): CompletableSource = Completable.fromAction {
        activity.messageAdapter.pendingMessages.addAll((pending as List<*>).filterIsInstance<MessageItem>())
    }
}
