package messagelist

import io.reactivex.functions.Action
import kr.zalnobex.me.idus.legacy.message.MessageListActivity

/**
 * Runs when a newest-messages request of the message list ends, by success or failure: the request
 * lock is released, and the progress shown for a send is hidden.
 */
class PostCompletionListener(
    private val activity: MessageListActivity,
    private val isSend: Boolean
) : Action {
    override fun run() {
        activity.isRequesting = false
        if (isSend) {
            activity.hideProgress()
        }
    }
}
