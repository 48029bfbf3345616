/*
 * Binds a layout with one image view and three text views that has no variables and no observed
 * fields. It maps five view ids to binding indices and keeps one dirty flag, which invalidateAll
 * sets and executeBindings clears without writing to any view.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;

import kr.zalnobex.me.idus.R;

public final class ShareDialogBinding extends ImageThreeTextBinding2  {

    /**
     * Maps the five view ids to binding indices 1 to 5, one index per id.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_title, 1);
        sViewsWithIds.put(R.id.iv_close, 2);
        sViewsWithIds.put(R.id.tv_message, 3);
        sViewsWithIds.put(R.id.share_kakao, 4);
        sViewsWithIds.put(R.id.share_sms, 5);
    }

    public ShareDialogBinding(View root, AppCompatImageView imageView, AppCompatTextView textView1, AppCompatTextView textView2, AppCompatTextView textView3, DataBindingComponent bindingComponent) {
        super(root, imageView, textView1, textView2, textView3, bindingComponent);
    }
    public long mDirtyFlags;

    
    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable field is ever registered, so no change callback can call for a rebind.
        return false;
    }

    
    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Assigns the single full-rebind bit rather than ORing it, because no other bit
            // exists.
            mDirtyFlags = 1L;
        }
        requestRebind();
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
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Reads and zeroes the flags under the lock, so hasPendingBindings turns false once
            // this pass has taken them.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No setter of this binding reports a BR id.
        return false;
    }
}
