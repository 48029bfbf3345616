/*
 * Binds a recommendation section to a label and a RecyclerView: the section title goes to the
 * label, and the two views' visibility follows the title and the notice list. setItem sets bit 1,
 * and invalidateAll sets bit 2. executeBindings applies text and visibility for either bit, and
 * adds item spacing only on a full invalidate. Nothing observable is registered, so changes inside
 * the section show only after setItem runs again.
 */
package app.binding2;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import kr.zalnobex.me.idus.R;
import recommend.RecommendSection;
import textutils.TextBindingAdapter;
import app.model.ViewBindingsKt;

public final class ProductListBinding12 extends ListHeaderBinding5 {

    /**
     * Starts at 0, but the mapping constructor's invalidateAll sets bit 2 before the first pass.
     */
    public long mDirtyFlags;

    public ProductListBinding12(View view, AppCompatTextView appCompatTextView, DataBindingComponent bindingComponent, RecyclerView recyclerView) {
        super(view, appCompatTextView, bindingComponent, recyclerView);
    }

    /** The mapper's constructor for layout_gift_card_recommend_product: slot 0 the root, 1 the label, 2 the list. */
    public ProductListBinding12(DataBindingComponent bindingComponent, View root) {
        this(root, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, null));
    }

    private ProductListBinding12(View root, DataBindingComponent bindingComponent, Object[] bindings) {
        // Delegates to the public view constructor, so the superclass has already stored label and
        // list before their tags are cleared.
        this(root, (AppCompatTextView) bindings[1], bindingComponent, (RecyclerView) bindings[2]);
        ((View) bindings[0]).setTag(null);
        this.label.setTag(null);
        this.list.setTag(null);
        setRootTag(root);
        // The four-argument public constructor does not call this, so a binding built through it
        // has no pending bits until invalidateAll or setItem.
        invalidateAll();
    }

    @Override
    public final void setItem(RecommendSection item) {
        this.item = item;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(115);
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        boolean titleVisible;
        String title;
        boolean listVisible;
        RecommendSection productItem;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        productItem = this.item;
        titleVisible = false;
        title = null;
        listVisible = false;
        // 3 = 1 | 2, so either a new item or a full invalidate recomputes the text and both
        // visibilities.
        if ((dirtyFlags & 3) != 0) {
            List<Object> options = null;
            if (productItem != null) {
                title = productItem.title;
                options = productItem.getNoticeList();
            }

            int length = title != null ? title.length() : 0;
            // A null list counts as not empty. So a null item gives a hidden label but a visible
            // list, while an empty list hides the RecyclerView.
            boolean isEmpty = options != null ? options.isEmpty() : false;

            // A title of length 0 or a null title hides the label.
            titleVisible = length > 0;
            listVisible = !isEmpty;
        }

        if ((dirtyFlags & 3) != 0) {
            TextBindingAdapter.setText(this.label, title);
            ViewBindingsKt.bindVisibility(this.label, titleVisible);
            ViewBindingsKt.bindVisibility(this.list, listVisible);
        }
        // Only bit 2 reaches here, so setItem alone never adds spacing again; it is added per full
        // invalidate, with the 12 dp dimension.
        boolean spacingDirty = (dirtyFlags & 2) != 0;
        if (spacingDirty) {
            RecyclerView recyclerView = this.list;
            float dimension = recyclerView.getResources().getDimension(R.dimen.default_space_12);
            ViewBindingsKt.addItemSpacing(recyclerView, dimension);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable is registered by this binding, so there is no field change to handle.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (115 == variableId) {
            setItem((RecommendSection) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
