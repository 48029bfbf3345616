package handlers

import io.reactivex.functions.Consumer
import kr.zalnobex.me.idus.legacy.message.MessageListActivity

/**
 * Failure of the message list's local page load (searchMessages): the paging lock is released so
 * a later scroll can try again (as the other copy of this screen does with doOnError). [kind] is
 * the builder's case number (7, the message list).
 */
class PagingErrorConsumer(
    private val kind: Int,
    private val activity: MessageListActivity
) : Consumer<Throwable> {
    override fun accept(error: Throwable) {
        activity.isPaging = false
    }
}
