/*
 * Binds a TextItemState's text into the title view held by the superclass. setItem or
 * invalidateAll marks a dirty bit and requests a rebind, and executeBindings writes the text, or
 * null when no item is set.
 */
package app.binding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import app.filter.ListItemState.TextItemState;
import textutils.TextBindingAdapter;

public final class TitleTextBinding extends TextItemBinding9 {
    /**
     * Bit 1 is a new item and bit 2 a full refresh.
     */
    public long dirtyFlags;

    @Override
    public final void setItem(TextItemState textItemState) {
        this.item = textItemState;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        notifyPropertyChanged(115);
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        String text;
        long j;
        synchronized (this) {
            j = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        TextItemState textItemState = this.item;
        // 3 covers a new item or a full refresh; with no item, null is written to the title.
        if ((j & 3) == 0 || textItemState == null) {
            text = null;
        } else {
            text = textItemState.getText();
        }
        if ((j & 3) != 0) {
            TextBindingAdapter.setText(this.titleView, text);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Takes the title view directly and leaves dirtyFlags at 0, so nothing is bound until setItem
     * or invalidateAll runs.
     */
    public TitleTextBinding(androidx.databinding.DataBindingComponent component, View view, AppCompatTextView titleView) {
        super(component, view, titleView);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (115 == variableId) {
            setItem((TextItemState) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
