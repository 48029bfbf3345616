/*
 * Binds a web view screen: the web view goes to the superclass, and an included loading layout
 * shows a flag taken from the LinkState's state holder. setItem sets bit 2, a change of the
 * observed flag sets bit 1, and invalidateAll sets bit 4. On any of these bits, executeBindings
 * registers and reads the flag again and passes it to the loading binding. The lifecycle owner,
 * invalidation and pending checks are passed on to the included binding.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import kr.zalnobex.me.idus.R;
import kr.zalnobex.me.idus.presentation.common.webview.view.NestedScrollWebView;
import app.link.LinkState;

public final class WebViewLayoutBinding extends WebViewBinding {
    /**
     * Three slots: the container in slot 0 includes layout_loading_progress, whose binding goes
     * into slot 1, and webview is mapped by id to slot 2.
     */
    public static final ViewDataBinding.IncludedLayouts INCLUDES = new ViewDataBinding.IncludedLayouts(3);
    public static final SparseIntArray VIEW_ID_MAP;
    public final FrameLayout container;
    public final FlagBinding loadingBinding;

    /**
     * Bit 1: flag changed; bit 2: item set; bit 4: full invalidation. The -1 start value is
     * replaced in the constructor.
     */
    public long dirtyFlags = -1;
    static {
        INCLUDES.setIncludes(0, new String[]{"layout_loading_progress"}, new int[]{1}, new int[]{R.layout.layout_loading_progress});
        SparseIntArray sparseIntArray = new SparseIntArray();
        VIEW_ID_MAP = sparseIntArray;
        sparseIntArray.put(R.id.webview, 2);
    }

    public WebViewLayoutBinding(DataBindingComponent bindingComponent, View view) {
        // The views are mapped once, before the superclass is constructed.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 3, INCLUDES, VIEW_ID_MAP));
    }

    private WebViewLayoutBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Slot 2, the web view, goes to the superclass before the fields below are set.
        super(bindingComponent, view, (NestedScrollWebView) bindings[2]);
        this.loadingBinding = (FlagBinding) bindings[1];
        if (this.loadingBinding != null) {
            setContainedBinding(this.loadingBinding);
        }
        this.container = (FrameLayout) bindings[0];
        this.container.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public final void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The included loading binding is given the same owner as this binding.
        this.loadingBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public final void setItem(LinkState webItem) {
        // The item is stored before the dirty bit is set, so the next pass reads it.
        this.item = webItem;
        synchronized (this) {
            this.dirtyFlags |= 2;
        }
        notifyPropertyChanged(115);
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public final void executeBindings() {
        boolean loading;
        com.google.android.gms.internal.ads.p9_2 stateHolder;
        long flags;
        synchronized (this) {
            flags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Example: setItem on a clean binding gives flags 2, so the flag is read and passed to
        // setFlagB. A later flag change gives flags 1, and the same path runs again.
        long changed = flags & 7;
        if (changed != 0) {
            LinkState webItem = this.item;
            if (webItem != null) {
                stateHolder = webItem.getState();
            } else {
                stateHolder = null;
            }

            // The value taken from the holder is cast to ObservableBoolean and registered as
            // observed slot 0, replacing any earlier one; a later change reaches onFieldChange as
            // bit 1.
            ObservableBoolean observableBoolean = stateHolder != null ? (ObservableBoolean) stateHolder.c : null;
            updateRegistration(0, observableBoolean);
            // A missing item, holder or flag counts as false.
            loading = observableBoolean != null ? observableBoolean.get() : false;
        } else {
            loading = false;
        }

        if (changed != 0) {
            this.loadingBinding.setFlagB(loading);
        }

        // Runs the included binding's pending work after setFlagB, so the loading view updates in
        // the same pass.
        executeBindingsOn(this.loadingBinding);
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // Pending if this binding or the included loading binding has dirty state.
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        if (this.loadingBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 4;
        }
        // Also invalidates the included binding, so it rebinds fully.
        this.loadingBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0 with field id 0 sets bit 1 and asks for a rebind.
        if (localFieldId != 0) {
            return false;
        }
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        return true;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Id 115 goes to setItem; other ids return false.
        if (115 == variableId) {
            setItem((LinkState) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
