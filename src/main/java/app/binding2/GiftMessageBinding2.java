/*
 * Binds an order detail item's observable gift message to a card. The recipient's name goes into a
 * formatted title, the photo's label and URL fill a subtitle and a rounded image, and the included
 * header binding receives the photo. In dirtyFlags, bit 1 is a change inside the observed message,
 * bit 2 a header change, bit 4 a new item and bit 8 a full refresh. executeBindings takes and
 * clears these bits under the lock, refreshes the views they cover, then runs the header's pending
 * bindings.
 */
package app.binding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import app.model.ViewBindingsKt;
import giftcard.GiftCardPhoto;
import giftmessage.GiftMessageState;
import kr.zalnobex.me.idus.R;
import orderdetail.OrderDetailItem2;
import drawables.DrawableUtils;
import textutils.TextBindingAdapter;

public final class GiftMessageBinding2 extends SummaryItemBinding3 {
    /**
     * Six binding slots; the gift message card layout included under view 0 is bound into slot 5.
     */
    public static final ViewDataBinding.IncludedLayouts INCLUDES = new ViewDataBinding.IncludedLayouts(6);
    public long dirtyFlags;

    static {
        String[] layouts = {"layout_gift_message_card"};
        INCLUDES.setIncludes(0, layouts, new int[]{5}, new int[]{R.layout.layout_gift_message_card});
    }

    @Override
    public final void setItem(OrderDetailItem2 orderDetailItem2) {
        // The item is kept in the inherited callback field, which executeBindings reads.
        this.callback = orderDetailItem2;
        synchronized (this) {
            this.dirtyFlags |= 4L;
        }
        notifyPropertyChanged(115);
        requestRebind();
    }

    /**
     * Handles local field 0, the gift message ObservableField. Only field id 0 is acted on: it
     * sets bit 1 so the next pass rereads the message and returns true.
     */
    public final boolean onGiftMessageChange(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 1L;
                return true;
            }
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        long flags;
        synchronized (this) {
            flags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        OrderDetailItem2 orderDetailItem2 = this.callback;
        // Mask 0xd is bits 1, 4 and 8: a new value in the observed field, a new item or a full
        // refresh. A header-only change (bit 2) skips this block.
        long messageChanged = 0xdL & flags;
        boolean showTitle = false;
        GiftCardPhoto photo = null;
        String imageUrl;
        String label;
        String messageTitle;
        if (messageChanged != 0L) {
            ObservableField giftMessage;
            if (orderDetailItem2 != null) {
                giftMessage = orderDetailItem2.giftMessage;
            } else {
                giftMessage = null;
            }
            // Registering as local field 0 routes later set calls on the message back through
            // onFieldChange. Passing null drops the old registration when there is no item.
            updateRegistration(0, giftMessage);
            GiftMessageState giftMessageState;
            if (giftMessage != null) {
                giftMessageState = (GiftMessageState) giftMessage.get();
            } else {
                giftMessageState = null;
            }
            String recipientName;
            boolean hidden;
            if (giftMessageState != null) {
                recipientName = giftMessageState.recipientName;
                hidden = giftMessageState.hidden;
                photo = giftMessageState.photo;
            } else {
                hidden = false;
                photo = null;
                recipientName = null;
            }
            messageTitle = this.detailView.getResources().getString(R.string.gift_card_message_title, recipientName);
            // With no state, hidden defaults to false, so the title view stays visible.
            showTitle = !hidden;
            if (photo != null) {
                label = photo.label;
                imageUrl = photo.imageUrl;
            } else {
                imageUrl = null;
                label = null;
            }
        } else {
            label = null;
            messageTitle = null;
            imageUrl = null;
        }
        if (messageChanged != 0L) {
            this.headerView.setViewModel(photo);
            AppCompatImageView iconView = this.imageView;
            // The same empty logo drawable is passed for both drawable arguments.
            ViewBindingsKt.loadRoundedImage(iconView, imageUrl, "center_crop", DrawableUtils.getDrawable(iconView.getContext(), R.drawable.ic_logo_empty),
                    DrawableUtils.getDrawable(this.imageView.getContext(), R.drawable.ic_logo_empty), 18, null, null, null);
            ViewBindingsKt.bindVisibility(this.titleView, showTitle);
            TextBindingAdapter.setText(this.subtitleView, label);
            TextBindingAdapter.setText(this.detailView, messageTitle);
        }
        // Bit 8 comes only from invalidateAll, so the start drawable on the title is set once per
        // full refresh, not on each item change.
        if ((flags & 8L) != 0L) {
            AppCompatTextView titleView = this.titleView;
            CompoundDrawableStart.set(titleView, R.drawable.info_p5, titleView, 20);
        }
        // Runs the included header's pending work in this same pass.
        this.headerView.executePendingBindings();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
        }
        // A pending change in the included header counts as pending for this binding too.
        if (this.headerView.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 8L;
        }
        // The header is invalidated too, so a full refresh reaches the included layout.
        this.headerView.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (localFieldId != 0) {
            if (localFieldId == 1) {
                // Local field 1 is the included header binding; its field id 0 sets bit 2.
                TextImageBinding headerBinding = (TextImageBinding) object;
                if (fieldId == 0) {
                    synchronized (this) {
                        this.dirtyFlags |= 2L;
                        return true;
                    }
                }
            }
            return false;
        }
        ObservableField giftMessage = (ObservableField) object;
        return onGiftMessageChange(fieldId);
    }

    @Override
    public final void setLifecycleOwner(androidx.lifecycle.LifecycleOwner owner) {
        throw null;
    }

    public GiftMessageBinding2(androidx.databinding.DataBindingComponent data, View root, TextImageBinding briviBex, AppCompatImageView imageView,
            AppCompatTextView messageLabel, AppCompatTextView titleView, AppCompatTextView subtitleView) {
        super(data, root, briviBex, imageView, messageLabel, titleView, subtitleView);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (115 == variableId) {
            setItem((OrderDetailItem2) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
