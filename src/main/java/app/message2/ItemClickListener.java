/*
 * Row click handler for the message-room list, chosen by an action code. Only code 0 acts: in
 * select mode it toggles the row, otherwise it opens the conversation for the tapped room.
 */
package app.message2;

import android.view.View;

import common.SettingsStore;
import app.response.MessageRoomListFragment;
import kr.zalnobex.me.idus.legacy.data.api.data.message.MessageRoomItem;
import kr.zalnobex.me.idus.legacy.message.MessageListActivity;

public final class ItemClickListener implements View.OnClickListener {
    public final int action;
    public final Object target;

    public ItemClickListener(int action, Object target) {
        this.action = action;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0: {
                MessageRoomAdapter.MessageViewHolder viewHolder = (MessageRoomAdapter.MessageViewHolder) target;
                MessageRoomAdapter adapter = viewHolder.adapter;
                if (adapter.selectMode) {
                    viewHolder.toggleChecked();
                } else {
                    // The room is looked up by the holder's adapter position at click time, not
                    // the position it was bound at.
                    MessageRoomItem item = (MessageRoomItem) adapter.getItem(viewHolder.getAdapterPosition());
                    SettingsStore listener = adapter.selectionListener;
                    if (listener != null && item != null) {
                        // The listener's fragment field must hold a MessageRoomListFragment, or
                        // this cast throws ClassCastException.
                        MessageRoomListFragment f = (MessageRoomListFragment) listener.fragment;
                        // When the fragment is detached, no activity starts and pendingReload
                        // stays as it was.
                        if (f.getContext() != null) {
                            MessageListActivity.start(f.getContext(), item.getArtistUuid(), null);
                            // Set only once the conversation was actually started.
                            f.pendingReload = true;
                        }
                    }
                }
                break;
            }
            default:
                // Other kinds do nothing: no file builds this listener with them.
                break;
        }
    }
}
