/*
 * Binds one address row: a checkable text view shows the model's checked state, its visibility and
 * a click action, and three text views show the lines of the model's summary. Setters and
 * observable callbacks only set bits in dirtyFlags and ask for a rebind. executeBindings then
 * takes and clears those bits and touches only the views whose inputs changed. The checked
 * ObservableBoolean is watched through listener slot 0, so a change to it alone refreshes just the
 * check mark.
 */
package app.binding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatCheckedTextView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ObservableBoolean;

import kotlin.jvm.functions.Function0;

import app.address.AddressState;
import app.address3.AddressSummary;
import app.model.ViewBindingsKt;
import app.model.ViewClickExtensionsKt;
import textutils.TextBindingAdapter;

public final class CheckedItemBinding extends CheckedItemBindingBase {

    /**
     * Created on the first bind that has a model, then only pointed at the current state, so later
     * passes allocate no new action.
     */
    public ToggleAction cachedToggleAction;

    // Pending change bits.
    public long dirtyFlags;

    /**
     * Click handler for the check view: it passes the bound state to that state's own callback and
     * does nothing when the callback is null; the return value is always null.
     */
    public static final class ToggleAction implements Function0 {

        public AddressState state;

        @Override // kotlin.jvm.functions.Function0
        public final Object invoke() {
            AddressState addressState = this.state;
            kotlin.jvm.functions.Function1<AddressState, kotlin.Unit> callback = addressState.getCallback();
            if (callback != null) {
                callback.invoke(addressState);
            }
            return null;
        }
    }

    public CheckedItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View view, AppCompatCheckedTextView appCompatCheckedTextView, AppCompatTextView appCompatTextView, AppCompatTextView appCompatTextView2, AppCompatTextView appCompatTextView3) {
        super(bindingComponent, view, appCompatCheckedTextView, appCompatTextView, appCompatTextView2, appCompatTextView3);
    }

    @Override // androidx.databinding.n_2
    public final void executeBindings() {
        ToggleAction toggleAction;
        boolean visible;
        String firstLine;
        String secondLine;
        String thirdLine;
        AddressSummary addressSummary;
        boolean checked;
        long flags;
        // Takes the pending bits and clears them under the lock, so a change that lands during
        // this pass sets fresh bits for the next pass instead of being lost.
        synchronized (this) {
            flags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        AddressState addressState = this.model;
        // Bit 1 is the checked observable, bit 2 a new model and bit 4 a full invalidation; mask 7
        // covers all three, mask 6 only the last two. Example: flags 1 reads checked but skips the
        // mask 6 block, so only setChecked runs below.
        if ((flags & 7) != 0) {
            ObservableBoolean observableBoolean = addressState != null ? addressState.checked : null;
            // Points listener slot 0 at the current model's observable, so its later changes reach
            // onFieldChange.
            updateRegistration(0, observableBoolean);
            checked = observableBoolean != null ? observableBoolean.get() : false;
            if ((flags & 6) != 0) {
                if (addressState != null) {
                    boolean isVisible = addressState.visible;
                    toggleAction = this.cachedToggleAction;
                    if (toggleAction == null) {
                        toggleAction = new ToggleAction();
                        this.cachedToggleAction = toggleAction;
                    }
                    toggleAction.state = addressState;
                    addressSummary = addressState.summary;
                    visible = isVisible;
                } else {
                    addressSummary = null;
                    toggleAction = null;
                    visible = false;
                }
                if (addressSummary != null) {
                    thirdLine = addressSummary.thirdLine;
                    firstLine = addressSummary.firstLine;
                    secondLine = addressSummary.secondLine;
                } else {
                    firstLine = null;
                    secondLine = null;
                    thirdLine = null;
                }
            } else {
                visible = false;
                toggleAction = null;
                firstLine = null;
                secondLine = null;
                thirdLine = null;
            }
        } else {
            toggleAction = null;
            visible = false;
            firstLine = null;
            secondLine = null;
            thirdLine = null;
            checked = false;
        }
        if ((flags & 7) != 0) {
            this.checkView.setChecked(checked);
        }
        if ((flags & 6) != 0) {
            ViewBindingsKt.bindVisibility(this.checkView, visible);
            ViewClickExtensionsKt.setThrottledClickListenerWithDelay(0L, this.checkView, toggleAction);
            TextBindingAdapter.setText(this.firstText, firstLine);
            TextBindingAdapter.setText(this.secondText, secondLine);
            TextBindingAdapter.setText(this.thirdText, thirdLine);
        }
    }

    @Override // androidx.databinding.n_2
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override // androidx.databinding.n_2
    public final void invalidateAll() {
        synchronized (this) {
            // Overwrites rather than ORs: bit 4 alone falls inside both mask 7 and mask 6, so it
            // already rebinds every view.
            this.dirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override // androidx.databinding.n_2
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (localFieldId != 0) {
            return false;
        }
        // Only slot 0, the checked observable, is watched, and only a whole-object change (fieldId
        // 0) marks bit 1.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        return true;
    }

    @Override // binding.CheckedItemBindingBase
    public final void setModel(AddressState addressState) {
        this.model = addressState;
        synchronized (this) {
            this.dirtyFlags |= 2;
        }
        // 115 is the id that setVariable maps back to setModel.
        notifyPropertyChanged(115);
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (115 == variableId) {
            setModel((AddressState) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
