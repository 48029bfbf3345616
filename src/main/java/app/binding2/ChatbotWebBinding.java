/*
 * Binds a layout made of a frame container holding a web view, and it has no variables or observed
 * fields. The constructor maps the inflated views into an array, passes the web view to the
 * superclass and keeps the frame. It then marks the binding dirty. executeBindings only clears
 * that flag, because there is nothing to write.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import kr.zalnobex.me.idus.R;

public final class ChatbotWebBinding extends WebViewBinding4 {
    /**
     * Puts the web view's id in slot 1 of the bindings array, while the root frame is cast from
     * slot 0.
     */
    public static final SparseIntArray sViewsWithIds;
    public long dirtyFlags;
    @NonNull
    public final FrameLayout container;

    public ChatbotWebBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The count of 2 sizes the bindings array for the frame and the web view, with no included
        // layouts.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, (ViewDataBinding.IncludedLayouts)null, sViewsWithIds));
    }

    private ChatbotWebBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (WebView)bindings[1]);
        this.dirtyFlags = -1L;
        this.container = (FrameLayout)bindings[0];
        this.container.setTag((Object)null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            // A single bit is enough here: it keeps hasPendingBindings true until executeBindings
            // clears it.
            this.dirtyFlags = 1L;
        }

        this.requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.web_chatbot, 1);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No setter of this binding reports a BR id.
        return false;
    }
}
