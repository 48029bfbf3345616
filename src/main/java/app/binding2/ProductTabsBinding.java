/*
 * Wraps an included tab layout and forwards a ProductTabItem to it. The child TabBinding3 receives
 * the item whenever this binding's item changes or is fully refreshed. Every executeBindings pass
 * also runs the child's pending bindings. Pending checks and full refreshes go through both
 * bindings, so parent and child stay in step.
 */
package app.binding2;

import android.view.View;
import android.widget.FrameLayout;

import kr.zalnobex.me.idus.R;
import app.product.tab.ProductTabItem;

public final class ProductTabsBinding extends WidgetItemBinding {
    /**
     * Sized for two bound views: the root frame at 0 and the included tab at 1.
     */
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts includedTabs = new androidx.databinding.ViewDataBinding.IncludedLayouts(2);

    static {
        String[] layouts = {"layout_product_detail_tab"};
        // Places layout_product_detail_tab inside view 0 as binding slot 1.
        includedTabs.setIncludes(0, layouts, new int[]{1}, new int[]{R.layout.layout_product_detail_tab});
    }

    /**
     * Bit 1 is a change reported for the child binding, bit 2 a new item and bit 4 a full refresh.
     */
    public long dirtyFlags;
    public final FrameLayout container;

    public ProductTabsBinding(androidx.databinding.DataBindingComponent component, View view) {
        this(component, view, androidx.databinding.ViewDataBinding.mapBindings(component, view, 2, includedTabs, null));
    }

    private ProductTabsBinding(androidx.databinding.DataBindingComponent component, View view, Object[] objArr) {
        super(component, view, (TabBinding3) objArr[1]);
        this.dirtyFlags = -1;
        TabBinding3 tabBinding = this.actionView;
        if (tabBinding != null) {
            // Links the child so that it follows this binding's lifecycle and rebinds.
            setContainedBinding(tabBinding);
        }
        this.container = (FrameLayout) objArr[0];
        this.container.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override // app.binding2.WidgetItemBinding
    public final void setItem(ProductTabItem productTabItem) {
        this.item = productTabItem;
        synchronized (this) {
            this.dirtyFlags |= 2;
        }
        notifyPropertyChanged(115);
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long j;
        synchronized (this) {
            j = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        ProductTabItem productTabItem = this.item;
        // 6 covers a new item or a full refresh; the child then schedules its own rebind.
        if ((j & 6) != 0) {
            this.actionView.setItem(productTabItem);
        }
        // Runs on every pass, so the child is current whenever the parent is.
        executeBindingsOn(this.actionView);
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        // The parent reports pending work whenever the child has any, even with its own flags
        // clear.
        if (this.actionView.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 4;
        }
        // Invalidating the child as well makes a full refresh reach the tab views.
        this.actionView.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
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
    public final void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        throw null;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (115 == variableId) {
            setItem((ProductTabItem) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
