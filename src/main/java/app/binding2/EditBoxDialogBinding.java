/*
 * Binds an edit-box dialog whose header is an included dialog_header_with_close_btn layout; it has
 * no variables of its own, so its binding work is forwarding to the header. executeBindings,
 * hasPendingBindings and invalidateAll each pass through to the included binding, and a header
 * change marks bit 0x1.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import kr.zalnobex.me.idus.R;

public final class EditBoxDialogBinding extends BaseInputBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        String[] includeeNames = {"dialog_header_with_close_btn"};
        int[] includeeLayoutIds = {
            R.layout.dialog_header_with_close_btn};
        // The header include sits under root slot 0 and fills slot 1; the edit text and complete
        // button are found by id into slots 2 and 3, four slots in all.
        sIncludes.setIncludes(0, includeeNames, new int[] {1}, includeeLayoutIds);
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.et_box, 2);
        sViewsWithIds.put(R.id.bt_complete, 3);
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            // Flags are cleared without being tested because the only work is re-running the
            // header's pending bindings.
            mDirtyFlags = 0;
        }
        includedLayout.executePendingBindings();
    }
    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the header counts as pending here, so a caller flushing this binding
        // also flushes the header.
        if (includedLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }
    @Override
    public final void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
         // The header is invalidated as well, so a full rebind reaches it too.
         includedLayout.invalidateAll();
        requestRebind();
    }
    @Override
    public final boolean onFieldChange(int localFieldId, Object observable, int fieldId) {
        if (localFieldId == 0) {
            DialogHeaderWithCloseBtnBinding header = (DialogHeaderWithCloseBtnBinding) observable;
            if (fieldId == 0) {
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                    return true;
                }
            }
        }
        return false;
    }
    @Override
    public final void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        throw null;
    }

    public long mDirtyFlags;
    public EditBoxDialogBinding(DataBindingComponent bindingComponent, View root, AppCompatButton btComplete, AppCompatEditText etBox, DialogHeaderWithCloseBtnBinding includedLayout1) {
        super(bindingComponent, root, btComplete, etBox, includedLayout1);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No setter of this binding reports a BR id.
        return false;
    }
}
