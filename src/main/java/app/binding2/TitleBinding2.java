package app.binding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;

import header.HeaderItem;
import textutils.TextBindingAdapter;

public final class TitleBinding2
        extends TitleTextBinding2 {

    public long mDirtyFlags;

    public TitleBinding2(DataBindingComponent bindingComponent, View root, AppCompatTextView textView) {
        super(bindingComponent, root, textView);
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // 0x2 is the full-rebind bit; 0x3 in executeBindings tests it together with the model
            // bit 0x1.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags == 0L) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void setViewModel(HeaderItem viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(115);
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }

        HeaderItem viewModel = this.viewModel;
        long viewModelFlags = dirtyFlags & 0x3L;
        // The title is read only when the model or all bits are set and the model is non-null;
        // otherwise the text is set to null.
        String viewModelTitle = viewModelFlags != 0L && viewModel != null ? viewModel.title : null;

        if (viewModelFlags != 0L) {
            TextBindingAdapter.setText(this.textView, viewModelTitle);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (115 == variableId) {
            setViewModel((HeaderItem) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
