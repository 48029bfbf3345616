/*
 * Completion action for a message list screen that hides the loading indicator only when
 * clearLoading is set, then clears the screen's isUpdating flag.
 */
package app.response;

import io.reactivex.functions.Action;
import kr.zalnobex.me.idus.legacy.message.MessageListActivity;

public final class MessageListDoneRunnable implements Action {
	public final MessageListActivity activity;
	public final boolean clearLoading;

	public MessageListDoneRunnable(MessageListActivity activity, boolean clearLoading) {
		this.activity = activity;
		this.clearLoading = clearLoading;
	}

	@Override
	public final void run() {
		boolean clearLoading = this.clearLoading;
		MessageListActivity messageLisActivity = this.activity;
		if (clearLoading) {
			messageLisActivity.hideLoading();
		}
		// Cleared in both cases, whatever the value of clearLoading.
		messageLisActivity.isUpdating = false;
	}
}
