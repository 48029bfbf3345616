/*
 * Backs the message-room list. Each row shows the room's profile image, name, last message, a time
 * or date, and an optional loyalty-grade badge. Select mode swaps the unread badge for a check
 * box. Row taps and check toggles reach back into the adapter through the holder, keeping
 * selectedItems and each item's checked flag in step and updating the fragment's delete-button
 * count. Leaving the RecyclerView completes disposeSubject, which every holder subscribed to.
 */
package app.message2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.nex3z.flowlayout.FlowLayout;

import io.reactivex.disposables.Disposable;
import io.reactivex.subjects.PublishSubject;

import java.util.ArrayList;
import java.util.Calendar;

import app.badge2.BadgeItem;
import app.ui.callbacks.CallbackDispatcher;
import common.SettingsStore;
import dispatch.DispatchClickListener;
import model.DateFormatter;
import app.model.GlideImageUtilsKt;
import app.recycler.ReactiveAdapter;
import app.response.MessageRoomListFragment;
import app.util3.TextUtils2;
import app.util3.ViewExtensionsKt;

import kr.zalnobex.me.idus.R;
import kr.zalnobex.me.idus.common.widget.chipgroup.badge.BadgeDisplayType;
import kr.zalnobex.me.idus.common.widget.chipgroup.badge.BadgeLayout;
import kr.zalnobex.me.idus.legacy.data.api.data.message.LoyalCustomer;
import kr.zalnobex.me.idus.legacy.data.api.data.message.MessageRoomItem;

public final class MessageRoomAdapter extends ReactiveAdapter {
    /**
     * Completed once in onDetachedFromRecyclerView; the subject then stays terminal, so a holder
     * created later gets completion as soon as it subscribes.
     */
    public final PublishSubject<Boolean> disposeSubject = PublishSubject.create();
    /**
     * Its fragment field is cast to MessageRoomListFragment by the click and toggle code; null
     * disables opening rooms and count updates.
     */
    public SettingsStore selectionListener;
    /**
     * Rooms checked through toggleChecked, in the order they were checked.
     */
    public final ArrayList<MessageRoomItem> selectedItems = new ArrayList<>();
    /**
     * Read at bind and click time, so changing it affects visible rows only after they are
     * rebound.
     */
    public boolean selectMode = false;

    public MessageRoomAdapter() {
    }

    @Override
    public final boolean areItemsTheSame(Object o, Object t1) {
        MessageRoomItem oldItem = (MessageRoomItem) o;
        MessageRoomItem newItem = (MessageRoomItem) t1;

        // Two entries are the same room only when both the artist UUID and the user UUID match.
        boolean isIdMatched = oldItem.getArtistUuid().equals(newItem.getArtistUuid());
        boolean isUserUuidMatched = oldItem.getUserUuid().equals(newItem.getUserUuid());
        return isIdMatched && isUserUuidMatched;
    }

    @Override
    public final boolean areContentsTheSame(Object o, Object t1) {
        MessageRoomItem oldItem = (MessageRoomItem) o;
        MessageRoomItem newItem = (MessageRoomItem) t1;

        // Contents count as unchanged when the last message ID, profile URL and unread count all
        // match, even if other fields such as the name differ.
        boolean isContentMatched = oldItem.getMsgUuid().equals(newItem.getMsgUuid());
        boolean isProfileUrlMatched = oldItem.getProfileUrl().equals(newItem.getProfileUrl());
        boolean isUnreadCountMatched = oldItem.getUnreadUser().equals(newItem.getUnreadUser());
        return isContentMatched && isProfileUrlMatched && isUnreadCountMatched;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View v = LayoutInflater
                .from(viewGroup.getContext())
                .inflate(R.layout.item_list_message, viewGroup, false);
        return new MessageViewHolder(v);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        MessageViewHolder viewHolder = (MessageViewHolder) holder;
        MessageRoomItem item = (MessageRoomItem) this.getItem(position);
        MessageRoomAdapter adapter = viewHolder.adapter;
        ImageView checkBox = viewHolder.checkBox;

        // A null item binds nothing, so the reused views keep whatever the previous row set.
        if (item != null) {
            GlideImageUtilsKt.loadActiveImage(viewHolder.artistImage, item.getProfileUrl());
            ViewExtensionsKt.setVisible(checkBox, adapter.selectMode);
            // The unread badge needs a positive unread count and is hidden in select mode, where
            // the check box takes its place.
            boolean showNewBadge = TextUtils2.toInt(item.getUnreadUser()) > 0 && !adapter.selectMode;
            ViewExtensionsKt.setVisible(viewHolder.newBadge, showNewBadge);
            viewHolder.artistName.setText(item.getArtistName());
            checkBox.setSelected(item.isChecked());
            viewHolder.messageText.setText(item.getMessage());
            Calendar createdDate = Calendar.getInstance();
            // getModified must hold epoch milliseconds as decimal digits; Long.parseLong throws
            // NumberFormatException otherwise.
            createdDate.setTimeInMillis(Long.parseLong(item.getModified()));
            Calendar currentDate = Calendar.getInstance();
            String dateStr;
            // Same day means year, month and day of month all match the current date in the
            // default time zone.
            boolean isToday = ((createdDate.get(Calendar.YEAR) == currentDate.get(Calendar.YEAR)) &&
                    (createdDate.get(Calendar.MONTH) == currentDate.get(Calendar.MONTH)) &&
                    (createdDate.get(Calendar.DAY_OF_MONTH) == currentDate.get(Calendar.DAY_OF_MONTH)));

            if (isToday) {
                // For example, 13:05 has HOUR_OF_DAY 13, giving "오후", and HOUR 1. At 00:30 HOUR is
                // 0, which is shown as 12 with "오전".
                dateStr = (createdDate.get(Calendar.HOUR_OF_DAY) < 12 ? "오전" : "오후");
                dateStr += " ";
                dateStr += (createdDate.get(Calendar.HOUR) == 0 ? 12 : createdDate.get(Calendar.HOUR));
                dateStr += ":";
                dateStr += DateFormatter.formatInt(createdDate.get(Calendar.MINUTE));
            } else {
                // Calendar.MONTH is zero-based, so March 7 has MONTH 2 and shows as "3월 7일"; no
                // year is shown, even for earlier years.
                dateStr = (createdDate.get(Calendar.MONTH) + 1) + "월 " + createdDate.get(Calendar.DAY_OF_MONTH) + "일";
            }
            viewHolder.dateText.setText(dateStr);

            // 단골 뱃지 세팅
            viewHolder.badgeLayout.removeAllViews();
            if (item.getLoyalCustomer() != null) {
                LoyalCustomer loyalCustomer = item.getLoyalCustomer();
                FlowLayout badgeLayout = viewHolder.badgeLayout;
                badgeLayout.removeAllViews();
                String grade = loyalCustomer.getGradeLabel();
                String gradeImageUrl = loyalCustomer.getGradeImage();

                // A badge is added when either the grade label or the grade image URL is
                // non-empty; a null label is passed as an empty string.
                if ((grade != null && !grade.isEmpty()) || (gradeImageUrl != null && !gradeImageUrl.isEmpty())) {
                    // 회원등급 뱃지
                    BadgeItem badgeItem = new BadgeItem(
                            null,
                            (grade == null) ? "" : grade,
                            BadgeDisplayType.IMAGE,
                            null,
                            null,
                            gradeImageUrl,
                            null
                    );
                    BadgeLayout badgeLayout1 = new BadgeLayout(badgeLayout.getContext());
                    badgeLayout1.setData(badgeItem);
                    badgeLayout.addView(badgeLayout1);
                }
            }
        }
    }

