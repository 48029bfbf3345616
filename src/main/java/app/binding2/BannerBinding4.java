/*
 * Binds a ProductItem2 card into a frame that hosts an included banner layout, and hands the
 * card's payload to that nested ItemBannerBinding. The setter sets a dirty bit and requests a
 * rebind. executeBindings reads and clears the bits under the object lock, pushes the payload only
 * when needed, and then runs the nested binding. The nested binding's pending state and
 * invalidation follow this one's.
 */
package app.binding2;

import android.view.View;
import android.widget.FrameLayout;

import app.product.viewholder.ProductItem2;
import app.viewstate.ItemInfo;
import kr.zalnobex.me.idus.R;

public final class BannerBinding4 extends CardBinding3 {

    /**
     * The view in slot 0 hosts layout_anniversary_reward_banner, and that layout's binding lands
     * in slot 1 of the two-slot array that mapBindings fills.
     */
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts includedLayouts;
    public long dirtyFlags;
    public final ItemBannerBinding bannerView;
    public final FrameLayout container;

    static {
        includedLayouts = new androidx.databinding.ViewDataBinding.IncludedLayouts(2);
        String[] layoutNames = new String[]{"layout_anniversary_reward_banner"};
        includedLayouts.setIncludes(0, layoutNames, new int[]{1}, new int[]{R.layout.layout_anniversary_reward_banner});
    }

    public BannerBinding4(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 2, includedLayouts, null));
    }

    private BannerBinding4(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.dirtyFlags = -1;
        this.bannerView = (ItemBannerBinding) bindings[1];
        if (this.bannerView != null) {
            setContainedBinding(this.bannerView);
        }

        this.container = (FrameLayout) bindings[0];
        this.container.setTag(null);
        this.setRootTag(root);
        // Leaves bit 2 set, so the first pass pushes the payload even before any card is set.
        this.invalidateAll();
    }

    @Override
    public final void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Always fails with a NullPointerException.
        throw null;
    }

    @Override
    public final void setCard(ProductItem2 card) {
        this.card = card;
        synchronized (this) {
            this.dirtyFlags |= (long) 1;
        }

        this.notifyPropertyChanged(115);
        this.requestRebind();
    }

    @Override
    public final void executeBindings() {
        long flags;
        synchronized (this) {
            flags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        ProductItem2 card = this.card;
        ItemInfo payload = null;
        // Mask 3 joins bit 1 (card set) and bit 2 (invalidateAll); with neither, the nested item
        // is left untouched. A null card passes a null payload.
        long dirtyFlagsAgain = 3L & flags;
        if (dirtyFlagsAgain != 0L) {
            if (card != null) {
                payload = card.getPayload();
            }
        }

        if (dirtyFlagsAgain != 0L) {
            this.bannerView.setItem(payload);
        }

        executeBindingsOn(this.bannerView);
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
        }

        // Also counts as pending while the nested banner binding has unrun work.
        if (this.bannerView.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 2L;
        }

        this.bannerView.invalidateAll();
        this.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (the local field count is 0), so there is nothing to
        // react to.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only id 115 is accepted; any other id returns false, so the caller knows the value was
        // not applied.
        if (115 == variableId) {
            setCard((ProductItem2) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
