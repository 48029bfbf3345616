/*
 * Binds a titled list section to a PopularShowroomsItem: setViewModel stores the item and sets bit
 * 1, and invalidateAll sets bit 2. executeBindings writes the item's spannable title on either
 * bit, and only on bit 2 adds padding and spacing decorations to the recycler view. No observable
 * is registered, so the title refreshes only after setViewModel or invalidateAll.
 */
package app.binding2;

import android.text.SpannableStringBuilder;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import kr.zalnobex.me.idus.R;
import app.review.list2.PopularShowroomsItem;
import textutils.TextBindingAdapter;
import app.model.ViewBindingsKt;

public final class SpannableTextBinding extends ListItemBinding2 {

    public SpannableTextBinding(
        View root, AppCompatTextView titleView, DataBindingComponent bindingComponent,
        RecyclerView recyclerView
    ) {
        super(root, titleView, bindingComponent, recyclerView);
    }

    public long mDirtyFlags;

    @Override
    public final void setViewModel(PopularShowroomsItem ViewModel) {
        this.viewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(115);
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(
        int localFieldId,
        Object object,
        int fieldId
    ) {
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        PopularShowroomsItem viewModel = this.viewModel;
        long rebindFlags = dirtyFlags & 3L;
        // The title is read only when bit 1 or 2 is set and a view model exists; otherwise it
        // stays null and titleView gets null text.
        SpannableStringBuilder viewModelTitle = rebindFlags != 0 && viewModel != null ? viewModel.getTitle() : null;

        // A setViewModel call alone sets bit 1, which skips this block and leaves the recycler's
        // decorations untouched.
        if ((dirtyFlags & 2L) != 0) {
            RecyclerView recyclerView = this.recyclerView;
            ViewBindingsKt.addPaddingDecoration(recyclerView, recyclerView.getResources().getDimension(R.dimen.default_space_8));
            RecyclerView recyclerView1 = this.recyclerView;
            float dimension = recyclerView1.getResources().getDimension(R.dimen.default_space_8);
            // The 8 dimension is resolved to pixels here, while the default_space_16 resource id
            // is passed unresolved.
            app.model.ViewBindingsKt.addSpacingDecoration(this.recyclerView, R.dimen.default_space_16, recyclerView1, dimension);
        }
        if (rebindFlags != 0) {
            TextBindingAdapter.setText(this.titleView, viewModelTitle);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Assigns bit 2, the only bit that reaches the decoration block.
            mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (115 == variableId) {
            setViewModel((PopularShowroomsItem) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