    @Override
    public final void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        // Completion reaches the subscriber each holder registered in its constructor.
        this.disposeSubject.onComplete();
    }

    @Override
    public final void onViewRecycled(RecyclerView.ViewHolder holder) {
        MessageViewHolder viewHolder = (MessageViewHolder) holder;
        super.onViewRecycled(viewHolder);
    }

    public final class MessageViewHolder extends RecyclerView.ViewHolder {
        public final AppCompatImageView newBadge;
        public final ImageView artistImage;
        public final ImageView checkBox;
        public final TextView artistName;
        public final TextView messageText;
        public final TextView dateText;
        public final FlowLayout badgeLayout;
        /**
         * Subscription to disposeSubject, made when the holder is built.
         */
        public final Disposable subscription;
        // the enclosing adapter, reachable from listeners outside this class
        final MessageRoomAdapter adapter = MessageRoomAdapter.this;

        public MessageViewHolder(View view) {
            super(view);
            newBadge = view.findViewById(R.id.iv_new);
            artistImage = view.findViewById(R.id.iv_artist);
            checkBox = view.findViewById(R.id.iv_check_box);
            artistName = view.findViewById(R.id.tv_artist_name);
            messageText = view.findViewById(R.id.tv_message);
            dateText = view.findViewById(R.id.tv_date);
            badgeLayout = view.findViewById(R.id.fl_badge_layout);

            // Row taps go to ItemClickListener action 0, which toggles this row in select mode and
            // opens the room otherwise.
            view.setOnClickListener(new ItemClickListener(0, this));
            checkBox.setOnClickListener(new DispatchClickListener(2, this));
            subscription = disposeSubject.subscribe(new CallbackDispatcher(6, this));
        }

        public final void toggleChecked() {
            // The new state comes from the check box view, which binding sets from the item's
            // checked flag, so view, item and selectedItems flip together.
            boolean isChecked = !checkBox.isSelected();
            checkBox.setSelected(isChecked);
            int pos = getAdapterPosition();
            MessageRoomItem data = (MessageRoomItem) getItem(pos);
            ArrayList<MessageRoomItem> checkedRoom = selectedItems;
            // With no item at this position only the view flips; selectedItems keeps its size.
            if (data != null) {
                data.setChecked(isChecked);
                if (isChecked) {
                    checkedRoom.add(data);
                } else {
                    // remove drops the first entry equal to the item.
                    checkedRoom.remove(data);
                }
            }
            SettingsStore listener = selectionListener;
            if (listener != null) {
                int count = checkedRoom.size();
                MessageRoomListFragment f = (MessageRoomListFragment) listener.fragment;
                // Stops before getString, which needs the fragment to be attached.
                if (f.getContext() == null) return;

                int resId = R.string.str_delete_selected_message_room;
                // The string resource takes the checked count as a format argument; for example,
                // three checked rooms fill in 3.
                String text = String.format(f.getString(resId), count);
                f.deleteButton.setText(text);
            }
        }
    }
}
