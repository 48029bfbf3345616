/*
 * Binds an ItemState to a text view inside a FrameLayout. The label sets the text, and the item's
 * selectable observable switches the text color between white and gray_333 while passing the same
 * flag to the bold-text and enabled-state helpers. setItem marks bit 2, a change of the registered
 * observable marks bit 1, and invalidateAll marks bit 4. executeBindings reads and clears these
 * bits, re-registers the observable, and updates only what the bits require.
 */
package app.binding2;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;

import app.ui.model.ItemState;
import kr.zalnobex.me.idus.R;
import textutils.TextBindingAdapter;
import app.model.ViewBindingsKt;

public final class SelectableTextBinding extends TextItemBinding5 {
    public long dirtyFlags;
    public final FrameLayout container;

    @Override
    public final void setItem(ItemState itemState) {
        this.item = itemState;
        synchronized (this) {
            // Bit 2 triggers both the label (mask 6) and the selectable state (mask 7) on the next
            // rebind.
            this.dirtyFlags |= 2;
        }
        notifyPropertyChanged(115);
        requestRebind();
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
            this.dirtyFlags = 4;
        }
        requestRebind();
    }

    public SelectableTextBinding(DataBindingComponent bindingComponent, View root) {
        // Two slots: the FrameLayout root in slot 0 and the text view in slot 1, which is passed
        // up as textView.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, null, null));
    }

    private SelectableTextBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (AppCompatTextView) bindings[1]);
        this.dirtyFlags = -1;
        this.container = (FrameLayout) bindings[0];
        this.container.setTag(null);
        this.textView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object obj, int fieldId) {
        // Only slot 0, the selectable observable, is ever registered; its fieldId 0 change sets
        // bit 1.
        if (localFieldId == 0) {
            ObservableBoolean observableBoolean = (ObservableBoolean) obj;
            if (fieldId == 0) {
                synchronized (this) {
                    this.dirtyFlags |= 1;
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        int i;
        String str;
        int i2;
        long j;
        ObservableBoolean observableBoolean;
        synchronized (this) {
            j = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        ItemState itemState = this.item;
        if ((j & 7) != 0) {
            // The label is re-read only when the item changed or everything was invalidated. A
            // change of the selectable flag alone (j = 1) leaves the text untouched.
            if ((j & 6) == 0 || itemState == null) {
                str = null;
            } else {
                str = itemState.getLabel();
            }
            if (itemState != null) {
                observableBoolean = itemState.getSelectable();
            } else {
                observableBoolean = null;
            }
            // Registering even a null value drops the previous item's observable, so changes to
            // the old item stop marking this binding.
            updateRegistration(0, observableBoolean);
            if (observableBoolean != null) {
                // A null item or a null observable counts as not selectable.
                i2 = observableBoolean.get() ? 1 : 0;
            } else {
                i2 = 0;
            }
            if ((j & 7) != 0) {
                if (i2 != 0) {
                    j |= 16;
                } else {
                    j |= 8;
                }
            }
            // Example: selectable true gives white, and false or missing gives gray_333.
            i = getColorFromResource(this.textView, i2 != 0 ? R.color.white : R.color.gray_333);
        } else {
            str = null;
            i = 0;
            i2 = 0;
        }
        if ((j & 6) != 0) {
            TextBindingAdapter.setTextValue(this.textView, str);
        }
        if ((j & 7) != 0) {
            this.textView.setTextColor(i);
            // The same flag drives bold text and the enabled-state helper, so color, weight and
            // state change together.
            ViewBindingsKt.setBoldText(this.textView, i2 != 0, null);
            ViewBindingsKt.applyEnabledState(this.textView, null, i2 != 0);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // 115 must equal the id passed to notifyPropertyChanged in setItem.
        if (115 == variableId) {
            setItem((ItemState) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
