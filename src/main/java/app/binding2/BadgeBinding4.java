/*
 * Loads an image into the icon view from one string variable held in mText. setText, or
 * setVariable with id 39, stores the string, sets bit 0 of mDirtyFlags and requests a rebind,
 * while invalidateAll sets bit 1 instead. executeBindings takes and clears the flags under the
 * lock and calls loadImage with center_crop whenever either bit is set.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import app.model.ViewBindingsKt;
import kr.zalnobex.me.idus.R;

public final class BadgeBinding4 extends AbstractTextBinding {

    /**
     * Maps view ids to binding slots, cl_badge to 2 and tv_badge to 3; it is filled once in the
     * static block.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    public long mDirtyFlags;

    static {
        sViewsWithIds.put(R.id.cl_badge, 2);
        sViewsWithIds.put(R.id.tv_badge, 3);
    }

    public BadgeBinding4(@NonNull DataBindingComponent bindingComponent,
                         @NonNull View root,
                         @NonNull ConstraintLayout cl_badge, @NonNull AppCompatImageView icon,
                         @NonNull AppCompatTextView tv_badge) {
        super(bindingComponent, root, cl_badge, icon, tv_badge);
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Assigning instead of OR-ing drops a pending text bit, which loses nothing because
            // 0x2 alone passes the 0x3 test in executeBindings.
            mDirtyFlags = 0x2L;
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
        return false;
    }

    @Override
    public final void setText(@Nullable String text) {
        this.mText = text;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(39);
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Taking and clearing the flags in one locked step means a setText during the pass
            // sets a fresh bit and triggers another rebind instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String text = this.mText;

        if ((dirtyFlags & 0x3L) != 0) {
            ViewBindingsKt.loadImage(this.icon, text, "center_crop", null, null, false);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (39 == variableId) {
            setText((String) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
