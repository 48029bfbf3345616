/*
 * Binds a SearchHomeUnit2 to a list section: its title goes into the base class's emptyText view,
 * and on a full invalidation the RecyclerView gets a spacing decoration. Bits: 1 adapter set, 2
 * full invalidation.
 */
package app.binding2;

import android.text.SpannableStringBuilder;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import kr.zalnobex.me.idus.R;
import app.search.home.SearchHomeUnit2;
import textutils.TextBindingAdapter;

public final class TitleListBinding2 extends ListBinding4 {
    /**
     * Starts at 0 here, since the constructor does not call invalidateAll; nothing binds until
     * setAdapter or invalidateAll marks a bit.
     */
    public long dirtyFlags;

    @Override
    public final void setAdapter(SearchHomeUnit2 searchHomeUnit2) {
        this.adapter = searchHomeUnit2;
        synchronized (this) {
            dirtyFlags |= 1L;
        }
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
        SearchHomeUnit2 searchHomeUnit2 = this.adapter;
        long changed = 3L & dirtyFlags;
        // Mask 3 means either bit; a null unit or no pending bit gives a null title.
        SpannableStringBuilder spannableStringBuilder = changed != 0L && searchHomeUnit2 != null ? searchHomeUnit2.getTitle() : null;
        // Only bit 2 adds the decoration, so setting a new adapter updates the title without
        // calling addSpacingDecoration again.
        if ((dirtyFlags & 2L) != 0L) {
            RecyclerView recyclerView = this.recyclerView;
            // default_space_8 is resolved to pixels here, while default_space_16 is passed as a
            // resource id.
            float dimension = recyclerView.getResources().getDimension(R.dimen.default_space_8);
            app.model.ViewBindingsKt.addSpacingDecoration(this.recyclerView, R.dimen.default_space_16, recyclerView, dimension);
        }
        if (changed != 0L) {
            TextBindingAdapter.setText(this.emptyText, spannableStringBuilder);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 2L;
        }
        super.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    public TitleListBinding2(View root, AppCompatTextView emptyText, DataBindingComponent bindingComponent,
                             RecyclerView recyclerView) {
        super(root, emptyText, bindingComponent, recyclerView);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only variable id 115 reaches setAdapter; other ids return false.
        if (115 == variableId) {
            setAdapter((SearchHomeUnit2) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
