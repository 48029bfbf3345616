/*
 * Binds a single banner image to a BannerItem. setItem stores the item and sets bit 0x1,
 * invalidateAll sets 0x2, and executeBindings loads the item's image URL and installs a throttled
 * click action when either bit is set. No observables are registered and onFieldChange always
 * returns false, so only these two calls cause rebinding. The click action keeps the last bound
 * item and, when tapped, reports a banner click to the item's event handler with its id, title,
 * link and position.
 */
package app.binding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;

import kotlin.jvm.functions.Function0;

import kr.zalnobex.me.idus.R;
import app.home.action.HomeAction;
import banner.BannerItem;
import drawables.DrawableUtils;
import app.model.ViewBindingsKt;
import app.model.ViewClickExtensionsKt;

public final class ProfileImageBinding2 extends ImageBinding4 {

    /**
     * Starts at zero. Only the mapping constructor calls invalidateAll, so a binding made with the
     * three-argument constructor has nothing pending until setItem runs.
     */
    public long dirtyFlags;
    public ImageClickAction clickListener;

    @Override
    public final void setItem(BannerItem item) {
        this.item = item;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(115);
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        BannerItem item = this.item;
        long changed = dirtyFlags & 0x3L;

        String itemImageUrl;
        ImageClickAction clickListener;
        // With dirty bits but a null item, the URL and listener stay null, so the image is loaded
        // from a null URL and the click listener is cleared.
        if (changed != 0L && item != null) {
            itemImageUrl = item.imageUrl;
            clickListener = this.clickListener;
            if (clickListener == null) {
                clickListener = new ImageClickAction();
                this.clickListener = clickListener;
            }
            // The same action instance is reused across rebinds; only its item changes.
            clickListener.value = item;
        } else {
            clickListener = null;
            itemImageUrl = null;
        }
        if (changed != 0L) {
            AppCompatImageView image = this.image;
            // The empty-logo drawable is passed for both drawable arguments.
            ViewBindingsKt.loadImage(image, itemImageUrl, "center_crop", DrawableUtils.getDrawable(image.getContext(), R.drawable.ic_logo_empty), DrawableUtils.getDrawable(this.image.getContext(), R.drawable.ic_logo_empty), false);
            ViewClickExtensionsKt.setThrottledClickListenerWithDelay(0L, this.image, clickListener);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0L;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    public ProfileImageBinding2(DataBindingComponent bindingComponent, View root, AppCompatImageView image) {
        super(bindingComponent, root, image);
    }

    /**
     * The mapper's constructor (layout_home_recommend_banner_item): the root, slot 0, is the image. The root carries
     * this binding, which a rebind after the page's re-attach looks up.
     */
    public ProfileImageBinding2(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, null, null));
    }

    private ProfileImageBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        this(bindingComponent, root, (AppCompatImageView) bindings[0]);
        this.image.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public static final class ImageClickAction implements Function0 {

        public BannerItem value;

        @Override
        public final Object invoke() {
            // The id, title, link and position are read from the item at tap time, not at bind
            // time.
            BannerItem item = value;
            item.eventHandler.onEntityUpdated(new HomeAction.BannerClickAction(item.bannerId, item.title, item.link, item.position));
            return null;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Id 115 matches the property notified by setItem, and any other id is rejected.
        if (115 == variableId) {
            setItem((BannerItem) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
