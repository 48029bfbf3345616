/*
 * Binds an AdBannerViewModel to one image view. It loads the banner image with a center crop over
 * the banner's background color. On click, it sends the banner's link as a NavAction.UrlAction
 * through the model's action. setItem and invalidateAll set dirty bits, and executeBindings
 * applies only what those bits cover.
 */
package app.binding2;

import android.content.Context;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import app.myinfo.menu.AdBannerViewModel;
import actions.NavAction;
import clicks.ClickHandler;
import drawables.DrawableUtils;
import kr.zalnobex.me.idus.R;
import app.model.ViewBindingsKt;

public final class ImageItemBinding extends ImageItemBinding11 implements ClickHandler.ClickListener {
    /**
     * Bit 1 is a new item and bit 2 a full refresh; no observable fields exist here.
     */
    public long dirtyFlags;
    public final ClickHandler clickListener;

    public ImageItemBinding(androidx.databinding.DataBindingComponent component, View view) {
        // The single tagged view at index 0 is the image view handed to the superclass.
        super(component, view, (AppCompatImageView) androidx.databinding.ViewDataBinding.mapBindings(component, view, 1, null, null)[0]);
        this.dirtyFlags = -1;
        this.iconView.setTag(null);
        setRootTag(view);
        // Click id 1 routes taps back to handleClick.
        this.clickListener = new ClickHandler(this, 1);
        invalidateAll();
    }

    @Override // app.binding2.ImageItemBinding11
    public final void setItem(AdBannerViewModel adBannerViewModel) {
        this.item = adBannerViewModel;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        notifyPropertyChanged(115);
        requestRebind();
    }

    @Override
    public final void handleClick(int action) {
        // Reads the item at click time, so a click after setItem uses the newest banner; with no
        // item, nothing is sent.
        AdBannerViewModel adBannerViewModel = this.item;
        if (adBannerViewModel != null) {
            adBannerViewModel.getAction().onEntityUpdated(new NavAction.UrlAction(adBannerViewModel.getLink()));
        }
    }

    @Override
    public final void executeBindings() {
        String backgroundColor;
        String imageUrl;
        long dirty;
        synchronized (this) {
            dirty = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        AdBannerViewModel adBannerViewModel = this.item;
        // With no item, null color and null url are still passed below whenever bit 1 or 2 is set.
        if ((3 & dirty) == 0 || adBannerViewModel == null) {
            backgroundColor = null;
            imageUrl = null;
        } else {
            imageUrl = adBannerViewModel.getImageUrl();
            backgroundColor = adBannerViewModel.getBackgroundColor();
        }
        if ((2 & dirty) != 0) {
            // The listener never changes, so it is attached only on a full refresh.
            this.iconView.setOnClickListener(this.clickListener);
        }
        if ((dirty & 3) != 0) {
            ViewBindingsKt.setBackgroundColorOrDefault(this.iconView, backgroundColor);
            Context context = this.iconView.getContext();
            int defaultId = R.drawable.ic_logo_empty;
            // ic_logo_empty is passed for both drawable arguments of loadImage.
            ViewBindingsKt.loadImage(this.iconView, imageUrl, "center_crop", DrawableUtils.getDrawable(context, defaultId), DrawableUtils.getDrawable(this.iconView.getContext(), defaultId), false);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observables are registered, so nothing here marks the binding dirty.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (115 == variableId) {
            setItem((AdBannerViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
