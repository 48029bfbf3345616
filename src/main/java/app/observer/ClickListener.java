package app.observer;

import android.content.Context;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.skydoves.balloon.Balloon;

import kr.zalnobex.me.idus.R;
import kr.zalnobex.me.idus.legacy.data.api.data.message.MessageItem;

import app.favorite.similar2.SponsoredProductViewHolder;
import app.logging2.AppLog;
import app.message2.DismissOnCancelListener;
import app.message2.MessageListAdapter;
import app.message2.ResendMessageClickListener;

/**
 * The type decides how the target is cast. Cases 0, 2 and 3 each expect a particular class; any
 * other type does nothing.
 */
public final class ClickListener implements View.OnClickListener {
    public final int type;
    public final Object target;

    public ClickListener(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        int type = this.type;
        Object obj = this.target;
        switch (type) {
            case 0:
                ((PromotionDialog) obj).dismiss();
                return;
            // Kinds 1 (the Facebook button's internal click hook), 4 (an address back step on FindEmailFragment) and the
            // default (MireTecActivity's footer) have no case: no file builds them.
            case 2:
                MessageListAdapter.RightMessageViewHolder rightMessageViewHolder = (MessageListAdapter.RightMessageViewHolder) obj;
                MessageListAdapter messageListAdapter = rightMessageViewHolder.outer;
                Context context = view.getContext();
                // The position is read once. If the holder has been detached, getAdapterPosition
                // can return NO_POSITION, and the click is then ignored.
                int adapterPosition = rightMessageViewHolder.getAdapterPosition();
                if (adapterPosition == RecyclerView.NO_POSITION) {
                    return;
                }
                MessageItem messageItem = (MessageItem) messageListAdapter.getItem(adapterPosition);
                // A message in local state 2 offers delete / resend options.
                if (messageItem.getLocalState() == 2) {
                    // A failure while building or showing the dialog, such as a context that is no
                    // longer valid, is logged rather than crashing the click.
                    try {
                        AlertDialog.Builder builder = new AlertDialog.Builder(context);
                        builder.setTitle("");
                        // The item order matters: index 0 is delete and index 1 is resend, and
                        // ResendMessageClickListener gets the position captured when the click
                        // happened.
                        builder.setItems(new String[]{context.getString(R.string.str_delete), context.getString(R.string.str_resend)}, new ResendMessageClickListener(messageListAdapter, context, messageItem, adapterPosition));
                        DismissOnCancelListener dismissOnCancelListener = new DismissOnCancelListener();
                        builder.setOnCancelListener(dismissOnCancelListener);
                        builder.create().show();
                    } catch (Exception e) {
                        AppLog.logError(e);
                    }
                }
                return;
            case 3:
                ((Balloon) ((SponsoredProductViewHolder) obj).getSponsoredBinding()).dismiss();
                return;
            default:
                return;
        }
    }
}
