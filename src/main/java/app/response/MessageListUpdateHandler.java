/*
 * Serves either as an RxJava Function or as a future resolver, with statusRef cast per role: a
 * message list screen for apply, or an AtomicReference for attachCompleter. The query field is the
 * search text in the first role and the tag prefix in the second.
 */
package app.response;

import android.text.TextUtils;

import androidx.concurrent.futures.CallbackToFutureAdapter;

import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import app.message2.MessageListAdapter;
import app.pool.PairResult;
import io.reactivex.Completable;
import io.reactivex.functions.Function;
import kr.zalnobex.me.idus.legacy.message.MessageListActivity;

public final class MessageListUpdateHandler implements Function, CallbackToFutureAdapter.Resolver {
	public final Object statusRef;
	public final String query;

	public MessageListUpdateHandler(Object statusRef, String query) {
		this.statusRef = statusRef;
		this.query = query;
	}

	private Object apply(MessageListActivity messageListActivity, Object obj) {
		PairResult pair = (PairResult) obj;
		MessageListAdapter messageListAdapter = messageListActivity.messageAdapter;
		List messages = (List) pair.second;
		messageListAdapter.updateMessages(messages);

		messageListActivity.isLoading = false;
		String query = this.query;
		// With no query, the list view or the empty view is shown depending on whether messages
		// came back. With a query, a zero count in first calls loadMessages again on that query.
		if (TextUtils.isEmpty(query)) {
			if (((List) pair.second).size() > 0) {
				// 0 is View.VISIBLE and 8 is View.GONE.
				messageListActivity.messageListView.setVisibility(0);
				messageListActivity.emptyView.setVisibility(8);
			} else {
				messageListActivity.messageListView.setVisibility(8);
				messageListActivity.emptyView.setVisibility(0);
			}
			messageListActivity.updateMessageView(true);
		} else {
			if (((Integer) pair.first).intValue() == 0) {
				messageListActivity.loadMessages(null, query, false);
			}
		}

		return Completable.complete();
	}

	private Object attachCompleter(CallbackToFutureAdapter.Completer completer, AtomicReference statusRef, String id) {
		// The returned tag is "abc-status" for a query of "abc".
		statusRef.set(completer);
		return id + "-status";
	}

	@Override
	public final Object apply(Object obj) {
		return apply((MessageListActivity) statusRef, obj);
	}

	@Override
	public final Object attachCompleter(CallbackToFutureAdapter.Completer completer) {
		return attachCompleter(completer, (AtomicReference) statusRef, query);
	}
}
