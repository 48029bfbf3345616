/*
 * Writes a CyreNixItemViewModel's getTitle and getText into the title and subtitle views held by
 * BaseChipBinding whenever a new model or a full invalidate is pending. The public constructor
 * only passes the views on and does not call invalidateAll. Until setModel or invalidateAll runs,
 * the flags are zero and executeBindings writes nothing.
 */
package app.binding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import textutils.TextBindingAdapter;
import cyrenix.CyreNixItemViewModel;

/**
 * Binds the title and subtitle of an CyreNixItemViewModel. Bit 1 marks a new model and bit 2
 * marks the initial bind.
 */
public final class TitleSubtitleBinding4 extends BaseChipBinding {
    public long dirtyFlags;

    public TitleSubtitleBinding4(androidx.databinding.DataBindingComponent component, View view, AppCompatTextView firstTextView, AppCompatTextView secondTextView) {
        super(component, view, firstTextView, secondTextView);
    }

    @Override
    public final void setModel(CyreNixItemViewModel cyreNixItemViewModel) {
        this.model = cyreNixItemViewModel;
        synchronized(this) {
            this.dirtyFlags |= 1L;
        }
        this.notifyPropertyChanged(0x73);
        this.requestRebind();
    }

    @Override
    public final void executeBindings() {
        long flags;
        String subtitle;
        synchronized(this) {
            flags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        CyreNixItemViewModel cyreNixItemViewModel = this.model;
        // Example: setModel(null) gives changed 1, so both views receive null text.
        long changed = 3L & flags;
        String title = null;
        if(changed == 0L || cyreNixItemViewModel == null) {
            subtitle = null;
        }
        else {
            title = cyreNixItemViewModel.getTitle();
            subtitle = cyreNixItemViewModel.getText();
        }
        if(changed != 0L) {
            TextBindingAdapter.setText(this.titleText, title);
            TextBindingAdapter.setText(this.subtitleText, subtitle);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            // This assigns rather than ORs, so a pending bit 1 is replaced, but bit 2 still
            // rebinds both texts.
            this.dirtyFlags = 2L;
        }
        this.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observables are registered, so field changes never mark this binding dirty.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only id 0x73 is accepted, with the value cast to CyreNixItemViewModel.
        if (0x73 == variableId) {
            setModel((CyreNixItemViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
