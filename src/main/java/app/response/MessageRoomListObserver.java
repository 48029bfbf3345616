/*
 * Reacts to each new room list from the cached query by switching between the empty view and the
 * list and pushing the items into the adapter. Its first emission also starts the first server
 * page load.
 */
package app.response;

import android.view.View;

import androidx.lifecycle.Observer;

import java.util.List;

import kr.zalnobex.me.idus.legacy.data.api.data.message.MessageRoomItem;

public final class MessageRoomListObserver implements Observer {

    public final MessageRoomListFragment owner;

    public MessageRoomListObserver(MessageRoomListFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onChanged(Object data) {
        List<MessageRoomItem> list = (List<MessageRoomItem>) data;
        MessageRoomListFragment messageRoomListFragment = owner;

        // Example: an empty list shows the empty view and hides the list, but is still passed to
        // the adapter.
        if (list.isEmpty()) {
            messageRoomListFragment.emptyLayout.setVisibility(View.VISIBLE);
            messageRoomListFragment.recyclerView.setVisibility(View.GONE);

        } else {
            messageRoomListFragment.emptyLayout.setVisibility(View.GONE);
            messageRoomListFragment.recyclerView.setVisibility(View.VISIBLE);
        }

        messageRoomListFragment.adapter.dataSource.itemsSubject.onNext(list);
        // initialized is set before loadPage, so later emissions never start another first-page
        // load.
        if (!messageRoomListFragment.initialized) {
            messageRoomListFragment.initialized = true;
            messageRoomListFragment.loadPage(null);
        }
    }
}
