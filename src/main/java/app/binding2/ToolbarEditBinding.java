/*
 * Concrete binding for a dialog layout with two buttons, a title and an edit text, all passed to
 * ConfirmDialogBinding. It binds no variables: executeBindings only clears the dirty flag,
 * setVariable rejects every id, and field changes are ignored. A rebind requested by invalidateAll
 * therefore does nothing beyond resetting hasPendingBindings.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;

import kr.zalnobex.me.idus.R;

public final class ToolbarEditBinding extends ConfirmDialogBinding {

    /**
     * Static table that maps five view ids to binding slots 1 through 5; the static initializer
     * fills it.
     */
    public static final SparseIntArray idMap;
    public long mDirtyFlags;

    public ToolbarEditBinding(DataBindingComponent root, View view, AppCompatButton button, AppCompatButton secondButton, AppCompatTextView titleView, AppCompatEditText editText) {
        super(root, view, button, secondButton, titleView, editText);
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0L;
            return;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The single bit 0x1 stands for a full rebind, and executeBindings clears it without
            // checking it.
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        return false;
    }

    static {
        (idMap = new SparseIntArray()).put(R.id.ab_bnt_close, 1);
        ToolbarEditBinding.idMap.put(R.id.txt_title, 2);
        ToolbarEditBinding.idMap.put(R.id.btn_complete, 3);
        ToolbarEditBinding.idMap.put(R.id.edit_text, 4);
        ToolbarEditBinding.idMap.put(R.id.count_text, 5);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No setter of this binding reports a BR id.
        return false;
    }
}
