/*
 * Binding that writes a QuickProfileHeaderViewModel's title into nameView. setViewModel sets bit
 * 0x1 and invalidateAll sets 0x2. executeBindings takes both bits under the lock and, when either
 * was set, writes the title, or null when there is no model.
 */
package app.binding2;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;

import kr.zalnobex.me.idus.presentation.artist.main.header.QuickProfileHeaderViewModel;
import textutils.TextBindingAdapter;

public final class QuickProfileHeaderBinding extends NameHeaderBinding {
    
    /**
     * Starts at 0. Only the two-argument constructor calls invalidateAll, so the three-argument
     * one leaves nothing pending.
     */
    public long mDirtyFlags;
    
    @Override
    public final void setViewModel(@Nullable QuickProfileHeaderViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // Fires property id 115, the id that setVariable routes here.
        notifyPropertyChanged(115);
        requestRebind();
    }
    
    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Clearing inside the lock keeps the bit from a concurrent setViewModel for the next
            // pass.
            mDirtyFlags = 0;
        }
        QuickProfileHeaderViewModel viewModel = this.viewModel;
        CharSequence title = null;
        
        // The mask 0x3 covers both the view-model bit and the full-refresh bit.
        if ((dirtyFlags & 0x3L) != 0) {
            if (viewModel != null) {
                title = viewModel.getTitle();
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            TextBindingAdapter.setText(this.nameView, title);
        }
    }
    
    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    
    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Overwrites the flags; 0x2 alone is enough because executeBindings tests the mask
            // 0x3.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }
    
    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            default:
                return false;
        }
    }
    
    public QuickProfileHeaderBinding(DataBindingComponent bindingComponent, View root,
                                     AppCompatTextView nameView) {
        // Takes an already-found name view and does no tag cleanup or invalidation of its own.
        super(bindingComponent, root, nameView);
    }

    /** Binds layout_artist_quick_profile_min_order_notice, whose root is the name text. */
    public QuickProfileHeaderBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings with one slot returns the root as slot 0, cast to AppCompatTextView. Its tag
        // is cleared before setRootTag marks it with this binding, and then the first bind is
        // scheduled.
        this(bindingComponent, root, (AppCompatTextView) mapBindings(bindingComponent, root, 1, null, null)[0]);
        this.nameView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only id 115 is accepted, cast to QuickProfileHeaderViewModel.
        if (115 == variableId) {
            setViewModel((QuickProfileHeaderViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
