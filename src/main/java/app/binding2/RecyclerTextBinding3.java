/*
 * Binds a GiftListItem to a title text above a RecyclerView, both inherited from
 * RecyclerTitleBinding. A change of item updates the spannable title. The list's spacing
 * decoration is added only on a full invalidation, such as the one invalidateAll requests. Dirty
 * bits are taken and cleared under the object lock, and setViewModel marks bit 0x1 before
 * requesting a rebind.
 */
package app.binding2;

import android.text.SpannableStringBuilder;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import kr.zalnobex.me.idus.R;
import listitems.GiftListItem;
import textutils.TextBindingAdapter;

public final class RecyclerTextBinding3 extends RecyclerTitleBinding {
    public long mDirtyFlags;

    public RecyclerTextBinding3(final View view, final AppCompatTextView appCompatTextView, final DataBindingComponent component, final RecyclerView recyclerView) {
        super(view, appCompatTextView, component, recyclerView);
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        // The flags are read and cleared in one locked step, so a setViewModel call made during
        // binding is picked up by the next pass.
        synchronized (this) {
            final long mDirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
            dirtyFlags = mDirtyFlags;
        }
        SpannableStringBuilder decorations = null;
        final GiftListItem giftListItem = this.viewModel;
        long changed = 3L & dirtyFlags;
        // A null item leaves the title null, and null is what is passed to the text view.
        if (changed != 0L && giftListItem != null) {
            decorations = giftListItem.getTitle();
        }
        // Only bit 0x2 adds the decoration, so setViewModel (bit 0x1) never adds another one here.
        // The zero_space dimension is read in pixels from the list's resources, and
        // default_space_12 is passed as a resource id.
        if ((dirtyFlags & 0x2L) != 0x0L) {
            final RecyclerView recyclerView = this.recyclerView;
            final float dimension = recyclerView.getResources().getDimension(R.dimen.zero_space);
            app.model.ViewBindingsKt.addSpacingDecoration(this.recyclerView, R.dimen.default_space_12, recyclerView, dimension);
        }
        if (changed != 0L) {
            TextBindingAdapter.setText(this.titleText, decorations);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2L;
        }
        this.requestRebind();
    }

    @Override
    public boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        return false;
    }

    @Override
    public void setViewModel(final GiftListItem viewModel) {
        super.viewModel = viewModel;
        synchronized (this) {
            this.mDirtyFlags |= 0x1L;
        }
        this.notifyPropertyChanged(115);
        this.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (115 == variableId) {
            setViewModel((GiftListItem) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
