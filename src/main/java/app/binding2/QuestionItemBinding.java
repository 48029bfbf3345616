/*
 * Binds a layout made of a root ConstraintLayout and one button, with no data variable.
 * invalidateAll sets dirty flag 4, and executeBindings uses that flag to set the button text and
 * attach the ClickHandler. The ClickHandler routes taps back to this binding's onClick with id 1.
 */
package app.binding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;

import callback.ClickHandler;
import textutils.TextBindingAdapter;

public final class QuestionItemBinding extends BasePlaceholderBinding implements ClickHandler.ClickListener {
    /**
     * Built once in the constructor with this binding as listener and id 1, then attached to the
     * button on the first full rebind.
     */
    public final ClickHandler clickListener;
    public final AppCompatButton actionButton;

    public long dirtyFlags;

    {
        // Every bit is set until the constructor's invalidateAll replaces it with 4.
        dirtyFlags = -1;
    }

    @Override
    public final void onClick(int index) {
    }

    @Override
    public final void executeBindings() {
        long dirty;
        synchronized (this) {
            dirty = this.dirtyFlags;
            // The flags are read and cleared under the lock, so a rebind requested in the meantime
            // sets a new flag instead of being lost.
            this.dirtyFlags = 0;
        }

        String buttonText = null;
        if ((dirty & 6) != 0) {
            TextBindingAdapter.setText(this.actionButton, buttonText);
        }

        if ((dirty & 4) != 0) {
            this.actionButton.setOnClickListener(this.clickListener);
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
            dirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    public QuestionItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Two binding slots: index 0 is the root ConstraintLayout and index 1 the button.
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 2, null, null));
    }

    private QuestionItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 0 observable local fields, so onFieldChange has nothing to handle and always
        // returns false.
        super(bindingComponent, root, 0);
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.actionButton = (AppCompatButton) bindings[1];
        this.actionButton.setTag(null);
        setRootTag(root);
        this.clickListener = new ClickHandler(this, 1);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No setter of this binding reports a BR id.
        return false;
    }
}
