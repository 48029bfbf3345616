/*
 * Binds a layout made of a text view and a logo image view that has no bound values. A full
 * invalidation sets bit 2, and the next executeBindings writes null text into the text view.
 * onFieldChange rejects every change, so the observable path never marks this binding dirty.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.appcompat.widget.AppCompatTextView;

import kr.zalnobex.me.idus.R;
import textutils.TextBindingAdapter;

public final class LogoTextBinding extends BaseBinding2 {
    public final AppCompatTextView textView;

    /**
     * Maps iv_logo to slot 2 of the 3-slot bindings array; slots 0 and 1 are the root and the text
     * view.
     */
    public static final SparseIntArray VIEW_ID_MAP;
    public long dirtyFlags;

    public LogoTextBinding(DataBindingComponent bindingComponent, View view) {
        // The views are mapped once, before the superclass is constructed.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 3, null, VIEW_ID_MAP));
    }

    private LogoTextBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, 0);
        // Overwritten to 2 by the invalidateAll call at the end of the constructor.
        this.dirtyFlags = -1;
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.textView = (AppCompatTextView) bindings[1];
        this.textView.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        VIEW_ID_MAP = sparseIntArray;
        sparseIntArray.put(R.id.iv_logo, 2);
    }

    @Override // androidx.databinding.ViewDataBinding
    public final void executeBindings() {
        long flags;
        synchronized (this) {
            flags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Example: after construction flags is 2, and 2 & 3 is nonzero, so the text view receives
        // null text.
        if ((flags & 3) != 0) {
            TextBindingAdapter.setText(this.textView, null);
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags == 0) {
                return false;
            }
            return true;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (local field count 0), so every change is rejected.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No setter of this binding reports a BR id.
        return false;
    }
}
