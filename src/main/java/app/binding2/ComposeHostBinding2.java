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
    public void setData(DiscoveryTemplateItem item) {
        this.mItem = item;
    }

    /**
     * Nothing is bound; pending bits are simply dropped.
     */
    @Override // androidx.databinding.n_2
    public void i() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }

    @Override // androidx.databinding.n_2
    public boolean o() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override // androidx.databinding.n_2
    public void q() {
        synchronized (this) {
            this.mDirtyFlags = 2;
        }
        y();
    }

    @Override // androidx.databinding.n_2
    public boolean v(int localFieldId, int fieldId, Object object) {
        return false;
    }

    public ComposeHostBinding2(DataBindingComponent bindingComponent, View root, ComposeView composeView) {
        super(bindingComponent, root, composeView);
    }
}
