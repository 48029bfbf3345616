/*
 * Concrete binding for a layout whose root is a PhotoView and whose ImageItem is stored but never
 * pushed into views. setItem keeps the item without setting a dirty bit or requesting a rebind.
 * executeBindings only clears the bits, so this binding never changes the view's content.
 */
package app.binding2;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.github.chrisbanes.photoview.PhotoView;
import app.photo.ImageItem;

public final class PhotoViewBinding2 extends PhotoViewBinding {

    public long mDirtyFlags;

    @Override
    public final void setItem(ImageItem item) {
        // Only the field changes, so hasPendingBindings reports false here unless an earlier
        // invalidateAll is still pending.
        this.photoItem = item;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            // Clearing the bits is the whole bind step, and it ends the pending state
            // invalidateAll set.
            mDirtyFlags = 0L;
            return;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // The 0x2 bit keeps the binding pending until the next executeBindings clears it.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    public PhotoViewBinding2(DataBindingComponent bindingComponent, View root, PhotoView photoItemImage) {
        super(bindingComponent, root, photoItemImage);
    }

    /** The mapper's constructor for layout_image_detail_item, whose root is the photo view. */
    public PhotoViewBinding2(DataBindingComponent bindingComponent, View root) {
        // The root view itself is cast and passed as the photo view, so the layout's root must be
        // a PhotoView.
        this(bindingComponent, root, (PhotoView) root);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No setter of this binding reports a BR id.
        return false;
    }
}
