package app.response;


import java.util.ArrayList;

import app.message2.MessageListAdapter;
import io.reactivex.functions.Function;
import kr.zalnobex.me.idus.legacy.data.api.data.message.MessageItem;

/**
 * One object serves several callback interfaces. first and second must hold exactly the types each
 * method casts them to; kind only tells the instances apart.
 */
public final class RealtimeConfigFetchTask implements Function {
	public final int kind;
	// first and second hold the arguments of whichever callback this instance serves
	public final Object first;
	public final Object second;

	public RealtimeConfigFetchTask(Object obj, int type, Object target) {
		this.kind = type;
		this.first = obj;
		this.second = target;
	}

	private Object apply(MessageListAdapter adapter, MessageItem item, Object obj) {
		Integer integer = (Integer) obj;
		// A positive count removes the item from pending and refreshes the adapter. Zero or a
		// negative count leaves it pending.
		boolean isPending = integer.intValue() > 0;
		if (isPending) {
			ArrayList pendingMessages = adapter.pendingMessages;
			pendingMessages.remove(item);
			adapter.updateMessages(adapter.getMessages());
		}

		// The count is re-emitted whatever its value.
		return io.reactivex.Single.just(integer);
	}

	// R8 had merged CameraX and Firebase Remote Config callbacks into this class, hence its name; it serves
	// only the message list's local-delete Function.

	@Override
	public final Object apply(Object obj) {
		return apply((MessageListAdapter) first, (MessageItem) second, obj);
	}
}
