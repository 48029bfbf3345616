/*
 * Binds an image entry to an image view and a caption. setItem sets bit 1 and invalidateAll bit 2.
 * When either bit is set, executeBindings loads the image URL center-cropped and writes the
 * entry's text. A null entry passes both as null.
 */
package app.binding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;

import image.ImageInfo;
import app.model.ViewBindingsKt;
import textutils.TextBindingAdapter;

public final class ItemImageBinding4 extends ImageTextBinding12 {
    public long mDirtyFlags;

    @Override // app.binding2.ImageTextBinding12
    public void setItem(ImageInfo item) {
        this.mItem = item;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(115);
        requestRebind();
    }

    @Override // androidx.databinding.n_2
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override // androidx.databinding.n_2
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override // androidx.databinding.n_2
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override // androidx.databinding.n_2
    public void executeBindings() {
        String str;
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        ImageInfo imageInfo = this.mItem;
        String str2 = null;
        // The item is read only if bit 1 or 2 is set and the item is non-null; otherwise both
        // values stay null.
        if ((3 & dirtyFlags) == 0 || imageInfo == null) {
            str = null;
        } else {
            str2 = imageInfo.getImageUrl();
            str = imageInfo.text;
        }
        if ((dirtyFlags & 3) != 0) {
            // Runs under the same mask as the read above, so a pass triggered with no item writes
            // a null URL and null text.
            ViewBindingsKt.loadImage(this.image, str2, "center_crop", null, null, true);
            TextBindingAdapter.setText(this.text, str);
        }
    }

    public ItemImageBinding4(View root, AppCompatImageView image, AppCompatTextView text, DataBindingComponent bindingComponent) {
        super(root, image, text, bindingComponent);
    }

    /** As the mapper builds it from its layout (item_artist_sponsor): the root, the image (binding_1) and the caption (binding_2). */
    public ItemImageBinding4(DataBindingComponent bindingComponent, View root) {
        this(root, bindingComponent, mapBindings(bindingComponent, root, 3, null, null));
    }

    private ItemImageBinding4(View root, DataBindingComponent bindingComponent, Object[] bindings) {
        this(root, (AppCompatImageView) bindings[1], (AppCompatTextView) bindings[2], bindingComponent);
        // Slot 0 is the root, so its tag is cleared directly through root.
        root.setTag(null);
        this.image.setTag(null);
        this.text.setTag(null);
        setRootTag(root);
        // Schedules the first pass with bit 2, so the views are written even before any item is
        // set.
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (115 == variableId) {
            setItem((ImageInfo) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
