/*
 * Binds a single String to one text view. setText stores the value and sets bit 1 under id 108,
 * invalidateAll sets bit 2, and executeBindings writes the text when either bit is set;
 * setVariable accepts only id 108.
 */
package app.binding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import textutils.TextBindingAdapter;

public final class TextItemBinding6 extends StringBinding {
    public long dirtyFlags = -1L;
    public final AppCompatTextView textView;

    public TextItemBinding6(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, null, null));
    }

    private TextItemBinding6(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0: nothing observable is registered, so onFieldChange never has work to do.
        super(bindingComponent, root, 0);
        this.textView = (AppCompatTextView)bindings[0];
        this.textView.setTag(null);
        this.setRootTag(root);
        // Replaces the -1 start value with bit 2, so the first pass writes the text, null if
        // setText was never called.
        this.invalidateAll();
    }

    @Override
    public final void setText(String Text) {
        this.text = Text;
        synchronized(this) {
            this.dirtyFlags |= 1L;
        }

        this.notifyPropertyChanged(108);
        this.requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            // Snapshot and reset under the lock, so a setText during the pass sets bit 1 again for
            // the next one.
            this.dirtyFlags = 0L;
        }

        String textValue = this.text;
        // 3 = bit 1 (setText) or bit 2 (full refresh).
        if ((dirtyFlags & 3L) != 0L) {
            TextBindingAdapter.setText(this.textView, textValue);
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
            this.dirtyFlags = 2L;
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
        if (108 == variableId) {
            // The cast throws ClassCastException when the value is not a String.
            setText((String) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
