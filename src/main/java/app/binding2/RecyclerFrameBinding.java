/*
 * Binds a ScrollState to a RecyclerView inside a FrameLayout: the state's observable position
 * drives a smooth scroll, and a spacing decoration is added on full invalidation. Bit 1 comes from
 * the observed position in listener slot 0, bit 2 from setModel and bit 4 from invalidateAll.
 * executeBindings takes and clears the bits under the lock and acts on masks 7 and 4.
 */
package app.binding2;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import kr.zalnobex.me.idus.R;

import app.model.ViewBindingsKt;
import scroll.ScrollState;

public final class RecyclerFrameBinding extends RecyclerFrameBindingBase {

    public final FrameLayout rootLayout;

    // Pending change bits; -1 marks everything dirty until the first bind.
    public long dirtyFlags;

    public RecyclerFrameBinding(androidx.databinding.DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 2, null, null));
    }

    private RecyclerFrameBinding(androidx.databinding.DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, (RecyclerView) bindings[1]);
        this.dirtyFlags = -1L;
        FrameLayout frameLayout = (FrameLayout) bindings[0];
        this.rootLayout = frameLayout;
        frameLayout.setTag(null);
        this.recyclerList.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override // androidx.databinding.n_2
    public final void executeBindings() {
        int position;
        long flags;
        synchronized (this) {
            flags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        ScrollState scrollState = this.model;
        // Mask 7 means any change. Example: setModel(null) gives flags 2; no observable is
        // registered and position falls back to 0, so the list is smooth-scrolled to position 0.
        if ((flags & 7) != 0) {
            ObservableInt observableInt = scrollState != null ? (ObservableInt) scrollState.scrollPosition : null;
            // Points slot 0 at the current model's position observable, so its changes reach
            // onFieldChange.
            updateRegistration(0, observableInt);
            position = observableInt != null ? observableInt.get() : 0;
        } else {
            position = 0;
        }
        if ((flags & 7) != 0) {
            ViewBindingsKt.smoothScrollToPosition(this.recyclerList, position, 4.0f);
        }
        // Only bit 4, set by invalidateAll and by the constructor's call to it, adds the
        // decoration, so a model or position change never adds another one.
        if ((flags & 4) != 0) {
            RecyclerView recyclerView = this.recyclerList;
            app.model.ViewBindingsKt.addSpacingDecoration(recyclerView, R.dimen.default_space_12, recyclerView, recyclerView.getResources().getDimension(R.dimen.default_space_4));
        }
    }

    @Override // androidx.databinding.n_2
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override // androidx.databinding.n_2
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override // androidx.databinding.n_2
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0 with fieldId 0 marks bit 1; every other case returns false.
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

    @Override // binding.RecyclerFrameBindingBase
    public final void setModel(ScrollState scrollState) {
        this.model = scrollState;
        synchronized (this) {
            this.dirtyFlags |= 2;
        }
        notifyPropertyChanged(115);
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (115 == variableId) {
            setModel((ScrollState) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
