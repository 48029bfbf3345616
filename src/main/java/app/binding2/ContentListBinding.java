/*
 * Binds a sort view model's title into the header's text view by following the chain view model,
 * sort state, observable title. setItem and changes to the title observable set bits in
 * pendingFlags. executeBindings takes and clears those bits under the lock before it reads the
 * chain. The close icon and contents list are only handed to the superclass.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.recyclerview.widget.RecyclerView;

import kr.zalnobex.me.idus.R;

import kr.zalnobex.me.idus.v2.presentation.common.filter.viewmodel.SortViewModel;
import sort.SortState;
import textutils.TextBindingAdapter;

/**
 * Binds the sort sheet's title (the sort state's observable title). The bits are 1 for that field, 2 for a
 * new item, and 4 for a full rebind.
 */
public final class ContentListBinding extends ListHeaderBinding4 {

    /**
     * Gives the close icon and the list slots 2 and 3 when a layout is mapped with it.
     */
    public static final SparseIntArray viewIdMap = new SparseIntArray();
    public long pendingFlags;

    static {
        viewIdMap.put(R.id.ic_close, 2);
        viewIdMap.put(R.id.rv_contents, 3);
    }

    public ContentListBinding(DataBindingComponent component, View root, AppCompatImageView icClose, RecyclerView rvContents, AppCompatTextView textView) {
        super(component, root, icClose, rvContents, textView);
        // The root names this binding (as every generated binding's does), so a rebind asked for before the sheet is
        // attached finds it when the root attaches.
        setRootTag(root);
    }

    @Override
    public final void setItem(SortViewModel item) {
        this.item = item;
        synchronized(this) {
            this.pendingFlags |= 2L;
        }

        this.notifyPropertyChanged(115);
        this.requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = this.pendingFlags;
            this.pendingFlags = 0L;
        }

        SortViewModel contentViewModel = this.item;
        // Bits 1, 2 and 4 all lead to the same single text update.
        long textFlags = dirtyFlags & 7L;
        String text = null;
        if(textFlags != 0L) {
            SortState state;
            if(contentViewModel != null) {
                state = contentViewModel.getSortState();
            } else {
                state = null;
            }

            ObservableField textField;
            if(state != null) {
                textField = state.getTitle();
            } else {
                textField = null;
            }

            // Registers slot 0 on the title field, or clears it when any link in the chain is
            // null, so later title changes return as bit 1.
            this.updateRegistration(0, textField);
            // A null view model, state or field leaves the text null.
            if(textField != null) {
                text = (String) textField.get();
            }
        }

        if(textFlags != 0L) {
            TextBindingAdapter.setText(this.textView, text);
        }

    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            return this.pendingFlags != 0L;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            // Bit 4 alone is enough to re-run the text update.
            this.pendingFlags = 4L;
        }

        this.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // A change on slot 0 with field id 0 sets bit 1; other ids fall through to false.
        switch(localFieldId) {
        case 0:
            ObservableField field = (ObservableField) object;
            if(fieldId == 0) {
                synchronized(this) {
                    this.pendingFlags |= 1L;
                    return true;
                }
            }
        default:
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Variable 115 must hold a SortViewModel or the cast fails.
        if (115 == variableId) {
            setItem((SortViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
