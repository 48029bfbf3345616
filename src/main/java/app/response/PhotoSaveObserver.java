/*
 * Serves as both completion action and Boolean consumer for a message list screen. Completion
 * calls searchMessages with no query, and each Boolean shows a toast saying the image save
 * succeeded (true) or failed (false).
 */
package app.response;

import android.widget.Toast;

import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import kr.zalnobex.me.idus.R;
import kr.zalnobex.me.idus.legacy.message.MessageListActivity;

public final class PhotoSaveObserver implements Action, Consumer {
	public final MessageListActivity activity;

	public PhotoSaveObserver(MessageListActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		// On completion the room's first page is loaded.
		activity.searchMessages(null);
	}

	@Override
	public final void accept(Object obj) {
		MessageListActivity activity = this.activity;
		// Duration 0 is Toast.LENGTH_SHORT.
		Toast.makeText(activity, activity.getResources().getString(((Boolean) obj).booleanValue() ? R.string.id_091_ImageSaveDone : R.string.id_092_ImageSaveFail), 0).show();
	}
}
