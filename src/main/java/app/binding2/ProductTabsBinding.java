package app.binding2;

import android.view.View;
import android.widget.FrameLayout;

import kr.zalnobex.me.idus.R;
import app.product.tab.ProductTabItem;

/**
 * Wraps an included product tab layout. Bit 1 means the included binding changed, bit 2 means the
 * item changed and bit 4 means a full rebind.
 */
public final class ProductTabsBinding extends WidgetItemBinding {
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts includedTabs = new androidx.databinding.ViewDataBinding.IncludedLayouts(2);

    static {
        String[] layouts = {"layout_product_detail_tab"};
        // The included layout occupies slot 1 of root index 0 in the view array.
        includedTabs.a(0, new int[]{1}, new int[]{R.layout.layout_product_detail_tab}, layouts);
    }

    public long dirtyFlags;
    public final FrameLayout container;

    public ProductTabsBinding(androidx.databinding.DataBindingComponent component, View view) {
        this(component, view, androidx.databinding.ViewDataBinding.t(component, view, 2, includedTabs, null));
    }

    private ProductTabsBinding(androidx.databinding.DataBindingComponent component, View view, Object[] objArr) {
        super(component, view, (TabBinding3) objArr[1]);
        this.dirtyFlags = -1;
        TabBinding3 tabBinding = this.actionView;
        if (tabBinding != null) {
            // Sets the included binding's container field k to this binding.
            tabBinding.k = this;
        }
        this.container = (FrameLayout) objArr[0];
        this.container.setTag(null);
        F(view);
        q();
    }

    @Override // app.binding2.WidgetItemBinding
    public final void setItem(ProductTabItem productTabItem) {
        this.item = productTabItem;
        synchronized (this) {
            this.dirtyFlags |= 2;
        }
        g(115);
        y();
    }

    @Override
    public final void i() {
        long j;
        synchronized (this) {
            j = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        ProductTabItem productTabItem = this.item;
        // The item is forwarded only on an item change or a full rebind, but the child is flushed
        // on every pass so its own pending changes are applied.
        if ((j & 6) != 0) {
            this.actionView.setItem(productTabItem);
        }
        this.actionView.j();
    }

    @Override
    public final boolean o() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        // Reports pending work if either this binding or the included one has changed bits.
        if (this.actionView.o()) {
            return true;
        }
        return false;
    }

    @Override
    public final void q() {
        synchronized (this) {
            this.dirtyFlags = 4;
        }
        // A full rebind also invalidates the child, so both refresh together.
        this.actionView.q();
        y();
    }

    @Override
    public final boolean v(int localFieldId, int fieldId, Object object) {
        if (localFieldId == 0) {
            TabBinding3 objectAsTabDataBinding = (TabBinding3) object;
            if (fieldId == 0) {
                synchronized (this) {
                    this.dirtyFlags |= 1;
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public final void D(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        throw null;
    }
}
