/*
 * Binds a refund-account screen built from three included bindings: a toolbar, an account layout
 * and an empty-state layout. The ButtonData set through setDetail is handed to both content
 * bindings. An ObservableBoolean reached through that data decides which of the two content
 * layouts is visible. Dirty bits come from setDetail (0x10), invalidateAll (0x20) and the
 * registered observables. executeBindings updates visibility, data and the title as the bits
 * require, then flushes all three children, which are contained so pending state and the lifecycle
 * owner reach them.
 */
package app.binding2;

import android.view.View;

import androidx.databinding.ObservableBoolean;

import ui.content.ButtonData;
import app.viewmodel2.RefundAccountChangeObservables;
import kr.zalnobex.me.idus.R;
import app.model.ViewBindingsKt;

public final class RefundAccountBinding2 extends TripleViewBinding {

    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes =
        new androidx.databinding.ViewDataBinding.IncludedLayouts(4);

    static {
        // All three includes hang off root slot 0 and are stored in slots 1, 2 and 3, in the order
        // of the layout names.
        String[] layoutNames = new String[]{"layout_navigation_toolbar", "layout_refund_account", "layout_refund_account_empty"};
        sIncludes.setIncludes(0, layoutNames, new int[]{1, 2, 3}, new int[]{R.layout.layout_navigation_toolbar, R.layout.layout_refund_account, R.layout.layout_refund_account_empty});
    }
    public RefundAccountBinding2(androidx.databinding.DataBindingComponent component, View root, ButtonBinding2 ViewOne, ItemButtonBinding ViewTwo, ToolbarBinding4 ViewThree) {
        super(component, root, ViewOne, ViewTwo, ViewThree);
        
    }

    /**
     * Inflation through the binder mapper (activity_refund_account, which the RefundAccountActivity inflates): slot 0
     * the root holding the three includes, 1 the toolbar, 2 the account info, 3 the empty state.
     */
    public RefundAccountBinding2(androidx.databinding.DataBindingComponent component, View root) {
        // Only includes are mapped; there are no extra id-only views, so the last argument is
        // null.
        this(component, root, mapBindings(component, root, 4, sIncludes, null));
    }

