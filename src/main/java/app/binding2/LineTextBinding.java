/*
 * Binds a LineTextItem's text into one text view, inside a layout that also holds a line view.
 * setItem marks bit 0x1 and invalidateAll marks 0x2. executeBindings clears both under the lock
 * and writes the text whenever either bit was set.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import kr.zalnobex.me.idus.R;
import linetext.LineTextItem;
import textutils.TextBindingAdapter;

public final class LineTextBinding extends DividerBinding2 {

    /**
     * The line view has an id but no binding tag, so it is registered here under index 2 and
     * mapBindings places it in that slot.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.v_line, 2);
    }

    public long mDirtyFlags = -1L;
    public final AppCompatTextView mboundView1;

    public LineTextBinding(DataBindingComponent bindingComponent, View root) {
        // Three slots: 0 is the root layout, 1 the text view, 2 the line view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    private LineTextBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (View) bindings[2]
);

        // The root only has its tag cleared and is not kept, because nothing binds to it.
        ConstraintLayout mboundView0 = (ConstraintLayout) bindings[0];
        mboundView0.setTag(null);
        mboundView1 = (AppCompatTextView) bindings[1];
        mboundView1.setTag(null);
        setRootTag(root);

        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void setItem(LineTextItem Item) {
        this.item = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(115);
        super.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        LineTextItem item = this.item;
        long itemDirty = dirtyFlags & 0x3L;
        // The text is read only when a bit in 0x3 is set and the item is non-null; a null item
        // writes null text.
        String itemText = itemDirty != 0 && item != null ? item.text : null;

        if (itemDirty != 0) {
            TextBindingAdapter.setText(this.mboundView1, itemText);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (115 == variableId) {
            setItem((LineTextItem) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
