/*
 * Shows a search result's total count in a single text view, filled into the
 * search_result_total_count_format string. Dirty bit 1 marks a new view model and bit 2 marks
 * invalidateAll; either makes executeBindings reformat the text. totalCount is read as a plain
 * int, not observed, so a changed count appears only after setViewModel or invalidateAll.
 */
package app.binding2;

import android.view.View;
import android.widget.TextView;

import kr.zalnobex.me.idus.R;
import searchresult.SearchResult2;
import textutils.TextBindingAdapter;

public final class SearchCountBinding2 extends PlainViewModelBinding {

    public final TextView countText;

    public long dirtyFlags = -1L;

    public SearchCountBinding2(
            androidx.databinding.DataBindingComponent bindings,
            View root) {
        // mapBindings locates 1 view, the text view that is the layout's root.
        this(bindings, root, androidx.databinding.ViewDataBinding.mapBindings(bindings, root, 1, null, null));
    }

    // The views are mapped before the super constructor runs
    private SearchCountBinding2(
            androidx.databinding.DataBindingComponent bindings,
            View root,
            Object[] views) {
        // Zero observable slots, which is consistent with onFieldChange always returning false.
        super(bindings, root, 0);

        TextView countText = (TextView) views[0];
        this.countText = countText;
        countText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void setViewModel(SearchResult2 viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 1L;
        }
        notifyPropertyChanged(115);
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirty;
        synchronized (this) {
            dirty = dirtyFlags;
            dirtyFlags = 0L;
        }
        SearchResult2 vm = viewModel;

        // Mask 3 covers bits 1 and 2, so a new model or invalidate each reformat the text.
        long countFlags = 3L & dirty;

        String totalCount = null;
        int count = 0;

        if (countFlags != 0L) {

            if (vm != null) {
                // A null model leaves count at 0, so the format is still filled, with 0.
                count = vm.totalCount;
            }

            String format = this.countText.getResources().getString(R.string.search_result_total_count_format);
            // Example: a totalCount of 12 fills the format with Integer 12; String.format uses the
            // default locale.
            totalCount = String.format(format, Integer.valueOf(count));

        }

        if (countFlags != 0L) {
            TextBindingAdapter.bindText(this.countText, totalCount);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0L;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 2L;
        }

        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object fieldValue, int fieldIndex) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // BR id 115 maps to the view model; other ids return false.
        if (115 == variableId) {
            setViewModel((SearchResult2) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
