/*
 * Binds a single text view to a SingleTextModel. setViewModel stores the model and marks bit 1,
 * invalidateAll marks bit 2, and each then requests a rebind. executeBindings copies the model's
 * text into textView when either bit is set.
 */
package app.binding2;

import android.text.SpannableStringBuilder;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;

import singletext.SingleTextModel;
import textutils.TextBindingAdapter;

public final class ItemTextBindingImpl extends SingleTextBinding3 {
    /**
     * Starts at 0 because the constructor does not call invalidateAll, so nothing is pending until
     * a setter or invalidateAll runs.
     */
    public long dirtyFlags;

    public ItemTextBindingImpl(DataBindingComponent component, View view, AppCompatTextView textView) {
        super(component, view, textView);
    }

    @Override // androidx.databinding.n_2
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override // androidx.databinding.n_2
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirty;
        SpannableStringBuilder spannableStringBuilder;
        synchronized (this) {
            dirty = this.dirtyFlags;
            // Clearing under the lock keeps any bit set during this pass pending for the next one.
            this.dirtyFlags = 0L;
        }
        SingleTextModel singleTextModel = this.viewModel;
        // Mask 3 matches either bit: dirty 1 after setViewModel gives 1 & 3 = 1. With no model,
        // the text view receives null.
        if ((dirty & 3) == 0 || singleTextModel == null) {
            spannableStringBuilder = null;
        } else {
            spannableStringBuilder = singleTextModel.text;
        }
        if ((dirty & 3) != 0) {
            TextBindingAdapter.setText(this.textView, spannableStringBuilder);
        }
    }

    @Override // androidx.databinding.n_2
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public final void setViewModel(SingleTextModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            this.dirtyFlags |= 1L;
        }
        // Reports the change under id 115, the id that setVariable routes to this setter.
        notifyPropertyChanged(115);
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Other ids return false; an object that is not a SingleTextModel throws
        // ClassCastException on the cast.
        if (115 == variableId) {
            setViewModel((SingleTextModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
