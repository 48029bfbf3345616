/*
 * Shows one image from an OccasionItem model and sends taps on it back to the model's item.
 * setModel sets bit 1 and invalidateAll sets bit 2, and executeBindings acts when either is set.
 * It passes the model's getTitle value to loadImage as the image uri and attaches a reused
 * OnItemClick holder as the throttled click listener.
 */
package app.binding2;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import kotlin.jvm.functions.Function0;

import syreno.OccasionItem;
import imageevents.ImageItemEvent;
import app.model.ViewBindingsKt;
import app.model.ViewClickExtensionsKt;

public final class ImageItemBinding9 extends ImageItemBinding7 {

    /**
     * Starts at -1, with every bit set, until the constructor's invalidateAll narrows it to the
     * full-invalidation bit 2.
     */
    public long dirtyFlags = -1;
    public final FrameLayout frameLayout;

    public ImageItemBinding9(DataBindingComponent bindingComponent, View view) {
        // mapBindings collects two views, with no included layouts and no id map. Slot 0 is the
        // root FrameLayout and slot 1 is the image.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 2, null, null));
    }

    private ImageItemBinding9(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, (AppCompatImageView) bindings[1]);
        this.image.setTag(null);
        this.frameLayout = (FrameLayout) bindings[0];
        this.frameLayout.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public final void setModel(OccasionItem model) {
        this.model = model;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(115);
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object localFieldObj, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        OccasionItem model = this.model;
        String imageuri = null;
        OnItemClick clickListener = null;

        if ((dirtyFlags & 3) != 0) {
            // With a null model both the uri and the listener stay null. Those nulls are still
            // passed to loadImage and to the click setter in the block below.
            if (model != null) {
                imageuri = model.getTitle();
                // One OnItemClick is created lazily and kept in the field. Later passes only
                // replace its item, so the image keeps the same listener object across rebinds.
                clickListener = onItemClick;
                if (clickListener == null) {
                    clickListener = new OnItemClick();
                    onItemClick = clickListener;
                }
                clickListener.item = model;
            }
        }
        if ((dirtyFlags & 3) != 0) {
            ViewBindingsKt.loadImage(
                    image, imageuri, null, null, null, false);
            ViewClickExtensionsKt.setThrottledClickListenerWithDelay(
                    0L, image, clickListener);
        }
    }

    /**
     * Click callback attached to the image. invoke wraps the item's subtitle in an
     * ImageItemEvent.Clicked, passes it to onEntityUpdated of the model's getItem value, and
     * returns null as the Function0 result.
     */
    public static final class OnItemClick implements Function0 {
        public OccasionItem item;

        @Override
        public final Object invoke() {
            OccasionItem imagemodel = item;
            imagemodel.getItem().onEntityUpdated(new ImageItemEvent.Clicked(imagemodel.getSubtitle()));
            return null;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x2;
        }
        requestRebind();
    }

    public OnItemClick onItemClick;

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (115 == variableId) {
            setModel((OccasionItem) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
