/*
 * Formats one string resource with a single text variable and shows the result in the inherited
 * label view. setText and setVariable (BR id 78) set bit 1 of mDirtyFlags and request a rebind,
 * while invalidateAll sets bit 2. executeBindings takes a snapshot of the flags, clears them, and
 * rebinds the label when either bit is set.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;

import kr.zalnobex.me.idus.R;
import textutils.TextBindingAdapter;

public final class BrireToDialogBinding extends TextButtonBinding {
    /**
     * Maps the tv_title, iv_desc and btn_ok view ids to binding slots 2, 3 and 4.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    public long mDirtyFlags;
    static {
        sViewsWithIds.put(R.id.tv_title, 2);
        sViewsWithIds.put(R.id.iv_desc, 3);
        sViewsWithIds.put(R.id.btn_ok, 4);
    }

    @Override
    public final void setText(String str) {
        this.text = str;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(78);
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        String format;
        long j;
        // The flags are read and zeroed under one lock. A setText that arrives during this pass
        // then sets a fresh bit and triggers another pass, so the change is not lost.
        synchronized (this) {
            j = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        String str2 = this.text;
        // Mask 3 covers both the text bit and the full-invalidation bit. For example, after
        // setText("500") the resource is formatted with "500" as its only argument and the result
        // goes to the label.
        if ((j & 3) != 0) {
            format = String.format(label.getResources().getString(R.string.gift_point_received_payback_notice_description), new Object[]{str2});
        } else {
            format = null;
        }
        if ((j & 3) != 0) {
            TextBindingAdapter.setText(this.label, format);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int i, Object obj, int i2) {
        return false;
    }

    public BrireToDialogBinding(DataBindingComponent androidDataBindingComponent, View view, AppCompatButton appCompatButton, AppCompatTextView appCompatTextView) {
        super(androidDataBindingComponent, view, appCompatButton, appCompatTextView);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (78 == variableId) {
            setText((String) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
