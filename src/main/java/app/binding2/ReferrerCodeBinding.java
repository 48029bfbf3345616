/*
 * Concrete binding for a layout with only a referrer code edit text and no variables or observed
 * fields. Its dirty flag only tracks whether a bind pass is pending, and each pass does nothing
 * but clear it.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.databinding.DataBindingComponent;

import kr.zalnobex.me.idus.R;

public final class ReferrerCodeBinding extends EditTextBinding {
	public static final SparseIntArray sViewsWithIds = new SparseIntArray();
	public long mDirtyFlags;
	static {
		// Maps the edit text's id to slot 1 for view lookup.
		sViewsWithIds.put(R.id.et_referrer_code, 1);
	}

	public ReferrerCodeBinding(DataBindingComponent component, View root, AppCompatEditText appCompatEditText) {
		super(component, root, appCompatEditText);
	}

	@Override
	public final void executeBindings() {
		synchronized (this) {
			// No expressions to evaluate; the pass only clears the pending flag.
			mDirtyFlags = 0;
		}
	}

	@Override
	public final boolean hasPendingBindings() {
		synchronized (this) {
			return mDirtyFlags != 0;
		}
	}

	@Override
	public final void invalidateAll() {
		synchronized (this) {
			// Sets the single bit so hasPendingBindings reports true until the next pass.
			mDirtyFlags = 1;
		}
		requestRebind();
	}

	@Override
	public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		// No fields are observed, so no change is ever handled.
		return false;
	}

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No setter of this binding reports a BR id.
        return false;
    }
}
