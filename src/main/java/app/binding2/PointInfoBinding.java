/*
 * Shows one ChoiceItem as three labels: its label, a point amount formatted by sign, and its
 * description. The amount's text color also depends on the sign. setEntry or invalidateAll sets a
 * dirty bit and requests a rebind, and executeBindings then reads the item once and writes all
 * three labels.
 */
package app.binding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import app.selection.ChoiceItem;
import kr.zalnobex.me.idus.R;
import textutils.TextBindingAdapter;

public final class PointInfoBinding extends ThreeLabelBinding {

    public PointInfoBinding(androidx.databinding.DataBindingComponent component, View root, AppCompatTextView labelOne, AppCompatTextView labelTwo, AppCompatTextView labelThree) {
        super(component, root, labelOne, labelTwo, labelThree);
        
    }
    /**
     * Starts at 0 and the constructor does not invalidate, so nothing is written until setEntry or
     * invalidateAll sets a bit.
     */
    public long dirtyFlags;
    @Override
    public final void executeBindings() {
        long dirtyFlagsOrigin;
        synchronized(this) {
            dirtyFlagsOrigin = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        ChoiceItem entry = this.entry;
        int entryCode = 0;
        String labelValue = null;
        boolean entryCodeNonNegative = false;
        String entryDescriptionValue = null;
        int colorValue = 0;
        String plusPointText = null;
        String textValue = null;
        String pointText = null;
        // 0x3 covers setEntry (0x1) and invalidateAll (0x2); either one recomputes every value.
        if ((dirtyFlagsOrigin & 0x3L) != 0) {
                if(entry!=null) {
                    labelValue = entry.getLabel();
                    entryCode = entry.getCode();
                    entryDescriptionValue = entry.getDescription();
                }
                // A null entry leaves the code at 0, which counts as non-negative, so it gets the
                // plus format and the gray color.
                entryCodeNonNegative = entryCode >= 0;
            if((dirtyFlagsOrigin & 0x3L) != 0) {
                if(entryCodeNonNegative) {
                        // The local bits 0x20 and 0x10 select which of the two strings below is
                        // fetched, so only one resource lookup runs.
                        dirtyFlagsOrigin |= 0x20L;
                }
                else {
                        dirtyFlagsOrigin |= 0x10L;
                }
            }
                // For example, code 150 gives gray_333 and code -20 gives red_500.
                colorValue = androidx.databinding.ViewDataBinding.getColorFromResource(labelTwo, entryCodeNonNegative ? R.color.gray_333 : R.color.red_500);
        }
        if ((dirtyFlagsOrigin & 0x20L) != 0) {
            // read labelTwo.getResources().getString(R.string.format_plus_point, entry.code)
            plusPointText = labelTwo.getResources().getString(R.string.format_plus_point, entryCode);
        }
        if ((dirtyFlagsOrigin & 0x10L) != 0) {
            // read labelTwo.getResources().getString(R.string.format_point, entry.code)
            pointText = labelTwo.getResources().getString(R.string.format_point, entryCode);
        }
        if ((dirtyFlagsOrigin & 0x3L) != 0) {
            textValue = entryCodeNonNegative ? plusPointText : pointText;
        }
        if ((dirtyFlagsOrigin & 0x3L) != 0) {
            // read TextBindingAdapter.setText(labelOne, labelValue)
            TextBindingAdapter.setText(this.labelOne, labelValue);
            // read TextBindingAdapter.setText(labelTwo, textValue)
            TextBindingAdapter.setText(this.labelTwo, textValue);
            this.labelTwo.setTextColor(colorValue);
            // read TextBindingAdapter.setText(labelThree, entryDescriptionValue)
            TextBindingAdapter.setText(this.labelThree, entryDescriptionValue);
        }
    }
    @Override
    public final void setEntry(ChoiceItem Entry) {
        this.entry = Entry;
        synchronized(this) {
            this.dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(115);
        super.requestRebind();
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
    public final void invalidateAll() {
        synchronized(this) {
                // Assignment rather than OR, because bit 0x2 alone already satisfies every mask in
                // executeBindings.
                dirtyFlags = 0x2L;
        }
        super.requestRebind();
    }
    @Override
    public final boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        // No observables are registered, so there is no field that can report a change.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only variable id 115 is accepted; any other id returns false.
        if (115 == variableId) {
            setEntry((ChoiceItem) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
