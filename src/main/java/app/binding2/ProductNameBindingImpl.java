/*
 * Binds a DescriptionTextItem's text into one label: setItem marks bit 0x1 and invalidateAll marks
 * bit 0x2, each followed by a rebind request, and executeBindings reads the text and writes it to
 * the label whenever either bit is set. No observables are registered, so a later change inside
 * the item shows only after setItem or invalidateAll.
 */
package app.binding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;

import app.product.description.DescriptionTextItem;
import textutils.TextBindingAdapter;

public final class ProductNameBindingImpl extends LabelBinding6 {
    public long mDirtyFlags;

    public ProductNameBindingImpl(
            DataBindingComponent bindingComponent,
            View root, AppCompatTextView label) {
        super(bindingComponent, root, label);
    }

    @Override
    public final void invalidateAll() {

        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void setItem(DescriptionTextItem item) {
        this.item = item;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // 115 is the variable id setVariable maps to setItem; observers of this binding are told
        // it changed.
        notifyPropertyChanged(115);
        super.requestRebind();
    }

    @Override
    public final void executeBindings() {

        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Copying and clearing under the lock means a setItem made during this pass sets a
            // fresh bit and gets its own rebind.
            mDirtyFlags = 0;
        }

        DescriptionTextItem item = this.item;
        java.lang.String itemText = null;

        if ((dirtyFlags & 0x3L) != 0) {

            itemText = null;


            // A null item leaves itemText null, and null is what the adapter receives.
            if (item != null) {
                // read item.text
                itemText = item.getText();
            }


        }

        if ((dirtyFlags & 0x3L) != 0) {
            TextBindingAdapter.setText(this.label, itemText);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (115 == variableId) {
            setItem((DescriptionTextItem) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
