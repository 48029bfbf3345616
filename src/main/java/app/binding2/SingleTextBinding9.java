/*
 * Shows DescriptionSubjectItem.getSubject() in the single inherited text view. Bit 1 marks a new
 * item and bit 2 a full redraw; with no observed fields, onFieldChange always returns false.
 */
package app.binding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import app.product.description.DescriptionSubjectItem;
import textutils.TextBindingAdapter;

public final class SingleTextBinding9 extends SingleTextBinding8 {

    public long mDirtyFlags;

    public SingleTextBinding9(androidx.databinding.DataBindingComponent bindingComponent, View root, AppCompatTextView textView) {
        super(bindingComponent, root, textView);
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // 2 lies inside mask 3, so the next pass resets the text.
            this.mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int bit) {
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        String value;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        DescriptionSubjectItem subjectItem = this.item;
        // A null item yields null, so the text is cleared rather than keeping the previous
        // subject.
        if ((dirtyFlags & 3) == 0 || subjectItem == null) {
            value = null;
        } else {
            value = subjectItem.getSubject();
        }
        // Mask 3 covers both a new item and a full redraw.
        if ((dirtyFlags & 3) != 0) {
            TextBindingAdapter.setText(this.text, value);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final void setItem(DescriptionSubjectItem item) {
        this.item = item;
        synchronized (this) {
            // Bit 1 falls inside mask 3, so the scheduled pass reapplies the text.
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(115);
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (115 == variableId) {
            setItem((DescriptionSubjectItem) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
