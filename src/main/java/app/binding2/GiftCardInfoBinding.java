package app.binding2;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.model.ViewBindingsKt;
import kr.zalnobex.me.idus.api.model.badge.TextBadge;
import receivedstate.GiftCardInfoState;
import textutils.TextBindingAdapter;

/**
 * Binding of layout_gift_card_info, the gift card (product) row of the received gift card detail screen
 * (GiftCardReceiveBinding slot 16, set through {@link #setOrderDetailItem}): the card's image, name, badge and title.
 * The badge shows only with a text, in its own colours.
 */
public final class GiftCardInfoBinding extends ViewDataBinding {
    // 0x1: item, 0x2: full rebind
    private long mDirtyFlags = -1L;
    public final LinearLayout container;
    public final AppCompatImageView imageView;
    public final AppCompatTextView nameText;
    public final AppCompatTextView badgeText;
    public final AppCompatTextView titleText;
    public GiftCardInfoState item;

    public GiftCardInfoBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, null));
    }

    private GiftCardInfoBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.container = (LinearLayout) bindings[0];
        this.container.setTag(null);
        this.imageView = (AppCompatImageView) bindings[1];
        this.imageView.setTag(null);
        this.nameText = (AppCompatTextView) bindings[2];
        this.nameText.setTag(null);
        this.badgeText = (AppCompatTextView) bindings[3];
        this.badgeText.setTag(null);
        this.titleText = (AppCompatTextView) bindings[4];
        this.titleText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /** The gift card to show (null clears the row). */
    public void setOrderDetailItem(GiftCardInfoState item) {
        this.item = item;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(115);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (variableId == 115) {
            setOrderDetailItem((GiftCardInfoState) variable);
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0L;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        if ((dirtyFlags & 0x3L) == 0L) {
            return;
        }
        GiftCardInfoState info = this.item;
        String image = info != null ? info.getImage() : null;
        String name = info != null ? info.getName() : null;
        String title = info != null ? info.getTitle() : null;
        TextBadge badge = info != null ? info.getBadge() : null;
        String badgeLabel = badge != null ? badge.getText() : null;
        ViewBindingsKt.loadImage(imageView, image, "center_crop", null, null, false);
        TextBindingAdapter.setText(nameText, name);
        TextBindingAdapter.setText(titleText, title);
        TextBindingAdapter.setText(badgeText, badgeLabel);
        ViewBindingsKt.setVisible(badgeText, badgeLabel != null && !badgeLabel.isEmpty());
        if (badge != null) {
            ViewBindingsKt.setBackgroundColorOrDefault(badgeText, badge.getBgColor());
            Integer textColor = parseColor(badge.getTextColor());
            if (textColor != null) {
                badgeText.setTextColor(textColor);
            }
        }
    }

    /** A colour such as "#333333"; null when missing or invalid (the view keeps its own). */
    private static Integer parseColor(String color) {
        if (color == null || color.isEmpty()) {
            return null;
        }
        try {
            return android.graphics.Color.parseColor(color);
        } catch (IllegalArgumentException invalid) {
            return null;
        }
    }
}
