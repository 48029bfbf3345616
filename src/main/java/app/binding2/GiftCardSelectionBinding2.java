/*
 * Binds a gift-card product-selection layout to a PriceState. The outer ConstraintLayout gets a
 * throttled click handler, and an included child binding receives the state's productSelection.
 * setItem, or setVariable with id 115, stores the state and sets a dirty bit. executeBindings then
 * reads the bits, points the shared SelectionCallback at the current state and pushes data into
 * the child. A click makes the callback build an ActionState.Submit from the selection's title,
 * subtitle and two selector items and hand it to the state's listener. Lifecycle owner,
 * invalidation and pending-work checks are forwarded to the child.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.search.state2.ActionState;
import productselect.PriceState;
import app.productselection.ProductSelectionState;
import app.model.ViewClickExtensionsKt;

import kotlin.jvm.functions.Function0;

import kr.zalnobex.me.idus.R;

public final class GiftCardSelectionBinding2 extends TwoViewBinding2 {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;

    public SelectionCallback selectionCallback;

    /**
     * Dirty bits: 0x1 means the included child changed (local id 0), 0x2 means the item changed,
     * and 0x4 means a full invalidation. The constructor starts it at -1 (every bit) until
     * invalidateAll replaces it with 0x4.
     */
    public long mDirtyFlags;

    public final ConstraintLayout rootLayout;

    static {
        // Eight binding slots. The included selection layout sits inside the view in slot 1, and
        // its binding is stored in slot 2.
        sIncludes = new ViewDataBinding.IncludedLayouts(
                8);
        sIncludes.setIncludes(1, new String[]{"layout_component_gift_card_product_selection"}, new int[]{2}, new int[]{R.layout.layout_component_gift_card_product_selection});
        // Maps view ids to slots 3 through 7, so mapBindings can place those views in the args
        // array the constructor reads.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_title, 3);
        sViewsWithIds.put(R.id.tv_sub_title, 4);
        sViewsWithIds.put(R.id.divider, 5);
        sViewsWithIds.put(R.id.bottom_button_layout, 6);
        sViewsWithIds.put(R.id.tv_selection_product, 7);
    }

    public GiftCardSelectionBinding2(androidx.databinding.DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 8, sIncludes, sViewsWithIds));
    }

    private GiftCardSelectionBinding2(androidx.databinding.DataBindingComponent bindingComponent, View view, Object[] args) {
        // Slot 6 (the bottom button layout), slot 5 (the divider) and slot 2 (the included child
        // binding) are handed to the superclass, which keeps them.
        super(bindingComponent,
                view,
                (View)args[6],
                (View)args[5],
                (SingleViewBinding2)args[2]);
        this.mDirtyFlags = -1;

        ((LinearLayoutCompat)args[0]).setTag(null);
        this.rootLayout = (ConstraintLayout)args[1];
        this.rootLayout.setTag(null);
        // A contained child has its bindings run from this binding's executeBindings through
        // executeBindingsOn instead of on its own.
        if (this.secondView != null) {
            setContainedBinding(this.secondView);
        }

        this.setRootTag(view);
        // Replaces the initial -1 with the full-invalidation bit and schedules the first rebind.
        this.invalidateAll();
    }

    @Override
    public final void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.secondView.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the child counts too, so a clean parent with a dirty child still reports
        // true.
        return this.secondView.hasPendingBindings();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // This assigns rather than ORs, because 0x4 alone passes the only mask (6) that
            // executeBindings checks.
            this.mDirtyFlags = 4;
        }
        this.secondView.invalidateAll();
        this.requestRebind();
    }

    @Override
    public final void setItem(PriceState state) {
        this.mItem = state;
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        // 115 is the variable id for the item, and setVariable routes the same id back here.
        this.notifyPropertyChanged(115);
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local id 0 with field id 0 marks a change (bit 0x1). Anything else returns false,
        // so no rebind is requested.
        switch (localFieldId) {
            case 0:
                SingleViewBinding2 viewBinding2 = (SingleViewBinding2) object;
                if (fieldId == 0) {
                    synchronized (this) {
                        this.mDirtyFlags |= 1;
                        return true;
                    }
                }
                return false;
            default:
                return false;
        }
    }

    // Submits the current product selection.
    public static final class SelectionCallback implements Function0 {
        public PriceState item;

        @Override
        public final Object invoke() {
            // Precondition: item is non-null. executeBindings assigns it only from a non-null
            // state before attaching the callback.
            PriceState priceState = item;
            ProductSelectionState productSelectionState = priceState.productSelection;
            String subtitle = productSelectionState.getSubtitle().get();
            String title = productSelectionState.getTitle().get();
            // Null strings become empty ones. Example: a null subtitle and the title "Set A"
            // submit ("", "Set A", primary item, secondary item).
            priceState.getListener().onEntityUpdated(new ActionState.Submit(subtitle == null ? "" : subtitle,
                    title != null ? title : "",
                    productSelectionState.getPrimarySelector().getItem().get(),
                    productSelectionState.getSecondarySelector().getItem().get()));
            return null;
        }
    }
    
    @Override
    public final void executeBindings() {
        long mDirtyFlags;
        synchronized (this) {
            // The flags are copied and cleared under the lock, so bits set while this pass runs
            // trigger the next pass.
            mDirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }

        PriceState priceState = this.mItem;
        SelectionCallback selectionCallback = null;

        ProductSelectionState productSelectionState = null;

        // Mask 6 means the item changed or everything was invalidated. Bit 0x1 on its own skips
        // this, and only the child pass at the end runs.
        if ((mDirtyFlags & 6L) != 0 && priceState != null) {
            productSelectionState = priceState.productSelection;

            selectionCallback = this.selectionCallback;
            if (selectionCallback == null) {
                selectionCallback = new SelectionCallback();
                this.selectionCallback = selectionCallback;
            }

            selectionCallback.item = priceState;
        }

        // With a null item, both the callback and productSelection stay null, so null is what the
        // click helper and the child receive.
        if ((mDirtyFlags & 6L) != 0L) {
            ViewClickExtensionsKt.setThrottledClickListenerWithDelay(0L, this.rootLayout, selectionCallback);
            this.secondView.setItem(productSelectionState);
        }


        // The child runs after it has received the new productSelection, so the value is applied
        // in this same pass.
        executeBindingsOn(secondView);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Any other variable id is left unset and reported with false.
        if (115 == variableId) {
            setItem((PriceState) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
