package dispatch;

import android.view.View;

import app.message2.MessageRoomAdapter;

/** Shared click listener; [kind] selects which body runs with [target]. */
public final class DispatchClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public DispatchClickListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            // A message room row's checkbox: toggles the row's check state.
            case 2:
                ((MessageRoomAdapter.MessageViewHolder) target).toggleChecked();
                break;
            default:
                throw new IllegalArgumentException("Unknown kind " + kind);
        }
    }
}
