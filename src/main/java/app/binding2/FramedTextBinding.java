/*
 * Binds a dialog layout in which a FrameLayout wraps a single message text view, showing the
 * DialogViewModel's message. setViewModel sets dirty bit 1 and invalidateAll sets bit 2, and
 * executeBindings rewrites the text when either bit is set.
 */
package app.binding2;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;

import app.dialog3.DialogViewModel;
import textutils.TextBindingAdapter;

public final class FramedTextBinding extends FramedTextBindingBase {
    /**
     * Starts at -1 so the binding reports pending work before the constructor's invalidateAll
     * replaces it with 2.
     */
    public long dirtyFlags = -1L;
    public final FrameLayout frame;
    public final AppCompatTextView messageText;

    public FramedTextBinding(DataBindingComponent bindingComponent, View root0) {
        // Two binding slots are used, the frame at 0 and the message text at 1, with no included
        // layouts and no id map.
        this(bindingComponent, root0, mapBindings(bindingComponent, root0, 2, null, null));
    }

    private FramedTextBinding(DataBindingComponent bindingComponent, View root0, Object[] bindings) {
        // The 0 passed to the base class means this binding observes no local fields, which is why
        // onFieldChange always returns false.
        super(bindingComponent, root0, 0);
        frame = (FrameLayout) bindings[0];
        frame.setTag(null);
        messageText = (AppCompatTextView) bindings[1];
        messageText.setTag(null);
        setRootTag(root0);
        invalidateAll();
    }

    @Override
    public final void setViewModel(DialogViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 1L;
        }
        notifyPropertyChanged(115);
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        DialogViewModel viewModel = this.viewModel;
        long viewModelDirty = dirtyFlags & 3L;
        // getMessage() is called only when a bit is set and the view model is non-null. The result
        // of toString() is what gets shown, and a null view model clears the text to null.
        String message = viewModelDirty != 0L && viewModel != null ? viewModel.getMessage().toString() : null;
        if (viewModelDirty != 0L) {
            TextBindingAdapter.setText(messageText, message);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags == 0L) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Value 2 falls inside mask 3, so the next executeBindings writes the message.
            dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (115 == variableId) {
            setViewModel((DialogViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
