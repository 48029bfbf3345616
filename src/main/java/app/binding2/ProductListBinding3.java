/*
 * Binds a layout with two root views, an empty-state text and a recycler list, and has no bindable
 * variables or observed fields. The constructor maps the roots into the parent's fields and clears
 * their tags. executeBindings has nothing to push and only clears dirtyFlags, so
 * hasPendingBindings turns false after the first pass.
 */
package app.binding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public final class ProductListBinding3 extends RecyclerEmptyBinding  {

    // 0x2: rebind everything
    public long dirtyFlags = -1L;


    public ProductListBinding3(DataBindingComponent bindingComponent, View[] roots) {
        // Two binding slots: index 0 is cast to the empty text and index 1 to the recycler view.
        this(bindingComponent, roots, ViewDataBinding.mapBindings(bindingComponent, roots, 2, null, null));
    }
    private ProductListBinding3(DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
        super(roots[0]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[0]
            , bindingComponent
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            );
        this.recyclerView.setTag(null);
        this.emptyText.setTag(null);
        setRootTag(roots);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No local fields are registered, so no field id can mark this binding dirty.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No setter of this binding reports a BR id.
        return false;
    }
}
