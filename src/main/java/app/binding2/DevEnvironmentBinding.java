/*
 * Binds a developer screen that holds a three-button environment radio group, a content list and a
 * toolbar; its only binding work is giving the toolbar its back action. invalidateAll sets bit
 * 0x2, and executeBindings clears the flags under the lock and binds the toolbar when that bit was
 * set. No variables or observable fields feed it, so setVariable and onFieldChange report nothing.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import kr.zalnobex.me.idus.R;

import app.bindings.ToolbarBindingsKt;

public final class DevEnvironmentBinding extends RadioFilterBinding {

    /**
     * Maps each id-bearing view in the layout to its slot in the bindings array, from the radio
     * group at 2 to the list at 6.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.rg_dev_environment, 2);
        sViewsWithIds.put(R.id.rb_development, 3);
        sViewsWithIds.put(R.id.rb_qa, 4);
        sViewsWithIds.put(R.id.rb_production, 5);
        sViewsWithIds.put(R.id.rv_contents, 6);
    }

    public DevEnvironmentBinding(DataBindingComponent bindingComponent, View root, RadioButton firstRadioButton,
            RadioButton secondRadioButton, RadioButton thirdRadioButton, RadioGroup environmentGroup,
            RecyclerView contentsView, Toolbar toolbar) {
        super(bindingComponent, root, firstRadioButton, secondRadioButton, thirdRadioButton, environmentGroup,
                contentsView, toolbar);
        // Queues the first pass, which binds the toolbar.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observables are registered, so no field change ever needs a rebind.
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Only a full invalidation sets this bit, so the back action is bound on the first pass
        // and again after each invalidateAll.
        if ((dirtyFlags & 0x2L) != 0) {
            ToolbarBindingsKt.bindToolbarBack(this.toolbar);
        }
    }

    /**
     * Starts at zero, unlike the other bindings here; the constructor's invalidateAll sets the
     * full-rebind bit 0x2, so the first pass binds the toolbar back action.
     */
    public long mDirtyFlags;

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No setter of this binding reports a BR id.
        return false;
    }
}
