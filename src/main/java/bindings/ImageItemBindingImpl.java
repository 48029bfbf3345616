package bindings;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.model.ViewBindingsKt;
import imageslider.ImageItem;

/**
 * Binding of layout_artist_story_detail_image_item: loads the bound item's image URL into the
 * page's image view (center crop), on every rebind after setItem.
 */
public final class ImageItemBindingImpl extends ImageItemBinding {

    // 0x1: item, 0x2: full rebind
    private long dirtyFlags = -1L;

    public ImageItemBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, null, null));
    }

    private ImageItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (AppCompatImageView) bindings[1]);
        for (Object view : bindings) {
            if (view instanceof View) {
                ((View) view).setTag(null);
            }
        }
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public final void setItem(@Nullable ImageItem item) {
        this.mItem = item;
        synchronized (this) {
            this.dirtyFlags |= 0x1L;
        }
        requestRebind();
    }

    /** The layout declares no variable the BR ids name; the adapter calls setItem. */
    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    @Override
    protected final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected final void executeBindings() {
        long flags;
        synchronized (this) {
            flags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        if ((flags & 0x3L) != 0L) {
            ImageItem item = this.mItem;
            ViewBindingsKt.loadImage(this.image, item != null ? item.getUrl() : null, "center_crop", null, null, false);
        }
    }
}
