/*
 * Binds a TextItem's text, as spannable text, into a single text view that is also the layout's
 * root. setViewModel sets dirty bit 0 and invalidateAll sets bit 1. executeBindings reads and
 * clears them under the lock and, if either is set, writes the text, using null when no item is
 * bound.
 */
package app.binding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.dispatch7.TextViewExtensionsKt;
import gifttext.TextItem;

public final class NameTextBinding extends DetailBindingBase {
    // Bit 0: view model changed, bit 1: full rebind requested.
    public long dirtyFlags = -1L;
    public final AppCompatTextView nameText;

    public NameTextBinding(DataBindingComponent component, View view) {
        // Uses a one-slot array: the root text view itself is slot 0, so no id table is needed.
        this(component, view, ViewDataBinding.mapBindings(component, view, 1, null, null));
    }

    private NameTextBinding(DataBindingComponent component, View view, Object[] bindings) {
        super(component, view, 0);
        this.nameText = (AppCompatTextView) bindings[0];
        this.nameText.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        String itemText;
        // Snapshot-and-clear under the lock keeps a concurrent setViewModel from losing its bit.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        TextItem viewModel = this.finalViewModel;
        long body = dirtyFlags & 3L;
        if (body != 0) {
            if (body != 0 && viewModel != null) {
                itemText = viewModel.getText();
            } else {
                itemText = null;
            }
        } else {
            itemText = null;
        }
        if (body != 0) {
            // Runs on either bit, so a null item clears the text instead of leaving the old one.
            TextViewExtensionsKt.setSpannableText(this.nameText, itemText);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int id, Object obj, int type) {
        // Nothing observable is registered, so field changes never arrive.
        return false;
    }

    @Override
    public final void setViewModel(TextItem textItem) {
        this.finalViewModel = textItem;
        synchronized (this) {
            this.dirtyFlags |= 1L;
        }
        // Uses the same id that setVariable accepts; setVariable rejects any other id with false.
        notifyPropertyChanged(115);
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (115 == variableId) {
            setViewModel((TextItem) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
