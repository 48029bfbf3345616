/*
 * Concrete binding for a WebView inside a FrameLayout root, with no bound variables or
 * observables. The constructor maps both views, passes the WebView to WebViewBinding7 and runs
 * invalidateAll, after which executeBindings only clears the dirty flag.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import kr.zalnobex.me.idus.R;

public final class WebViewBinding8 extends WebViewBinding7 {
    /**
     * Puts the web_view id in slot 1; slot 0 is the root.
     */
    public static final SparseIntArray viewIdMap = new SparseIntArray();
    public long dirtyFlags;
    public final FrameLayout container;

    static {
        viewIdMap.put(R.id.web_view, 1);
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1;
        }
        requestRebind();
    }

    public WebViewBinding8(DataBindingComponent bindingComponent, View root) {
        // Two slots: the root container and the web view.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, null, viewIdMap));
    }

    private WebViewBinding8(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (WebView) bindings[1]);
        this.dirtyFlags = -1;
        this.container = (FrameLayout) bindings[0];
        this.container.setTag(null);
        setRootTag(root);
        // invalidateAll replaces the -1 set above with 1, so the first pass sees exactly one
        // pending bit.
        invalidateAll();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object obj, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No setter of this binding reports a BR id.
        return false;
    }
}
