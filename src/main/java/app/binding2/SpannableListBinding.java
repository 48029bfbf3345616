package app.binding2;

import android.text.SpannableStringBuilder;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import kr.zalnobex.me.idus.R;
import recommend.category.SpannableState;
import textutils.TextBindingAdapter;

/**
 * Binds the SpannableState text into the title and sets list spacing. Bit 1 marks a new item and
 * bit 2 a full rebind.
 */
public final class SpannableListBinding extends AbstractRecyclerBinding {
    public long mDirtyFlags;

    public SpannableListBinding(View view, AppCompatTextView titleView, DataBindingComponent dataBindingComponent, RecyclerView recyclerView) {
        super(view, titleView, dataBindingComponent, recyclerView);
    }

    @Override
    public final void setItem(SpannableState spannableState) {
        this.item = spannableState;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(115);
        super.requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        SpannableState spannableState = this.item;
        SpannableStringBuilder text = null;
        if ((dirtyFlags & 3) != 0 && spannableState != null) {
            text = spannableState.getTitle();
        }
        // Spacing is set only on a full rebind, since it does not depend on the item. It uses
        // default_space_6 and default_space_16.
        if ((dirtyFlags & 2) != 0) {
            RecyclerView recyclerView = this.recyclerView;
            float dimension = recyclerView.getResources().getDimension(R.dimen.default_space_6);
            app.model.ViewBindingsKt.addSpacingDecoration(this.recyclerView, R.dimen.default_space_16, recyclerView, dimension);
        }
        if ((dirtyFlags & 3) != 0) {
            // A null item sets the title to null, which clears it.
            TextBindingAdapter.setText(this.titleView, text);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2;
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
        if (115 == variableId) {
            setItem((SpannableState) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
