package app.binding2;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import kr.zalnobex.me.idus.R;
import shippingbanner.ShippingBannerItem;
import app.model.ViewBindingsKt;

/**
 * Shipping banner binding that shows an included date banner only when the item has text.
 */
public final class ShippingBannerBinding extends ItemBindingBase2 {

    /**
     * One included layout, placed in slot 1 of the two binding slots.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(2);
    static {
        String[] layouts = new String[]{"layout_shippingstart_date_banner"};
        sIncludes.setIncludes(0, layouts, new int[]{1}, new int[]{R.layout.layout_shippingstart_date_banner});
    }

    public final StringBinding rootFrame;
    public final FrameLayout container;
    /**
     * All bits set at start so the first pass binds everything.
     */
    public long mDirtyFlags = -1L;

    public ShippingBannerBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, null));
    }

    private ShippingBannerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.rootFrame = (StringBinding) bindings[1];
        if (this.rootFrame != null) {
            // Links the include back to this binding as its container.
            setContainedBinding(this.rootFrame);
        }

        this.container = (FrameLayout) bindings[0];
        this.container.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public final void setItem(ShippingBannerItem item) {
        this.mItem = item;
        synchronized (this) {
            // Bit 1 is the item; bit 2 is invalidate-all.
            this.mDirtyFlags |= 1L;
        }

        this.notifyPropertyChanged(115);
        this.requestRebind();

    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        ShippingBannerItem item = this.mItem;
        boolean visible = false;
        String text = null;
        // Mask 3 covers the item bit and the invalidate-all bit.
        if ((dirtyFlags & 3L) != 0L) {
            if (item != null) {
                text = item.text;
            }

            boolean hasText;
            // Null text, including a null item, hides the banner; an empty string still shows it.
            if (text != null) {
                hasText = true;
            } else {
                hasText = false;
            }

            visible = hasText;
        }

        if ((dirtyFlags & 3L) != 0L) {
            ViewBindingsKt.setVisibleOrGone(this.rootFrame.getRoot(), visible);
            this.rootFrame.setText(text);
        }

        // The include is always flushed, even when this binding had nothing dirty.
        executeBindingsOn(this.rootFrame);
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }

        // Pending work in the include counts as pending here too.
        if (this.rootFrame.hasPendingBindings()) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2L;
        }

        // Invalidates the include as well so it rebinds fully with this binding.
        this.rootFrame.invalidateAll();
        this.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        // Throws a NullPointerException, so a lifecycle owner cannot be set on this binding.
        throw null;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (115 == variableId) {
            setItem((ShippingBannerItem) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
