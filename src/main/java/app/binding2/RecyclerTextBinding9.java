/*
 * Binds a section item to a footer made of a recycler view and a text view. setListItem stores the
 * item and marks bit 1, and invalidateAll marks bit 2. executeBindings writes the item's title
 * into emptyText on either bit, but adds a spacing decoration to the recycler view only on bit 2.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import kr.zalnobex.me.idus.R;
import sectionlist.SectionItem;
import textutils.TextBindingAdapter;

public final class RecyclerTextBinding9 extends ListFooterBinding3 {
    public static final SparseIntArray VIEWS_WITH_IDS;
    public long dirtyFlags = -1;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        VIEWS_WITH_IDS = sparseIntArray;
        // top_divider has an id but no binding, so it takes slot 3 of the 4 mapped slots and is
        // passed to the base class as the divider.
        sparseIntArray.put(R.id.top_divider, 3);
    }

    public RecyclerTextBinding9(DataBindingComponent _component, View _root) {
        this(_component, _root, ViewDataBinding.mapBindings(_component, _root, 4, null, VIEWS_WITH_IDS));
    }

    private RecyclerTextBinding9(DataBindingComponent _component, View _root, Object[] bindings) {
        // Slot 0 is the constraint root, 1 the text view, 2 the recycler view and 3 the divider.
        super(_root, (View) bindings[3], (AppCompatTextView) bindings[1], _component, (RecyclerView) bindings[2]);
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.recyclerView.setTag(null);
        this.emptyText.setTag(null);
        setRootTag(_root);
        // Bit 2 set here is what makes the first pass add the spacing decoration.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setListItem(SectionItem listItem2) {
        this.mListItem = listItem2;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        notifyPropertyChanged(115);
        requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags2;
        String title;
        synchronized (this) {
            dirtyFlags2 = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        SectionItem item = this.mListItem;
        if ((dirtyFlags2 & 3) == 0 || item == null) {
            title = null;
        } else {
            title = item.title;
        }
        // Only a full invalidation reaches this branch. setListItem sets bit 1, and 1 & 2 is 0, so
        // a changed item does not add the decoration again.
        if ((dirtyFlags2 & 2) != 0) {
            RecyclerView recyclerView = this.recyclerView;
            // default_space_6 is resolved to a pixel dimension here, while default_space_10 is
            // passed on as a resource id.
            float dimension = recyclerView.getResources().getDimension(R.dimen.default_space_6);
            app.model.ViewBindingsKt.addSpacingDecoration(this.recyclerView, R.dimen.default_space_10, recyclerView, dimension);
        }
        if ((dirtyFlags2 & 3) != 0) {
            // A null item passes a null title to the text view.
            TextBindingAdapter.setText(this.emptyText, title);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only id 115, announced by setListItem, is accepted.
        if (115 == variableId) {
            setListItem((SectionItem) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
