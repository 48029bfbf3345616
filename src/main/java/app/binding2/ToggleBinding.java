/*
 * Binds a SearchViewModel to a title and an action button: the title shows the model's hint, the
 * button's text comes from the error message, and its visibility comes from the enabled flag. Each
 * of the three observables has its own registration slot and sets its own dirty bit in
 * onFieldChange. setViewModel sets 0x8 and invalidateAll sets 0x10. executeBindings tests masks
 * that combine one field bit with 0x8 and 0x10, so a change to one observable refreshes only its
 * own view. The click listener is a single ClickHandler created in the constructor and attached
 * only on full rebinds, and it calls onSubmit on whichever model is current at click time.
 */
package app.binding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

import callback.ClickHandler;
import textutils.TextBindingAdapter;
import ui.search.SearchViewModel;
import app.model.ViewBindingsKt;

public final class ToggleBinding extends ActionButtonBinding2 implements ClickHandler.ClickListener {

    // 0x1: label, 0x2: enabled, 0x4: error message, 0x8: view model, 0x10: full rebind
    public long mDirtyFlags = -1L;
    /**
     * Routes clicks to onClick with source id 1 and reads the model when clicked, so it need not
     * be rebuilt when the model changes.
     */
    public final ClickHandler mCallback1;

    public ToggleBinding(DataBindingComponent bindingComponent, View root) {
        // Three slots: the outer layout, the title and the action button.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, null));
    }

    private ToggleBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (AppCompatButton) bindings[2], (AppCompatTextView) bindings[1]);
        this.actionButton.setTag(null);
        ((LinearLayoutCompat) bindings[0]).setTag(null);
        this.titleView.setTag(null);
        setRootTag(root);
        // Created before invalidateAll schedules the first pass, which attaches it to the button.
        mCallback1 = new ClickHandler(this, 1);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // 0x10 is part of every mask tested in executeBindings, so a full rebind refreshes
                // all views and reattaches the click listener.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public final void setViewModel(SearchViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(115);
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The slot numbers match executeBindings: 0 is the hint, 1 enabled and 2 the error
        // message; fieldId 0 means the whole value changed.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelLabel(fieldId);
            case 1 :
                return onChangeViewModelEnabled(fieldId);
            case 2 :
                if (fieldId == 0) {
                    synchronized(this) {
                        mDirtyFlags |= 0x4L;
                        return true;
                    }
                }
                return false;
        }
        // Unknown slots are not tracked.
        return false;
    }

    public final boolean onChangeViewModelLabel(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
                    return true;
            }
        }
        return false;
    }

    public final boolean onChangeViewModelEnabled(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
                    return true;
            }
        }
        return false;
    }

    @Override
    public final void onClick(int sourceId) {
        // sourceId is ignored because this binding has only one callback; with no model the click
        // does nothing.
        SearchViewModel viewModel = this.viewModel;
        if (viewModel != null) {
            viewModel.onSubmit();
        }
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        SearchViewModel viewModel = this.viewModel;
        boolean viewModelEnabledB = false;
        String viewModelErrorMessage = null;
        CharSequence viewModelLabelGetValue;
        // 0x1f covers all five bits; nothing is read when none of them is set.
        if ((dirtyFlags & 0x1fL) != 0L) {
            // 0x19 combines the hint bit 0x1 with the model bit 0x8 and the full bit 0x10.
            if ((dirtyFlags & 0x19L) != 0L) {
                ObservableField viewModelLabel;
                if (viewModel != null) {
                    viewModelLabel = viewModel.getHint();
                } else {
                    viewModelLabel = null;
                }
                // Registering here moves the slot-0 listener to the current model's hint field; a
                // null model clears the slot.
                updateRegistration(0, viewModelLabel);
                if (viewModelLabel != null) {
                    // The hint's value is cast to CharSequence, so the field is expected to hold
                    // text.
                    viewModelLabelGetValue = (CharSequence) viewModelLabel.get();
                } else {
                    viewModelLabelGetValue = null;
                }
            } else {
                viewModelLabelGetValue = null;
            }
            // 0x1a combines the enabled bit 0x2 with 0x8 and 0x10. For example, toggling enabled
            // gives 0x2, which matches only this mask, so only the button's visibility is reset.
            if ((dirtyFlags & 0x1aL) != 0L) {
                ObservableBoolean viewModelEnabled;
                if (viewModel != null) {
                    viewModelEnabled = viewModel.isEnabled();
                } else {
                    viewModelEnabled = null;
                }
                updateRegistration(1, viewModelEnabled);
                if (viewModelEnabled != null) {
                    viewModelEnabledB = viewModelEnabled.get();
                }
            }
            // 0x1c combines the error-message bit 0x4 with 0x8 and 0x10.
            if ((dirtyFlags & 0x1cL) != 0L) {
                ObservableField viewModelErrorMessage1;
                if (viewModel != null) {
                    viewModelErrorMessage1 = viewModel.getErrorMessage();
                } else {
                    viewModelErrorMessage1 = null;
                }
                updateRegistration(2, viewModelErrorMessage1);
                if (viewModelErrorMessage1 != null) {
                    viewModelErrorMessage = (String) viewModelErrorMessage1.get();
                }
            }
        } else {
            viewModelLabelGetValue = null;
        }
        if ((dirtyFlags & 0x10L) != 0L) {
            // Attached only on a full rebind, because the listener does not depend on the model.
            this.actionButton.setOnClickListener(mCallback1);
        }
        if ((dirtyFlags & 0x1cL) != 0L) {
            // The button's text is the error message; a missing model or field passes null.
            TextBindingAdapter.setText(actionButton, viewModelErrorMessage);
        }
        if ((dirtyFlags & 0x1aL) != 0L) {
            // enabled false hides the button, and a missing observable counts as false.
            ViewBindingsKt.bindVisibility(actionButton, viewModelEnabledB);
        }
        if ((dirtyFlags & 0x19L) != 0L) {
            TextBindingAdapter.setText(titleView, viewModelLabelGetValue);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only id 115 is handled; other ids return false.
        if (115 == variableId) {
            setViewModel((SearchViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
