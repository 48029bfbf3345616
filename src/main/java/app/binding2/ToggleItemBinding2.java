/*
 * Binds a title, a selected flag and a style flag to an icon and a text view. Each setter stores
 * its value, sets its own bit (title 1, selected 2, flag 4) and requests a rebind; invalidateAll
 * sets bit 8, which is in every mask, so it refreshes all three updates.
 */
package app.binding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;

import textutils.TextBindingAdapter;
import app.model.ViewBindingsKt;

public final class ToggleItemBinding2 extends TextBooleanBinding {
    public long dirtyFlags;

    public ToggleItemBinding2(View root, AppCompatImageView icon, AppCompatTextView text, DataBindingComponent bindingComponent) {
        super(root, icon, text, bindingComponent);
    }

    @Override
    public final void setFlag(Boolean Flag) {
        this.flagFirst = Flag;
        synchronized(this) {
            this.dirtyFlags |= 4L;
        }

        this.notifyPropertyChanged(94);
        this.requestRebind();
    }

    @Override
    public final void setTitle(String Title) {
        this.titleText = Title;
        synchronized(this) {
            this.dirtyFlags |= 1L;
        }

        this.notifyPropertyChanged(108);
        this.requestRebind();
    }

    @Override
    public final void setSelected(Boolean Selected) {
        this.flagSecond = Selected;
        synchronized(this) {
            this.dirtyFlags |= 2L;
        }

        this.notifyPropertyChanged(121);
        this.requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        String titleTextVal = this.titleText;
        Boolean selectedVal = this.flagSecond;
        Boolean flagVal = this.flagFirst;
        // 9 = bit 1 from setTitle plus bit 8; 12 = bit 4 from setFlag plus bit 8, guarding the
        // style call that reads flagFirst.
        long titleDirty = 9L & dirtyFlags;
        long selectedDirty = dirtyFlags & 12L;
        // 10 = bit 2 from setSelected plus bit 8.
        if ((dirtyFlags & 10L) != 0L) {
            // Icon visibility follows flagSecond, passed as a Boolean that may be null.
            ViewBindingsKt.setVisible(this.icon, selectedVal);
        }

        if (titleDirty != 0L) {
            TextBindingAdapter.setText(this.text, titleTextVal);
        }

        if (selectedDirty != 0L) {
            // Text style follows flagFirst, the value stored by setFlag.
            ViewBindingsKt.bindTextStyle(this.text, flagVal, null);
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
            // Bit 8 alone matches masks 9, 10 and 12, so every view is redrawn.
            this.dirtyFlags = 8L;
        }

        this.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int fieldId, Object variableId, int childBindingId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Each id maps to one setter; the casts throw ClassCastException for a value of the wrong
        // type.
        if (94 == variableId) {
            setFlag((Boolean) variable);
        } else if (108 == variableId) {
            setTitle((String) variable);
        } else if (121 == variableId) {
            setSelected((Boolean) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
