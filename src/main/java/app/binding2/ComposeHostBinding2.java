/*
 * Binds a single ComposeView inside a data-binding layout, keeping only a dirty-flag word and a
 * stored template item. The mapping constructor takes the ComposeView from the two-slot binding
 * array, clears the view tags and schedules a first rebind. executeBindings then only clears the
 * flags, so no view is written from the item here.
 */
package app.binding2;

import android.view.View;

import androidx.compose.ui.platform.ComposeView;
import androidx.databinding.DataBindingComponent;

import discovery.compose.DiscoveryTemplateItem;

public final class ComposeHostBinding2 extends ComposeHostBinding {
    public long mDirtyFlags;

    @Override // app.binding2.ComposeHostBinding
    public void setItem(DiscoveryTemplateItem item) {
        // Stores the item only. No dirty bit is set and no rebind is requested, so this call
        // leaves hasPendingBindings unchanged.
        this.mItem = item;
    }

    @Override // androidx.databinding.n_2
    public void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }

    @Override // androidx.databinding.n_2
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override // androidx.databinding.n_2
    public void invalidateAll() {
        synchronized (this) {
            // Bit 2 is the full-rebind bit, and executeBindings resets it to 0.
            this.mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override // androidx.databinding.n_2
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    public ComposeHostBinding2(DataBindingComponent bindingComponent, View root, ComposeView composeView) {
        super(bindingComponent, root, composeView);
    }

    /** The binder mapper's constructor: slot 0 the root (its layout tag), slot 1 the ComposeView. */
    public ComposeHostBinding2(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, null));
    }

    private ComposeHostBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0 of the array is the root and slot 1 the ComposeView.
        this(bindingComponent, root, (ComposeView) bindings[1]);
        ((View) bindings[0]).setTag(null);
        this.composeView.setTag(null);
        // Runs after the slot tags are cleared, so root's tag then points at this binding.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No setter of this binding reports a BR id.
        return false;
    }
}
