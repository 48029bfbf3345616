/*
 * Binds an IdentifiedItem's title to a single text view. setDetail stores the item, sets dirty bit
 * 1 and requests a rebind. executeBindings then writes getTitle() into titleView, or clears the
 * text when the item is null. The dirty bits are read and cleared under the object's lock.
 */
package app.binding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import list.identified.IdentifiedItem;
import textutils.TextBindingAdapter;

public final class TitleTextBinding5 extends ItemDetailBinding7 {

    /**
     * Starts with every bit set; the constructor's invalidateAll then replaces this with 2.
     */
    public long dirtyFlags = -1L;
    public final AppCompatTextView titleView;

    public TitleTextBinding5(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, null, null));
    }

    // Receives the views mapped from the root before the superclass is set up.
    private TitleTextBinding5(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local observable count is 0, so this binding registers no observables and
        // onFieldChange has nothing to handle.
        super(bindingComponent, root, 0);

        // The layout maps one slot, and slot 0 is the title text view.
        this.titleView = (AppCompatTextView) bindings[0];
        this.titleView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void setDetail(IdentifiedItem detailItem) {
        this.detail = detailItem;
        synchronized (this) {
            dirtyFlags |= 1L;
        }
        // 115 is the id that setVariable routes to setDetail.
        notifyPropertyChanged(115);
        super.requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        IdentifiedItem detailItem = this.detail;
        long dirtyFlagMask = dirtyFlags & 3L;
        String titleText = null;
        // The title is read only when bit 1 or 2 is pending and the item exists; a null item
        // clears the view.
        if (dirtyFlagMask != 0 && detailItem != null)
            titleText = detailItem.getTitle();
        if (dirtyFlagMask != 0)
            TextBindingAdapter.setText(titleView, titleText);
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Replaces any pending bits with 2, so the next executeBindings rewrites the title.
            dirtyFlags = 2L;
        }
        super.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only variable id 115 is accepted; any other id returns false.
        if (115 == variableId) {
            setDetail((IdentifiedItem) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
