/*
 * Long-click handler that copies a TextView's text to the clipboard and shows a confirmation
 * toast. Other views and empty text are left untouched.
 */
package app.message2;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

public final class CopyOnLongClickListener implements View.OnLongClickListener {
    public final MessageListAdapter.MessageViewHolder holder;

    public CopyOnLongClickListener(MessageListAdapter.MessageViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public final boolean onLongClick(View view) {
        String contents = (view instanceof TextView) ? ((TextView) view).getText().toString() : "";
        if (!TextUtils.isEmpty(contents)) {
            ClipboardManager clipboard = (ClipboardManager) view.getContext().getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData clip = ClipData.newPlainText("Clip", contents);

            Toast.makeText(holder.adapter.activity, "복사되었습니다.", Toast.LENGTH_SHORT).show();
            clipboard.setPrimaryClip(clip);
        }
        // Returning false leaves the long click unconsumed, so other long-click handling on the
        // view still runs.
        return false;
    }
}
