/*
 * Shows the text of a SearchItemViewModel in a single text view and follows the model's observable
 * text field. A new view model sets bit 0x2, a change in the observed text field (local field 0)
 * sets 0x1, and invalidateAll sets 0x4. executeBindings takes and clears them, re-registers the
 * field and writes its current value whenever any bit is set.
 */
package app.binding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import addressitem.SearchItemViewModel;
import textutils.TextBindingAdapter;

public final class TextOnlyBinding3 extends BaseVmBinding {
    public long dirtyFlags;
    public final AppCompatTextView textView;

    public TextOnlyBinding3(DataBindingComponent component, View root) {
        this(component, root, ViewDataBinding.mapBindings(
                component, root,
                2,
                (ViewDataBinding.IncludedLayouts) null,
                null));
    }

    private TextOnlyBinding3(DataBindingComponent component, View root, Object[] objs) {
        // 1 observed field: the view model's text, registered as local field 0.
        super(component, root, 1);

        this.dirtyFlags = -1;
        ((ConstraintLayout) objs[0]).setTag(null);
        this.textView = ((AppCompatTextView) objs[1]);
        this.textView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void setViewModel(SearchItemViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        // Notifies id 58, the same id setVariable accepts.
        notifyPropertyChanged(58);
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        case 0 :
            return onChangeViewModelText((ObservableField) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelText(ObservableField ViewModelText, int fieldId) {
        // Field id 0 means any change of the observable; other field ids are ignored.
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        SearchItemViewModel viewModel = this.viewModel;
        java.lang.String textViewTextViewModelText = null;
        if ((dirtyFlags & 0x7L) != 0) {
            ObservableField viewModelText = null;
            if (viewModel != null) {
                viewModelText = viewModel.getText();
            }
            // Moves observation to the current view model's text field, or clears it for a null
            // model, so edits to an earlier model's text no longer mark this binding dirty.
            updateRegistration(0, viewModelText);
            if (viewModelText != null) {
                // The field's value is cast to String. A null model or field leaves the text null.
                textViewTextViewModelText = (java.lang.String) viewModelText.get();
            }
        }
        if ((dirtyFlags & 0x7L) != 0) {
            TextBindingAdapter.setText(this.textView, textViewTextViewModelText);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (58 == variableId) {
            setViewModel((SearchItemViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
