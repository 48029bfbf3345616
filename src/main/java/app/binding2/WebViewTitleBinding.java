/*
 * Holds a title layout that has no variables and nothing to bind. invalidateAll sets bit 1 and
 * requests a rebind, and executeBindings only clears the flags. hasPendingBindings is therefore
 * true only between those two calls.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;

import kr.zalnobex.me.idus.R;

public final class WebViewTitleBinding extends ViewHolderBinding {
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    public long mDirtyFlags;

    static {
        // Maps the ll_title, webviewTitle_txt_title and webview ids to slots 1 to 3.
        sViewsWithIds.put(R.id.ll_title, 1);
        sViewsWithIds.put(R.id.webviewTitle_txt_title, 2);
        sViewsWithIds.put(R.id.webview, 3);
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0;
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
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int i, Object obj, int i2) {
        return false;
    }

    /**
     * The extra view goes to the superclass unchanged. This constructor calls neither mapBindings
     * nor invalidateAll, so mDirtyFlags starts at 0.
     */
    public WebViewTitleBinding(DataBindingComponent androidDataBindingComponent, View view, View view2) {
        super(androidDataBindingComponent, view, view2);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No setter of this binding reports a BR id.
        return false;
    }
}