    private RefundAccountBinding2(androidx.databinding.DataBindingComponent component, View root, Object[] bindings) {
        // Slot 2 becomes viewOne (account), slot 3 becomes viewTwo (empty state) and slot 1
        // becomes viewThree (toolbar).
        this(component, root, (ButtonBinding2) bindings[2], (ItemButtonBinding) bindings[3], (ToolbarBinding4) bindings[1]);
        ((View) bindings[0]).setTag(null);
        // Registering the children as contained lets their changes and pending state reach this
        // binding.
        setContainedBinding(this.viewThree);
        setContainedBinding(this.viewOne);
        setContainedBinding(this.viewTwo);
        setRootTag(root);
        // Sets bit 0x20, so the first pass writes the title and visibility and passes data to both
        // children.
        invalidateAll();
    }
    /**
     * Starts at 0; only the mapping constructor sets a bit through invalidateAll.
     */
    public long dirtyFlags;
    @Override
    public final void executeBindings() {
        long dirtyFlagsOrigin;
        synchronized(this) {
            dirtyFlagsOrigin = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        ButtonData detail = this.detail;
        // 0x31 covers the observable change (0x1), a new detail (0x10) and full invalidation
        // (0x20).
        long visibilityDirty = 0x31L & dirtyFlagsOrigin;
        boolean hasAccountValue = false;
        boolean noAccountValue;
        if (visibilityDirty != 0) {
            ObservableBoolean detailStateHasAccount = null;
            RefundAccountChangeObservables DetailE;
            if (detail != null) {
                DetailE = detail.getListAdapter();
            } else {
                DetailE = null;
            }
            if (DetailE != null) {
                // The flag comes from getFirst of the list-adapter object. It is cast to
                // ObservableBoolean and registered at slot 0, so its flips arrive as bit 0x1.
                detailStateHasAccount = (ObservableBoolean) DetailE.getFirst();
            }
            this.updateRegistration(0, detailStateHasAccount);
            if (detailStateHasAccount != null) {
                hasAccountValue = detailStateHasAccount.get();
            }
            // If the detail, its adapter or the flag is null, hasAccountValue stays false, so the
            // empty layout is shown and the account layout is hidden.
            noAccountValue = !hasAccountValue;
        } else {
            noAccountValue = false;
        }
        if (visibilityDirty != 0) {
            // the account layout and the empty layout are shown alternately
            ViewBindingsKt.bindVisibility(this.viewOne.getRoot(), hasAccountValue);
            ViewBindingsKt.bindVisibility(this.viewTwo.getRoot(), noAccountValue);
        }
        // Only a new detail or a full invalidation passes the data down; a flip of the flag alone
        // changes only visibility.
        if ((dirtyFlagsOrigin & 0x30L) != 0) {
            // read viewOne.setViewData(detail)
            this.viewOne.setViewData(detail);
            // read viewTwo.setButtonModel(detail)
            this.viewTwo.setButtonModel(detail);
        }
        if ((dirtyFlagsOrigin & 0x20L) != 0) {
            ToolbarBinding4 viewThree = this.viewThree;
            // The title is fixed, so it is written only on full invalidation.
            viewThree.setTitle(this.getRoot().getResources().getString(R.string.idCl_BnkDtlTtl));
        }
        // The flushes come after all child variables are set, so the children bind the values from
        // this pass.
        executeBindingsOn(this.viewThree);
        executeBindingsOn(this.viewOne);
        executeBindingsOn(this.viewTwo);
    }
    @Override
    public final void setDetail(ButtonData Detail) {
        this.detail = Detail;
        synchronized(this) {
            this.dirtyFlags |= 0x10L;
        }
        // Notifies id 124, the same id that setVariable accepts.
        notifyPropertyChanged(124);
        super.requestRebind();
    }
    @Override
    public final void setLifecycleOwner(androidx.lifecycle.LifecycleOwner owner) {
        super.setLifecycleOwner(owner);
        this.viewThree.setLifecycleOwner(owner);
        this.viewOne.setLifecycleOwner(owner);
        this.viewTwo.setLifecycleOwner(owner);
    }
    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (viewThree.hasPendingBindings()) {
            return true;
        }
        if (viewOne.hasPendingBindings()) {
            return true;
        }
        if (viewTwo.hasPendingBindings()) {
            return true;
        }
        return false;
    }
    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Assignment rather than OR, because 0x20 alone satisfies every mask in
                // executeBindings.
                dirtyFlags = 0x20L;
        }
        this.viewThree.invalidateAll();
        this.viewOne.invalidateAll();
        this.viewTwo.invalidateAll();
        super.requestRebind();
    }
    @Override
    public final boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        // Slot 0 sets bit 0x1, 1 sets 0x2, 2 sets 0x4 and 3 sets 0x8. Bits 0x2, 0x4 and 0x8 fall
        // outside every mask in executeBindings, so they only cause a rebind that flushes the
        // children.
        switch (localFieldId) {
            case 0 : {
                ObservableBoolean hasAccount = (ObservableBoolean) object;
                return onChangeDetailE(fieldId);
            }
            case 1 : {
                ToolbarBinding4 binding = (ToolbarBinding4) object;
                return onChangeViewThree(fieldId);
            }
            case 2 : {
                ButtonBinding2 binding = (ButtonBinding2) object;
                return onChangeViewOne(fieldId);
            }
            case 3 : {
                ItemButtonBinding binding = (ItemButtonBinding) object;
                // Only fieldId 0 counts; any other id falls out of the switch and returns false.
                if (fieldId == 0) {
                    synchronized(this) {
                        dirtyFlags |= 0x8L;
                        return true;
                    }
                }
            }
        }
        return false;
    }
    public final boolean onChangeDetailE(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x1L;
                return true;
            }
        }
        return false;
    }
    public final boolean onChangeViewThree(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x2L;
                return true;
            }
        }
        return false;
    }
    public final boolean onChangeViewOne(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x4L;
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only variable id 124 is accepted; any other id returns false.
        if (124 == variableId) {
            setDetail((ButtonData) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
