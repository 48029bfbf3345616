/*
 * Binding for a screen made of a toolbar, its content, a title and a JavaScript web view, with no
 * bound variables. The views come into the constructor ready-made and go to the superclass. The
 * dirty-flag methods only track whether a pass is pending: invalidateAll sets one bit, and
 * executeBindings clears it without touching any view.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import kr.zalnobex.me.idus.R;
import kr.zalnobex.me.idus.common.widget.ZalnoBexJavaScriptWebView;

public final class WebViewBinding10 extends WebViewBinding9 {

    public static final SparseIntArray sViewsWithIds;
    /**
     * Starts at 0, and the constructor does not call invalidateAll, so hasPendingBindings is false
     * until invalidateAll runs.
     */
    public long mDirtyFlags;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.toolbar_content, 2);
        sViewsWithIds.put(R.id.title, 3);
        sViewsWithIds.put(R.id.webview, 4);
    }

    public WebViewBinding10(DataBindingComponent bindingComponent, View root, ConstraintLayout layout, Toolbar toolbar,
            ZalnoBexJavaScriptWebView webView) {
        super(bindingComponent, root, layout, toolbar, webView);
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            // Nothing is bound; clearing the flag is the pass's only effect.
            this.mDirtyFlags = 0;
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
            // Bit 1 makes hasPendingBindings true until the rebind requested next clears it.
            mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable is registered, so every change is ignored.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No setter of this binding reports a BR id.
        return false;
    }
}
