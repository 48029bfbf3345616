/*
 * Shows the item count of an ItemViewModel in one text view, formatted through the
 * search_result_total_count_format string. setViewModel sets bit 0x1 and invalidateAll sets 0x2,
 * and executeBindings reformats the text whenever either bit is present. No observable is
 * registered, so a change to totalCount on the same view model appears only after setViewModel or
 * invalidateAll is called again.
 */
package app.binding2;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;

import kr.zalnobex.me.idus.R;
import intitem.ItemViewModel;
import textutils.TextBindingAdapter;

public final class SearchCountBinding extends ViewModelOnlyBinding {
    public long dirtyFlags;
    public final TextView countText;

    public SearchCountBinding(final androidx.databinding.DataBindingComponent bindingComponent, final View root) {
        // Two views: index 0 is the root LinearLayoutCompat and index 1 is the count text.
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 2, null, null));
    }

    private SearchCountBinding(final androidx.databinding.DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        // Passes 0 to the superclass; onFieldChange likewise never reports a change.
        super(bindingComponent, root, 0);

        this.dirtyFlags = -1L;

        ((LinearLayoutCompat) bindings[0]).setTag((Object) null);
        this.countText = (TextView) bindings[1];
        this.countText.setTag((Object) null);

        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public final void setViewModel(final ItemViewModel viewModel) {
        this.viewModel = viewModel;

        synchronized (this) {
            this.dirtyFlags |= 0x1L;
        }

        this.notifyPropertyChanged(115);
        this.requestRebind();
    }


    @Override
    public final void executeBindings() {
        // The 0 is overwritten at once by the locked copy below.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        final ItemViewModel viewModel = this.viewModel;
        String format = null;

        if ((dirtyFlags & 0x3L) != 0x0L) {
            int totalCount = 0;
            if (viewModel != null) {
                // A null view model formats a count of 0.
                totalCount = viewModel.totalCount;
            }

            // Example: totalCount 42 puts 42 into the array, which fills the format string's
            // placeholder.
            final Object[] array = {totalCount};
            // String.format without a locale uses the default locale when the number is formatted.
            final String formatted = String.format(this.countText.getResources().getString(R.string.search_result_total_count_format), array);

            format = formatted;
        }

        if ((dirtyFlags & 0x3L) != 0x0L) {
            TextBindingAdapter.setText(this.countText, (CharSequence) format);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }

            return false;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 0x2L;
        }

        this.requestRebind();
    }


    @Override
    public final boolean onFieldChange(final int n, final Object o, final int n2) {
        // Nothing is observed, so every field change is ignored.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (115 == variableId) {
            setViewModel((ItemViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
