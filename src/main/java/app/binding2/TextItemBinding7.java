package app.binding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.action.viewholder.ActionItem;
import adapters.TextBindingAdapter;

/**
 * Binds one ActionItem's label into labelText; dirty bit 1 marks a new item and bit 2 marks the
 * initial full bind.
 */
public final class TextItemBinding7 extends ImageItemBinding10 {
    public final AppCompatTextView labelText;
    public long dirtyFlags;

    public TextItemBinding7(androidx.databinding.DataBindingComponent component, View view) {
        // Two views are pulled from the layout: index 0 is the root ConstraintLayout and index 1
        // is the label.
        Object[] views = androidx.databinding.ViewDataBinding.t(component, view, 2, null, null);
        super(component, view, 0);
        // All bits are set so the first bind treats every field as changed.
        this.dirtyFlags = -1L;

        ((ConstraintLayout) views[0]).setTag(null);
        AppCompatTextView appCompatTextView = (AppCompatTextView) views[1];
        this.labelText = appCompatTextView;
        appCompatTextView.setTag(null);
        F(view);
        // q() resets the flags to bit 2 and schedules the first bind, so the label gets drawn even
        // before an item is set.
        this.q();
    }

    @Override
    public final void setItem(ActionItem actionItem) {
        this.item = actionItem;
        synchronized(this) {
            this.dirtyFlags |= 1L;
        }
        this.g(0x73);
        this.y();
    }

    @Override
    public final void i() {
        long flags;
        synchronized(this) {
            flags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        ActionItem actionItem = this.item;
        // A null item still clears the label, because s stays null while the flag mask is nonzero.
        String s = (flags & 3L) == 0L || actionItem == null ? null : actionItem.label;
        if((flags & 3L) != 0L) {
            TextBindingAdapter.setText(this.labelText, s);
        }
    }

    @Override
    public final boolean o() {
        // The flags are read under the same lock as the writers, so a concurrent setItem is never
        // missed.
        synchronized(this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public final void q() {
        synchronized(this) {
            this.dirtyFlags = 2L;
        }
        this.y();
    }

    @Override
    public final boolean v(int localFieldId, int fieldId, Object object) {
        return false;
    }
}
