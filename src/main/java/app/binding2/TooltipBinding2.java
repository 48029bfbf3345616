/*
 * A binding with no variables: it holds a close icon and an info text view from its superclass,
 * and its binding pass only clears the dirty flags. invalidateAll sets bit 0, so
 * hasPendingBindings reports true until executeBindings runs.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;

import kr.zalnobex.me.idus.R;

public final class TooltipBinding2 extends ThumbnailTextBinding {

    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Gives the info text (slot 1) and close icon (slot 2) ids their binding slots.
        sViewsWithIds.put(R.id.tv_tooltip_info, 0x1);
        sViewsWithIds.put(R.id.iv_tooltip_close, 0x2);
    }

    public long mDirtyFlags;

    public TooltipBinding2(@NonNull View root, @NonNull AppCompatImageView iv_tooltip_close,
                           @NonNull AppCompatTextView tv_tooltip_info,
                           @Nullable DataBindingComponent bindingComponent) {
        super(root, iv_tooltip_close, tv_tooltip_info, bindingComponent);
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final boolean onFieldChange(int localFieldId, @Nullable Object variable, int fieldId) {
        // Nothing is observed, so field changes never mark the binding dirty.
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            // Clearing under the lock is the whole pass; there is nothing to write to the views.
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No setter of this binding reports a BR id.
        return false;
    }
}
