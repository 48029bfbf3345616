/*
 * Two RxJava callbacks for a message list screen: accept refreshes the message view when handed a
 * count of zero, and apply merges a loaded batch ahead of the adapter's current messages.
 */
package app.response;

import java.util.ArrayList;
import java.util.List;

import app.message2.MessageListAdapter;
import io.reactivex.Completable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import kr.zalnobex.me.idus.legacy.message.MessageListActivity;

public final class MessageListLoadHandler implements Consumer, Function {
	public final MessageListActivity activity;

	public MessageListLoadHandler(MessageListActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void accept(Object obj) {
		Integer num = (Integer) obj;
		MessageListActivity messageListActivity = this.activity;
		if (num.intValue() == 0) {
			messageListActivity.updateMessageView(false);
		}
	}

	@Override
	public final Object apply(Object obj) {
		List list = (List) obj;
		if (!list.isEmpty()) {
			MessageListAdapter messageListAdapter = this.activity.messageAdapter;
			// pendingMessages receives only the new batch, and the incoming list then gains the
			// existing messages, so two new plus three old emits five items. An empty batch emits
			// nothing but still returns a completed Completable.
			ArrayList arrayList = messageListAdapter.pendingMessages;
			arrayList.clear();
			arrayList.addAll(list);
			list.addAll(messageListAdapter.messages);
			messageListAdapter.listState.itemsSubject.onNext(list);
		}
		return Completable.complete();
	}
}
