/*
 * Binds a ProductSection to a titled horizontal product row: executeBindings writes the section
 * title into titleView and adds spacing to the RecyclerView. Bit 1 in dirtyFlags marks new adapter
 * data, and bit 2 marks a full rebind from invalidateAll. The mapper constructor finds both views
 * by id and calls invalidateAll, so its first pass applies spacing and clears or fills the title.
 */
package app.binding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;


import app.zalnotra.ui.ProductSection;

import kr.zalnobex.me.idus.R;

import textutils.TextBindingAdapter;

public final class RecyclerTextBinding2 extends ProductSectionBindingBase {
    /**
     * Starts at 0; the two-argument constructor moves it to 2 through invalidateAll.
     */
    public long dirtyFlags;

    public RecyclerTextBinding2(View view, AppCompatTextView titleText, DataBindingComponent component, RecyclerView recyclerView) {
        super(view, titleText, component, recyclerView);
    }

    /** The mapper's form: item_survey_product_group's title (tv_title) and product row (recycler_view). */
    public RecyclerTextBinding2(DataBindingComponent component, View view) {
        this(view, (AppCompatTextView) view.findViewById(R.id.tv_title), component, (RecyclerView) view.findViewById(R.id.recycler_view));
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public final void setAdapterData(ProductSection adapterData) {
        this.adapterData = adapterData;
        synchronized(this) {
            // Bit 1 refreshes only the title; the spacing decoration is not touched on data
            // changes.
            this.dirtyFlags |= 1L;
        }

        this.notifyPropertyChanged(115);
        this.requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirty;
        synchronized(this) {
            dirty = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        ProductSection adapterData = this.adapterData;
        // Mask 3 fires for both bits, so the title is written after setAdapterData or
        // invalidateAll; with null data it is set to null.
        long dataDirty = 3L & dirty;
        String title = dataDirty != 0L && adapterData != null ? adapterData.getTitle() : null;
        if((dirty & 2L) != 0L) {
            RecyclerView recyclerView = this.recyclerView;
            // getDimension converts default_space_8 to pixels for the decoration call.
            float spacing = recyclerView.getResources().getDimension(R.dimen.default_space_8);
            app.model.ViewBindingsKt.addSpacingDecoration(this.recyclerView, R.dimen.default_space_20, recyclerView, spacing);
        }

        if(dataDirty != 0L) {
            TextBindingAdapter.setText(this.titleView, title);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            return this.dirtyFlags != 0L ? true : false;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            // Assigns 2, dropping a pending bit 1; the title still refreshes because mask 3
            // includes bit 2.
            this.dirtyFlags = 2L;
        }

        this.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable is registered, so field changes never mark anything dirty.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // 115 is the id that routes to setAdapterData; any other id returns false.
        if (115 == variableId) {
            setAdapterData((ProductSection) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
