/*
 * Binds an ActionItem's label to the text view in slot 1 of the layout. setItem sets dirty bit 1
 * and invalidateAll sets bit 2. executeBindings writes the label for either bit, using null when
 * there is no item. Nothing is observed, so onFieldChange never marks the binding dirty.
 */
package app.binding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.action.viewholder.ActionItem;
import textutils.TextBindingAdapter;

public final class TextItemBinding7 extends ImageItemBinding10 {
    public final AppCompatTextView labelText;
    public long dirtyFlags;

    public TextItemBinding7(androidx.databinding.DataBindingComponent component, View view) {
        // Two slots: the root layout and the label text, with no id-mapped views.
        this(component, view, androidx.databinding.ViewDataBinding.mapBindings(component, view, 2, null, null));
    }

    private TextItemBinding7(androidx.databinding.DataBindingComponent component, View view, Object[] views) {
        super(component, view, 0);
        // -1 marks everything dirty until invalidateAll at the end of the constructor narrows the
        // flags to 2.
        this.dirtyFlags = -1L;

        ((ConstraintLayout) views[0]).setTag(null);
        AppCompatTextView appCompatTextView = (AppCompatTextView) views[1];
        this.labelText = appCompatTextView;
        appCompatTextView.setTag(null);
        setRootTag(view);
        this.invalidateAll();
    }

    @Override
    public final void setItem(ActionItem actionItem) {
        this.item = actionItem;
        synchronized(this) {
            this.dirtyFlags |= 1L;
        }
        this.notifyPropertyChanged(0x73);
        this.requestRebind();
    }

    @Override
    public final void executeBindings() {
        long flags;
        synchronized(this) {
            flags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        ActionItem actionItem = this.item;
        // Example: after construction the flags are 2 and there is no item, so s is null and the
        // label receives null.
        String s = (flags & 3L) == 0L || actionItem == null ? null : actionItem.getLabel();
        if((flags & 3L) != 0L) {
            TextBindingAdapter.setText(this.labelText, s);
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
            // Bit 2 alone rewrites the label, so replacing a pending bit 1 loses nothing.
            this.dirtyFlags = 2L;
        }
        this.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only id 0x73 is accepted, with the value cast to ActionItem.
        if (0x73 == variableId) {
            setItem((ActionItem) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
