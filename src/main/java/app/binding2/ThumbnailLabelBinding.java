/*
 * Binds a BannerItemViewModel's image URL and title to an icon and a text view, and makes the
 * whole row clickable. setHeader or setVariable stores the item and sets dirty bit 1, while
 * invalidateAll sets bit 2. Clicks reach onClick through the ClickListener built in the
 * constructor. onClick reads the header bound at click time and reports it, wrapped in a
 * HomeItem.BannerItem, to the header's listener.
 */
package app.binding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.banner2.BannerItemViewModel;
import app.click.ClickListener;
import drawables.DrawableUtils;
import kr.zalnobex.me.idus.R;
import textutils.TextBindingAdapter;
import ui.home.items.HomeItem;
import app.model.ViewBindingsKt;
import app.model.ViewClickExtensionsKt;

public final class ThumbnailLabelBinding extends HeaderItemBinding implements ClickListener.ClickCallback {
    public final ClickListener clickCallback;
    public final ConstraintLayout rootLayout;

    public long dirtyFlags;

    public ThumbnailLabelBinding(DataBindingComponent bindingComponent, View view) {
        // With no includes or untagged ids, mapBindings returns three slots: root, icon and text
        // view.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 3, null, null));
    }

    private ThumbnailLabelBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(view, (AppCompatImageView) bindings[1], (AppCompatTextView) bindings[2], bindingComponent);
        this.dirtyFlags = -1L;
        this.icon.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.activitySubtitleText.setTag(null);
        setRootTag(view);
        // Callback id 1 is routed back to onClick through ClickCallback.
        this.clickCallback = new ClickListener(this, 1);
        this.invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            // Bit 2 covers the data views (mask 3) and is the only bit that attaches the click
            // listener.
            this.dirtyFlags = 2L;
        }

        this.requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
        }

        return false;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object observable, int fieldId) {
        // Always false: header changes arrive only through setHeader.
        return false;
    }

    @Override
    public final void setHeader(BannerItemViewModel headerItem) {
        this.headerItem = headerItem;
        synchronized(this) {
            this.dirtyFlags |= 1L;
        }

        this.notifyPropertyChanged(115);
        this.requestRebind();
    }

    @Override
    public final void executeBindings() {
        long flags;
        synchronized(this) {
            flags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        String imageUrl = null;
        String titleText = null;
        BannerItemViewModel headerItem = this.headerItem;
        // Mask 3 runs for a new header or a full invalidation; with a null header, both values
        // stay null and are still passed to the views.
        long changedFlags = flags & 3L;
        if (changedFlags != 0L && headerItem != null) {
            imageUrl = headerItem.imageUrl;
            titleText = headerItem.title;
        }

        if (changedFlags != 0L) {
            AppCompatImageView icon = this.icon;
            // Unlike the product card, no first drawable is given, ic_logo_inactive is the second
            // and the final flag is true.
            ViewBindingsKt.loadImage(icon, imageUrl, "center_crop",
                    null, DrawableUtils.getDrawable(icon.getContext(), R.drawable.ic_logo_inactive), true);
            TextBindingAdapter.setText(this.activitySubtitleText, titleText);
        }

        if ((flags & 2L) != 0L) {
            // The listener object is final, so it is set only on full invalidation, not on every
            // new header.
            ViewClickExtensionsKt.setThrottledClickListenerWithDelay(0L, this.rootLayout, this.clickCallback);
        }

    }

    @Override
    public final void onClick() {
        BannerItemViewModel headerItem;
        // A click with no header bound does nothing.
        if ((headerItem = this.headerItem) != null) {
            headerItem.listener.onEntityUpdated(new HomeItem.BannerItem(headerItem));
        }

    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only id 115 is handled, as a BannerItemViewModel; other ids return false.
        if (115 == variableId) {
            setHeader((BannerItemViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
