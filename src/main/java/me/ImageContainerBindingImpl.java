package me;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import fi.ImageContainerItem;
import kr.zalnobex.me.idus.common.widget.infiniteViewPager.InfiniteViewPager;

/**
 * Binding of artist_story_detail_image_list_items: the image pager and its page dots. The row's
 * holder (ImageContainerItemViewHolder) sets up the pager and the dots itself, so the layout binds
 * no expression; the item is held for the holder.
 */
public final class ImageContainerBindingImpl extends ImageContainerBinding {

    // 0x1: item, 0x2: full rebind
    private long dirtyFlags = -1L;

    public ImageContainerBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, null));
    }

    private ImageContainerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (LinearLayoutCompat) bindings[2], (InfiniteViewPager) bindings[1]);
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
    public final void setItem(@Nullable ImageContainerItem item) {
        this.mItem = item;
        synchronized (this) {
            this.dirtyFlags |= 0x1L;
        }
        requestRebind();
    }

    /** The layout declares no variable the BR ids name; the holder calls setItem. */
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
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }
}
