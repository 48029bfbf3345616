/*
 * Binds a ThumbnailItem to one image view. setItem stores the item and sets dirty bit 1;
 * executeBindings then loads the item's image URL into the thumbnail with an empty-logo drawable
 * and installs a click action that posts a thumbnail click with the item's id. invalidateAll sets
 * bit 2 for a full rebind, and the dirty bits are read and cleared under the object lock.
 * setVariable accepts only id 115.
 */
package app.binding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.detail.event.DetailAction;
import drawables.DrawableUtils;
import kotlin.jvm.functions.Function0;
import kr.zalnobex.me.idus.R;
import productthumbnail.ThumbnailItem;
import app.model.ViewBindingsKt;
import app.model.ViewClickExtensionsKt;

public final class ThumbnailBinding3 extends ObservableBinding {

    public final AppCompatImageView thumbnail;

    /**
     * Created on the first bind with an item and reused afterwards, retargeted to each new item.
     */
    public ItemClickAction clickAction;

    /**
     * Starts with every bit set so a pending binding is reported; the constructor's invalidateAll
     * then sets it to 2.
     */
    public long dirtyFlags = -1L;

    public ThumbnailBinding3(final DataBindingComponent component, final View rootView) {
        super(component, rootView, 0);
        // Two slots with no id map: slot 0 is the root ConstraintLayout and slot 1 is the
        // thumbnail, both found by binding tag.
        final Object[] mapBindings = ViewDataBinding.mapBindings(component, rootView, 2, null, null);
        ((ConstraintLayout)mapBindings[0]).setTag(null);
        this.thumbnail = (AppCompatImageView)mapBindings[1];
        this.thumbnail.setTag(null);
        // Links the root view to this binding after the tags used for lookup are cleared.
        this.setRootTag(rootView);
        this.invalidateAll();
    }

    @Override
    public final void setItem(ThumbnailItem thumbnailItem) {
        this.item = thumbnailItem;
        synchronized (this) {
            // Guarded by the same lock as the read-and-reset in executeBindings.
            this.dirtyFlags |= 1L;
        }
        this.notifyPropertyChanged(115);
        this.requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        ItemClickAction item;
        String imageUrl;
        final ThumbnailItem item2 = this.item;
        // The mask 0x3 matches either the item bit or the full-rebind bit. After construction the
        // flags are 2, so a bind runs even with no item set.
        long l = dirtyFlags & 3L;
        item = null;
        imageUrl = null;
        // With a null item, imageUrl and the click action stay null and are passed on as null.
        if (l != 0L && item2 != null) {
            imageUrl = item2.imageUrl;
            item = this.clickAction;
            if (item == null) {
                item = new ItemClickAction();
                this.clickAction = item;
            }
            item.item = item2;
        }
        if (l != 0L) {
            final AppCompatImageView thumbnail = this.thumbnail;
            // Passes the same ic_logo_empty drawable for both drawable parameters, and null and
            // false for the others.
            ViewBindingsKt.loadImage(thumbnail, imageUrl, null, DrawableUtils.getDrawable(thumbnail.getContext(), R.drawable.ic_logo_empty), DrawableUtils.getDrawable(this.thumbnail.getContext(), R.drawable.ic_logo_empty), false);
            // Installs the action with a 0 delay; the action is null when no item is set.
            ViewClickExtensionsKt.setThrottledClickListenerWithDelay(0L, this.thumbnail, item);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Overwrites the flags with 2, which still passes the 0x3 mask and triggers a full
            // bind.
            this.dirtyFlags = 2L;
        }
        this.requestRebind();
    }

    @Override
    public final boolean onFieldChange(final int n, final Object o, final int n2) {
        // No observable fields are tracked, so field changes never request a rebind.
        return false;
    }

    /**
     * Holds the item assigned during the last bind, and on click posts a Thumbnail.Click carrying
     * that item's id to the item's callback.
     */
    public static final class ItemClickAction implements Function0 {

        public ThumbnailItem item;

        @Override
        public final Object invoke() {
            final ThumbnailItem thumbnailItem = item;
            thumbnailItem.callback.post(new DetailAction.Thumbnail.Click(thumbnailItem.id));
            return null;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Other ids return false so the caller can try another binding.
        if (115 == variableId) {
            setItem((ThumbnailItem) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
