/*
 * Binds a layout that holds a ComposeView and a title text view and has no bindable variables.
 * Construction maps the two views from the root, clears their tags and marks the binding dirty.
 * executeBindings only clears that mark, so it never writes to either view.
 */
package app.binding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.compose.ui.platform.ComposeView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public final class ComposeTextBinding extends ComposeHeaderBinding {
    public long dirtyFlags;

    {
        // All bits start set, so the binding already counts as pending before the constructor's
        // invalidateAll narrows the mask to 0x2.
        dirtyFlags = -1;
    }

    public ComposeTextBinding(DataBindingComponent bindingComponent, View[] variableIds) {
        this(bindingComponent, variableIds, ViewDataBinding.mapBindings(bindingComponent, variableIds, 2, null, null));
    }

    private ComposeTextBinding(DataBindingComponent bindingComponent, View[] variableIds, Object[] bindings) {
        // The first element of the view array acts as the root view; mapping slot 1 must hold the
        // ComposeView and slot 0 the title text, or the casts throw ClassCastException.
        super(bindingComponent, variableIds[0], (ComposeView) bindings[1], (AppCompatTextView) bindings[0]);
        composeView.setTag(null);
        titleText.setTag(null);
        setRootTag(variableIds);
        invalidateAll();
    }

    /**
     * Because nothing is bound, a pass only resets the mask, and hasPendingBindings returns false
     * afterwards until invalidateAll sets bit 0x2 again.
     */
    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x0000000000000002L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No setter of this binding reports a BR id.
        return false;
    }
}
