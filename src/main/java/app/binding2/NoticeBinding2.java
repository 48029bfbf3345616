/*
 * Binding for a notice layout with a FrameLayout root and a single text view, tv_notice, which is
 * passed to the superclass. It has no variables, so a bind pass only clears the dirty flag.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatTextView;

import kr.zalnobex.me.idus.R;

public final class NoticeBinding2 extends TextOnlyBinding6 {
    public static final SparseIntArray VIEW_ID_MAP;
    /**
     * Starts at -1 and is set to 1 by invalidateAll in the constructor; any nonzero value means a
     * bind pass is pending.
     */
    public long dirtyFlags = -1L;
    public final FrameLayout rootFrame;
    static {
        (VIEW_ID_MAP = new SparseIntArray()).put(R.id.tv_notice, 1);
    }
    public NoticeBinding2(final androidx.databinding.DataBindingComponent bindingComponent, final View view) {
        // Two slots: 0 is the root frame and 1 is the tv_notice text view.
        this(bindingComponent, view, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, view, 2, null, NoticeBinding2.VIEW_ID_MAP));
    }

    // The views are mapped once and handed over to the superclass constructor.
    private NoticeBinding2(final androidx.databinding.DataBindingComponent bindingComponent, final View view, final Object[] bindings) {
        super(bindingComponent, view, (AppCompatTextView) bindings[1]);
        this.rootFrame = (FrameLayout) bindings[0];
        // Clears the layout tag left on the root frame once its slot has been read.
        this.rootFrame.setTag(null);
        this.setRootTag(view);
        this.invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            // Nothing is bound here; resetting the flag is what makes hasPendingBindings return
            // false afterwards.
            this.dirtyFlags = 0L;
            return;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags == 0L) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // 1 is the only bit in use, and it marks full invalidation.
            this.dirtyFlags = 1L;
        }
        this.requestRebind();
    }

    @Override
    public final boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No setter of this binding reports a BR id.
        return false;
    }
}
