package app.binding2;

import android.view.View;

import androidx.compose.ui.platform.ComposeView;
import androidx.databinding.DataBindingComponent;

import discovery.compose.DiscoveryTemplateItem;

/**
 * Compose host binding; the item is only stored and never drives a rebind.
 */
public final class ComposeHostBinding2 extends ComposeHostBinding {
    public long mDirtyFlags;

    /**
     * No dirty bit is set or rebind scheduled, so setting data changes no views here.
     */
    @Override // app.binding2.ComposeHostBinding
    public void setItem(DiscoveryTemplateItem item) {
        this.mItem = item;
    }

    /**
     * Nothing is bound; pending bits are simply dropped.
     */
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

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No setter of this binding reports a BR id.
        return false;
    }
}
