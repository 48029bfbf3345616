/*
 * Binds an order-detail screen by mapping the view tree into five slots. The included toolbar
 * binding gets a fixed title, and the included loading binding gets a flag read through the view
 * model's loading flags. Change requests from setCard, invalidateAll and observable callbacks are
 * recorded as bits in dirtyFlags. executeBindings takes a snapshot of those bits and clears them
 * under the object lock, recomputes only the values the bits cover, and then flushes both child
 * bindings. The children are registered as contained bindings, so they report pending work and
 * receive the lifecycle owner along with this one.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ObservableBoolean;

import app.order.detail.LoadingFlags;
import app.order.detail.OrderDetailViewModel;
import kr.zalnobex.me.idus.R;

public final class OrderDetailBinding2 extends ComposeBinding4 {
    public OrderDetailBinding2(androidx.databinding.DataBindingComponent component, View root) {
        // mapBindings fills five slots: 0 is the root ConstraintLayout, 1 and 2 are the included
        // toolbar and loading layouts from sIncludes, and 3 and 4 are the id-only views from
        // sViewsWithIds.
        this(component, root, androidx.databinding.ViewDataBinding.mapBindings(component, root, 5, sIncludes, sViewsWithIds));
    }

    // the view tree is mapped once and the bound views are handed to the base class
    private OrderDetailBinding2(androidx.databinding.DataBindingComponent component, View root, Object[] bindings) {
        // The toolbar binding from slot 1 becomes the base-class field named divider, which the
        // rest of this class uses as the toolbar.
        super(component, root, (ComposeView) bindings[4], (ToolbarBinding4) bindings[1], (View) bindings[3]);
        androidx.databinding.ViewDataBinding divider = this.divider;
        if (divider != null) {
            setContainedBinding(divider);
        }
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.loadingBinding = (FlagBinding) bindings[2];
        if (this.loadingBinding != null) {
            setContainedBinding(this.loadingBinding);
        }
        this.setRootTag(root);

        // invalidate all
        this.invalidateAll();
    }

    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes =
                new androidx.databinding.ViewDataBinding.IncludedLayouts(5);
    static {
        // Both includes hang off root slot 0 and are stored in slots 1 and 2, in the order of the
        // layout names.
        String[] layoutNames = new String[]{"layout_navigation_toolbar", "layout_loading_progress"};
        sIncludes.setIncludes(0, layoutNames, new int[]{1, 2}, new int[]{R.layout.layout_navigation_toolbar, R.layout.layout_loading_progress});

    }

    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // These views carry ids but no binding expressions, so they are mapped only to slots 3 and
        // 4 for the base class.
        sViewsWithIds.put(R.id.v_nav_line, 3);
        sViewsWithIds.put(R.id.cp_virtual_order, 4);
    }

    public final FlagBinding loadingBinding;
    /**
     * Starts with all bits set, but the constructor's invalidateAll replaces it with 0x8 before
     * any bind.
     */
    public long dirtyFlags = -1L;

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // The binding also counts as pending while either included child still has work, because
        // executeBindings flushes them.
        if (divider.hasPendingBindings()) {
            return true;
        }
        if (loadingBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Assignment rather than OR, because a full invalidation covers every partial bit.
            dirtyFlags = 0x8L;
        }
        divider.invalidateAll();
        loadingBinding.invalidateAll();
        super.requestRebind();
    }

    @Override
    public final boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        switch (localFieldId) {
            case 0: {
                ToolbarBinding4 binding = (ToolbarBinding4) object;
                // Local field 0 is the toolbar binding; a whole-object change (fieldId 0) sets bit
                // 0x1. That bit is outside both masks in executeBindings, so it only causes a
                // rebind that flushes the children.
                return onChangeDivider(fieldId);
            }
            case 1: {
                ObservableBoolean loadingVisible = (ObservableBoolean) object;
                // Only fieldId 0 marks the loading observable dirty. Any other id falls out of the
                // switch and returns false, so no rebind is requested.
                if (fieldId == 0) {
                    synchronized (this) {
                        dirtyFlags |= 0x2L;
                        return true;
                    }
                }
            }
        }
        return false;
    }

    public final boolean onChangeDivider(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
                return true;
            }
        }
        return false;
    }

    @Override
    public final void setLifecycleOwner(androidx.lifecycle.LifecycleOwner owner) {
        super.setLifecycleOwner(owner);
        this.divider.setLifecycleOwner(owner);
        this.loadingBinding.setLifecycleOwner(owner);
    }

    @Override
    public final void executeBindings() {
        boolean loadingBindingLoadingVisibleGet = false;
        long dirtyFlagsOrigin = 0;
        synchronized (this) {
            dirtyFlagsOrigin = dirtyFlags;
            // Taking a snapshot and clearing under the lock means changes that arrive during this
            // pass set fresh bits for the next pass instead of being lost.
            dirtyFlags = 0;
        }
        OrderDetailViewModel card = this.card;
        LoadingFlags loadingFlags = null;
        ObservableBoolean loadingBindingLoadingVisible = null;
        // 0xe combines 0x2 (the loading observable changed), 0x4 (a new card) and 0x8 (full
        // invalidation).
        if ((dirtyFlagsOrigin & 0xeL) != 0) {
                if(card!=null) {
                    // read card.loadingFlags
                    loadingFlags = card.getLoadingFlags();
                }
                if(loadingFlags!=null) {
                    // read loadingFlags.loading
                    loadingBindingLoadingVisible = loadingFlags.isLoading();
                }
                // Re-registers slot 1 on whatever observable is current now, so later changes
                // reach onFieldChange; passing null drops the previous registration.
                this.updateRegistration(1, loadingBindingLoadingVisible);
            if(loadingBindingLoadingVisible!=null) {
                // If the card, its loading flags or the observable is null, the value stays false.
                loadingBindingLoadingVisibleGet = loadingBindingLoadingVisible.get();
            }
        }
        if ((dirtyFlagsOrigin & 0x8L) != 0) {
            ToolbarBinding4 divider = this.divider;
            // The title string never changes, so it is written only on full invalidation.
            divider.setTitle(this.getRoot().getResources().getString(R.string.id_160_orderDetail));
        }
        if ((dirtyFlagsOrigin & 0xeL) != 0) {
            this.loadingBinding.setFlagB(loadingBindingLoadingVisibleGet);
        }
        // The child variables are set above, before this point, so these flushes apply them in the
        // same frame.
        executeBindingsOn(this.divider);
        executeBindingsOn(this.loadingBinding);
    }
    @Override
    public final void setCard(OrderDetailViewModel Card) {
        this.card = Card;
        synchronized(this) {
            // Bit 0x4 makes the next executeBindings re-read the loading flag through the new
            // card.
            this.dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(115);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only variable id 115 is accepted; any other id returns false and leaves the binding
        // unchanged.
        if (115 == variableId) {
            setCard((OrderDetailViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
